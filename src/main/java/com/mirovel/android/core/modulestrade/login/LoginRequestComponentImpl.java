package com.mirovel.android.core.modulestrade.login;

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
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslFactoryProvider;

import dagger.internal.Preconditions;

/**
 * Builds LoginRequest instances and fills their transport and configuration fields from the two
 * modules held here.
 */
public final class LoginRequestComponentImpl implements LoginRequestComponent {
    private RequestFactory module;
    private MirovelCoreModule context;

    private LoginRequestComponentImpl(Builder builder) {
        this.applyBuilder(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void applyBuilder(Builder builder) {
        this.module = builder.module;
        this.context = builder.context;
    }

    @Override
    public LoginRequest createRequest() {
        // Must take the bare instance from LoginRequestFactory. LoginRequest.create() itself
        // builds this component, so calling it here would recurse without end.
        return this.injectMembers(LoginRequestFactory.create());
    }

    /**
     * Each call asks the providers again, so a request gets what the modules supply at that
     * moment. Returns the same instance it was given.
     */
    private LoginRequest injectMembers(LoginRequest instance) {
        RequestBinder.setOkHttpClient(instance, OkHttpClientProvider.provide(this.module));
        RequestBinder.setSslFactory(instance, SslFactoryProvider.provide(this.module));
        RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(this.module));
        RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(this.module));
        RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(this.module));
        ConfigFieldSetters.setSettings(instance, SettingsProvider.provide(this.context));
        ConfigFieldSetters.setAccount(instance, AccountProvider.provide(this.context));
        ConfigFieldSetters.setExtras(instance, ExtrasProvider.provide(this.context));
        ConfigFieldSetters.setAlerts(instance, AlertsProvider.provide(this.context));
        ConfigFieldSetters.setRegion(instance, RegionProvider.provide(this.context));
        ConfigFieldSetters.setDisplay(instance, DisplayProvider.provide(this.context));
        ConfigFieldSetters.setSchedule(instance, ScheduleProvider.provide(this.context));
        ConfigFieldSetters.setPreferences(instance, PreferencesProvider.provide(this.context));
        ConfigFieldSetters.setLimits(instance, LimitsProvider.provide(this.context));
        ConfigFieldSetters.setUtilities(instance, UtilitiesProvider.provide(this.context));
        ConfigFieldSetters.setConfiguration(instance, ConfigurationProvider.provide(this.context));
        return instance;
    }

    public static final class Builder {
        private RequestFactory module;
        private MirovelCoreModule context;

        private Builder() {
        }

        public LoginRequestComponent build() {
            // The request module is optional and defaults to a new RequestFactory.
            if (this.module == null) {
                this.module = new RequestFactory();
            }

            // The core module has no default, so building without it fails at once.
            if (this.context == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            } else {
                return new LoginRequestComponentImpl(this);
            }
        }

        public Builder setContext(MirovelCoreModule context) {
            // Null is rejected here, so the check in build only catches a setter that was never
            // called.
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        public Builder setModule(RequestFactory module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
