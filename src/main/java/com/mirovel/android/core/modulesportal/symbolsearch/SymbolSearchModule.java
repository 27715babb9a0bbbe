/*
 * Supplies each search collaborator that the component asks for. It keeps the listener given at
 * construction and returns a new executor, session, scorer or comparator on each call. The class
 * is public and not final, so a subclass can override any one factory to change that piece.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.SymbolRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SymbolSearchModule {

    /**
     * Returned unchanged by getListener; the component passes it to every task it creates.
     */
    private SymbolSearchTask.SearchListener listener;

    public SymbolSearchModule(SymbolSearchTask.SearchListener listener) {
        this.listener = listener;
    }

    public SymbolSearchTask.SearchListener getListener() {
        return listener;
    }

    public ExecutorService createExecutor() {
        // A single worker thread runs submitted searches one at a time, in submission order.
        return Executors.newSingleThreadExecutor();
    }

    /**
     * SymbolSearchComponent does not call this; it builds its runnable through
     * SymbolSearchModule2.provideSymbolSearchRunnable.
     */
    public SymbolSearchRunnable createSearchExecutor(PortalProperty configuration, SymbolRepository symbolRepository, AppPreferences settings, SearchScorer matchScorer, SymbolCodeComparator codeComparator, SymbolPriorityComparator priorityComparator) {
        return SymbolSearchRunnable.create(configuration, symbolRepository, settings, matchScorer, codeComparator, priorityComparator);
    }

    public SearchFilter createSession() {
        return SearchFilter.create();
    }

    public SearchScorer createScorer() {
        // SymbolSearcher is the scorer implementation used unless a subclass overrides this
        // method.
        return new SymbolSearcher();
    }

    public SymbolCodeComparator createCodeComparator() {
        return new SymbolCodeComparator();
    }

    public SymbolPriorityComparator createPriorityComparator(PortalProperty configuration) {
        // The comparator needs the configuration to look up each item's group by id.
        return new SymbolPriorityComparator(configuration);
    }

}
