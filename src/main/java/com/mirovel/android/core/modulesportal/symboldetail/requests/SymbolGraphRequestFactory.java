/*
 * Creates a SymbolGraphRequest directly, without going through the component builder.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

public final class SymbolGraphRequestFactory
{
	public static SymbolGraphRequest create()
	{
		return new SymbolGraphRequest();
	}
}
