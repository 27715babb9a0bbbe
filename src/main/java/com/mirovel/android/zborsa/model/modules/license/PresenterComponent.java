/*
 * Builds a LicensePresenter from the core module and a LicenseModule. The builder needs both set
 * before build, and each setter rejects null. createPresenter then gets a request scheduler from
 * the core module and a new request and the view from the license module, and passes all three to
 * the presenter constructor.
 */
package com.mirovel.android.zborsa.model.modules.license;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;

import dagger.internal.Preconditions;

public final class PresenterComponent implements PresenterProvider {

    private MirovelCoreModule mirovelCoreModule;
    private LicenseModule licenseModule;

    private PresenterComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        mirovelCoreModule = builder.mirovelCoreModule;
        licenseModule = builder.licenseModule;
    }

    @Override
    public LicensePresenter createPresenter() {
        // The scheduler comes from LoggerProvider given the core module, and the request from
        // LicenseRequestModule, which asks the license module for a new one on each call.
        return new LicensePresenter(LoggerProvider.provide(mirovelCoreModule),
            LicenseRequestModule.provideRequest(licenseModule),
            LicenseViewModule.provideView(licenseModule));
    }

    public static final class Builder {

        private MirovelCoreModule mirovelCoreModule;
        private LicenseModule licenseModule;

        private Builder() {
        }

        /**
         * Checks both modules here rather than in the setters, so leaving one unset fails at build
         * with the name of that module's class.
         */
        public PresenterProvider build() {
            if (mirovelCoreModule == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            if (licenseModule == null) {
                throw new IllegalStateException(LicenseModule.class.getCanonicalName() + " must be set");
            }
            return new PresenterComponent(this);
        }

        /**
         * checkNotNull throws a NullPointerException right away on null, so a null module never
         * reaches build.
         */
        public Builder setContext(MirovelCoreModule context) {
            mirovelCoreModule = Preconditions.checkNotNull(context);
            return this;
        }

        public Builder setModule(LicenseModule module) {
            licenseModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
