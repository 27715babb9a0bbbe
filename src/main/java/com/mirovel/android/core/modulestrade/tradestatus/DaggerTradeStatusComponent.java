/*
 * Builds TradeStatusStore instances from a core module. The Builder requires the core module and
 * keeps it through a private constructor. Each create call then makes a new store around the trade
 * session taken from the core module.
 */
package com.mirovel.android.core.modulestrade.tradestatus;

import dagger.internal.Preconditions;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.MirovelCoreModule;

public final class DaggerTradeStatusComponent implements TradeStatusComponent {
  private MirovelCoreModule coreComponent;

  private DaggerTradeStatusComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.coreComponent = builder.coreComponent;
  }

  @Override
  public TradeStatusStore create() {
    // A new store is created on every call, but each one reads from the session the core module
    // provides.
    return new TradeStatusStore(TradeSessionProvider.provide(coreComponent));
  }

  public static final class Builder {
    private MirovelCoreModule coreComponent;

    private Builder() {}

    public TradeStatusComponent build() {
      // There is no default core module; building without setCoreComponent throws
      // IllegalStateException naming MirovelCoreModule.
      if (coreComponent == null) {
        throw new IllegalStateException(
            MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTradeStatusComponent(this);
    }

    public Builder setCoreComponent(MirovelCoreModule coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }
}
