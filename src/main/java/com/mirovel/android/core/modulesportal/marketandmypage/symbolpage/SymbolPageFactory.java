/*
 * Assembles a SymbolPagePresenter from two inputs. A SymbolPageModule carries the market, listener
 * and page count and builds the view and loader; a MirovelCoreModule supplies configuration,
 * preferences and a request scheduler. The Builder must get both before build. createPresenter
 * then asks each static provider for its value and passes all nine to the presenter constructor,
 * asking the module afresh for view, loader and AppConfig on every call.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.symbolpage;

import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.configuration.model.AppConfig;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;

import dagger.internal.Preconditions;

public final class SymbolPageFactory implements SymbolPageProvider {
    private MirovelCoreModule coreComponent;
    private SymbolPageModule module;

    private SymbolPageFactory(Builder builder) {
        this.assignFields(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Used once per createPresenter; the loader's list name comes from the module's market id, so
     * id 7 gives MARKET_7.
     */
    private InstrumentListLoader createDataRequest() {
        // Argument order matters: the AppPreferences value goes first, the PortalProperty value
        // second.
        return SymbolPageRequestProvider.provideRequest(this.module, AppPreferencesProvider.provide(this.coreComponent), PortalPropertyProvider.provide(this.coreComponent));
    }

    private AppConfig createMarketConfig() {
        return SymbolPageConfigProvider.provideMarketConfig(this.module, PortalPropertyProvider.provide(this.coreComponent));
    }

    private void assignFields(Builder builder) {
        this.module = builder.module;
        this.coreComponent = builder.coreComponent;
    }

    @Override
    public SymbolPagePresenter createPresenter() {
        // The LoggerProvider value fills the RequestScheduler parameter, which the presenter uses
        // to submit, repeat and cancel its requests; the module's page count may be null, and the
        // presenter turns that into 2.
        return new SymbolPagePresenter(SymbolPageMarketProvider.provideMarket(this.module),
                PortalPropertyProvider.provide(this.coreComponent),
                AppPreferencesProvider.provide(this.coreComponent),
                LoggerProvider.provide(this.coreComponent),
                SymbolPageViewProvider.provideView(this.module),
                this.module.getListener(), createDataRequest(), createMarketConfig(), this.module.getPageCount());
    }

    public static final class Builder {
        private SymbolPageModule module;
        private MirovelCoreModule coreComponent;

        private Builder() {
        }

        public SymbolPageProvider build() {
            // Unlike the market-list factory, this checks the module first, so when both are
            // missing the error names SymbolPageModule.
            if (this.module == null) {
                throw new IllegalStateException(SymbolPageModule.class.getCanonicalName() + " must be set");
            } else if (this.coreComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            } else {
                return new SymbolPageFactory(this);
            }
        }

        public Builder setModule(SymbolPageModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setCoreComponent(MirovelCoreModule coreComponent) {
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }
    }
}
