/*
 * Receives the outcome of a graph request: a failure kind, or parsed chart data with its first and
 * last bar times, plus a completion signal.
 */
package com.mirovel.android.core.modulesportal.graph;

import com.mirovel.android.core.modulesportal.technicalanalysis.ChartData2;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.request.FailureKind;

public interface GraphRequestCallback {

  void onError(FailureKind error);

  void onResult(ChartData2 chartData, DateTime firstTime, DateTime lastTime);

  void onCompleted();
}
