/*
 * Builds ResearchReportsRequest instances and fills in their dependencies. build takes a
 * RequestFactory and the core module. createRequest constructs a bare request through
 * ResearchReportRequestFactory and passes it to injectMembers. injectMembers sets the network
 * collaborators through RequestBinder from the RequestFactory, and the configuration objects
 * through ConfigFieldSetters from the core module. Every createRequest call yields a new request
 * and asks the providers again; the component itself keeps only the two modules that the builder
 * held.
 */
package com.mirovel.android.zborsa.model.modules.news.researchreports;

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

public final class ResearchReportRequestComponent implements ResearchReportRequestSupplier {
    private RequestFactory networkModule;
    private MirovelCoreModule appComponent;

    private ResearchReportRequestComponent(ResearchReportRequestComponent.ResearchReportRequestComponentBuilder builder) {
        init(builder);
    }

    public static ResearchReportRequestComponentBuilder newBuilder() {
        return new ResearchReportRequestComponentBuilder();
    }

    @Override
    public ResearchReportsRequest createRequest() {
        // The request must pass through injectMembers before use, since its own constructor
        // assigns none of these dependencies.
        return injectMembers(ResearchReportRequestFactory.createRequest());
    }

    private ResearchReportsRequest injectMembers(ResearchReportsRequest instance) {
        // The network collaborators come from the RequestFactory: body decryptor, error listener,
        // body decoder, SSL helper and OkHttp client.
        RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(networkModule));
        RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(networkModule));
        RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(networkModule));
        RequestBinder.setSslFactory(instance, SslHelperProvider.provide(networkModule));
        RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(networkModule));
        // Each ConfigFieldSetters call takes its value from the core-module provider on the same
        // line. Keep that pairing when adding or removing one.
        ConfigFieldSetters.setSettings(instance, AppInfoProvider.provide(appComponent));
        ConfigFieldSetters.setPreferences(instance, ServerUrlsProvider.provide(appComponent));
        ConfigFieldSetters.setLimits(instance, AppPreferencesProvider.provide(appComponent));
        ConfigFieldSetters.setSchedule(instance, TradeSessionProvider.provide(appComponent));
        ConfigFieldSetters.setDisplay(instance, TradeDefinitionsProvider.provide(appComponent));
        ConfigFieldSetters.setAlerts(instance, PortalPropertyProvider.provide(appComponent));
        ConfigFieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(appComponent));
        ConfigFieldSetters.setAccount(instance, CacheTimestampsProvider.provide(appComponent));
        ConfigFieldSetters.setStorageApi(instance, StorageApiProvider.provide(appComponent));
        ConfigFieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(appComponent));
        ConfigFieldSetters.setExtras(instance, PortalSettingsProvider.provide(appComponent));
        return instance;
    }

    /**
     * Copies the builder's references once, so later setter calls on the builder do not reach this
     * component.
     */
    private void init(ResearchReportRequestComponent.ResearchReportRequestComponentBuilder builder) {
        this.networkModule = builder.networkModule;
        this.appComponent = builder.appComponent;
    }

    public static final class ResearchReportRequestComponentBuilder {
        private RequestFactory networkModule;
        private MirovelCoreModule appComponent;

        private ResearchReportRequestComponentBuilder() {
        }

        public ResearchReportRequestComponentBuilder setNetworkModule(RequestFactory networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public ResearchReportRequestComponentBuilder setAppComponent(MirovelCoreModule appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ResearchReportRequestSupplier build() {
            // An unset network module becomes a new RequestFactory, so setNetworkModule is
            // optional. ResearchReportsRequest.create supplies the MirovelCore task runner
            // instead.
            if (networkModule == null) {
                this.networkModule = new RequestFactory();
            }
            if (appComponent == null) {
                // The core module has no default, so omitting setAppComponent makes build throw
                // IllegalStateException. Passing null to that setter throws NullPointerException
                // straight away.
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            return new ResearchReportRequestComponent(this);
        }
    }
}
