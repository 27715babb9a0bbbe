/*
 * Turns symbol detail groups and news into one ordered list of SymbolNewsItem rows and hands it to
 * a SymbolNewsCallback on the main thread. updateItems passes the building step to defer and the
 * result to deliverItems, which posts the callback through a main-looper Handler. The last
 * non-null inputs are kept in two member lists between calls.
 */
package com.mirovel.android.zborsa.model.modules.symbolnews;

import android.os.Handler;
import android.os.Looper;

import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailData;

import java.util.ArrayList;
import java.util.List;

public class SymbolNewsList extends AbstractExecutorBase {

    private SymbolNewsCallback callback;
    private List<SymbolDetailData> symbolDetails;
    private List<NewsEntity> newsEntries;
    private Handler mainHandler;

    protected SymbolNewsList(SymbolNewsCallback callback) {
        this.callback = callback;
        symbolDetails = new ArrayList<>();
        newsEntries = new ArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static SymbolNewsList create(SymbolNewsCallback callback) {
        return new SymbolNewsList(callback);
    }

    public void updateItems(List<SymbolDetailData> details, List<NewsEntity> news) {
        defer(() -> buildItems(details, news))
                .then(items -> deliverItems(items));
    }

    /**
     * A null argument keeps the previously stored list, while an empty one clears it. Example: two
     * groups holding 3 rows and 1 row, plus 2 news entries, give title, 3 data, title, 1 data, the
     * news header and 2 news, 9 items in all.
     */
    private List<SymbolNewsItem> buildItems(List<SymbolDetailData> symbolDetailData, List<NewsEntity> newsList) {
        List<SymbolNewsItem> items = new ArrayList<>();

        if (symbolDetailData != null) {
            symbolDetails.clear();
            symbolDetails.addAll(symbolDetailData);
        }
        if (newsList != null) {
            newsEntries.clear();
            newsEntries.addAll(newsList);
        }

        if (symbolDetails != null && symbolDetails.size() > 0) {
            for (int i = 0; i < symbolDetails.size(); i++) {
                items.add(SymbolNewsItem.ofTitle(symbolDetails.get(i).getTitle(), symbolDetails.get(i).getSubTitle()));
                for (int k = 0; k < symbolDetails.get(i).size(); k++) {
                    items.add(SymbolNewsItem.ofData(symbolDetails.get(i).get(k)));
                }
            }
        }

        // The news header is added only when at least one news entry exists.
        if (newsEntries != null && newsEntries.size() > 0) {
            items.add(SymbolNewsItem.RELATED_NEWS_HEADER);
            for (int i = 0; i < newsEntries.size(); i++) {
                items.add(SymbolNewsItem.ofNews(newsEntries.get(i)));
            }
        }
        return items;
    }

    private void deliverItems(List<SymbolNewsItem> list) {
        // With no callback set, the built list is dropped.
        if (callback != null) {
            mainHandler.post(() -> notifyCallback(list));
        }
    }

    private void notifyCallback(List list) {
        callback.onItemsLoaded(list);
    }
}
