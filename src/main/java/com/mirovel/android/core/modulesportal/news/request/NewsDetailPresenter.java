/*
 * Adds to the shared Request contract a way to attach the view that receives this request's
 * loading, result and error events.
 */
package com.mirovel.android.core.modulesportal.news.request;

import com.mirovel.android.core.utilities.request.Request;

public interface NewsDetailPresenter extends Request {

    void attach(NewsDetailView view);

}
