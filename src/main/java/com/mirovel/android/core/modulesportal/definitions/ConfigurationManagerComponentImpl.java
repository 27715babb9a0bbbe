/*
 * Produces injected ConfigurationManager objects for ConfigurationManager.ensureCallback(). Its
 * Builder gathers a RequestFactory, falling back to a new one, and a required MirovelCoreModule.
 * Each provide() creates a new manager through ConfigurationManagerFactory and fills it in
 * injectConfigurationManager. The network pieces come from the factory first, then the
 * configuration, storage and extras pieces from the core module. After construction the two fields
 * are the component's only state and are not changed again.
 */
package com.mirovel.android.core.modulesportal.definitions;

import static dagger.internal.Preconditions.checkNotNull;

import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

public final class ConfigurationManagerComponentImpl
        implements ConfigurationManager.ConfigurationManagerComponent {
    /**
     * Never null once built: the setter rejects null and build() substitutes a default.
     */
    private RequestFactory networkModule;
    /**
     * Required; build() throws IllegalStateException if it was never set.
     */
    private MirovelCoreModule applicationComponent;

    /**
     * Only build() calls this, after both checks have passed.
     */
    private ConfigurationManagerComponentImpl(Builder builder) {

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
    public ConfigurationManager provide() {

        // ConfigurationManagerFactory.create() returns a new manager, so callers never share one.
        return injectConfigurationManager(ConfigurationManagerFactory.create());
    }

    /**
     * Changes and returns the argument. Every provider is asked again for each manager, so sharing
     * depends on the providers themselves.
     */
    private ConfigurationManager injectConfigurationManager(
            ConfigurationManager instance) {

        // The RequestBinder setters take their values from networkModule; the ConfigFieldSetters
        // calls below take theirs from applicationComponent.
        RequestBinder.setOkHttpClient(
                instance, HttpClientProvider.provide(networkModule));
        RequestBinder.setSslFactory(
                instance, SslHelperProvider.provide(networkModule));
        RequestBinder.setBodyDecoder(
                instance, BodyDecoderProvider.provide(networkModule));
        RequestBinder.setErrorListener(
                instance, ErrorListenerProvider.provide(networkModule));
        RequestBinder.setBodyDecryptor(
                instance, BodyDecryptorProvider.provide(networkModule));
        ConfigFieldSetters.setSettings(
                instance, AppInfoProvider.provide(applicationComponent));
        ConfigFieldSetters.setPreferences(
                instance, ServerUrlsProvider.provide(applicationComponent));
        ConfigFieldSetters.setLimits(
                instance, AppPreferencesProvider.provide(applicationComponent));
        ConfigFieldSetters.setSchedule(
                instance, TradeSessionProvider.provide(applicationComponent));
        ConfigFieldSetters.setDisplay(
                instance, TradeDefinitionsProvider.provide(applicationComponent));
        ConfigFieldSetters.setAlerts(
                instance, PortalPropertyProvider.provide(applicationComponent));
        ConfigFieldSetters.setRegion(
                instance, SymbolRepositoryProvider.provide(applicationComponent));
        ConfigFieldSetters.setAccount(
                instance, CacheTimestampsProvider.provide(applicationComponent));
        ConfigFieldSetters.setStorageApi(
                instance, StorageApiProvider.provide(applicationComponent));
        ConfigFieldSetters.setObjectStore(
                instance, ObjectStoreProvider.provide(applicationComponent));
        ConfigFieldSetters.setExtras(
                instance, PortalSettingsProvider.provide(applicationComponent));
        return instance;
    }

    /**
     * Usage: builder().applicationComponent(module).networkModule(factory).build(). Only the first
     * setter is mandatory.
     */
    public static final class Builder {

        private RequestFactory networkModule;
        private MirovelCoreModule applicationComponent;

        private Builder() {
        }

        /**
         * Without a networkModule call the result uses new RequestFactory(). Without an
         * applicationComponent call it fails with the module's canonical name followed by " must
         * be set".
         */
        public ConfigurationManager.ConfigurationManagerComponent build() {
            if (networkModule == null) {
                this.networkModule = new RequestFactory();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            return new ConfigurationManagerComponentImpl(this);
        }

        public Builder applicationComponent(MirovelCoreModule coreModule) {
            // A null argument fails here with NullPointerException, before build() is reached.
            this.applicationComponent = checkNotNull(coreModule);

            return this;
        }

        public Builder networkModule(RequestFactory networkModule) {
            this.networkModule = checkNotNull(networkModule);
            return this;
        }
    }
}
