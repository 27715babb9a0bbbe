package com.mirovel.android.zborsa.model.modules.trade.session;

import com.mirovel.android.core.AccountConfigProvider;
import com.mirovel.android.core.DefaultsConfigProvider;
import com.mirovel.android.core.DisplayConfigProvider;
import com.mirovel.android.core.ExtrasConfigProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LimitsConfigProvider;
import com.mirovel.android.core.PreferencesConfigProvider;
import com.mirovel.android.core.ScheduleConfigProvider;
import com.mirovel.android.core.SettingsConfigProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionConfigProvider;
import com.mirovel.android.core.UtilitiesConfigProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ClientProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslFactoryProvider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Builds DefaultSession instances whose network and configuration fields are filled from the two
 * modules captured at build time.
 */
public final class ConfigComponentImpl implements DefaultSession.Factory {
    private RequestFactory networkModule;
    private MirovelCoreModule appComponent;

    private ConfigComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.networkModule = builder.networkModule;
        this.appComponent = builder.appComponent;
    }

    @Override
    public DefaultSession create() {
        return injectDefaultSession(DefaultSessionProvider.create());
    }

    /**
     * All fields are set before the instance is returned. The network parts use networkModule and
     * the rest use appComponent.
     */
    private DefaultSession injectDefaultSession(DefaultSession instance) {
        RequestBinder.setOkHttpClient(instance, ClientProvider.provide(networkModule));
        RequestBinder.setSslFactory(instance, SslFactoryProvider.provide(networkModule));
        RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(networkModule));
        RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(networkModule));
        RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(networkModule));
        ConfigFieldSetters.setSettings(instance, SettingsConfigProvider.provide(appComponent));
        ConfigFieldSetters.setAccount(instance, AccountConfigProvider.provide(appComponent));
        ConfigFieldSetters.setExtras(instance, ExtrasConfigProvider.provide(appComponent));
        ConfigFieldSetters.setAlerts(instance, TradeSessionConfigProvider.provide(appComponent));
        ConfigFieldSetters.setRegion(instance, TradeDefinitionsProvider.provide(appComponent));
        ConfigFieldSetters.setDisplay(instance, DisplayConfigProvider.provide(appComponent));
        ConfigFieldSetters.setSchedule(instance, ScheduleConfigProvider.provide(appComponent));
        ConfigFieldSetters.setPreferences(instance, PreferencesConfigProvider.provide(appComponent));
        ConfigFieldSetters.setLimits(instance, LimitsConfigProvider.provide(appComponent));
        ConfigFieldSetters.setUtilities(instance, UtilitiesConfigProvider.provide(appComponent));
        ConfigFieldSetters.setDefaults(instance, DefaultsConfigProvider.provide(appComponent));
        return instance;
    }

    public static final class Builder {
        private RequestFactory networkModule;
        private MirovelCoreModule appComponent;

        private Builder() {
        }

        /**
         * A missing networkModule defaults to a new RequestFactory, while a missing appComponent
         * throws IllegalStateException.
         */
        public DefaultSession.Factory build() {
            if (this.networkModule == null) {
                this.networkModule = new RequestFactory();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            return new ConfigComponentImpl(this);
        }

        /**
         * A null argument fails immediately through checkNotNull.
         */
        public Builder setAppComponent(MirovelCoreModule mirovelCoreModule) {
            this.appComponent = checkNotNull(mirovelCoreModule);
            return this;
        }

        public Builder setNetworkModule(RequestFactory requestFactory) {
            this.networkModule = checkNotNull(requestFactory);
            return this;
        }
    }
}
