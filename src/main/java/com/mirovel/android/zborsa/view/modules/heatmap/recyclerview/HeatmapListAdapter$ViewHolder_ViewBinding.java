/*
 * Fills the five TextView fields of a heatmap row ViewHolder from the row view by resource id, and
 * nulls them again on unbind. The constructor does all lookups at once, and unbind may run only
 * once per binding.
 */
package com.mirovel.android.zborsa.view.modules.heatmap.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class HeatmapListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound and null after unbind, which is how a second unbind is detected.
   */
  private HeatmapListAdapter.ViewHolder target;

  public HeatmapListAdapter$ViewHolder_ViewBinding(HeatmapListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not a
    // TextView; the quoted field name goes into that error message.
    target.textView_symbol = Utils.findRequiredViewAsType(source, R.id.rowHeatmapItem_textView_symbol, "field 'textView_symbol'", TextView.class);
    target.textView_last = Utils.findRequiredViewAsType(source, R.id.rowHeatmapItem_textView_last, "field 'textView_last'", TextView.class);
    target.textView_changePercentage = Utils.findRequiredViewAsType(source, R.id.rowHeatmapItem_textView_changePercentage, "field 'textView_changePercentage'", TextView.class);
    target.textView_weight = Utils.findRequiredViewAsType(source, R.id.rowHeatmapItem_textView_weight, "field 'textView_weight'", TextView.class);
    target.textView_description = Utils.findRequiredViewAsType(source, R.id.rowHeatmapItem_textView_description, "field 'textView_description'", TextView.class);
  }

  @Override
  public void unbind() {
    HeatmapListAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here instead of nulling the fields of a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_symbol = null;
    target.textView_last = null;
    target.textView_changePercentage = null;
    target.textView_weight = null;
    target.textView_description = null;
  }
}
