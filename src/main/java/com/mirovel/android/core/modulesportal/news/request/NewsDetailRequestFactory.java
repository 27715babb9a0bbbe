package com.mirovel.android.core.modulesportal.news.request;

import static dagger.internal.Preconditions.checkNotNull;

import com.mirovel.android.core.AccountProvider;
import com.mirovel.android.core.AlertsProvider;
import com.mirovel.android.core.ConfigurationProvider;
import com.mirovel.android.core.DisplayProvider;
import com.mirovel.android.core.ExtrasProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LimitsProvider;
import com.mirovel.android.core.PreferencesProvider;
import com.mirovel.android.core.RegionProvider;
import com.mirovel.android.core.ScheduleProvider;
import com.mirovel.android.core.SettingsProvider;
import com.mirovel.android.core.UtilitiesProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.OkHttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.SslFactoryProvider;

/**
 * NewsDetailRequest Factory.
 * @see NewsDetailRequests
 */
public final class NewsDetailRequestFactory implements NewsDetailFactory {

    /**
     * Built only through Builder. Each create() call constructs a new request and wires in
     * transport pieces from utilitiesModule and configuration from appComponent.
     */
    private NewsDetailModule module;
    private com.mirovel.android.core.utilities.request.RequestFactory utilitiesModule;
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

    /**
     * A null entity in the module fails here with a NullPointerException from NewsEntityProvider,
     * not earlier in build().
     */
    @Override
    public NewsDetailRequest create() {
        return injectMembers(NewsDetailRequests.create(
                NewsEntityProvider.provideEntity(module)));
    }

    /**
     * Fills every injected field before the request is handed out. A request made with
     * NewsDetailRequests.create alone has none of these set. The first five come from
     * utilitiesModule, the rest from appComponent.
     */
    private NewsDetailRequest injectMembers(NewsDetailRequest instance) {
        RequestBinder.setOkHttpClient(instance,
                OkHttpClientProvider.provide(utilitiesModule));
        RequestBinder.setSslFactory(instance,
                SslFactoryProvider.provide(utilitiesModule));
        RequestBinder.setBodyDecryptor(instance,
                BodyDecryptorProvider.provide(utilitiesModule));
        RequestBinder.setBodyDecoder(instance,
                BodyDecoderProvider.provide(utilitiesModule));
        RequestBinder.setErrorListener(instance,
                ErrorListenerProvider.provide(utilitiesModule));
        ConfigFieldSetters.setSettings(instance,
                SettingsProvider.provide(appComponent));
        ConfigFieldSetters.setAccount(instance,
                AccountProvider.provide(appComponent));
        ConfigFieldSetters.setExtras(instance,
                ExtrasProvider.provide(appComponent));
        ConfigFieldSetters.setAlerts(instance,
                AlertsProvider.provide(appComponent));
        ConfigFieldSetters.setRegion(instance,
                RegionProvider.provide(appComponent));
        ConfigFieldSetters.setDisplay(instance,
                DisplayProvider.provide(appComponent));
        ConfigFieldSetters.setSchedule(instance,
                ScheduleProvider.provide(appComponent));
        ConfigFieldSetters.setPreferences(instance,
                PreferencesProvider.provide(appComponent));
        ConfigFieldSetters.setLimits(instance,
                LimitsProvider.provide(appComponent));
        ConfigFieldSetters.setUtilities(instance,
                UtilitiesProvider.provide(appComponent));
        ConfigFieldSetters.setConfiguration(instance,
                ConfigurationProvider.provide(appComponent));
        return instance;
    }

    public static final class Builder {

        private NewsDetailModule module;
        private com.mirovel.android.core.utilities.request.RequestFactory utilitiesModule;
        private MirovelCoreModule appComponent;

        private Builder() {
        }

        /**
         * module and appComponent are required; a missing one raises IllegalStateException naming
         * its class. This Builder has no setter for utilitiesModule, so it is always a new default
         * RequestFactory.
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
            // Null is rejected at once with a NullPointerException, so build() only reports a
            // module that was never set.
            this.module = checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(MirovelCoreModule appComponent) {
            // Null is rejected at once, as in setModule.
            this.appComponent = checkNotNull(appComponent);
            return this;
        }
    }

}
