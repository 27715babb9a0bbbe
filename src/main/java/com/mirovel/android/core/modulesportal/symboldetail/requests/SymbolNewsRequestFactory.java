/*
 * Creates a SymbolNewsRequest directly, without going through the component builder.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

public final class SymbolNewsRequestFactory
{
	public static SymbolNewsRequest create()
	{
		return new SymbolNewsRequest();
	}
}
