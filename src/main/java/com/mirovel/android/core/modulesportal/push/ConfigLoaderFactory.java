/*
 * Builds PushTokenManager instances. The preferences and logger provider come from the core
 * module; the store and registrar come from a PushModule. build requires the core module. If no
 * PushModule was set, build creates a default one and stores it on the builder, so later builds
 * from the same builder reuse it. Each provide call builds a new PushTokenManager.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;

import dagger.internal.Preconditions;

public final class ConfigLoaderFactory implements PushTokenManager.PushRegistrarProvider {
    private MirovelCoreModule appComponent;

    private PushModule pushModule;

    private ConfigLoaderFactory(Builder builder) {
        copyFrom(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void copyFrom(Builder builder) {
        this.appComponent = builder.appComponent;
        this.pushModule = builder.pushModule;
    }

    @Override
    public PushTokenManager provide() {
        // The arguments are positional, so their order must match the PushTokenManager
        // constructor.
        return new PushTokenManager(
                AppPreferencesProvider.provide(appComponent),
                LoggerProvider.provide(appComponent),
                PushStoreModule.provideStore(pushModule),
                PushRegistrarModule.provideRegistrar(pushModule));
    }

    public static final class Builder {
        private MirovelCoreModule appComponent;

        private PushModule pushModule;

        private Builder() {
        }

        public PushTokenManager.PushRegistrarProvider build() {
            if (appComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            // A missing PushModule is not an error, unlike a missing core module.
            if (pushModule == null) {
                this.pushModule = new PushModule();
            }
            return new ConfigLoaderFactory(this);
        }

        public Builder setAppComponent(MirovelCoreModule appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setConfigModule(PushModule configModule) {
            // Rejects null at once with NullPointerException; leaving this unset makes build use a
            // default PushModule instead.
            this.pushModule = Preconditions.checkNotNull(configModule);
            return this;
        }
    }
}
