package com.mirovel.android.core.modulestrade.stockorder;

import com.mirovel.android.core.AccountProvider;
import com.mirovel.android.core.AlertsProvider;
import com.mirovel.android.core.DisplayProvider;
import com.mirovel.android.core.ExtrasProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LimitsProvider;
import com.mirovel.android.core.LocaleProvider;
import com.mirovel.android.core.PreferencesProvider;
import com.mirovel.android.core.RegionProvider;
import com.mirovel.android.core.ScheduleProvider;
import com.mirovel.android.core.SettingsProvider;
import com.mirovel.android.core.StorageProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrder;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrderModify;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.OkHttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslFactoryProvider;

import dagger.internal.Preconditions;

/**
 * Builds ViopOrderRequest instances for both ViopOrder and ViopOrderModify. Both get the same
 * transport and configuration fields from the two modules held here.
 */
public final class SecondaryOrderRequestFactory implements ViopOrderRequestComponent {

    private RequestFactory interceptorModule;
    private MirovelCoreModule coreDependencies;

    /**
     * Private, so instances come only from Builder.build, which guarantees coreDependencies is
     * set.
     */
    private SecondaryOrderRequestFactory(SecondaryOrderRequestFactory.Builder builder) {
        initFromBuilder(builder);
    }

    public static SecondaryOrderRequestFactory.Builder builder() {
        return new SecondaryOrderRequestFactory.Builder();
    }

    private void initFromBuilder(SecondaryOrderRequestFactory.Builder builder) {
        this.interceptorModule = builder.interceptorModule;
        this.coreDependencies = builder.coreDependencies;
    }

    /**
     * Each call creates a new ViopOrder request and wires it fully before returning it.
     */
    @Override
    public ViopOrderRequest<ViopOrder> getStockRequest() {
        return attachDependencies(ViopOrderRequestFactory.create());
    }

    /**
     * Each call creates a new ViopOrderModify request, wired the same way as the ViopOrder one.
     */
    @Override
    public ViopOrderRequest<ViopOrderModify> getViopRequest() {
        return attachSecondaryDependencies(ViopOrderRequestFactory.create());
    }

    /**
     * The HTTP client, SSL factory, body decryptor, decoder and error listener come from the
     * interceptor module. Providers are called again for every request, so nothing is shared
     * between requests unless a provider returns the same object.
     */
    private ViopOrderRequest<ViopOrder> attachDependencies(ViopOrderRequest<ViopOrder> instance) {
        com.mirovel.android.core.utilities.request.RequestBinder.setOkHttpClient(
                instance, OkHttpClientProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setSslFactory(
                instance, SslFactoryProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setBodyDecryptor(
                instance, BodyDecryptorProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setBodyDecoder(
                instance, BodyDecoderProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setErrorListener(
                instance, ErrorListenerProvider.provide(interceptorModule));

        // There are eleven setters, one per core provider. A field added here also needs a line in
        // attachSecondaryDependencies, so both request kinds stay wired alike.
        ConfigFieldSetters.setSettings(
                instance, SettingsProvider.provide(coreDependencies));
        ConfigFieldSetters.setAccount(
                instance, AccountProvider.provide(coreDependencies));
        ConfigFieldSetters.setExtras(
                instance, ExtrasProvider.provide(coreDependencies));
        ConfigFieldSetters.setAlerts(
                instance, AlertsProvider.provide(coreDependencies));
        ConfigFieldSetters.setRegion(
                instance, RegionProvider.provide(coreDependencies));
        ConfigFieldSetters.setDisplay(
                instance, DisplayProvider.provide(coreDependencies));
        ConfigFieldSetters.setSchedule(
                instance, ScheduleProvider.provide(coreDependencies));
        ConfigFieldSetters.setPreferences(
                instance, PreferencesProvider.provide(coreDependencies));
        ConfigFieldSetters.setLimits(
                instance, LimitsProvider.provide(coreDependencies));
        ConfigFieldSetters.setStorage(
                instance, StorageProvider.provide(coreDependencies));
        ConfigFieldSetters.setLocale(
                instance, LocaleProvider.provide(coreDependencies));
        return instance;
    }

    /**
     * Same steps as attachDependencies, applied to the ViopOrderModify request. Keep the two lists
     * in step.
     */
    private ViopOrderRequest<ViopOrderModify> attachSecondaryDependencies(ViopOrderRequest<ViopOrderModify> instance) {
        com.mirovel.android.core.utilities.request.RequestBinder.setOkHttpClient(
                instance, OkHttpClientProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setSslFactory(
                instance, SslFactoryProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setBodyDecryptor(
                instance, BodyDecryptorProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setBodyDecoder(
                instance, BodyDecoderProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setErrorListener(
                instance, ErrorListenerProvider.provide(interceptorModule));

        ConfigFieldSetters.setSettings(
                instance, SettingsProvider.provide(coreDependencies));
        ConfigFieldSetters.setAccount(
                instance, AccountProvider.provide(coreDependencies));
        ConfigFieldSetters.setExtras(
                instance, ExtrasProvider.provide(coreDependencies));
        ConfigFieldSetters.setAlerts(
                instance, AlertsProvider.provide(coreDependencies));
        ConfigFieldSetters.setRegion(
                instance, RegionProvider.provide(coreDependencies));
        ConfigFieldSetters.setDisplay(
                instance, DisplayProvider.provide(coreDependencies));
        ConfigFieldSetters.setSchedule(
                instance, ScheduleProvider.provide(coreDependencies));
        ConfigFieldSetters.setPreferences(
                instance, PreferencesProvider.provide(coreDependencies));
        ConfigFieldSetters.setLimits(
                instance, LimitsProvider.provide(coreDependencies));
        ConfigFieldSetters.setStorage(
                instance, StorageProvider.provide(coreDependencies));
        ConfigFieldSetters.setLocale(
                instance, LocaleProvider.provide(coreDependencies));
        return instance;
    }

    /**
     * interceptorModule is optional and falls back to a new RequestFactory. coreDependencies is
     * required.
     */
    public static final class Builder {

        private RequestFactory interceptorModule;
        private MirovelCoreModule coreDependencies;

        private Builder() {
        }

        public ViopOrderRequestComponent build() {
            // A missing interceptor module is replaced by a default one rather than rejected.
            if (interceptorModule == null) {
                this.interceptorModule = new RequestFactory();
            }
            // A missing core module fails at build time with IllegalStateException naming
            // MirovelCoreModule.
            if (coreDependencies == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            return new SecondaryOrderRequestFactory(this);
        }

        /**
         * Null is rejected here with NullPointerException, so the check in build only catches a
         * setter that was never called.
         */
        public Builder setCoreDependencies(MirovelCoreModule coreDependencies) {
            this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
            return this;
        }

        /**
         * Null is rejected at once. Leave the setter uncalled to get the default RequestFactory
         * instead.
         */
        public Builder setInterceptorModule(RequestFactory interceptorModule) {
            this.interceptorModule = Preconditions.checkNotNull(interceptorModule);
            return this;
        }
    }
}
