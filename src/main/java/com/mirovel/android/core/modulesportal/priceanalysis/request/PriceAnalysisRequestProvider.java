/*
 * Hands out PriceAnalysisRequestImpl instances; PriceAnalysisRequestProviderComponent is the
 * implementation here.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.request;

public interface PriceAnalysisRequestProvider {
	PriceAnalysisRequestImpl provide();
}
