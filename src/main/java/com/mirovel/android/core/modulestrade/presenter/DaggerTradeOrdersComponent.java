/*
 * Assembles TradeOrdersPresenter instances from a core module and an OrdersLoaderModule. The
 * Builder requires the core module, creates a default orders module when none is given, and passes
 * both to a private constructor that stores them. Each create call builds a new presenter whose
 * contract list request comes from the orders module. Its other three constructor arguments come
 * from core module providers.
 */
package com.mirovel.android.core.modulestrade.presenter;

import dagger.internal.Preconditions;
import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;

public final class DaggerTradeOrdersComponent implements TradeOrdersComponent {
  private MirovelCoreModule coreComponent;

  private OrdersLoaderModule ordersModule;

  private DaggerTradeOrdersComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.coreComponent = builder.coreComponent;
    this.ordersModule = builder.ordersModule;
  }

  @Override
  public TradeOrdersPresenter create() {
    // Arguments follow the presenter constructor's order: the LoggerProvider value fills the
    // RequestScheduler slot, then the list request, symbol repository and cache timestamps.
    return new TradeOrdersPresenter(LoggerProvider.provide(coreComponent), OrdersLoaderProvider.provide(ordersModule), SymbolRepositoryProvider.provide(coreComponent), CacheTimestampsProvider.provide(coreComponent));
  }

  public static final class Builder {
    private MirovelCoreModule coreComponent;

    private OrdersLoaderModule ordersModule;

    private Builder() {}

    public TradeOrdersComponent build() {
      // Building without a core module throws IllegalStateException naming MirovelCoreModule; no
      // presenter can be made without it.
      if (coreComponent == null) {
        throw new IllegalStateException(
            MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      // A missing orders module is replaced by a new OrdersLoaderModule, so setOrdersModule is
      // needed only to supply a different one.
      if (ordersModule == null) {
        this.ordersModule = new OrdersLoaderModule();
      }
      return new DaggerTradeOrdersComponent(this);
    }

    public Builder setCoreComponent(MirovelCoreModule coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder setOrdersModule(OrdersLoaderModule ordersModule) {
      this.ordersModule = Preconditions.checkNotNull(ordersModule);
      return this;
    }
  }
}
