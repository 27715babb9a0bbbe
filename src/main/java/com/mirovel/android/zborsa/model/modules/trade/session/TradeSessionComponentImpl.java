/*
 * Builds IpoAwareSession presenters from a TradeConfig and the core module. The Builder requires
 * both inputs. create() then gathers eight constructor arguments from providers over those two
 * objects and calls the constructor directly. Nothing is cached, so every create() returns a new
 * presenter.
 */
package com.mirovel.android.zborsa.model.modules.trade.session;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.modulestrade.login.presenter.TradeConfig;
import com.mirovel.android.core.modulestrade.login.presenter.TradeIdProvider;
import com.mirovel.android.core.modulestrade.login.presenter.TradeRepositoryProvider;
import com.mirovel.android.core.modulestrade.login.presenter.TradeSessionProvider;
import com.mirovel.android.core.modulestrade.login.presenter.TradeViewProvider;

import static dagger.internal.Preconditions.checkNotNull;

public final class TradeSessionComponentImpl implements IpoAwareSession.SessionFactory {
    private TradeConfig sessionModule;
    private MirovelCoreModule appComponent;

    private TradeSessionComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Computed on every create() from the session module and the trade definitions.
     */
    private String getRequestToken() {
        return TradeIdProvider.provide(sessionModule, TradeDefinitionsProvider.provide(appComponent));
    }

    private void initialize(final Builder builder) {
        this.sessionModule = builder.sessionModule;
        this.appComponent = builder.appComponent;
    }

    @Override
    public IpoAwareSession create() {
        // The arguments are positional and must match the constructor order. The fourth, from
        // LoggerProvider, fills the RequestScheduler parameter, and the same provider supplies
        // both LoginRequest parameters. The core TradeSessionProvider is written with its full
        // package because the imported class of the same simple name, the presenter one, supplies
        // the TradeLogRequest argument.
        return new IpoAwareSession(
                getRequestToken(),
                com.mirovel.android.core.TradeSessionProvider.provide(appComponent),
                TradeDefinitionsProvider.provide(appComponent),
                LoggerProvider.provide(appComponent),
                TradeRepositoryProvider.provide(sessionModule),
                TradeRepositoryProvider.provide(sessionModule),
                TradeSessionProvider.provide(sessionModule),
                TradeViewProvider.provide(sessionModule));
    }

    public static final class Builder {
        private MirovelCoreModule appComponent;
        private TradeConfig sessionModule;

        private Builder() {
        }

        /**
         * Unlike the other builders here, neither input has a default: a missing core module or
         * TradeConfig throws IllegalStateException naming the missing type.
         */
        public IpoAwareSession.SessionFactory build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            if (this.sessionModule == null) {
                throw new IllegalStateException(TradeConfig.class.getCanonicalName() + " must be set");
            }
            return new TradeSessionComponentImpl(this);
        }

        public Builder setAppComponent(MirovelCoreModule mirovelCoreModule) {
            this.appComponent = checkNotNull(mirovelCoreModule);
            return this;
        }

        public Builder setSessionModule(TradeConfig tradeConfig) {
            this.sessionModule = checkNotNull(tradeConfig);
            return this;
        }
    }
}
