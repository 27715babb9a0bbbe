/*
 * Builds StockDailyOrderParser instances from a MirovelCoreModule. The Builder must have the
 * module set before build succeeds. Each createParser call then asks the four provider classes for
 * the trade definitions, symbol repository, portal properties and trade session from that module,
 * and passes them to the parser's protected constructor.
 */
package com.mirovel.android.core.modulestrade.model.stockdailyorder;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;

import dagger.internal.Preconditions;

public final class StockDailyOrderParserFactoryImpl implements StockDailyOrderParserFactory {
    private MirovelCoreModule appComponent;

    private StockDailyOrderParserFactoryImpl(Builder builder) {
        this.applyBuilder(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void applyBuilder(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public StockDailyOrderParser createParser() {
        // Each call creates a new parser; whether the four providers hand back shared or new
        // dependency instances is decided by those provider classes, not here.
        return new StockDailyOrderParser(TradeDefinitionsProvider.provide(this.appComponent), SymbolRepositoryProvider.provide(this.appComponent), PortalPropertyProvider.provide(this.appComponent), TradeSessionProvider.provide(this.appComponent));
    }

    public static final class Builder {
        private MirovelCoreModule appComponent;

        private Builder() {
        }

        public StockDailyOrderParserFactory build() {
            // build throws IllegalStateException if setAppComponent was never called, and
            // setAppComponent itself rejects null through checkNotNull, so a factory always holds
            // a module.
            if (this.appComponent == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            } else {
                return new StockDailyOrderParserFactoryImpl(this);
            }
        }

        public Builder setAppComponent(MirovelCoreModule appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
