/*
 * Holds the listener and entity for one news item view.
 */
package com.mirovel.android.core.modulesportal.news.item;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.news.request.NewsDetailPresenter;
import com.mirovel.android.core.modulesportal.news.request.NewsDetailRequest;

public class ItemPresenterHolder {

    private NewsItemListener listener;
    private NewsEntity entity;

    public ItemPresenterHolder(NewsItemListener listener, NewsEntity entity) {
        this.listener = listener;
        this.entity = entity;
    }

    public NewsItemListener getListener() {
        return listener;
    }

    /**
     * Creates a new detail request for the stored entity on each call.
     */
    public NewsDetailPresenter getRepository() {
        return NewsDetailRequest.create(entity);
    }
}
