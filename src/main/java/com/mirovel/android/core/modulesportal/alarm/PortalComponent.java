/*
 * Builds FcmAlarmManager instances from a core module and a portal module, in the shape of a
 * Dagger component. A Builder collects the modules, requires the core module and supplies a
 * default portal module. The component's build then creates a new manager on every call.
 */
package com.mirovel.android.core.modulesportal.alarm;

import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;

import dagger.internal.Preconditions;

public final class PortalComponent implements FcmAlarmManager.Factory {

    /**
     * Set once from the Builder and read on each build.
     */
    private MirovelCoreModule coreModule;

    private PortalModule portalModule;

    private PortalComponent(Builder builder) {
        assignModules(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void assignModules(Builder builder) {
        coreModule = builder.coreModule;
        portalModule = builder.portalModule;
    }

    @Override
    public FcmAlarmManager build() {
        // Each argument comes from its own provider call, so the first and fourth request
        // arguments come from separate firstPortal calls, and likewise the second and fifth, and
        // the third and sixth.
        return new FcmAlarmManager(
        LoggerProvider.provide(this.coreModule),
        AppInfoProvider.provide(this.coreModule),
        ProvideFirstFactory.provideFirst(this.portalModule),
        ProvideSecondFactory.provideSecond(this.portalModule),
        ProvideThirdFactory.provideThird(this.portalModule),
        ProvideFirstFactory.provideFirst(this.portalModule),
        ProvideSecondFactory.provideSecond(this.portalModule),
        ProvideThirdFactory.provideThird(this.portalModule),
        ProvideCatalogFactory.provideCatalog(this.portalModule),
        ProvideLookupFactory.provideLookup(this.portalModule));
    }

    public static final class Builder {
        private MirovelCoreModule coreModule;

        private PortalModule portalModule;

        private Builder() {
        }

        /**
         * Throws IllegalStateException if setCoreModule was not called; a missing portal module is
         * replaced with a new PortalModule.
         */
        public FcmAlarmManager.Factory build() {
            if (coreModule == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName()
                    + " must be set");
            }
            if (portalModule == null) {
                this.portalModule = new PortalModule();
            }
            return new PortalComponent(this);
        }

        /**
         * Both setters reject null through checkNotNull, so passing null cannot clear a module.
         */
        public Builder setPortalModule(PortalModule portalModule) {
            this.portalModule = Preconditions.checkNotNull(portalModule);
            return this;
        }

        public Builder setCoreModule(MirovelCoreModule mirovelCoreModule) {
            this.coreModule = Preconditions.checkNotNull(mirovelCoreModule);
            return this;
        }
    }
}
