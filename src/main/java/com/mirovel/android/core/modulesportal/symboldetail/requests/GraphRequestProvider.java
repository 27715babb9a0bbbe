/*
 * Supplies a ready-built SymbolGraphRequest to callers that need chart data.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

public interface GraphRequestProvider
{
	SymbolGraphRequest getRequest();
}
