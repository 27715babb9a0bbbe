/*
 * Holds the news item whose details are to be fetched. NewsDetailRequest.create passes it into the
 * factory builder, and NewsEntityProvider reads it back out.
 */
package com.mirovel.android.core.modulesportal.news.request;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;

public class NewsDetailModule {

    private NewsEntity entity;

    public NewsDetailModule(NewsEntity entity) {
        this.entity = entity;
    }

    public NewsEntity getEntity() {
        return entity;
    }

}
