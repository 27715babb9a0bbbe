/*
 * Keeps the user's page symbol list in app preferences in step with the symbol repository and lets
 * a view change and save it. start refreshes the list from the repository and then tells the view
 * through the inherited post method. addSymbol and removeSymbol change the list without saving,
 * and commit saves it; replaceSymbols clears, refills and saves in one call.
 */
package com.mirovel.android.zborsa.model.modules.watchlist;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.zborsa.model.modules.entry.Entry;
import com.mirovel.android.zborsa.model.modules.entry.EntryFactoryHolder;

import java.util.List;

public class WatchlistPresenter  extends AbstractExecutorBase {

    private WatchlistView view;
    private AppPreferences store;
    private SymbolRepository configuration;
    private Entry entry;

    /**
     * The object store argument is passed in by WatchlistComponent but isn't kept in any field.
     */
    protected WatchlistPresenter(AppPreferences store, SymbolRepository configuration, ObjectStore objectStore, WatchlistView view, Entry entry) {
        this.store = store;
        this.configuration = configuration;
        this.view = view;
        this.entry = entry;
    }

    /**
     * Uses the shared EntryFactory from EntryFactoryHolder and builds a new component on every
     * call.
     */
    public static WatchlistPresenter create(WatchlistView view) {
        return WatchlistComponent.builder()
            .setContext(MirovelCore.getModule())
            .setPresenterModule(new WatchlistModule(view))
            .setEntryFactory(EntryFactoryHolder.getInstance())
            .build()
            .createPresenter();
    }

    /**
     * The view is told only after the refresh returns, so onDataLoaded runs against the updated
     * list.
     */
    public void start() {
        store.getMyPageItems().updateFromSymbols(configuration);

        post(
            () -> notifyDataLoaded()
        );
    }

    private void notifyDataLoaded() {
        view.onDataLoaded();
    }

    /**
     * Neither this nor removeSymbol calls saveMyPageList; call commit afterward to save the
     * change.
     */
    public void addSymbol(Symbol symbol) {
        store.getMyPageItems().addSymbol(symbol);
    }

    public void removeSymbol(Symbol symbol) {
        store.getMyPageItems().removeSymbol(symbol);
    }

    public void commit() {
        store.saveMyPageList();
    }

    /**
     * Clearing before adding means symbols left from earlier edits are dropped; for example, a
     * list of three replaced with two keeps only the two, and it is saved without a separate
     * commit.
     */
    public void replaceSymbols(List<? extends Symbol> symbols) {
        store.getMyPageItems().clear();
        store.getMyPageItems().addSymbols(symbols);
        store.saveMyPageList();
    }
}
