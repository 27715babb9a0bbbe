/*
 * Wires a ViopPortfolioPresenter from two inputs. The app-wide MirovelCoreModule supplies the
 * logger, preferences, trade definitions and trade session. A ViopPortfolioModule supplies the
 * view, the request object and the column-list loader. Callers get a builder, set at least the
 * core module, call build() for the component and then call build() again on it for the presenter.
 */
package com.mirovel.android.core.modulestrade.portfolio;

import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;

import dagger.internal.Preconditions;

public final class ViopPortfolioComponentImpl implements ViopPortfolioComponent {
    private MirovelCoreModule appComponent;
    private ViopPortfolioModule viopPortfolio;

    private ViopPortfolioComponentImpl(ViopPortfolioComponentBuilder builder) {
        initialize(builder);
    }

    public static ViopPortfolioComponentBuilder builder() {
        return new ViopPortfolioComponentBuilder();
    }

    /**
     * Definitions come before session here, matching providePortfolioProvider, whereas the stock
     * helper takes session first.
     */
    private InstrumentListLoader createProviders() {
        return ViopPortfolioProvidesHelper.provideViopPortfolio(this.viopPortfolio, AppPreferencesProvider.provide(this.appComponent), TradeDefinitionsProvider.provide(this.appComponent), TradeSessionProvider.provide(this.appComponent));
    }

    private void initialize(ViopPortfolioComponentBuilder builder) {
        this.appComponent = builder.appComponent;
        this.viopPortfolio = builder.viopPortfolio;
    }

    @Override
    public ViopPortfolioPresenter build() {
        // The view is read straight from the module with no provider check. A module made with the
        // no-argument constructor therefore gives the presenter a null view.
        return new ViopPortfolioPresenter(LoggerProvider.provide(this.appComponent), this.viopPortfolio.getView(), ViopPortfolioRepositoryProvider.provideViopRepository(this.viopPortfolio), createProviders(), AppPreferencesProvider.provide(this.appComponent));
    }

    public static final class ViopPortfolioComponentBuilder {
        private MirovelCoreModule appComponent;
        private ViopPortfolioModule viopPortfolio;

        private ViopPortfolioComponentBuilder() {
        }

        /**
         * Only the core module is required; a missing one fails with an IllegalStateException that
         * names its class.
         */
        public ViopPortfolioComponent build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }

            // Unlike the stock builder, a missing module is not an error here. A default
            // ViopPortfolioModule is created with a null view and a null cache.
            if (this.viopPortfolio == null) {
                this.viopPortfolio = new ViopPortfolioModule();
            }

            return new ViopPortfolioComponentImpl(this);
        }

        public ViopPortfolioComponentBuilder setAppComponent(MirovelCoreModule appComponent) {
            // A null argument is rejected at once with a NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ViopPortfolioComponentBuilder setViopPortfolio(ViopPortfolioModule viopPortfolio) {
            this.viopPortfolio = Preconditions.checkNotNull(viopPortfolio);
            return this;
        }
    }
}
