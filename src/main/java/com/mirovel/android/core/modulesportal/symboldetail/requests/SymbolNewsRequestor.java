/*
 * A request that must be given a symbol, a news type and a NewsResponseListener before it is run.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolNewsType;
import com.mirovel.android.core.utilities.request.Request;

public interface SymbolNewsRequestor extends Request
{
	void setSymbol(Symbol symbol);

	void setListener(NewsResponseListener listener);

	void setNewsType(SymbolNewsType type);
}
