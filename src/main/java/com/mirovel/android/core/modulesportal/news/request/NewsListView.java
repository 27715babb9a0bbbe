/*
 * Extends Request with list setup: the news type, the callback for results, and two ways of
 * setting the paging window from a given date.
 */
package com.mirovel.android.core.modulesportal.news.request;

import com.mirovel.android.core.configuration.model.NewsType;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.request.Request;

public interface NewsListView extends Request {

    void setType(NewsType type);

    void setCallback(NewsListCallback callback);

    void initPaging(DateTime date);

    void refreshPaging(DateTime date);

}
