package com.mirovel.android.core.modulesportal.signals;

import com.mirovel.android.core.AccountProvider;
import com.mirovel.android.core.AlertOptionsProvider;
import com.mirovel.android.core.AlertsProvider;
import com.mirovel.android.core.DisplayProvider;
import com.mirovel.android.core.ExtraOptionsProvider;
import com.mirovel.android.core.ExtrasProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LimitsProvider;
import com.mirovel.android.core.PreferencesProvider;
import com.mirovel.android.core.RegionProvider;
import com.mirovel.android.core.ScheduleProvider;
import com.mirovel.android.core.SettingsProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.OkHttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslFactoryProvider;

import dagger.internal.Preconditions;

/**
 * Wires a SignalListRequest by hand. Request plumbing comes from dataSource, and configuration
 * comes from component.
 */
public final class SignalRequestComponent implements SignalRequestProvider {
    private RequestFactory dataSource;

    private MirovelCoreModule component;

    private SignalRequestComponent(Builder builder) {
        this.copyFromBuilder(builder);
    }

    public static SignalRequestComponent.Builder builder() {
        return new SignalRequestComponent.Builder();
    }

    /**
     * Only references are copied; later calls on the Builder do not reach a component already
     * built.
     */
    private void copyFromBuilder(SignalRequestComponent.Builder builder) {

        this.dataSource = builder.dataSource;
        this.component = builder.component;
    }

    @Override
    public SignalListRequest createRequest() {
        // Every call builds and injects a new request, so none is shared or cached.
        return this.injectRequest(SignalRequestFactory.createSignalRequest());
    }

    /**
     * Fills the request's decryptor, SSL, error, decoder and HTTP client from dataSource, and its
     * settings, preferences and other configuration from component.
     */
    private SignalListRequest injectRequest(SignalListRequest request) {
        RequestBinder.setBodyDecryptor(request, BodyDecryptorProvider.provide(dataSource));
        RequestBinder.setSslFactory(request, SslFactoryProvider.provide(dataSource));
        RequestBinder.setErrorListener(request, ErrorListenerProvider.provide(dataSource));
        RequestBinder.setBodyDecoder(request, BodyDecoderProvider.provide(dataSource));
        RequestBinder.setOkHttpClient(request, OkHttpClientProvider.provide(dataSource));
        ConfigFieldSetters.setSettings(request, SettingsProvider.provide(component));
        ConfigFieldSetters.setPreferences(request, PreferencesProvider.provide(component));
        ConfigFieldSetters.setLimits(request, LimitsProvider.provide(component));
        ConfigFieldSetters.setSchedule(request, ScheduleProvider.provide(component));
        ConfigFieldSetters.setDisplay(request, DisplayProvider.provide(component));
        ConfigFieldSetters.setAlerts(request, AlertsProvider.provide(component));
        ConfigFieldSetters.setRegion(request, RegionProvider.provide(component));
        ConfigFieldSetters.setAccount(request, AccountProvider.provide(component));
        ConfigFieldSetters.setAlertOptions(request, AlertOptionsProvider.provide(component));
        ConfigFieldSetters.setExtras(request, ExtrasProvider.provide(component));
        ConfigFieldSetters.setExtraOptions(request, ExtraOptionsProvider.provide(component));
        return request;
    }

    public static final class Builder {
        private RequestFactory dataSource;

        private MirovelCoreModule component;

        private Builder() {
        }

        /**
         * dataSource is optional and defaults to a new RequestFactory. component is required, and
         * its absence fails here rather than when a request runs.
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
            // Null is rejected when set, so build() sees component missing only if it was never
            // set.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public SignalRequestComponent.Builder dataSource(RequestFactory dataSource) {
            this.dataSource = Preconditions.checkNotNull(dataSource);
            return this;
        }
    }
}
