/*
 * Factory contract for wired SymbolDepthController instances, implemented by
 * DaggerSymbolDepthComponent.
 */
package com.mirovel.android.core.modulesportal.symboldepth.controller;

public interface SymbolDepthComponent {

  SymbolDepthController create();
}
