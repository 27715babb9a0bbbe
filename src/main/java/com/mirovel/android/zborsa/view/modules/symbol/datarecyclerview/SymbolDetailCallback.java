/*
 * Interface through which a symbol detail view reports buy, technical analysis and news taps to
 * its host.
 */
package com.mirovel.android.zborsa.view.modules.symbol.datarecyclerview;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;

public interface SymbolDetailCallback {

    void onBuyClicked();

    void onTechnicalAnalysisClicked();

    void onNewsSelected(NewsEntity newsEntity);
}
