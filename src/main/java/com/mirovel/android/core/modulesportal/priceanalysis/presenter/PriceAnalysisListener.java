/*
 * Receives the presenter's updates. notifyStatus comes on request start, notifyAnalysisDetail with
 * the analysis on success, and notifyAnalysis on completion, each sent through the presenter's
 * post.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.presenter;

import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysis;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysisRequestProperty;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public interface PriceAnalysisListener {

    void notifyStatus(RequestTiming timing);

    void notifyAnalysis(RequestResult result, PriceAnalysisRequestProperty request);

    void notifyAnalysisDetail(RequestResult result, PriceAnalysisRequestProperty request, PriceAnalysis analysis);
}
