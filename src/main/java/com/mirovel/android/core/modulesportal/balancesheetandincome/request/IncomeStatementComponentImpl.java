/*
 * Assembles ready-to-run income statement requests. A Builder collects a MirovelCoreModule and an
 * optional RequestFactory, and build() checks them and fills in a default factory. createRequest
 * then makes a fresh IncomeStatementRequest and passes it through inject. inject copies five
 * transport pieces from the RequestFactory through RequestBinder, and eleven configuration values
 * from the module through ConfigFieldSetters, onto the new request. Both sources are held for the
 * component's lifetime, so every request it creates is wired from the same two sources.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.request;

import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

import dagger.internal.Preconditions;

/**
 * Builds IncomeStatementRequest instances with the HTTP plumbing from a RequestFactory and the configuration
 * values from a MirovelCoreModule. Each createRequest call returns a new request.
 */
public final class IncomeStatementComponentImpl {

    /**
     * Source of the configuration values; it is never null once build() has succeeded, because
     * build() throws without it.
     */
    private MirovelCoreModule client;
    /**
     * Source of the HTTP client, SSL factory, body decryptor, body decoder and error listener.
     * build() gives it a default new RequestFactory when none was set.
     */
    private RequestFactory taskRunner;

    private IncomeStatementComponentImpl(Builder builder) {
        this.client = builder.client;
        this.taskRunner = builder.taskRunner;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call injects a separate request, so requests from one component share no symbol,
     * property or callback. The caller still has to set those on every request before it runs.
     */
    public IncomeStatementRequest createRequest() {
        return inject(new IncomeStatementRequest());
    }

    /**
     * Asks each provider once per field on every injection, so whether two requests get the same
     * client or settings object depends on the providers, not on this class.
     */
    private IncomeStatementRequest inject(IncomeStatementRequest instance) {
        RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(taskRunner));
        RequestBinder.setSslFactory(instance, SslHelperProvider.provide(taskRunner));
        RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(taskRunner));
        RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(taskRunner));
        RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(taskRunner));
        ConfigFieldSetters.setSettings(instance, AppInfoProvider.provide(client));
        ConfigFieldSetters.setPreferences(instance, ServerUrlsProvider.provide(client));
        ConfigFieldSetters.setLimits(instance, AppPreferencesProvider.provide(client));
        ConfigFieldSetters.setSchedule(instance, TradeSessionProvider.provide(client));
        ConfigFieldSetters.setDisplay(instance, TradeDefinitionsProvider.provide(client));
        ConfigFieldSetters.setAlerts(instance, PortalPropertyProvider.provide(client));
        ConfigFieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(client));
        ConfigFieldSetters.setAccount(instance, CacheTimestampsProvider.provide(client));
        ConfigFieldSetters.setStorageApi(instance, StorageApiProvider.provide(client));
        ConfigFieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(client));
        ConfigFieldSetters.setExtras(instance, PortalSettingsProvider.provide(client));
        return instance;
    }

    public static final class Builder {
        private MirovelCoreModule client;
        private RequestFactory taskRunner;

        private Builder() {
        }

        /**
         * The task runner defaults to a new RequestFactory; a missing client makes build() throw.
         */
        public IncomeStatementComponentImpl build() {
            // Runs before the client check, so a Builder without a task runner gets a default and
            // the client is the only required input.
            if (taskRunner == null) {
                this.taskRunner = new RequestFactory();
            }
            // Fails here rather than later in inject, where a null client would be handed to every
            // configuration provider.
            if (client == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            return new IncomeStatementComponentImpl(this);
        }

        public Builder setClient(MirovelCoreModule client) {
            // checkNotNull rejects null at set time, so build() sees a null client only when
            // setClient was never called.
            this.client = Preconditions.checkNotNull(client);
            return this;
        }

        public Builder setTaskRunner(RequestFactory taskRunner) {
            // A null runner is rejected here, so the default in build() applies only when
            // setTaskRunner was never called.
            this.taskRunner = Preconditions.checkNotNull(taskRunner);
            return this;
        }
    }
}
