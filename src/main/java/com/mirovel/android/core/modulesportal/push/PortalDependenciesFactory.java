/*
 * Builds PortalDependencies from the core module. The builder needs the module set and rejects a
 * null at once; build throws IllegalStateException if it was never set. Each create call asks a
 * static provider for each collaborator and reads two flags from the module, so every call returns
 * a new PortalDependencies.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.AppModeProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;

import dagger.internal.Preconditions;

public final class PortalDependenciesFactory implements PortalDependenciesProvider {
    private MirovelCoreModule appComponent;

    private PortalDependenciesFactory(Builder builder) {
        copyFrom(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void copyFrom(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public PortalDependencies create() {
        // The arguments are positional. The last two, isDebuggable() and isLoaded(), fill the
        // constructor parameters isFirstRun and isDebug in that order.
        return new PortalDependencies(
                PortalPropertyProvider.provide(appComponent),
                AppInfoProvider.provide(appComponent),
                TradeDefinitionsProvider.provide(appComponent),
                TradeSessionProvider.provide(appComponent),
                ServerUrlsProvider.provide(appComponent),
                AppPreferencesProvider.provide(appComponent),
                StorageApiProvider.provide(appComponent),
                ObjectStoreProvider.provide(appComponent),
                SymbolRepositoryProvider.provide(appComponent),
                AppModeProvider.provide(appComponent),
                PortalSettingsProvider.provide(appComponent),
                appComponent.isDebuggable(),
                appComponent.isLoaded());
    }

    public static final class Builder {
        private MirovelCoreModule appComponent;

        private Builder() {
        }

        public PortalDependenciesProvider build() {
            if (appComponent == null) {
                // The error message names the required type.
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            return new PortalDependenciesFactory(this);
        }

        public Builder setAppComponent(MirovelCoreModule appComponent) {
            // A null module throws NullPointerException here instead of waiting for build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
