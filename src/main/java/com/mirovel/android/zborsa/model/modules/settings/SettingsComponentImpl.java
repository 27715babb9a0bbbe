/*
 * Builds PortfolioBoardsRequest objects and fills their dependencies by hand. A Builder collects a
 * RequestFactory and a MirovelCoreModule, and build() copies them into a new component. Each
 * injectRequest() call creates a fresh request and passes it through five RequestBinder setters
 * fed from the RequestFactory, then eleven ConfigFieldSetters setters fed from the core module.
 * The request is returned only after every setter has run.
 */
package com.mirovel.android.zborsa.model.modules.settings;

import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

import static dagger.internal.Preconditions.checkNotNull;

public final class SettingsComponentImpl implements SettingsComponent {
    /**
     * Copied from the Builder once and never null after build(), because a missing one is replaced
     * by a default there.
     */
    private RequestFactory networkModule;
    private MirovelCoreModule appComponent;

    private SettingsComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies the builder's two references, so changing or reusing the Builder after build() does
     * not affect this component.
     */
    private void initialize(final Builder builder) {
        this.networkModule = builder.networkModule;
        this.appComponent = builder.appComponent;
    }

    @Override
    public PortfolioBoardsRequest injectRequest() {
        // Each call yields a new request object; no request is cached or shared between calls.
        return injectPortfolioBoardsRequest(PortfolioBoardsRequestFactory.create());
    }

    private PortfolioBoardsRequest injectPortfolioBoardsRequest(PortfolioBoardsRequest instance) {
        // The network-related fields come from networkModule, and each provider is called again
        // for every new request.
        RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(networkModule));
        RequestBinder.setSslFactory(instance, SslHelperProvider.provide(networkModule));
        RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(networkModule));
        RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(networkModule));
        RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(networkModule));
        // The remaining fields come from appComponent. Each setter writes exactly one field, so
        // adding a field to the request means adding one matching line here.
        ConfigFieldSetters.setSettings(instance, AppInfoProvider.provide(appComponent));
        ConfigFieldSetters.setAccount(instance, CacheTimestampsProvider.provide(appComponent));
        ConfigFieldSetters.setExtras(instance, PortalSettingsProvider.provide(appComponent));
        ConfigFieldSetters.setAlerts(instance, PortalPropertyProvider.provide(appComponent));
        ConfigFieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(appComponent));
        ConfigFieldSetters.setDisplay(instance, TradeDefinitionsProvider.provide(appComponent));
        ConfigFieldSetters.setSchedule(instance, TradeSessionProvider.provide(appComponent));
        ConfigFieldSetters.setPreferences(instance, ServerUrlsProvider.provide(appComponent));
        ConfigFieldSetters.setLimits(instance, AppPreferencesProvider.provide(appComponent));
        ConfigFieldSetters.setStorageApi(instance, StorageApiProvider.provide(appComponent));
        ConfigFieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(appComponent));
        return instance;
    }

    public static final class Builder {
        private RequestFactory networkModule;
        private MirovelCoreModule appComponent;

        private Builder() {
        }

        /**
         * Only appComponent is mandatory: a missing networkModule is replaced by a new
         * RequestFactory, while a missing appComponent throws IllegalStateException naming
         * MirovelCoreModule.
         */
        public SettingsComponent build() {
            if (this.networkModule == null) {
                this.networkModule = new RequestFactory();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            return new SettingsComponentImpl(this);
        }

        public Builder setAppComponent(MirovelCoreModule mirovelCoreModule) {
            // checkNotNull throws NullPointerException for null, so a field can only stay null if
            // its setter is never called, and build() then catches that case.
            this.appComponent = checkNotNull(mirovelCoreModule);
            return this;
        }

        public Builder setNetworkModule(RequestFactory requestFactory) {
            this.networkModule = checkNotNull(requestFactory);
            return this;
        }
    }
}
