/*
 * Receives the outcome of loading one news item: a loading signal, the loaded entity, or a
 * FailureKind.
 */
package com.mirovel.android.core.modulesportal.news.item;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.utilities.request.FailureKind;

public interface NewsItemListener {

    void onLoaded();
    
    void onEntity(NewsEntity entity);
    
    void onStatus(FailureKind result);
}
