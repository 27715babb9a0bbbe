package com.mirovel.android.core.modulesportal.priceanalysis.request;

import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysis;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysisRequestProperty;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

/**
 * In PriceAnalysisRequestImpl, onError reports transport failures and onComplete reports the
 * second consecutive error response. onSuccess carries the parsed analysis.
 */
public interface PriceAnalysisRequestCallback {
	void onError(RequestTiming result);

	void onComplete(RequestResult result, PriceAnalysisRequestProperty property);

	void onSuccess(RequestResult result, PriceAnalysisRequestProperty property, PriceAnalysis priceAnalysis);
}
