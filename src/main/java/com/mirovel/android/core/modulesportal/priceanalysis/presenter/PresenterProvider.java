/*
 * Hands out a PriceAnalysisPresenter; PriceAnalysisFactory implements it.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.presenter;

public interface PresenterProvider {
    PriceAnalysisPresenter getPresenter();
}
