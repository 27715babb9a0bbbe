/*
 * Creates fully configured MarketSymbolListRequest objects. getRequest builds the request from
 * preferences, the portal property, a permission-based symbol list and the permission value.
 * injectRequest then sets five transport pieces from the RequestFactory and eleven configuration
 * values from the core module. Only the core module is mandatory; build fills in defaults for the
 * permission type and the request factory.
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
import com.mirovel.android.core.modulesportal.marketandmypage.model.MarketSymbolList;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

import dagger.internal.Preconditions;

public final class DaggerMarketRequestComponent implements MarketRequestComponent {
    private MirovelCoreModule coreModule;
    /**
     * After build this field and requestFactory are never null, because the builder replaces a
     * missing one with a new default instance.
     */
    private ModulePermissionType permissionType;
    private RequestFactory requestFactory;

    private DaggerMarketRequestComponent(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Derives the symbol list from the permission type and app preferences; each getRequest calls
     * this again rather than reusing an earlier list.
     */
    private MarketSymbolList createSymbolList() {
        return PermissionSymbolListFactory.provide(this.permissionType, AppPreferencesProvider.provide(this.coreModule));
    }

    private void initialize(Builder builder) {
        this.coreModule = builder.coreModule;
        this.permissionType = builder.permissionType;
        this.requestFactory = builder.requestFactory;
    }

    @Override
    public MarketSymbolListRequest getRequest() {
        // Construction happens first and injection second, so the request is handed out only after
        // every transport and configuration field has been set.
        return this.injectRequest(ProvideMarketListRequestFactory.provide(AppPreferencesProvider.provide(this.coreModule), PortalPropertyProvider.provide(this.coreModule), this.createSymbolList(), ProvidePermissionFactory.provide(this.permissionType)));
    }

    /**
     * Sets fields through setter calls after construction rather than through the constructor. The
     * transport pieces come from requestFactory and the configuration values from coreModule, and
     * each is obtained through its provider on every call.
     */
    private MarketSymbolListRequest injectRequest(MarketSymbolListRequest marketSymbolListRequest) {
        // The five RequestBinder calls attach the HTTP client, SSL factory, body decryptor, body
        // decoder and error listener, all from the same RequestFactory.
        RequestBinder.setOkHttpClient(marketSymbolListRequest, HttpClientProvider.provide(this.requestFactory));
        RequestBinder.setSslFactory(marketSymbolListRequest, SslHelperProvider.provide(this.requestFactory));
        RequestBinder.setBodyDecryptor(marketSymbolListRequest, BodyDecryptorProvider.provide(this.requestFactory));
        RequestBinder.setBodyDecoder(marketSymbolListRequest, BodyDecoderProvider.provide(this.requestFactory));
        RequestBinder.setErrorListener(marketSymbolListRequest, ErrorListenerProvider.provide(this.requestFactory));
        // Each remaining setter pairs one request property with one core-module provider; for
        // example, setAccount receives the cache timestamps and setPreferences the server URLs. A
        // new value needs its own setter and provider pair here.
        ConfigFieldSetters.setSettings(marketSymbolListRequest, AppInfoProvider.provide(this.coreModule));
        ConfigFieldSetters.setAccount(marketSymbolListRequest, CacheTimestampsProvider.provide(this.coreModule));
        ConfigFieldSetters.setLimits(marketSymbolListRequest, AppPreferencesProvider.provide(this.coreModule));
        ConfigFieldSetters.setSchedule(marketSymbolListRequest, TradeSessionProvider.provide(this.coreModule));
        ConfigFieldSetters.setDisplay(marketSymbolListRequest, TradeDefinitionsProvider.provide(this.coreModule));
        ConfigFieldSetters.setAlerts(marketSymbolListRequest, PortalPropertyProvider.provide(this.coreModule));
        ConfigFieldSetters.setRegion(marketSymbolListRequest, SymbolRepositoryProvider.provide(this.coreModule));
        ConfigFieldSetters.setExtras(marketSymbolListRequest, PortalSettingsProvider.provide(this.coreModule));
        ConfigFieldSetters.setPreferences(marketSymbolListRequest, ServerUrlsProvider.provide(this.coreModule));
        ConfigFieldSetters.setStorageApi(marketSymbolListRequest, StorageApiProvider.provide(this.coreModule));
        ConfigFieldSetters.setObjectStore(marketSymbolListRequest, ObjectStoreProvider.provide(this.coreModule));
        return marketSymbolListRequest;
    }

    public static final class Builder {
        private MirovelCoreModule coreModule;
        private ModulePermissionType permissionType;
        private RequestFactory requestFactory;

        private Builder() {
        }

        /**
         * Only the core module is required; if it is missing, IllegalStateException names
         * MirovelCoreModule before any default is filled in.
         */
        public MarketRequestComponent build() {
            if (this.coreModule == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            } else {
                // The defaults make the builder usable with just the core module, as in
                // builder().coreModule(module).build().
                if (this.permissionType == null) {
                    this.permissionType = new ModulePermissionType();
                }

                if (this.requestFactory == null) {
                    this.requestFactory = new RequestFactory();
                }

                return new DaggerMarketRequestComponent(this);
            }
        }

        public Builder coreModule(MirovelCoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        /**
         * These setters reject null through Dagger's Preconditions, so a default only replaces a
         * setter that was never called.
         */
        public Builder permissionType(ModulePermissionType permissionType) {
            this.permissionType = Preconditions.checkNotNull(permissionType);
            return this;
        }

        public Builder requestFactory(RequestFactory requestFactory) {
            this.requestFactory = Preconditions.checkNotNull(requestFactory);
            return this;
        }
    }
}
