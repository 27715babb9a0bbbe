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
 * NewsListRequest Factory.
 * @see NewsListRequests
 */
public final class NewsListRequestFactory implements NewsListFactory {

    /**
     * Built only through Builder. Each create() call constructs a new request and wires in
     * transport pieces from utilitiesModule and configuration from appComponent.
     */
    private NewsListParams params;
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

    /**
     * mode, filter and type are checked for null here, not in build(). A NewsListParams holding a
     * null part passes build() and then fails on create() with a NullPointerException.
     */
    @Override
    public NewsListRequest create() {
        return injectMembers(NewsListRequests.create(
                NewsModeProvider.provideMode(params),
                NewsFilterProvider.provideFilter(params),
                NewsTypeProvider.provideType(params)));
    }

    /**
     * Fills every injected field before the request is handed out. A request made with
     * NewsListRequests.create alone has none of these set. The first five come from
     * utilitiesModule, the rest from appComponent.
     */
    private NewsListRequest injectMembers(NewsListRequest instance) {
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

        private NewsListParams params;
        private com.mirovel.android.core.utilities.request.RequestFactory utilitiesModule;
        private MirovelCoreModule appComponent;

        private Builder() {
        }

        /**
         * params and appComponent are required; a missing one raises IllegalStateException naming
         * its class. utilitiesModule falls back to a new default RequestFactory only when
         * setUtilitiesModule was not called.
         */
        public NewsListFactory build() {
            if (params == null) {
                throw new IllegalStateException(NewsListParams.class
                        .getCanonicalName() + " " + "must be set");
            }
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
            // Null is rejected at once with a NullPointerException, so build() only reports params
            // that were never set.
            this.params = checkNotNull(params);
            return this;
        }

        public Builder setAppComponent(MirovelCoreModule appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        public Builder setUtilitiesModule(
                com.mirovel.android.core.utilities.request.RequestFactory utilitiesModule) {
            // Null is rejected here. To get the default, leave this setter uncalled.
            this.utilitiesModule = checkNotNull(utilitiesModule);
            return this;
        }

    }

}
