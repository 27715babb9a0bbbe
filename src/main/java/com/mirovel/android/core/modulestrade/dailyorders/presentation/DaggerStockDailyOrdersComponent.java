/*
 * Builds a StockDailyOrdersPresenter from two inputs, a core module and a StockDailyOrdersModule,
 * which the Builder requires before build() succeeds. Each call to presenter() asks the provider
 * classes for every dependency again, so the screen list and the loader map are rebuilt on each
 * call rather than kept. The screen list comes from the session's selected trader, and the loader
 * map comes from the preferences, definitions and session that the core module holds.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.configuration.trademodel.TradeScreenDefinitionList;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;

import dagger.internal.Preconditions;

import java.util.Map;

public final class DaggerStockDailyOrdersComponent implements StockDailyOrdersComponent {
  private MirovelCoreModule coreComponent;

  private StockDailyOrdersModule module;

  private DaggerStockDailyOrdersComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Screens of the selected trader's stock daily orders, obtained through the module; the session
   * is fetched from the core module on every call.
   */
  private TradeScreenDefinitionList tradeModel() {
    return StockDailyTradeModelProvider.provide(
        module, TradeSessionProvider.provide(coreComponent));
  }

  /**
   * Builds a new map from screen id to instrument list loader on every call, with one loader per
   * screen in the stock daily order definition.
   */
  private Map<String, InstrumentListLoader> orderMap() {
    return StockDailyOrdersMapProvider.provide(
        module,
        AppPreferencesProvider.provide(coreComponent),
        TradeDefinitionsProvider.provide(coreComponent),
        TradeSessionProvider.provide(coreComponent));
  }

  private void initialize(final Builder builder) {
    this.coreComponent = builder.coreComponent;
    this.module = builder.module;
  }

  @Override
  public StockDailyOrdersPresenter presenter() {
    // The argument order must match the presenter's constructor: scheduler, request, view,
    // preferences, screens, loaders, status model.
    return new StockDailyOrdersPresenter(
        LoggerProvider.provide(coreComponent),
        StockDailyOrdersManagerProvider.provide(module),
        StockDailyOrdersViewProvider.provide(module),
        AppPreferencesProvider.provide(coreComponent),
        tradeModel(),
        orderMap(),
        StockDailyOrderStoreProvider.provide(module));
  }

  public static final class Builder {
    private MirovelCoreModule coreComponent;

    private StockDailyOrdersModule module;

    private Builder() {}

    /**
     * Both setters must have been called. A missing input fails here with an IllegalStateException
     * naming the absent type, and the core module is checked first; a null passed to a setter
     * fails earlier, inside checkNotNull.
     */
    public StockDailyOrdersComponent build() {
      if (coreComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        throw new IllegalStateException(
            StockDailyOrdersModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerStockDailyOrdersComponent(this);
    }

    public Builder setCoreComponent(MirovelCoreModule coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder setModule(StockDailyOrdersModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
