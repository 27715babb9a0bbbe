/*
 * Builds a WatchlistPresenter from the core module, a WatchlistModule carrying the view, and an
 * EntryFactory. The builder needs the core and watchlist modules and puts in a new EntryFactory
 * when none is given. Each createPresenter call reads preferences, the symbol repository and the
 * object store from the core module, gets the view through WatchlistViewModule, and builds a new
 * Entry through EntryModule from the stored factory.
 */
package com.mirovel.android.zborsa.model.modules.watchlist;

import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.zborsa.model.modules.entry.Entry;
import com.mirovel.android.zborsa.model.modules.entry.EntryFactory;
import com.mirovel.android.zborsa.model.modules.entry.EntryModule;

import dagger.internal.Preconditions;

public final class WatchlistComponent implements WatchlistPresenterProvider {

    private MirovelCoreModule mirovelCoreModule;
    private WatchlistModule watchlistModule;
    private EntryFactory entryFactory;

    private WatchlistComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Asks the core module for the object store and storage API on each call and passes them with
     * the factory to EntryModule, so every presenter gets a new Entry.
     */
    private Entry getEntry() {
        return EntryModule.provideEntry(entryFactory,
            ObjectStoreProvider.provide(mirovelCoreModule),
            StorageApiProvider.provide(mirovelCoreModule));
    }

    private void initialize(Builder builder) {
        mirovelCoreModule = builder.mirovelCoreModule;
        watchlistModule = builder.watchlistModule;
        entryFactory = builder.entryFactory;
    }

    @Override
    public WatchlistPresenter createPresenter() {
        // The object store is requested from the core module twice here, once as a presenter
        // argument and once inside getEntry.
        return new WatchlistPresenter(AppPreferencesProvider.provide(mirovelCoreModule),
            SymbolRepositoryProvider.provide(mirovelCoreModule),
            ObjectStoreProvider.provide(mirovelCoreModule),
            WatchlistViewModule.provideView(watchlistModule),
            getEntry());
    }

    public static final class Builder {

        private MirovelCoreModule mirovelCoreModule;
        private WatchlistModule watchlistModule;
        private EntryFactory entryFactory;

        private Builder() {
        }

        /**
         * Both modules are checked before the factory is defaulted, so a missing module fails even
         * if the factory was set.
         */
        public WatchlistPresenterProvider build() {
            if (mirovelCoreModule == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            if (watchlistModule == null) {
                throw new IllegalStateException(WatchlistModule.class.getCanonicalName() + " must be set");
            }
            // WatchlistPresenter.create passes the shared holder instance, so this fresh factory
            // is used only by callers that skip setEntryFactory.
            if (entryFactory == null) {
                entryFactory = new EntryFactory();
            }
            return new WatchlistComponent(this);
        }

        public Builder setEntryFactory(EntryFactory module) {
            entryFactory = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setContext(MirovelCoreModule context) {
            mirovelCoreModule = Preconditions.checkNotNull(context);
            return this;
        }

        public Builder setPresenterModule(WatchlistModule module) {
            watchlistModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
