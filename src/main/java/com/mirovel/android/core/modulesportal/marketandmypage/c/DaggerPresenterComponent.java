/*
 * Builds MarketPagePresenter instances from two modules. The core module supplies app info,
 * preferences, portal properties, trade definitions and the logger value, and PresenterModule
 * supplies the market id, symbol list request, view, symbol count, signals request and signal
 * settings. The Builder must receive both modules before build, which copies them into the
 * component. Each getPresenter call runs every provider again instead of caching earlier results.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.c;

import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;

import dagger.internal.Preconditions;

public final class DaggerPresenterComponent implements PresenterComponent {
    private MirovelCoreModule coreModule;
    private PresenterModule presenterModule;

    private DaggerPresenterComponent(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assembles the loader from four core-module values through ProvideRetrofitFactory, which
     * throws NullPointerException if the module returns null.
     */
    private InstrumentListLoader createInstrumentListLoader() {
        return ProvideRetrofitFactory.provide(this.presenterModule,
                AppPreferencesProvider.provide(this.coreModule),
                PortalPropertyProvider.provide(this.coreModule),
                TradeDefinitionsProvider.provide(this.coreModule),
                AppInfoProvider.provide(this.coreModule));
    }

    private void initialize(Builder builder) {
        this.coreModule = builder.coreModule;
        this.presenterModule = builder.presenterModule;
    }

    /**
     * Argument order must match MarketPagePresenter's parameter list exactly; the value from
     * LoggerProvider fills the RequestScheduler parameter, and the loader comes from
     * createInstrumentListLoader.
     */
    @Override
    public MarketPagePresenter getPresenter() {
        return new MarketPagePresenter(AppInfoProvider.provide(this.coreModule),
                ProvideSourceFactory.provide(this.presenterModule),
                AppPreferencesProvider.provide(this.coreModule),
                PortalPropertyProvider.provide(this.coreModule),
                LoggerProvider.provide(this.coreModule),
                ProvideMarketFactory.provide(this.presenterModule),
                this.createInstrumentListLoader(),
                this.presenterModule.getView(),
                this.presenterModule.getSymbolCount(),
                ProvideSignalsFactory.provide(this.presenterModule),
                ProvideSettingsFactory.provide(this.presenterModule));
    }

    public static final class Builder {
        private MirovelCoreModule coreModule;
        private PresenterModule presenterModule;

        private Builder() {
        }

        /**
         * Fails fast with IllegalStateException naming the missing module. The core module is
         * checked first, so with neither set the message names MirovelCoreModule.
         */
        public PresenterComponent build() {
            if (this.coreModule == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            } else if (this.presenterModule == null) {
                throw new IllegalStateException(PresenterModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerPresenterComponent(this);
            }
        }

        /**
         * Rejects null at once through Dagger's Preconditions, so the null checks in build only
         * catch a setter that was never called.
         */
        public Builder presenterModule(PresenterModule presenterModule) {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        public Builder coreModule(MirovelCoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }
    }
}
