/*
 * Builds a ViopDailyOrdersPresenter from a core module and a ViopDailyOrdersModule in the same way
 * as the stock variant. The Builder rejects nulls in its setters and refuses to build until both
 * inputs are set. presenter() then gathers each dependency through provider classes on every call,
 * so the screen list and the loader map are recreated each time.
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

public final class DaggerViopDailyOrdersComponent implements ViopDailyOrdersComponent {
  private MirovelCoreModule coreComponent;

  private ViopDailyOrdersModule module;

  private DaggerViopDailyOrdersComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * VIOP daily order screens of the session's selected trader, obtained through the module.
   */
  private TradeScreenDefinitionList tradeModel() {
    return ViopDailyTradeModelProvider.provide(
        module, TradeSessionProvider.provide(coreComponent));
  }

  /**
   * A new map on every call, keyed by screen id, with one loader per screen in the VIOP daily
   * order definition.
   */
  private Map<String, InstrumentListLoader> orderMap() {
    return ViopDailyOrdersMapProvider.provide(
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
  public ViopDailyOrdersPresenter presenter() {
    // The arguments are positional and follow the constructor's order: scheduler, request, view,
    // preferences, screens, loaders, status model.
    return new ViopDailyOrdersPresenter(
        LoggerProvider.provide(coreComponent),
        ViopRequestProvider.provide(module),
        ApiProvider.provide(module),
        AppPreferencesProvider.provide(coreComponent),
        tradeModel(),
        orderMap(),
        ResponseModelProvider.provide(module));
  }

  public static final class Builder {
    private MirovelCoreModule coreComponent;

    private ViopDailyOrdersModule module;

    private Builder() {}

    /**
     * Throws an IllegalStateException naming whichever input was never set; the core module is
     * checked before the module.
     */
    public ViopDailyOrdersComponent build() {
      if (coreComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        throw new IllegalStateException(
            ViopDailyOrdersModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerViopDailyOrdersComponent(this);
    }

    public Builder setCoreComponent(MirovelCoreModule coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder setModule(ViopDailyOrdersModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
