package com.mirovel.android.core.modulesportal.priceanalysis.request;

import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysis;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysisRequestProperty;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

/**
 * In PriceAnalysisRequestImpl, onRequestStart reports the request's start and onComplete reports the
 * second consecutive error response. onSuccess carries the parsed analysis.
 */
public interface PriceAnalysisRequestCallback {
	void onRequestStart(RequestTiming result);

	void onComplete(RequestResult result, PriceAnalysisRequestProperty property);

	void onSuccess(RequestResult result, PriceAnalysisRequestProperty property, PriceAnalysis priceAnalysis);
}
