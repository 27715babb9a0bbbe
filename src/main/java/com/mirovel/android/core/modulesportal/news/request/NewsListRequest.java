/*
 * Requests a list of news items from the historical server and passes the parsed items to a
 * NewsListCallback. The load mode fixed at creation decides the URL. INIT asks for the latest
 * items by count, while every other mode asks for the time window in fromRange and toRange. That
 * window is set by initPaging or refreshPaging and must be set before the request runs. The POST
 * body combines the news type's parameters with the filter's types and symbol. A callback must be
 * set before the request starts, because each lifecycle hook checks for it first.
 */
package com.mirovel.android.core.modulesportal.news.request;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.NewsType;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.news.model.NewsLoadMode;
import com.mirovel.android.core.modulesportal.news.model.NewsRequest;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListRequest extends AbstractConfiguredTask
        implements NewsListView {
    protected NewsLoadMode mode;
    protected NewsRequest filter;
    protected NewsType type;
    /**
     * Time window for non-INIT loads. It stays null until initPaging or refreshPaging runs, and
     * buildRangeRequest converts it to milliseconds.
     */
    protected DateTime fromRange;
    protected DateTime toRange;

    protected NewsListCallback callback;

    /**
     * Fixed log tag, returned by getTag and used when logging parse errors.
     */
    private final String tag = "NewsRequestList";

    protected NewsListRequest(NewsLoadMode mode, NewsRequest filter,
            NewsType type) {
        this.mode = mode;
        this.filter = filter;
        this.type = type;
    }

    /**
     * Builds through NewsListRequestFactory with an explicit new utilities module and the core
     * module. A null mode, filter or type fails in the factory's create with NullPointerException.
     */
    public static NewsListRequest create(NewsLoadMode newsLoadMode,
            NewsRequest filter, NewsType newsType) {
        return NewsListRequestFactory.builder()
                .setAppComponent(MirovelCore.getModule())
                .setUtilitiesModule(new com.mirovel.android.core.utilities.request.RequestFactory())
                .setParams(new NewsListParams(newsType, newsLoadMode, filter))
                .build()
                .create();
    }

    /**
     * createInit, createRefresh and createPrevious only fix the load mode before delegating to
     * create.
     */
    public static NewsListRequest createInit(NewsRequest filter,
            NewsType newsType) {
        NewsLoadMode newsLoadMode = NewsLoadMode.INIT;
        return create(newsLoadMode, filter, newsType);
    }

    public static NewsListRequest createRefresh(NewsRequest filter,
            NewsType newsType) {
        NewsLoadMode newsLoadMode = NewsLoadMode.REFRESH;
        return create(newsLoadMode, filter, newsType);
    }

    public static NewsListRequest createPrevious(NewsRequest filter,
            NewsType newsType) {
        NewsLoadMode newsLoadMode = NewsLoadMode.PREVIOUS;
        return create(newsLoadMode, filter, newsType);
    }

    /**
     * Changes which type's post parameters getParams adds.
     */
    @Override
    public void setType(NewsType newsType) {
        type = newsType;
    }

    @Override
    public void initPaging(DateTime now) {
        DateTime current = now.withOverflow(0, 0, 0, 0, 0, 1, 0, null);
        fromRange = current;
        toRange = now.plusDays(10);
    }

    /**
     * The window starts ten days before now; for example, now on the 20th gives a fromRange on the
     * 10th. The end is one second before now.
     */
    @Override
    public void refreshPaging(DateTime now) {
        fromRange = now.minusDays(10);
        toRange = now.minusWithOverflow(0, 0, 0, 0, 0, 1, 0, null);
    }

    @Override
    public void setCallback(NewsListCallback newsCallback) {
        callback = newsCallback;
    }

    @Override
    protected RequestTarget getRequestType() {
        return RequestTarget.HISTORICAL_POST;
    }

    @Override
    protected ServerUrl getUrl() {
        // INIT ignores the paging window and asks for the most recent filter.getCount() items.
        // Every other mode asks for the window starting at offset 0.
        if (mode == NewsLoadMode.INIT) {
            return buildLastRequest(filter.getCount());
        }
        return buildRangeRequest(fromRange, toRange, 0, filter.getCount());
    }

    /**
     * Counts outside 1..100 become 100: 0 or -5 gives 100, 250 gives 100, and 20 stays 20.
     * maximumSize and the literal 100 in the test must change together.
     */
    protected ServerUrl buildLastRequest(int size) {
        int maximumSize = 100;
        if (size <= 0 || size > 100) {
            size = maximumSize;
        }
        final String baseUrl = getServerUrls().getHistoricalUrl();
        return ServerUrl.get(baseUrl, "news-resource/news")
                .add("last", size)
                .build();
    }

    /**
     * Applies the same 1..100 clamp as buildLastRequest. start and end are sent as milliseconds
     * from DateUtils.toMillis, together with offset and count.
     */
    protected ServerUrl buildRangeRequest(DateTime start, DateTime end,
            int offset, int size) {
        int maxSize = 100;
        if (size <= 0 || size > 100) {
            size = maxSize;
        }
        final String baseUrl = getServerUrls().getHistoricalUrl();
        return ServerUrl.get(baseUrl, "news-resource/news")
                .add("offset", offset)
                .add("count", size)
                .add("from", DateUtils.toMillis(start))
                .add("to", DateUtils.toMillis(end))
                .build();
    }

    @Override
    protected RequestParams getParams() {
        RequestParams.Builder params = RequestParams.builder();
        // The news type's post parameters are added first, in index order.
        for (int i = 0; i < type.getPostParametersSize(); i++) {
            params.add(type.getPostParameter(i).getName(),
                    type.getPostParameter(i).getValue());
        }
        // Each filter type adds another fi entry, so two types give two fi values under the same
        // key.
        for (int i = 0; i < filter.getTypes().size(); i++) {
            params.add("fi", filter.getTypes().get(i));
        }
        // r is added only when Symbol.isEmpty reports the filter's symbol as non-empty.
        if (!Symbol.isEmpty(filter.getSymbol())) {
            params.add("r", filter.getSymbol().getCode());
        }
        return params.build();
    }

    @Override
    protected void onRequestStart(RequestTiming requestTiming) {
        // Throws IllegalStateException before any callback method runs if setCallback was never
        // called.
        ensureCallback();
        callback.onStart(requestTiming, mode);
    }

    @Override
    protected void onSuccess(RequestResult result, String responseData) {
        ensureCallback();
        try {
            // Items collect in a local list and are delivered only after the whole array has
            // parsed. A single malformed element therefore drops the entire page.
            List<NewsEntity> items = new ArrayList<>();
            final JSONArray array = new JSONArray(responseData);
            for (int i = 0; i < array.length(); i++) {
                final JSONObject item = array.getJSONObject(i);
                items.add(NewsEntity.createFromJSON(item));
            }
            if (callback != null) {
                callback.onItemsLoaded(result, mode, items);
            }
        } catch (JSONException e) {
            LogFacade.logException(tag, "", e);
            reportFailure(FailureKind.FAIL_PARSE, 0, "", "",
                    result.getDebugData());
        }
    }

    @Override
    protected void onError(RequestResult result, String responseData) {
        ensureCallback();
        callback.onSuccess(result, mode);
    }

    /**
     * Shared guard used at the start of all three lifecycle hooks.
     */
    private void ensureCallback() {
        if (callback == null) {
            throw new IllegalStateException(
                    "Callback is null. Use setCallback method");
        }
    }

    @Override
    public String getTag() {
        return tag;
    }

}
