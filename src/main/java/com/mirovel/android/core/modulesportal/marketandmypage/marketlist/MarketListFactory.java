/*
 * Builds MarketListPresenter instances from two inputs held by a Builder: a MirovelCoreModule that
 * supplies the PortalProperty configuration, and a MarketListModule that supplies the listener.
 * The Builder must receive both before build, which copies them into the factory. Each
 * createPresenter call then asks the two static providers for their values again.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.marketlist;

import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.MirovelCoreModule;

import dagger.internal.Preconditions;

public final class MarketListFactory implements MarketListPresenterProvider {
    private MirovelCoreModule coreComponent;
    private MarketListModule module;

    private MarketListFactory(Builder builder) {
        this.assignFields(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void assignFields(Builder builder) {
        this.coreComponent = builder.coreComponent;
        this.module = builder.module;
    }

    @Override
    public MarketListPresenter createPresenter() {
        // Configuration comes first and listener second, matching the presenter constructor; a
        // module holding a null listener makes provideListener throw here rather than later at
        // load time.
        return new MarketListPresenter(PortalPropertyProvider.provide(this.coreComponent), MarketListListenerProvider.provideListener(this.module));
    }

    public static final class Builder {
        private MirovelCoreModule coreComponent;
        private MarketListModule module;

        private Builder() {
        }

        public MarketListPresenterProvider build() {
            // Core component is checked before the module, so when both are missing the error
            // names MirovelCoreModule.
            if (this.coreComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            } else if (this.module == null) {
                throw new IllegalStateException(MarketListModule.class.getCanonicalName() + " must be set");
            } else {
                return new MarketListFactory(this);
            }
        }

        public Builder setModule(MarketListModule module) {
            // checkNotNull rejects a null module at once with NullPointerException, so the
            // missing-module check in build only fires when this setter was never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setCoreComponent(MirovelCoreModule coreComponent) {
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }
    }
}
