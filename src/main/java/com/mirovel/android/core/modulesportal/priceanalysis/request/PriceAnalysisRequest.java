/*
 * Contract for a price analysis request: callers set the symbol, callback and property, and
 * isReady tells whether enough is set to build the request URL.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.request;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysisRequestProperty;
import com.mirovel.android.core.utilities.request.Request;

public interface PriceAnalysisRequest extends Request {

	void setSymbol(Symbol symbol);

	void setCallback(PriceAnalysisRequestCallback symbolRequestCallback);

	void setProperty(PriceAnalysisRequestProperty property);

	boolean isReady();
}
