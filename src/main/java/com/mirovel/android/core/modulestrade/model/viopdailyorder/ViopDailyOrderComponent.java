/*
 * Builds ViopDailyOrderParser instances from the core module. The builder must receive a
 * MirovelCoreModule before build. Each createParser call then gets trade definitions, the symbol
 * repository and portal properties from their providers, and passes them to a new parser.
 */
package com.mirovel.android.core.modulestrade.model.viopdailyorder;

import dagger.internal.Preconditions;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;

public final class ViopDailyOrderComponent implements ViopDailyOrderProvider {
    private MirovelCoreModule coreComponent;

    /**
     * Private, so instances come only through Builder.build.
     */
    private ViopDailyOrderComponent(Builder builder) {
        initFields(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initFields(Builder builder) {
        this.coreComponent = builder.coreComponent;
    }


    /**
     * Builds a new parser on every call; nothing is cached.
     */
    @Override
    public ViopDailyOrderParser createParser() {
        return new ViopDailyOrderParser(TradeDefinitionsProvider.provide(coreComponent),
                SymbolRepositoryProvider.provide(coreComponent), PortalPropertyProvider.provide(coreComponent));
    }

    public static final class Builder {
        private MirovelCoreModule coreComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException, naming the module class, if setCoreComponent was never
         * called.
         */
        public ViopDailyOrderProvider build() {
            if (coreComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            return new ViopDailyOrderComponent(this);
        }

        /**
         * Preconditions.checkNotNull rejects null at once, so build never sees a null module.
         */
        public Builder setCoreComponent(MirovelCoreModule coreComponent) {
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }
    }
}
