/*
 * Copies the five TextView references of a PriceAnalysisRow out of its inflated row layout, then
 * clears them again on unbind. The constructor looks up each view by its id and checks its type,
 * and fails if the layout lacks any of them. unbind may run only once, because the target is
 * dropped before the fields are nulled.
 */
package com.mirovel.android.zborsa.view.modules.priceanalysis.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class PriceAnalysisAdapter$PriceAnalysisRow_ViewBinding implements Unbinder {
  /**
   * Holds the row until unbind; null means the bindings are already cleared.
   */
  private PriceAnalysisAdapter.PriceAnalysisRow target;

  public PriceAnalysisAdapter$PriceAnalysisRow_ViewBinding(PriceAnalysisAdapter.PriceAnalysisRow target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null, so only a layout with all five ids
    // may be passed in. The adapter calls bind only for view types other than 0 and 1.
    target.typefaceTextView_weightedAverage = Utils.findRequiredViewAsType(source, R.id.rowPriceAnalysis_typefaceTextView_weightedAverage, "field 'typefaceTextView_weightedAverage'", TextView.class);
    target.typefaceTextView_totalAmount = Utils.findRequiredViewAsType(source, R.id.rowPriceAnalysis_typefaceTextView_totalAmount, "field 'typefaceTextView_totalAmount'", TextView.class);
    target.typefaceTextView_buySellRatio = Utils.findRequiredViewAsType(source, R.id.rowPriceAnalysis_typefaceTextView_buySellRatio, "field 'typefaceTextView_buySellRatio'", TextView.class);
    target.typefaceTextView_bidAverage = Utils.findRequiredViewAsType(source, R.id.rowPriceAnalysis_typefaceTextView_bidAverage, "field 'typefaceTextView_bidAverage'", TextView.class);
    target.typefaceTextView_askAverage = Utils.findRequiredViewAsType(source, R.id.rowPriceAnalysis_typefaceTextView_askAverage, "field 'typefaceTextView_askAverage'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceAnalysisAdapter.PriceAnalysisRow target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typefaceTextView_weightedAverage = null;
    target.typefaceTextView_totalAmount = null;
    target.typefaceTextView_buySellRatio = null;
    target.typefaceTextView_bidAverage = null;
    target.typefaceTextView_askAverage = null;
  }
}
