/*
 * Produces LoginRequest instances with their dependencies already set. The builder requires a
 * MirovelCoreModule and creates a default RequestFactory when none is given. createRequest gets a
 * bare request from LoginRequestFactory and then sets its transport members from the
 * RequestFactory and its configuration members from the core module. The component keeps only
 * these two references and builds a fresh request on every call.
 */
package com.mirovel.android.core.modulestrade.login;

import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

import dagger.internal.Preconditions;

public final class LoginRequestComponentImpl implements LoginRequestComponent {
    private RequestFactory module;
    private MirovelCoreModule context;

    private LoginRequestComponentImpl(Builder builder) {
        this.applyBuilder(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both references are copied from the builder, and build has already ensured the context is
     * non-null.
     */
    private void applyBuilder(Builder builder) {
        this.module = builder.module;
        this.context = builder.context;
    }

    @Override
    public LoginRequest createRequest() {
        // Nothing is cached: each call creates and injects a new LoginRequest.
        return this.injectMembers(LoginRequestFactory.create());
    }

    /**
     * Five transport members come from the RequestFactory and eleven configuration members from
     * the core module. Each provider is invoked again for every request.
     */
    private LoginRequest injectMembers(LoginRequest instance) {
        RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(this.module));
        RequestBinder.setSslFactory(instance, SslHelperProvider.provide(this.module));
        RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(this.module));
        RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(this.module));
        RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(this.module));
        ConfigFieldSetters.setSettings(instance, AppInfoProvider.provide(this.context));
        ConfigFieldSetters.setAccount(instance, CacheTimestampsProvider.provide(this.context));
        ConfigFieldSetters.setExtras(instance, PortalSettingsProvider.provide(this.context));
        ConfigFieldSetters.setAlerts(instance, PortalPropertyProvider.provide(this.context));
        ConfigFieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(this.context));
        ConfigFieldSetters.setDisplay(instance, TradeDefinitionsProvider.provide(this.context));
        ConfigFieldSetters.setSchedule(instance, TradeSessionProvider.provide(this.context));
        ConfigFieldSetters.setPreferences(instance, ServerUrlsProvider.provide(this.context));
        ConfigFieldSetters.setLimits(instance, AppPreferencesProvider.provide(this.context));
        ConfigFieldSetters.setStorageApi(instance, StorageApiProvider.provide(this.context));
        ConfigFieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(this.context));
        return instance;
    }

    public static final class Builder {
        private RequestFactory module;
        private MirovelCoreModule context;

        private Builder() {
        }

        /**
         * The RequestFactory is optional and defaults to a new instance. A missing context throws
         * IllegalStateException naming the module class.
         */
        public LoginRequestComponent build() {
            if (this.module == null) {
                this.module = new RequestFactory();
            }

            if (this.context == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            } else {
                return new LoginRequestComponentImpl(this);
            }
        }

        /**
         * Null is rejected here by checkNotNull rather than later in build.
         */
        public Builder setContext(MirovelCoreModule context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        public Builder setModule(RequestFactory module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
