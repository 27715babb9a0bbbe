/*
 * Assembles a TradeOrderController by calling static provider methods against two inputs, a
 * MirovelCoreModule and a TradeOrderModule2. The Builder rejects null in its setters and refuses
 * to build while either input is unset, so both fields are always filled once the private
 * constructor has copied them. build() mixes values taken directly from the core module with a
 * StockModifyForm and an OrderFormPresenter, each assembled by its own private helper from both
 * inputs.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.modulestrade.presenter.OrderFormPresenter;
import com.mirovel.android.core.modulestrade.order.form.StockModifyForm;

import dagger.internal.Preconditions;

/**
 * Wires a TradeOrderController from the core module and the TradeOrderModule2. Nothing is cached
 * here, so each build() asks every provider again.
 */
public final class OrderComponent implements TradeOrderFactory {

  private MirovelCoreModule coreComponent;

  private TradeOrderModule2 view;

  private OrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Feeds the view-side session and context providers together with trade definitions, trade
   * session and portal properties from the core module.
   */
  private StockModifyForm createOrderService() {
    return ProvideTradeContextModule.provideTradeContext(view, TradeDefinitionsProvider.provide(coreComponent), TradeSessionProvider.provide(coreComponent), ProvideSessionModule.provideSession(view), PortalPropertyProvider.provide(coreComponent));
  }

  private OrderFormPresenter createOrderSource() {
    return ProvideTradeServiceModule.provideTradeService(view, LoggerProvider.provide(coreComponent), ProvideRepositoryModule.provideRepository(view), TradeDefinitionsProvider.provide(coreComponent), SymbolRepositoryProvider.provide(coreComponent), CacheTimestampsProvider.provide(coreComponent));
  }

  private void initialize(final Builder builder) {
    this.coreComponent = builder.coreComponent;
    this.view = builder.view;
  }

  @Override
  public TradeOrderController build() {
    // Trade session, logger and symbol repository are requested here and again inside the helpers,
    // and trade definitions in both helpers, so one build() calls each of those core providers
    // twice.
    return new TradeOrderController(TradeSessionProvider.provide(coreComponent), createOrderService(), ProvideOrderSubjectModule.provideOrderSubject(view), LoggerProvider.provide(coreComponent), ProvideListenerModule.provideListener(view), ProvideOrderStatusModule.provideOrderStatus(view), ProvideOrderModule.provideOrder(view), createOrderSource(), SymbolRepositoryProvider.provide(coreComponent));
  }

  public static final class Builder {

    private MirovelCoreModule coreComponent;

    private TradeOrderModule2 view;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the unset input's canonical class name; the setters have
     * already rejected null, so a set value is never null.
     */
    public TradeOrderFactory build() {
      if (coreComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(TradeOrderModule2.class.getCanonicalName() + " must be set");
      }
      return new OrderComponent(this);
    }

    public Builder setCoreComponent(MirovelCoreModule coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder setView(TradeOrderModule2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

  }
}
