package com.mirovel.android.zborsa.model.modules.license;

import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.ApplicationContextProvider;
import com.mirovel.android.core.DeviceUtilsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LocaleSettingsProvider;
import com.mirovel.android.core.MarketSettingsProvider;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.RequestSettingsProvider;
import com.mirovel.android.core.SessionSettingsProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.UserSettingsProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderModule;
import com.mirovel.android.core.utilities.request.BodyDecryptorModule;
import com.mirovel.android.core.utilities.request.ErrorListenerModule;
import com.mirovel.android.core.utilities.request.OkHttpClientModule;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslFactoryModule;

import dagger.internal.Preconditions;

/**
 * Builds LicenseRequest instances and fills their fields from the request factory and the core
 * module.
 */
public final class RequestComponent implements RequestProvider {

    private RequestFactory requestFactory;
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
        return injectLicenseRequest(LicenseRequestFactory.create());
    }

    // Fills the request's injected fields from the network module and the core module
    private LicenseRequest injectLicenseRequest(LicenseRequest request) {
        // These five fields come from the request factory, which build() supplies by default.
        RequestBinder.inject(request, BodyDecryptorModule.provide(requestFactory));
        RequestBinder.inject(request, OkHttpClientModule.provide(requestFactory));
        RequestBinder.inject(request, BodyDecoderModule.provide(requestFactory));
        RequestBinder.inject(request, SslFactoryModule.provide(requestFactory));
        RequestBinder.inject(request, ErrorListenerModule.provide(requestFactory));
        // Every remaining field comes from the core module, which has no default.
        ConfigFieldSetters.inject(request, SessionSettingsProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.inject(request, RequestSettingsProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.inject(request, AppPreferencesProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.inject(request, DeviceUtilsProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.inject(request, MarketSettingsProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.inject(request, UserSettingsProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.inject(request, SymbolRepositoryProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.inject(request, ApplicationContextProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.inject(request, StorageApiProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.inject(request, ObjectStoreProvider.provide(mirovelCoreModule));
        ConfigFieldSetters.inject(request, LocaleSettingsProvider.provide(mirovelCoreModule));
        return request;
    }

    public static final class Builder {

        private RequestFactory requestFactory;
        private MirovelCoreModule mirovelCoreModule;

        private Builder() {
        }

        /**
         * When no request factory was set, a new one is created here. The core module must be set,
         * or this throws IllegalStateException.
         */
        public RequestProvider build() {
            if (requestFactory == null) {
                requestFactory = new RequestFactory();
            }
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
         * A null factory is rejected here and does not fall back to the default.
         */
        public Builder setNetworkModule(RequestFactory module) {
            requestFactory = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
