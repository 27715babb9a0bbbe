/*
 * Creates a bare PriceAnalysisRequestImpl; the component's provide then injects its members.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.request;

public final class PriceAnalysisRequestImplFactory {
	public static PriceAnalysisRequestImpl create() {
		return new PriceAnalysisRequestImpl();
	}
}
