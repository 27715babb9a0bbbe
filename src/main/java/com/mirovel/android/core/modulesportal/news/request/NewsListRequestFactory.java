/*
 * Builds NewsListRequest instances and sets their dependencies after construction. The Builder
 * collects list params, a request utilities module and the core module. build rejects missing
 * params or a missing core module, and supplies a default utilities module. create reads mode,
 * filter and type out of the params through their providers, constructs the request, and then lets
 * injectMembers set the transport and configuration fields before returning it. Each create call
 * yields a new request from the same stored params.
 */
package com.mirovel.android.core.modulesportal.news.request;

import static dagger.internal.Preconditions.checkNotNull;

import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

/**
 * NewsListRequest Factory.
 * @see NewsListRequests
 */
public final class NewsListRequestFactory implements NewsListFactory {

    private NewsListParams params;
    /**
     * Source of the HTTP client, SSL, body decryptor, body decoder and error listener values.
     * Unlike params and appComponent, it is optional in the builder.
     */
    private com.mirovel.android.core.utilities.request.RequestFactory utilitiesModule;
    private MirovelCoreModule appComponent;

    private NewsListRequestFactory(Builder builder) {
        init(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void init(Builder builder) {
        params = builder.params;
        utilitiesModule = builder.utilitiesModule;
        appComponent = builder.appComponent;
    }

    @Override
    public NewsListRequest create() {
        // Providers run in the order mode, filter, type. The first null among them throws
        // NullPointerException, and no request is built.
        return injectMembers(NewsListRequests.create(
                NewsModeProvider.provideMode(params),
                NewsFilterProvider.provideFilter(params),
                NewsTypeProvider.provideType(params)));
    }

    /**
     * Sets five transport fields from utilitiesModule and then eleven configuration fields from
     * appComponent, and returns the same instance. Callers therefore get the request only once it
     * is fully set up. NewsDetailRequestFactory repeats this sequence, so the two lists are kept
     * alike.
     */
    private NewsListRequest injectMembers(NewsListRequest instance) {
        RequestBinder.setOkHttpClient(instance,
                HttpClientProvider.provide(utilitiesModule));
        RequestBinder.setSslFactory(instance,
                SslHelperProvider.provide(utilitiesModule));
        RequestBinder.setBodyDecryptor(instance,
                BodyDecryptorProvider.provide(utilitiesModule));
        RequestBinder.setBodyDecoder(instance,
                BodyDecoderProvider.provide(utilitiesModule));
        RequestBinder.setErrorListener(instance,
                ErrorListenerProvider.provide(utilitiesModule));
        ConfigFieldSetters.setSettings(instance,
                AppInfoProvider.provide(appComponent));
        ConfigFieldSetters.setAccount(instance,
                CacheTimestampsProvider.provide(appComponent));
        ConfigFieldSetters.setExtras(instance,
                PortalSettingsProvider.provide(appComponent));
        ConfigFieldSetters.setAlerts(instance,
                PortalPropertyProvider.provide(appComponent));
        ConfigFieldSetters.setRegion(instance,
                SymbolRepositoryProvider.provide(appComponent));
        ConfigFieldSetters.setDisplay(instance,
                TradeDefinitionsProvider.provide(appComponent));
        ConfigFieldSetters.setSchedule(instance,
                TradeSessionProvider.provide(appComponent));
        ConfigFieldSetters.setPreferences(instance,
                ServerUrlsProvider.provide(appComponent));
        ConfigFieldSetters.setLimits(instance,
                AppPreferencesProvider.provide(appComponent));
        ConfigFieldSetters.setStorageApi(instance,
                StorageApiProvider.provide(appComponent));
        ConfigFieldSetters.setObjectStore(instance,
                ObjectStoreProvider.provide(appComponent));
        return instance;
    }

    public static final class Builder {

        private NewsListParams params;
        private com.mirovel.android.core.utilities.request.RequestFactory utilitiesModule;
        private MirovelCoreModule appComponent;

        private Builder() {
        }

        /**
         * Checks run in a fixed order: params first, then a default utilities module is filled in,
         * then appComponent. A missing required value throws IllegalStateException naming its
         * class.
         */
        public NewsListFactory build() {
            if (params == null) {
                throw new IllegalStateException(NewsListParams.class
                        .getCanonicalName() + " " + "must be set");
            }
            // Taken only when setUtilitiesModule was not called. NewsListRequest.create always
            // calls it, so the default is not used on that path.
            if (this.utilitiesModule == null) {
                this.utilitiesModule = new com.mirovel.android.core.utilities.request.RequestFactory();
            }
            if (appComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class
                        .getCanonicalName() + " " + "must be set");
            }
            return new NewsListRequestFactory(this);
        }

        public Builder setParams(NewsListParams params) {
            // checkNotNull throws NullPointerException at once for a null argument, so build's
            // check only catches a setter that was never called.
            this.params = checkNotNull(params);
            return this;
        }

        public Builder setAppComponent(MirovelCoreModule appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        /**
         * Optional: when skipped, build creates a new RequestFactory.
         */
        public Builder setUtilitiesModule(
                com.mirovel.android.core.utilities.request.RequestFactory utilitiesModule) {
            this.utilitiesModule = checkNotNull(utilitiesModule);
            return this;
        }

    }

}
