/*
 * Receives the three outcomes of a detail request: loading has started, a parsed item is ready, or
 * the request failed with a given kind.
 */
package com.mirovel.android.core.modulesportal.news.request;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.utilities.request.FailureKind;

public interface NewsDetailView {

    void showLoading();

    void showNews(NewsEntity entity);

    void showError(FailureKind failureKind);

}
