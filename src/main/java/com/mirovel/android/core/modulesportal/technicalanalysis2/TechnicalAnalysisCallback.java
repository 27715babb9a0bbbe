/*
 * Receives technical analysis outcomes from TechnicalAnalysisController, which forwards graph
 * request events through post. These are completion, the request params with price bars and their
 * time span, or a failure kind.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis2;

import com.mirovel.android.core.modulesportal.technicalanalysis.PriceBar;
import com.mirovel.android.core.modulesportal.technicalanalysis.TechnicalAnalysisProperties;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.request.FailureKind;

import java.util.List;

public abstract class TechnicalAnalysisCallback {

  public abstract void onCompleted();

  public abstract void onResult(TechnicalAnalysisProperties params,
      List<PriceBar> bars,
      DateTime firstBarTime,
      DateTime lastBarTime);

  public abstract void onError(FailureKind error);
}
