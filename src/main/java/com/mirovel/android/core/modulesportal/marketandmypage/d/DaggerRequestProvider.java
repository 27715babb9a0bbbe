/*
 * Produces configured MarketSymbolListRequestImpl instances for the single market held by a
 * MarketModule. getRequest takes the market and symbol list from that module and constructs the
 * request. injectRequest then attaches five transport pieces from the RequestFactory and eleven
 * configuration values from the core module. The builder needs a MarketModule and a core module,
 * and creates a request factory when none is given; MarketSymbolListRequestImpl.create assembles
 * this provider.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.d;

import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

import dagger.internal.Preconditions;

public final class DaggerRequestProvider implements RequestProvider {
    /**
     * Carries the market and symbol list for this provider's requests.
     */
    private MarketModule marketModule;
    private RequestFactory requestFactory;
    private MirovelCoreModule coreModule;

    private DaggerRequestProvider(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        this.marketModule = builder.marketModule;
        this.requestFactory = builder.requestFactory;
        this.coreModule = builder.coreModule;
    }

    @Override
    public MarketSymbolListRequestImpl getRequest() {
        // The market passes through MarketModuleMarketFactory, which throws NullPointerException
        // if the module holds null, so a request built here never receives a null market.
        return this.injectRequest(ProvideMarketSymbolListRequestFactory.provide(MarketModuleMarketFactory.provide(this.marketModule), ProvideMarketSymbolListFactory.provide(this.marketModule)));
    }

    /**
     * Uses the same sixteen setter calls and providers as
     * DaggerMarketRequestComponent.injectRequest, so both request types are configured the same
     * way.
     */
    private MarketSymbolListRequestImpl injectRequest(MarketSymbolListRequestImpl marketSymbolListRequestImpl) {
        // The transport pieces all come from requestFactory, which is a new RequestFactory when
        // the builder was not given one.
        RequestBinder.setOkHttpClient(marketSymbolListRequestImpl, HttpClientProvider.provide(this.requestFactory));
        RequestBinder.setSslFactory(marketSymbolListRequestImpl, SslHelperProvider.provide(this.requestFactory));
        RequestBinder.setBodyDecryptor(marketSymbolListRequestImpl, BodyDecryptorProvider.provide(this.requestFactory));
        RequestBinder.setBodyDecoder(marketSymbolListRequestImpl, BodyDecoderProvider.provide(this.requestFactory));
        RequestBinder.setErrorListener(marketSymbolListRequestImpl, ErrorListenerProvider.provide(this.requestFactory));
        // The configuration values come from the core module, and each provider is called again
        // for every request.
        ConfigFieldSetters.setSettings(marketSymbolListRequestImpl, AppInfoProvider.provide(this.coreModule));
        ConfigFieldSetters.setAccount(marketSymbolListRequestImpl, CacheTimestampsProvider.provide(this.coreModule));
        ConfigFieldSetters.setLimits(marketSymbolListRequestImpl, AppPreferencesProvider.provide(this.coreModule));
        ConfigFieldSetters.setSchedule(marketSymbolListRequestImpl, TradeSessionProvider.provide(this.coreModule));
        ConfigFieldSetters.setDisplay(marketSymbolListRequestImpl, TradeDefinitionsProvider.provide(this.coreModule));
        ConfigFieldSetters.setAlerts(marketSymbolListRequestImpl, PortalPropertyProvider.provide(this.coreModule));
        ConfigFieldSetters.setRegion(marketSymbolListRequestImpl, SymbolRepositoryProvider.provide(this.coreModule));
        ConfigFieldSetters.setExtras(marketSymbolListRequestImpl, PortalSettingsProvider.provide(this.coreModule));
        ConfigFieldSetters.setPreferences(marketSymbolListRequestImpl, ServerUrlsProvider.provide(this.coreModule));
        ConfigFieldSetters.setStorageApi(marketSymbolListRequestImpl, StorageApiProvider.provide(this.coreModule));
        ConfigFieldSetters.setObjectStore(marketSymbolListRequestImpl, ObjectStoreProvider.provide(this.coreModule));
        return marketSymbolListRequestImpl;
    }

    public static final class Builder {
        private MarketModule marketModule;
        private RequestFactory requestFactory;
        private MirovelCoreModule coreModule;

        private Builder() {
        }

        /**
         * Checks run in this order: market module, then the request factory default, then the core
         * module. With both modules missing, the message names MarketModule.
         */
        public RequestProvider build() {
            if (this.marketModule == null) {
                throw new IllegalStateException(MarketModule.class.getCanonicalName() + " must be set");
            } else {
                // The default is assigned before the core-module check, so a failure there still
                // leaves the builder holding a new RequestFactory.
                if (this.requestFactory == null) {
                    this.requestFactory = new RequestFactory();
                }

                if (this.coreModule == null) {
                    throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
                } else {
                    return new DaggerRequestProvider(this);
                }
            }
        }

        /**
         * All three setters reject null immediately, so the checks in build only detect setters
         * that were never called.
         */
        public Builder marketModule(MarketModule marketModule) {
            this.marketModule = Preconditions.checkNotNull(marketModule);
            return this;
        }

        public Builder coreModule(MirovelCoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        public Builder requestFactory(RequestFactory requestFactory) {
            this.requestFactory = Preconditions.checkNotNull(requestFactory);
            return this;
        }
    }
}
