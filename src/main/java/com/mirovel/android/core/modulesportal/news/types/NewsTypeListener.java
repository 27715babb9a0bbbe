/*
 * Receives the list of news types read from portal properties.
 */
package com.mirovel.android.core.modulesportal.news.types;

import com.mirovel.android.core.configuration.model.NewsType;

import java.util.List;

public interface NewsTypeListener {

    void onNewsTypes(List<NewsType> newsTypeList);
    
}
