/*
 * Fetches one news item by id from the historical server and hands the parsed item to an attached
 * NewsDetailView. create builds the request through NewsDetailRequestFactory, which sets its
 * transport and configuration fields after construction. The caller then attaches a view before
 * the request runs. The base task's start, success and error hooks drive the view's loading, news
 * and error states.
 */
package com.mirovel.android.core.modulesportal.news.request;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.json.JSONObject;

public class NewsDetailRequest extends AbstractConfiguredTask
        implements NewsDetailPresenter {

    private NewsEntity entity;

    private NewsDetailView callback;

    protected NewsDetailRequest(NewsEntity entity) {
        this.entity = entity;
    }

    /**
     * The builder is given no utilities module, so build supplies a new default RequestFactory. A
     * null entity is not caught here: it fails later in NewsEntityProvider with
     * NullPointerException when create runs.
     */
    public static NewsDetailRequest create(NewsEntity entity) {
        return NewsDetailRequestFactory.builder()
                .setModule(new NewsDetailModule(entity))
                .setAppComponent(MirovelCore.getModule())
                .build()
                .create();
    }

    /**
     * Must be called before the request starts. callback has no null check, so without a view,
     * showLoading, showNews or showError throws NullPointerException.
     */
    @Override
    public void attach(NewsDetailView view) {
        callback = view;
    }

    @Override
    public RequestTarget getRequestType() {
        return RequestTarget.HISTORICAL_GET;
    }

    @Override
    public ServerUrl getUrl() {
        final String baseUrl = getServerUrls().getHistoricalUrl();
        // The item is chosen only by the id parameter taken from the entity, appended to the
        // historical base URL and the news-resource/news path.
        return ServerUrl.get(baseUrl, "news-resource/news")
                .add("id", entity.getId())
                .build();
    }

    @Override
    public RequestParams getParams() {
        // No body parameters are sent; the id in the URL alone selects the item.
        return null;
    }

    @Override
    public void onRequestStart(RequestTiming timing) {
        callback.showLoading();
    }

    @Override
    protected void onSuccess(RequestResult result, String responseData) {
        // The try covers both parsing and showNews. Any exception from either is logged under
        // getTag and reported as FAIL_PARSE with the result's debug data. On a parse failure the
        // view gets no showNews call.
        try {
            NewsEntity item = NewsEntity.createFromJSON(
                    new JSONObject(responseData));
            callback.showNews(item);
        } catch (Exception e) {
            LogFacade.logError(getTag(), e);
            reportFailure(FailureKind.FAIL_PARSE, 0, "", "",
                    result.getDebugData());
        }
    }

    @Override
    protected void onError(RequestResult result, String responseData) {
        // Only the result status reaches the view; responseData is ignored on this path.
        callback.showError(result.getStatus());
    }

    @Override
    public String getTag() {
        return "NewsDetailRequest";
    }

}
