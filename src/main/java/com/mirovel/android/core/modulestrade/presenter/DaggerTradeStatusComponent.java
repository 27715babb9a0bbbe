/*
 * Assembles TradeStockPresenter instances from a core module and a TradeStockModule. The Builder
 * requires both and stores them through a private constructor. Each build call creates a new
 * presenter from the module's view, its data source and its depth controller. The symbol
 * repository and the scheduler argument come from core module providers.
 */
package com.mirovel.android.core.modulestrade.presenter;

import dagger.internal.Preconditions;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;

public final class DaggerTradeStatusComponent implements TradeStockComponent {
  private MirovelCoreModule coreComponent;

  private TradeStockModule statusModule;

  private DaggerTradeStatusComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.coreComponent = builder.coreComponent;
    this.statusModule = builder.statusModule;
  }

  @Override
  public TradeStockPresenter build() {
    // The view, data source and depth controller all come from statusModule, via its view method
    // and two provider wrappers.
    return new TradeStockPresenter(SymbolRepositoryProvider.provide(coreComponent), statusModule.view(), LoggerProvider.provide(coreComponent), TradeDataSourceProvider.provide(statusModule), DepthPresenterProvider2.provide(statusModule));
  }

  public static final class Builder {
    private MirovelCoreModule coreComponent;

    private TradeStockModule statusModule;

    private Builder() {}

    public TradeStockComponent build() {
      // Both modules are mandatory: the core module is checked first, so when both are missing the
      // exception names MirovelCoreModule.
      if (coreComponent == null) {
        throw new IllegalStateException(
            MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (statusModule == null) {
        throw new IllegalStateException(
            TradeStockModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTradeStatusComponent(this);
    }

    public Builder setCoreComponent(MirovelCoreModule coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder setStatusModule(TradeStockModule statusModule) {
      this.statusModule = Preconditions.checkNotNull(statusModule);
      return this;
    }
  }
}
