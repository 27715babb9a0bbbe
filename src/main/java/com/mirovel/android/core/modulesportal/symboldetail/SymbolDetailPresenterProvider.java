/*
 * Contract that the factory implements; each create call returns a new presenter.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

public interface SymbolDetailPresenterProvider {
    SymbolDetailPresenter create();
}
