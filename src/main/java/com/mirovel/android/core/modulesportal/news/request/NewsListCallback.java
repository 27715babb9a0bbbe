/*
 * Receives list request events, each tagged with the load mode so that one listener can tell
 * initial, refresh and previous loads apart. NewsListRequest calls onStart when the request begins
 * and onItemsLoaded with the fully parsed items after a successful response.
 */
package com.mirovel.android.core.modulesportal.news.request;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.news.model.NewsLoadMode;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

public interface NewsListCallback {

    void onStart(RequestTiming requestTiming, NewsLoadMode mode);

    void onSuccess(RequestResult requestResult, NewsLoadMode mode);

    void onItemsLoaded(RequestResult requestResult, NewsLoadMode mode, List<NewsEntity> items);

}
