/*
 * A request that must be given a symbol, chart parameters and a GraphResponseListener before it is
 * run.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartRequest;
import com.mirovel.android.core.utilities.request.Request;

public interface SymbolGraphRequestor extends Request
{
	void setSymbol(Symbol symbol);

	void setListener(GraphResponseListener listener);

	void setParams(SymbolChartRequest params);
}
