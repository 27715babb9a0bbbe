/*
 * Constructs a bare NewsDetailRequest with no dependencies set; NewsDetailRequestFactory.create
 * fills them in immediately afterwards.
 */
package com.mirovel.android.core.modulesportal.news.request;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;

/**
 * NewsDetailRequest Factory methods.
 * @see NewsDetailRequest
 */
public final class NewsDetailRequests {

    public static NewsDetailRequest create(NewsEntity entity) {
        return new NewsDetailRequest(entity);
    }

}
