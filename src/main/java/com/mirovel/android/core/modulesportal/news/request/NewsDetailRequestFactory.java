/*
 * Builds NewsDetailRequest instances and sets their dependencies after construction. The Builder
 * collects the detail module and the core module, and fills in a default request utilities module.
 * create makes the request from the module's entity and then passes it through injectMembers. Each
 * create call yields a new request drawn from the same stored module and providers.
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
 * NewsDetailRequest Factory.
 * @see NewsDetailRequests
 */
public final class NewsDetailRequestFactory implements NewsDetailFactory {

    private NewsDetailModule module;
    /**
     * Source of the HTTP client, SSL, body decryptor, body decoder and error listener values. The
     * Builder has no setter for it, so it is always the default created in build.
     */
    private com.mirovel.android.core.utilities.request.RequestFactory utilitiesModule;
    /**
     * Source of every configuration field set through ConfigFieldSetters in injectMembers.
     */
    private MirovelCoreModule appComponent;

    private NewsDetailRequestFactory(Builder builder) {
        init(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void init(Builder builder) {
        module = builder.module;
        utilitiesModule = builder.utilitiesModule;
        appComponent = builder.appComponent;
    }

    @Override
    public NewsDetailRequest create() {
        // NewsEntityProvider throws NullPointerException if the module holds a null entity, so no
        // request is constructed in that case.
        return injectMembers(NewsDetailRequests.create(
                NewsEntityProvider.provideEntity(module)));
    }

    /**
     * Sets five transport fields from utilitiesModule and then eleven configuration fields from
     * appComponent, and returns the same instance. Callers therefore receive the request only once
     * every field is assigned. NewsListRequestFactory runs the same sequence, so the two lists are
     * kept alike when a dependency is added.
     */
    private NewsDetailRequest injectMembers(NewsDetailRequest instance) {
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

        private NewsDetailModule module;
        private com.mirovel.android.core.utilities.request.RequestFactory utilitiesModule;
        private MirovelCoreModule appComponent;

        private Builder() {
        }

        /**
         * Checks run in a fixed order: module, then the default utilities module, then
         * appComponent. A missing module or appComponent throws IllegalStateException naming the
         * missing class.
         */
        public NewsDetailFactory build() {
            if (module == null) {
                throw new IllegalStateException(NewsDetailModule.class
                        .getCanonicalName() + " " + "must be set");
            }
            if (this.utilitiesModule == null) {
                this.utilitiesModule = new com.mirovel.android.core.utilities.request.RequestFactory();
            }
            if (appComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class
                        .getCanonicalName() + " " + "must be set");
            }
            return new NewsDetailRequestFactory(this);
        }

        public Builder setModule(NewsDetailModule module) {
            // checkNotNull throws NullPointerException at once for a null argument, so build's
            // check only catches a setter that was never called.
            this.module = checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(MirovelCoreModule appComponent) {
            // Required: build throws IllegalStateException if this was never set.
            this.appComponent = checkNotNull(appComponent);
            return this;
        }
    }

}
