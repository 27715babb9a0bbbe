/*
 * Builds LicenseRequest objects and fills their dependencies. The builder takes a RequestFactory
 * for network parts and a MirovelCoreModule for app configuration; the core module is required,
 * while a missing RequestFactory is replaced with a new one at build. Each createRequest call
 * makes a new request through LicenseRequestFactory and runs every setter on it before returning,
 * so a caller never sees a request with these fields unset.
 */
package com.mirovel.android.zborsa.model.modules.license;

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

import dagger.internal.Preconditions;

public final class RequestComponent implements RequestProvider {

    /**
     * Source of the decryptor, HTTP client, decoder, SSL helper and error listener given to each
     * request.
     */
    private RequestFactory requestFactory;
    /**
     * Source of the app info, URLs, preferences, trading, storage and portal objects given to each
     * request.
     */
    private MirovelCoreModule mirovelCoreModule;

    private RequestComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        requestFactory = builder.requestFactory;
        mirovelCoreModule = builder.mirovelCoreModule;
    }

    @Override
    public LicenseRequest createRequest() {
        // Each call returns a separate request; nothing is cached, so a listener set on one
        // request doesn't carry over to the next.
        return injectLicenseRequest(LicenseRequestFactory.create());
    }

    // Fills the request's injected fields from the network module and the core module
    private LicenseRequest injectLicenseRequest(LicenseRequest request) {
        // The network setters all read from the same RequestFactory, which is either the one
        // passed to setNetworkModule or the one created in build.
        RequestBinder.setBodyDecryptor(request, BodyDecryptorProvider.provide(requestFactory));
        RequestBinder.setOkHttpClient(request, HttpClientProvider.provide(requestFactory));
        RequestBinder.setBodyDecoder(request, BodyDecoderProvider.provide(requestFactory));
        RequestBinder.setSslFactory(request, SslHelperProvider.provide(requestFactory));
        RequestBinder.setErrorListener(request, ErrorListenerProvider.provide(requestFactory));
        // The configuration setters pair by argument, not by setter name: for example
        // setPreferences gets the server URLs, setLimits gets the app preferences and setAccount
        // gets the cache timestamps. Check the provider on the line before renaming or reordering
        // any of them.
        ConfigFieldSetters.setSettings(request, AppInfoProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.setPreferences(request, ServerUrlsProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.setLimits(request, AppPreferencesProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.setSchedule(request, TradeSessionProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.setDisplay(request, TradeDefinitionsProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.setAlerts(request, PortalPropertyProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.setRegion(request, SymbolRepositoryProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.setAccount(request, CacheTimestampsProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.setStorageApi(request, StorageApiProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.setObjectStore(request, ObjectStoreProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.setExtras(request, PortalSettingsProvider.provide(mirovelCoreModule));
        return request;
    }

    public static final class Builder {

        private RequestFactory requestFactory;
        private MirovelCoreModule mirovelCoreModule;

        private Builder() {
        }

        /**
         * LicenseRequest.create always passes the core task runner to setNetworkModule, so this
         * default applies only to callers that skip that setter.
         */
        public RequestProvider build() {
            if (requestFactory == null) {
                requestFactory = new RequestFactory();
            }
            // There is no default for the core module: without setContext, build throws and names
            // the class that is missing.
            if (mirovelCoreModule == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            return new RequestComponent(this);
        }

        public Builder setContext(MirovelCoreModule context) {
            mirovelCoreModule = Preconditions.checkNotNull(context);
            return this;
        }

        /**
         * Rejects null right away, so the default in build is used only when this setter is never
         * called.
         */
        public Builder setNetworkModule(RequestFactory module) {
            requestFactory = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
