package com.mirovel.android.core.modulesportal.definitions;

import static dagger.internal.Preconditions.checkNotNull;

import com.mirovel.android.core.ConfigBProvider;
import com.mirovel.android.core.ConfigCProvider;
import com.mirovel.android.core.ConfigDProvider;
import com.mirovel.android.core.ConfigFProvider;
import com.mirovel.android.core.ConfigGProvider;
import com.mirovel.android.core.ConfigHProvider;
import com.mirovel.android.core.ConfigIProvider;
import com.mirovel.android.core.ConfigJProvider;
import com.mirovel.android.core.ConfigKProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.UtilsDProvider;
import com.mirovel.android.core.UtilsFProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.OkHttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslFactoryProvider;

/**
 * Builds NotificationTokenRegisterRequest instances with their network and core dependencies
 * injected.
 */
public final class PushComponentImpl implements
        NotificationTokenRequestProvider {
    private RequestFactory networkModule;
    private MirovelCoreModule applicationComponent;

    private PushComponentImpl(Builder builder) {

        this.copyFields(builder);
    }

    public static Builder builder() {

        return new Builder();
    }


    private void copyFields(Builder builder) {

        this.networkModule = builder.networkModule;
        this.applicationComponent = builder.applicationComponent;
    }


    @Override
    public NotificationTokenRegisterRequest getRequest() {

        // Each call creates and injects a new request. Nothing is cached.
        return injectNotificationTokenRegisterRequest(NotificationTokenRequestFactory.create());
    }

    private NotificationTokenRegisterRequest injectNotificationTokenRegisterRequest(
            NotificationTokenRegisterRequest instance) {

        // Network dependencies come first, all from networkModule.
        RequestBinder.setOkHttpClient(
                instance, OkHttpClientProvider.provide(networkModule));
        RequestBinder.setSslFactory(
                instance, SslFactoryProvider.provide(networkModule));
        RequestBinder.setBodyDecoder(
                instance, BodyDecoderProvider.provide(networkModule));
        RequestBinder.setErrorListener(
                instance, ErrorListenerProvider.provide(networkModule));
        RequestBinder.setBodyDecryptor(
                instance, BodyDecryptorProvider.provide(networkModule));
        // The remaining dependencies come from applicationComponent.
        ConfigFieldSetters.setSettings(
                instance, ConfigBProvider.provide(applicationComponent));
        ConfigFieldSetters.setPreferences(
                instance, ConfigJProvider.provide(applicationComponent));
        ConfigFieldSetters.setLimits(
                instance, ConfigKProvider.provide(applicationComponent));
        ConfigFieldSetters.setSchedule(
                instance, ConfigIProvider.provide(applicationComponent));
        ConfigFieldSetters.setDisplay(
                instance, ConfigHProvider.provide(applicationComponent));
        ConfigFieldSetters.setAlerts(
                instance, ConfigFProvider.provide(applicationComponent));
        ConfigFieldSetters.setRegion(
                instance, ConfigGProvider.provide(applicationComponent));
        ConfigFieldSetters.setAccount(
                instance, ConfigCProvider.provide(applicationComponent));
        ConfigFieldSetters.setExtras(
                instance, UtilsFProvider.provide(applicationComponent));
        // setSettings and setExtras each receive two values in this method. Keep this order, since
        // it decides which value is passed last.
        ConfigFieldSetters.setSettings(
                instance, UtilsDProvider.provide(applicationComponent));
        ConfigFieldSetters.setExtras(
                instance, ConfigDProvider.provide(applicationComponent));
        return instance;
    }

    public static final class Builder {

        private RequestFactory networkModule;
        private MirovelCoreModule applicationComponent;

        private Builder() {
        }

        /**
         * networkModule defaults to a new RequestFactory. applicationComponent has no default, and
         * build throws IllegalStateException when it is unset.
         */
        public NotificationTokenRequestProvider build() {
            if (networkModule == null) {
                this.networkModule = new RequestFactory();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            return new PushComponentImpl(this);
        }

        public Builder applicationComponent(MirovelCoreModule coreModule) {
            // A null argument is rejected here, while the builder is being set up, not later in
            // build.
            this.applicationComponent = checkNotNull(coreModule);

            return this;
        }

        public Builder networkModule(RequestFactory networkModule) {
            this.networkModule = checkNotNull(networkModule);
            return this;
        }
    }
}
