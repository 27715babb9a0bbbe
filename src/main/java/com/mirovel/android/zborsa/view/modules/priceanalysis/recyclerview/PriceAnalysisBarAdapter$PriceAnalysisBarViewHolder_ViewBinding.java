/*
 * Looks up the price label and the bar view of a PriceAnalysisBarViewHolder by id in its row
 * layout. It throws if either view is absent or of the wrong type, and nulls both fields on
 * unbind.
 */
package com.mirovel.android.zborsa.view.modules.priceanalysis.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

import cv.SingleBarView;

public class PriceAnalysisBarAdapter$PriceAnalysisBarViewHolder_ViewBinding implements Unbinder {
  private PriceAnalysisBarAdapter.PriceAnalysisBarViewHolder target;

  public PriceAnalysisBarAdapter$PriceAnalysisBarViewHolder_ViewBinding(
      PriceAnalysisBarAdapter.PriceAnalysisBarViewHolder target, View source) {
    this.target = target;

    target.textView_price = Utils.findRequiredViewAsType(source, R.id.rowPriceAnalysis_textView_price, "field 'textView_price'", TextView.class);
    target.singleBarView = Utils.findRequiredViewAsType(source, R.id.rowPriceAnalysis_singleBarView, "field 'singleBarView'", SingleBarView.class);
  }

  @Override
  public void unbind() {
    PriceAnalysisBarAdapter.PriceAnalysisBarViewHolder target = this.target;
    // unbind can run only once; the target is cleared before its fields, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_price = null;
    target.singleBarView = null;
  }
}
