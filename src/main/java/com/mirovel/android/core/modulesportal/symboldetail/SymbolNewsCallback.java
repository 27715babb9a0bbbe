/*
 * Receives results of news loading: a start signal with timing, an empty outcome, or the merged
 * list of news entities once every requested type has answered.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

public interface SymbolNewsCallback {
    void onRequestStart(RequestTiming requestTiming);
    void onEmpty(RequestResult requestResult);
    void onNewsLoaded(RequestResult requestResult, List<NewsEntity> newsEntities);
}
