/*
 * Builds MyPageSynchronizer instances from the core module's preferences and symbol repository.
 * The builder needs the module set and rejects a null at once; build throws IllegalStateException
 * if it was never set. Each create call returns a new synchronizer.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.SymbolRepositoryProvider;

import dagger.internal.Preconditions;

public final class SyncHelperFactory implements MyPageSynchronizerProvider {
    private MirovelCoreModule appComponent;

    private SyncHelperFactory(Builder builder) {
        copyFrom(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void copyFrom(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public MyPageSynchronizer create() {
        // The arguments are positional: preferences first, then the symbol repository, matching
        // the MyPageSynchronizer constructor.
        return new MyPageSynchronizer(
                AppPreferencesProvider.provide(appComponent),
                SymbolRepositoryProvider.provide(appComponent));
    }

    public static final class Builder {
        private MirovelCoreModule appComponent;

        private Builder() {
        }

        public MyPageSynchronizerProvider build() {
            if (appComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            return new SyncHelperFactory(this);
        }

        public Builder setAppComponent(MirovelCoreModule appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
