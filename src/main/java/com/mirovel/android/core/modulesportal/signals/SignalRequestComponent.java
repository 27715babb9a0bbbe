/*
 * Builds SignalListRequest instances and sets their transport and configuration collaborators. A
 * Builder collects a MirovelCoreModule, which is required, and a RequestFactory, which defaults to
 * a new instance; build copies both into the component. createRequest gets a bare request from
 * SignalRequestFactory and sets each dependency through RequestBinder and ConfigFieldSetters
 * before returning it.
 */
package com.mirovel.android.core.modulesportal.signals;

import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

import dagger.internal.Preconditions;

public final class SignalRequestComponent implements SignalRequestProvider {
    /**
     * Source of the HTTP-side pieces: the body decryptor, SSL factory, error listener, body
     * decoder and OkHttp client.
     */
    private RequestFactory dataSource;

    /**
     * Source of the configuration providers handed to ConfigFieldSetters.
     */
    private MirovelCoreModule component;

    private SignalRequestComponent(Builder builder) {
        this.copyFromBuilder(builder);
    }

    public static SignalRequestComponent.Builder builder() {
        return new SignalRequestComponent.Builder();
    }

    private void copyFromBuilder(SignalRequestComponent.Builder builder) {

        this.dataSource = builder.dataSource;
        this.component = builder.component;
    }

    @Override
    public SignalListRequest createRequest() {
        return this.injectRequest(SignalRequestFactory.createSignalRequest());
    }

    private SignalListRequest injectRequest(SignalListRequest request) {
        // The five transport collaborators come from dataSource, while the setters below take
        // providers built from component.
        RequestBinder.setBodyDecryptor(request, BodyDecryptorProvider.provide(dataSource));
        RequestBinder.setSslFactory(request, SslHelperProvider.provide(dataSource));
        RequestBinder.setErrorListener(request, ErrorListenerProvider.provide(dataSource));
        RequestBinder.setBodyDecoder(request, BodyDecoderProvider.provide(dataSource));
        RequestBinder.setOkHttpClient(request, HttpClientProvider.provide(dataSource));
        // Each setter receives the provider on the same line, and that pairing decides which value
        // lands in each field of the request.
        ConfigFieldSetters.setSettings(request, AppInfoProvider.provide(component));
        ConfigFieldSetters.setPreferences(request, ServerUrlsProvider.provide(component));
        ConfigFieldSetters.setLimits(request, AppPreferencesProvider.provide(component));
        ConfigFieldSetters.setSchedule(request, TradeSessionProvider.provide(component));
        ConfigFieldSetters.setDisplay(request, TradeDefinitionsProvider.provide(component));
        ConfigFieldSetters.setAlerts(request, PortalPropertyProvider.provide(component));
        ConfigFieldSetters.setRegion(request, SymbolRepositoryProvider.provide(component));
        ConfigFieldSetters.setAccount(request, CacheTimestampsProvider.provide(component));
        ConfigFieldSetters.setStorageApi(request, StorageApiProvider.provide(component));
        ConfigFieldSetters.setExtras(request, PortalSettingsProvider.provide(component));
        ConfigFieldSetters.setObjectStore(request, ObjectStoreProvider.provide(component));
        return request;
    }

    public static final class Builder {
        private RequestFactory dataSource;

        private MirovelCoreModule component;

        private Builder() {
        }

        /**
         * A missing dataSource falls back to a new RequestFactory, but a missing component fails
         * with IllegalStateException because every configuration provider is built from it.
         */
        public SignalRequestProvider build() {
            if (this.dataSource == null) {
                this.dataSource = new RequestFactory();
            }
            if (this.component == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            return new SignalRequestComponent(this);
        }

        public SignalRequestComponent.Builder component(MirovelCoreModule component) {
            // checkNotNull rejects a null module here, at set time, instead of deferring the error
            // to build.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public SignalRequestComponent.Builder dataSource(RequestFactory dataSource) {
            // A null factory is rejected here; leaving the factory unset lets build supply the
            // default.
            this.dataSource = Preconditions.checkNotNull(dataSource);
            return this;
        }
    }
}
