/*
 * Binds the line chart, loading text, message panel, message text and message button of a
 * SymbolDetailChartView into its fields and nulls them on unbind. Each required lookup throws if
 * the id is missing from the inflated layout or has the wrong type. The chart view depends on
 * these fields being set before any of its own setup runs.
 */
package com.mirovel.android.zborsa.view.modules.symbol.chart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.chart.view.LineChartView;
import com.mirovel.android.zborsa.R;

public class SymbolDetailChartView_ViewBinding implements Unbinder {
  private SymbolDetailChartView target;

  public SymbolDetailChartView_ViewBinding(SymbolDetailChartView target, View source) {
    this.target = target;

    // Lookups are done in field order. The first missing or mistyped view throws, and no later
    // field is set after that.
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.layoutSymbolDetailChart_lineChartView, "field 'lineChartView'", LineChartView.class);
    target.textView_loading = Utils.findRequiredViewAsType(source, R.id.layoutSymbolDetailChart_textView_loading, "field 'textView_loading'", TextView.class);
    target.linearLayout_messageContainer = Utils.findRequiredViewAsType(source, R.id.layoutSymbolDetailChart_linearLayout_messageContainer, "field 'linearLayout_messageContainer'", LinearLayout.class);
    target.textView_messageText = Utils.findRequiredViewAsType(source, R.id.layoutSymbolDetailChart_textView_messageText, "field 'textView_messageText'", TextView.class);
    target.textView_messageButton = Utils.findRequiredViewAsType(source, R.id.layoutSymbolDetailChart_textView_messageButton, "field 'textView_messageButton'", TextView.class);
  }

  @Override
  public void unbind() {
    SymbolDetailChartView target = this.target;
    // A binding can be unbound only once. The target is cleared here, so a repeated call throws
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartView = null;
    target.textView_loading = null;
    target.linearLayout_messageContainer = null;
    target.textView_messageText = null;
    target.textView_messageButton = null;
  }
}
