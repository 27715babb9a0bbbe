/*
 * Supplies a ready-built SymbolNewsRequest to callers that need symbol news.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

public interface NewsRequestProvider
{
	SymbolNewsRequest getRequest();
}
