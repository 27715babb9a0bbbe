/*
 * Wires a ResearchReportsPresenter from the core module and a request module. The builder collects
 * both and checks them in build. createPresenter then takes the presenter's scheduler from
 * LoggerProvider over the core module and its request from ResearchReportRequestProvider. Each
 * createPresenter call constructs a new presenter and asks the request module for a new request.
 */
package com.mirovel.android.zborsa.model.modules.news.researchreports;

import com.mirovel.android.core.LoggerProvider;

import dagger.internal.Preconditions;

public final class ResearchReportComponent implements ResearchReportPresenterFactory {
    private com.mirovel.android.core.MirovelCoreModule appComponent;
    private ResearchReportRequestModule requestModule;

    private ResearchReportComponent(ResearchReportComponent.ResearchReportComponentBuilder builder) {
        init(builder);
    }

    public static ResearchReportComponentBuilder newBuilder() {
        return new ResearchReportComponentBuilder();
    }

    @Override
    public ResearchReportsPresenter createPresenter() {
        return new ResearchReportsPresenter(
                LoggerProvider.provide(appComponent),
                ResearchReportRequestProvider.provideRequest(requestModule)
        );
    }

    private void init(ResearchReportComponent.ResearchReportComponentBuilder builder) {
        this.appComponent = builder.appComponent;
        this.requestModule = builder.requestModule;
    }

    public static final class ResearchReportComponentBuilder {
        private com.mirovel.android.core.MirovelCoreModule appComponent;
        private ResearchReportRequestModule requestModule;

        private ResearchReportComponentBuilder() {
        }

        public ResearchReportComponentBuilder setAppComponent(com.mirovel.android.core.MirovelCoreModule appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ResearchReportComponentBuilder setRequestModule(ResearchReportRequestModule requestModule) {
            this.requestModule = Preconditions.checkNotNull(requestModule);
            return this;
        }

        public ResearchReportPresenterFactory build() {
            // The core module has no default, so build throws IllegalStateException without it.
            // The setter already rejects null with NullPointerException, so this check only
            // catches a setter that was never called.
            if (appComponent == null) {
                throw new IllegalStateException(com.mirovel.android.core.MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            // A missing request module is not an error: a new default instance is used, so callers
            // may skip setRequestModule.
            if (requestModule == null) {
                this.requestModule = new ResearchReportRequestModule();
            }
            return new ResearchReportComponent(this);
        }
    }
}
