/*
 * Wires a StockPortfolioPresenter from two inputs. The app-wide MirovelCoreModule supplies the
 * logger, preferences, trade session and trade definitions. A StockPortfolioModule supplies the
 * view, the request object, the column-list loader and the auto-refresh flag. Callers get a
 * builder, set both inputs, call build() to get the component and then call build() again on it to
 * get the presenter.
 */
package com.mirovel.android.core.modulestrade.portfolio;

import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;

import dagger.internal.Preconditions;

public final class PortfolioComponentImpl implements PortfolioComponent {
    private MirovelCoreModule appComponent;
    private StockPortfolioModule portfolio;

    private PortfolioComponentImpl(PortfolioComponentBuilder builder) {
        init(builder);
    }

    public static PortfolioComponentBuilder builder() {
        return new PortfolioComponentBuilder();
    }

    /**
     * Asks the module for a new column-list loader, built from the selected trader's stock
     * portfolio columns. The helper turns a null result into a NullPointerException.
     */
    private InstrumentListLoader createProviders() {
        return StockPortfolioProvidesHelper.providePortfolio(this.portfolio, AppPreferencesProvider.provide(this.appComponent), TradeSessionProvider.provide(this.appComponent), TradeDefinitionsProvider.provide(this.appComponent));
    }

    private void init(PortfolioComponentBuilder builder) {
        this.appComponent = builder.appComponent;
        this.portfolio = builder.portfolio;
    }

    @Override
    public StockPortfolioPresenter build() {
        // Each call runs the module's factory methods again, so it builds a new request object and
        // loader for the new presenter. It passes the module's auto-refresh flag through
        // unchanged.
        return new StockPortfolioPresenter(LoggerProvider.provide(this.appComponent), AppPreferencesProvider.provide(this.appComponent), StockPortfolioViewProvider.provideView(this.portfolio), StockPortfolioRepositoryProvider.provideRepository(this.portfolio), createProviders(), this.portfolio.isAutoRefresh());
    }

    public static final class PortfolioComponentBuilder {
        private MirovelCoreModule appComponent;
        private StockPortfolioModule portfolio;

        private PortfolioComponentBuilder() {
        }

        /**
         * Both inputs are required. A missing one fails here with an IllegalStateException that
         * names the module class, before any provider is called.
         */
        public PortfolioComponent build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            } else if (this.portfolio == null) {
                throw new IllegalStateException(StockPortfolioModule.class.getCanonicalName() + " must be set");
            } else {
                return new PortfolioComponentImpl(this);
            }
        }

        public PortfolioComponentBuilder setAppComponent(MirovelCoreModule appComponent) {
            // A null argument is rejected at once with a NullPointerException, so build() only
            // finds null for an input that was never set.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public PortfolioComponentBuilder setPortfolio(StockPortfolioModule portfolio) {
            this.portfolio = Preconditions.checkNotNull(portfolio);
            return this;
        }
    }
}
