/*
 * Assembles a SymbolDetailPresenter from a SymbolDetailModule and the core module. The Builder
 * demands both before build returns a factory. Each create call asks the module's provider methods
 * again for sub-presenters and requestors. Every sub-presenter gets its symbol through
 * provideSymbol, which relies on the module resolving the symbol only once. A null from any
 * provider stops creation with NullPointerException.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.HandlerProvider;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolDetailObservable;

import dagger.internal.Preconditions;

public final class SymbolDetailPresenterFactory implements SymbolDetailPresenterProvider {

    private SymbolDetailModule module;

    private MirovelCoreModule appComponent;

    /**
     * Only Builder.build calls this, after both fields have been checked.
     */
    private SymbolDetailPresenterFactory(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Arguments are evaluated left to right, so provideSymbol runs first and the module resolves
     * its symbol before any sub-presenter is built.
     */
    @Override
    public SymbolDetailPresenter create() {
        return new SymbolDetailPresenter(
                provideSymbol(),
                DetailModelProvider.provideDetailModel(module),
                DetailViewProvider.provideDetailView(module),
                AppPreferencesProvider.provide(appComponent),
                PortalPropertyProvider.provide(appComponent),
                provideQuotePresenter(),
                provideRealtimePresenter(),
                provideNewsPresenter());
    }

    /**
     * Called five times per create, counting the call inside provideSymbolDataSource. In the base
     * module the resolved flag limits the repository lookup to the first call, and later calls
     * return the same Symbol instance, or Symbol.EMPTY when nothing was found.
     */
    private Symbol provideSymbol() {
        return SymbolProvider.provideSymbol(module, SymbolRepositoryProvider.provide(appComponent));
    }

    private SymbolDetailObservable provideSymbolDataSource() {
        return DataSourceProvider.provideDataSource(module, provideSymbol());
    }

    /**
     * LoggerProvider supplies the request scheduler; the module's quote listener is only a
     * starting view, replaced in the SymbolDetailPresenter constructor.
     */
    private SymbolDetailPresenter2 provideQuotePresenter() {
        return QuotePresenterProvider.provideQuotePresenter(
                module,
                provideSymbol(),
                module.quoteListener(),
                LoggerProvider.provide(appComponent),
                provideSymbolDataSource(),
                DetailInfoProvider.provideDetailInfo(module),
                HandlerProvider.provide(appComponent));
    }

    private RealtimePresenter provideRealtimePresenter() {
        return RealtimePresenterProvider.provideRealtimePresenter(
                module,
                provideSymbol(),
                module.realtimeListener(), LoggerProvider.provide(appComponent),
                RepositoryProvider.provideRepository(module),
                DetailSettingsProvider.provideDetailSettings(module),
                HandlerProvider.provide(appComponent));
    }

    private SymbolNewsHelper provideNewsPresenter() {
        return NewsPresenterProvider.provideNewsPresenter(
                module,
                LoggerProvider.provide(appComponent),
                NewsRepositoryProvider.provideNewsRepository(module),
                module.newsListener(),
                provideSymbol(),
                module.getNewsTypes(),
                HandlerProvider.provide(appComponent));
    }

    private void initialize(final Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    public static final class Builder {
        private SymbolDetailModule module;

        private MirovelCoreModule appComponent;

        private Builder() {
        }

        /**
         * appComponent is checked first, so with both unset the message names MirovelCoreModule.
         */
        public SymbolDetailPresenterProvider build() {
            if (appComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            if (module == null) {
                throw new IllegalStateException(SymbolDetailModule.class.getCanonicalName() + " must be set");
            }
            return new SymbolDetailPresenterFactory(this);
        }

        /**
         * Null is rejected at the setter, so build never sees a null module through this path.
         */
        public Builder setModule(SymbolDetailModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(MirovelCoreModule appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
