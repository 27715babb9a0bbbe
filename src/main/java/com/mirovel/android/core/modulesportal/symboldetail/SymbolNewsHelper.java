/*
 * Loads news for one symbol across several news types, one request at a time, and merges the
 * results into a single list. loadNextNews starts with the first type not yet answered, and each
 * response marks that type as loaded or failed. notifyIfComplete then either requests the next
 * unanswered type or, when every type has answered, posts the merged list or an empty result to
 * the view. After each successful response the shared list is deduplicated by id and sorted newest
 * first. The requestor is shared and holds one symbol and type at a time, so each new request
 * cancels the previous one first.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolNewsType;
import com.mirovel.android.core.modulesportal.symboldetail.requests.NewsResponseListener;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolNewsRequestor;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@Deprecated
public class SymbolNewsHelper  extends AbstractExecutorBase{
    protected RequestScheduler requestQueue;
    protected SymbolNewsRequestor requestHost;
    protected SymbolNewsCallback view;

    protected Symbol symbol;

    /**
     * One state entry per added type, in insertion order; that order decides which type is fetched
     * next. It stays null until addNewsTypes receives a non-null list.
     */
    protected List<NewsTypeState> newsTypes;
    /**
     * Accumulates entities from every loaded type and is never cleared here, so a second round of
     * loading adds to the earlier results.
     */
    protected List<NewsEntity> newsEntities;

    /**
     * Only onRequestStart posts straight to the view. The data callbacks go through the per-type state
     * below.
     */
    private NewsResponseListener listener = new NewsResponseListener() {
        private void postError(RequestTiming requestTiming) {
            view.onRequestStart(requestTiming);
        }

        @Override
        public void onRequestStart(RequestTiming requestTiming) {
            if (view != null) {
                post(() -> postError(requestTiming));
            }
        }

        @Override
        public void onDataLoaded(RequestResult requestResult, SymbolNewsType newsType, List<NewsEntity> data) {
            onNewsLoaded(requestResult,newsType,data);
        }

        @Override
        public void onError(RequestResult requestResult, SymbolNewsType newsType) {
            onNewsFailed(requestResult,newsType);
        }
    };

    /**
     * The operands are swapped, which reverses the order that compareTo gives.
     */
    private static int compareByDate(NewsEntity item1, NewsEntity item2) {
        return item2.getDate().compareTo(item1.getDate());
    }

    protected SymbolNewsHelper(RequestScheduler requestQueue, SymbolNewsRequestor requestHost, SymbolNewsCallback view, Symbol symbol, List<SymbolNewsType> newsTypes) {
        this.requestQueue = requestQueue;
        this.requestHost = requestHost;
        this.view = view;

        this.newsEntities = new DefaultList<>(NewsEntity.EMPTY);

        updateSymbol(symbol);
        addNewsTypes(newsTypes);

        this.requestHost.setListener(listener);
    }

    /**
     * Does nothing for an empty symbol or when every type has already answered; the rest of the
     * chain is driven by notifyIfComplete.
     */
    public void loadNextNews() {
        if (Symbol.isEmpty(symbol))
            return;

        SymbolNewsType nextType = nextPendingType();
        if (nextType == null)
            return;

        requestNews(nextType);
    }

    public void setView(SymbolNewsCallback view) {
        this.view = view;
    }

    public void updateSymbol(Symbol symbol) {
        if (Symbol.isEmpty(this.symbol))
            this.symbol = symbol;

        else
            this.symbol.updateFromSymbol(symbol);
    }

    /**
     * Appends a fresh state entry per type, so adding the same type twice yields two entries; one
     * response marks both, because matching is by id.
     */
    public void addNewsTypes(List<SymbolNewsType> newsTypes) {
        if (newsTypes == null)
            return;

        if (this.newsTypes == null)
            this.newsTypes = new DefaultList<>();

        for (int i = 0; i < newsTypes.size(); i++)
            this.newsTypes.add(new NewsTypeState(newsTypes.get(i)));
    }

    private void requestNews(SymbolNewsType newsType) {
        requestHost.setSymbol(symbol);
        requestHost.setNewsType(newsType);

        // Cancels any pending run of the shared requestor before executing it with the new symbol
        // and type.
        requestQueue.cancel(requestHost);
        requestQueue.execute(requestHost);
    }

    /**
     * Returns the first type whose selected flag is still false, or null when the list is missing,
     * empty or fully answered.
     */
    private SymbolNewsType nextPendingType() {
        if (newsTypes == null || newsTypes.size() == 0)
            return null;

        for (int i = 0; i < newsTypes.size(); i++) {
            if (!newsTypes.get(i).selected) {
                return newsTypes.get(i).type;
            }
        }

        return null;
    }

    protected void onNewsLoaded(RequestResult requestResult, SymbolNewsType newsType, List<NewsEntity> newsEntities) {
        for (int i = 0; i < newsTypes.size(); i++) {
            if (newsTypes.get(i).type.getId().equals(newsType.getId())) {
                newsTypes.get(i).selected = true;
                newsTypes.get(i).loaded = true;
            }
        }

        this.newsEntities.addAll(newsEntities);
        this.dedupeAndSort();

        this.notifyIfComplete(requestResult);
    }

    protected void onNewsFailed(RequestResult requestResult, SymbolNewsType newsType) {
        for (int i = 0; i < newsTypes.size(); i++) {
            if (newsTypes.get(i).type.getId().equals(newsType.getId())) {
                newsTypes.get(i).selected = true;
                newsTypes.get(i).failed = true;
            }
        }

        this.notifyIfComplete(requestResult);
    }

    protected void notifyIfComplete(RequestResult requestResult) {
        // With no view, this returns before the next type is requested, so loading stops until
        // loadNextNews is called again.
        if (view == null)
            return;

        boolean allSelected = true;
        boolean anyLoaded = false;
        // anyFailed starts true and is combined with AND, so it ends true only when every type has
        // failed.
        boolean anyFailed = true;

        for (int i = 0; i < newsTypes.size(); i++) {
            allSelected &= newsTypes.get(i).selected;
            anyLoaded |= newsTypes.get(i).loaded;
            anyFailed &= newsTypes.get(i).failed;
        }

        // Example: types A and B, where A loads three items and B fails. After B answers,
        // allSelected is true and anyFailed is false, so the three items are posted with
        // onNewsLoaded. If both fail, or nothing was loaded, onEmpty is posted instead.
        if (allSelected && !anyFailed && newsEntities.size() > 0) {
            post(() -> notifyWithNews(requestResult));
        }
        else if (allSelected) {
            post(() -> notifyComplete(requestResult));
        }
        else {
            // Not every type has answered, so at least one is pending and nextPendingType cannot
            // return null here.
            requestNews(nextPendingType());
        }
    }

    private void notifyWithNews(RequestResult requestResult) {
        view.onNewsLoaded(requestResult,newsEntities);
    }

    private void notifyComplete(RequestResult requestResult) {
        view.onEmpty(requestResult);
    }

    /**
     * Keeps the first occurrence of each id, then sorts with the latest date first;
     * Collections.sort is stable, so entries with equal dates keep their order. Any exception is
     * logged and swallowed, leaving the list as far as processing got.
     */
    protected void dedupeAndSort() {
        try {
            Set<String> ids = new HashSet<>();
            Iterator<NewsEntity> it = newsEntities.iterator();

            while (it.hasNext()) {
                NewsEntity newsEntity = it.next();

                if (ids.contains(newsEntity.getId()))
                    it.remove();

                else
                    ids.add(newsEntity.getId());
            }

            Collections.sort(newsEntities, (item1, item2) -> compareByDate(item1, item2));
        } catch(Exception e) {
            LogFacade.logException("SymbolNewsHelper", "", e);
        }
    }

    /**
     * Per-type progress: selected means the type has answered either way, and loaded or failed
     * records which way.
     */
    protected static class NewsTypeState {
        public SymbolNewsType type;

        public boolean selected;
        public boolean loaded;
        public boolean failed;

        public NewsTypeState(SymbolNewsType type) {
            this.type = type;
        }
    }
}
