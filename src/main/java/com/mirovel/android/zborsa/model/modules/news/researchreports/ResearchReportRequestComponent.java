package com.mirovel.android.zborsa.model.modules.news.researchreports;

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

import dagger.internal.Preconditions;

/**
 * Builds ResearchReportsRequest instances and fills in their network and configuration
 * collaborators.
 */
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
        // Requests should come through here. One created directly with
        // ResearchReportRequestFactory gets none of these collaborators.
        return injectMembers(ResearchReportRequestFactory.createRequest());
    }

    private ResearchReportsRequest injectMembers(ResearchReportsRequest instance) {
        // The first five setters take values from the network module. The rest come from the core
        // module. Values are fetched once per request, at injection time.
        RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(networkModule));
        RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(networkModule));
        RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(networkModule));
        RequestBinder.setSslFactory(instance, SslFactoryProvider.provide(networkModule));
        RequestBinder.setOkHttpClient(instance, OkHttpClientProvider.provide(networkModule));
        // The configuration fields are set before the request is returned, so they are in place
        // before it can be executed.
        ConfigFieldSetters.setSettings(instance, ConfigBProvider.provide(appComponent));
        ConfigFieldSetters.setAccount(instance, ConfigJProvider.provide(appComponent));
        ConfigFieldSetters.setExtras(instance, ConfigKProvider.provide(appComponent));
        ConfigFieldSetters.setAlerts(instance, ConfigIProvider.provide(appComponent));
        ConfigFieldSetters.setRegion(instance, ConfigHProvider.provide(appComponent));
        ConfigFieldSetters.setDisplay(instance, ConfigFProvider.provide(appComponent));
        ConfigFieldSetters.setSchedule(instance, ConfigGProvider.provide(appComponent));
        ConfigFieldSetters.setPreferences(instance, ConfigCProvider.provide(appComponent));
        ConfigFieldSetters.setLimits(instance, UtilsFProvider.provide(appComponent));
        ConfigFieldSetters.setTools(instance, UtilsDProvider.provide(appComponent));
        ConfigFieldSetters.setSecurity(instance, ConfigDProvider.provide(appComponent));
        return instance;
    }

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

        /**
         * A missing network module defaults to a new RequestFactory. A missing core module throws.
         */
        public ResearchReportRequestSupplier build() {
            if (networkModule == null) {
                this.networkModule = new RequestFactory();
            }
            if (appComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            return new ResearchReportRequestComponent(this);
        }
    }
}
