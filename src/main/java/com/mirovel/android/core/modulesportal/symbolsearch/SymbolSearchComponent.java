/*
 * Each createTask call wires a SymbolSearchTask from two sources: the listener, executor, session,
 * scorer and comparators come from the SymbolSearchModule factories, and the PortalProperty,
 * symbol repository and preferences come from the core module through static provider classes. The
 * Builder must be given both modules before build, and init copies them into this component. After
 * that, every createTask asks the factories again, and the runnable is built through
 * SymbolSearchModule2.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;

import dagger.internal.Preconditions;

/**
 * Builds a SymbolSearchTask and its collaborators from a SymbolSearchModule and a
 * MirovelCoreModule.
 */
public final class SymbolSearchComponent implements SymbolSearchComponent2 {

    /**
     * Set once in init and never null, because build rejects a missing module.
     */
    private SymbolSearchModule module;

    /**
     * The core module that PortalPropertyProvider, SymbolRepositoryProvider and
     * AppPreferencesProvider read from; build rejects a missing one, so it is never null.
     */
    private MirovelCoreModule appComponent;

    private SymbolSearchComponent(Builder builder) {
        init(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Gives the core module's PortalProperty to the module so the comparator can look up groups by
     * id.
     */
    private SymbolPriorityComparator createPriorityComparator() {
        return PriorityComparatorProvider.providePriorityComparator(module, PortalPropertyProvider.provide(appComponent));
    }

    /**
     * Runs on every createTask, so each task gets its own SymbolSearchRunnable, scorer and comparators.
     */
    private SymbolSearchRunnable createSearchExecutor() {
        // The scorer, code comparator and priority comparator are requested anew for this
        // runnable, and the runnable is built through SymbolSearchModule2 rather than the module's
        // own createSearchExecutor.
        return SymbolSearchModule2.provideSymbolSearchRunnable(module, PortalPropertyProvider.provide(appComponent), SymbolRepositoryProvider.provide(appComponent), AppPreferencesProvider.provide(appComponent), ScorerProvider.provideScorer(module), CodeComparatorProvider.provideCodeComparator(module), createPriorityComparator());
    }

    private void init(Builder builder) {

        this.module = builder.module;
        this.appComponent = builder.appComponent;

    }

    @Override
    public SymbolSearchTask createTask() {

        // createExecutor returns a new single-thread executor on each call, so tasks from one
        // component do not share a worker, though they share the module's one listener.
        return new SymbolSearchTask(SearchListenerProvider.provideListener(module),
                PortalPropertyProvider.provide(appComponent),
                AppPreferencesProvider.provide(appComponent),
                createSearchExecutor(),
                ExecutorProvider.provideExecutor(module),
                SessionProvider.provideSession(module));
    }

    public static final class Builder {

        private SymbolSearchModule module;

        private MirovelCoreModule appComponent;

        /**
         * Private, so builders come only from builder().
         */
        private Builder() {
        }

        /**
         * The setters reject null at once, so these checks only catch a module that was never set.
         */
        public SymbolSearchComponent2 build() {
            if (module == null) {
                throw new IllegalStateException(SymbolSearchModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }

            return new SymbolSearchComponent(this);
        }

        public Builder appComponent(MirovelCoreModule appComponent) {
            // checkNotNull throws a NullPointerException on null immediately, so a null never
            // reaches build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder module(SymbolSearchModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

    }

}
