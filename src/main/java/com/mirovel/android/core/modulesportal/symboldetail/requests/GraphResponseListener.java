/*
 * Receives a chart request's events: its start with timing details, a failure with the request
 * result, or a success with the result and the parsed candle list.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartCandle;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

public interface GraphResponseListener
{
	void onRequestStart(RequestTiming timing);

	void onError(RequestResult result);

	void onDataLoaded(RequestResult result, List<SymbolChartCandle> list);
}
