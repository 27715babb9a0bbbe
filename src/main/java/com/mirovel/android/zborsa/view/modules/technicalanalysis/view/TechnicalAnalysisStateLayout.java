/*
 * A StateLayout whose only change is returning layout_state_technical_analysis from
 * getLayoutResId, the layout the base class uses for its states.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mirovel.android.zborsa.R;

import cv.StateLayout;

public class TechnicalAnalysisStateLayout extends StateLayout {

  public TechnicalAnalysisStateLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected int getLayoutResId() {
    return R.layout.layout_state_technical_analysis;
  }

}
