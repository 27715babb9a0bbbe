/*
 * Runs symbol searches on a background executor and passes the outcome to a SearchListener through
 * post, inherited from AbstractExecutorBase. A call to search stamps the shared
 * SymbolSearchRunnable with a new request id, cancels any unfinished run, resets the session to
 * RETURN_ALL and submits the runnable again. The runnable reports back through the callbacks
 * object that the constructor attaches. refresh separately posts the configured search markets to
 * the listener when a market list exists.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.SearchMarket;
import com.mirovel.android.core.log.AbstractExecutorBase;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class SymbolSearchTask extends AbstractExecutorBase {

    /**
     * Runnable events never reach the listener directly; each is handed to post first.
     */
    private SymbolSearchRunnable.SearchCallback callbacks = new SymbolSearchRunnable.SearchCallback() {
        @Override
        public void onResults(final List<SymbolSearchItem> items, final SearchResult result) {
            postResults(items, result);
        }

        @Override
        public void onCancelled() {

            // The runnable's own cancellation is reported through the same onCancel that
            // cancelSearch posts.
            post(listener::onCancel);

        }

        @Override
        public void onStarted() {
            // A run that starts is reported as onReset, so the listener can clear old results
            // before new ones arrive.
            post(listener::onReset);
        }


    };

    /**
     * Wires the task from MirovelCore.getModule(). A null listener makes createTask throw.
     */
    public static SymbolSearchTask create(SearchListener listener) {


        SymbolSearchComponent2 component = SymbolSearchComponent.builder() //
                .appComponent(MirovelCore.getModule()) //
                .module(new SymbolSearchModule(listener)) //
                .build();

        return component.createTask();

    }

    protected SearchFilter session;
    protected SymbolSearchRunnable searchExecutor;
    /**
     * Future of the latest submission, which cancelSearch uses to stop a run still in progress.
     */
    protected Future pendingFuture;
    protected ExecutorService executor;
    protected SearchListener listener;
    /**
     * Starts at 1 and is incremented before each search, so the first request id is 2.
     */
    protected AtomicInteger searchId;
    protected PortalProperty configuration;
    protected AppPreferences settings;

    protected SymbolSearchTask(SearchListener listener, PortalProperty configuration, AppPreferences settings, SymbolSearchRunnable searchExecutor, ExecutorService executor, SearchFilter session) {


        this.listener = listener;
        this.searchExecutor = searchExecutor;
        this.executor = executor;
        this.session = session;
        this.configuration = configuration;
        this.settings = settings;
        this.searchId = new AtomicInteger(1);

        // Done once here, so every later submission of searchExecutor reports to this task and
        // filters through this session.
        this.searchExecutor.setCallback(this.callbacks);
        this.searchExecutor.setFilter(this.session);

    }


    /**
     * The same searchExecutor object is resubmitted on every call, with its id and query updated
     * in place. The request id changes before any previous unfinished run is cancelled. Both are
     * set under the executor's lock, so a run that is starting takes the id and query together.
     */
    public void search(String query) {
        synchronized (searchExecutor) {
            searchExecutor.setRequestId(searchId.incrementAndGet());
            // onCancel is posted only when a previous run was still pending.
            cancelSearch();
            session.setReturnMode(SearchMode.RETURN_ALL);
            searchExecutor.setQuery(query);
            pendingFuture = executor.submit(searchExecutor);
        }

    }


    public void refresh() {


        // With no market list, refresh does nothing and the listener is not called.
        if (this.configuration.getSearchMarketList() != null) {

            post(() -> notifyHistory());

        }

    }

    private void notifyHistory() {

        // Reads the market list again when the posted work runs, not when refresh was called.
        listener.onMarkets(this.configuration.getSearchMarketList().getMarkets());

    }

    public void cancelSearch() {

        // Nothing is cancelled before the first search, or after the last one has finished or been
        // cancelled.
        if (pendingFuture == null) return;
        if (pendingFuture.isCancelled() || pendingFuture.isDone()) return;

        // cancel(true) interrupts the worker if the run has started; a run still queued never
        // starts.
        pendingFuture.cancel(true);

        post(listener::onCancel);


    }

    private void notifyResults(List list, SearchResult result) {
        listener.onResults(list, result);
    }

    protected void postResults(final List<SymbolSearchItem> items, final SearchResult result) {

        post(() -> notifyResults(items, result));

    }


    public SearchFilter getSession() {
        return session;
    }

    /**
     * Every method has an empty default, so a caller overrides only the events it needs.
     */
    public static class SearchListener {

        public void onReset() {
        }

        public void onMarkets(List<SearchMarket> markets) {
        }

        public void onResults(List<SymbolSearchItem> items, SearchResult result) {
        }

        public void onCancel() {
        }

    }


}
