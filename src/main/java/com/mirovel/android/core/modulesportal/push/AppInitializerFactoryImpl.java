/*
 * Builds AppInitializer instances from the core module and an InitializerDependencies. The builder
 * takes both values, rejects a null for either at once, and build throws if either was never set.
 * get then assembles the constructor arguments. The app info, properties, preferences, session and
 * request scheduler slot come from static providers over the core module. The remaining
 * collaborators come from static module methods over InitializerDependencies. Each get call builds
 * a new AppInitializer.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.TradeSessionProvider;

import dagger.internal.Preconditions;

/**
 * Holds only the two inputs copied from the builder, so changes made to the builder afterwards do
 * not affect it.
 */
public final class AppInitializerFactoryImpl implements AppInitializer.AppInitializerProvider {
    private MirovelCoreModule appComponent;

    private InitializerDependencies initializerDependencies;

    private AppInitializerFactoryImpl(Builder builder) {
        copyFrom(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void copyFrom(Builder builder) {
        this.appComponent = builder.appComponent;
        this.initializerDependencies = builder.initializerDependencies;
    }

    @Override
    public AppInitializer get() {
        // The arguments are positional and must follow the AppInitializer constructor order. The
        // module calls reach InitializerDependencies getters that call static create-style methods
        // each time, and the module methods throw NullPointerException if any of them returns
        // null.
        return new AppInitializer(
                AppInfoProvider.provide(appComponent),
                PortalPropertyProvider.provide(appComponent),
                AppPreferencesProvider.provide(appComponent),
                TradeSessionProvider.provide(appComponent),
                LoggerProvider.provide(appComponent),
                InitializeStateModule.provideSymbolListLoader(initializerDependencies),
                CheckStatusModule.provideCheckStatusLoader(initializerDependencies),
                SymbolListModule.provideMyPageLoader(initializerDependencies),
                ConfigLoaderModule.provideConfigLoader(initializerDependencies),
                DeviceTypeModule.provideDeviceType(initializerDependencies),
                ListenerModule.provideListener(initializerDependencies),
                MyPageSyncModule.provideMyPageSynchronizer(initializerDependencies),
                NotificationModule.provideNotificationHelper(initializerDependencies));
    }

    public static final class Builder {
        private MirovelCoreModule appComponent;

        private InitializerDependencies initializerDependencies;

        private Builder() {
        }

        /**
         * Each missing input raises an IllegalStateException naming the required type, checked in
         * order: core module first, then dependencies.
         */
        public AppInitializer.AppInitializerProvider build() {
            if (appComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            if (initializerDependencies == null) {
                throw new IllegalStateException(InitializerDependencies.class.getCanonicalName() + " must be set");
            }
            return new AppInitializerFactoryImpl(this);
        }

        public Builder setAppComponent(MirovelCoreModule appComponent) {
            // A null argument throws NullPointerException here, before build is reached.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setInitializerDependencies(InitializerDependencies initializerDependencies) {
            this.initializerDependencies = Preconditions.checkNotNull(initializerDependencies);
            return this;
        }
    }
}
