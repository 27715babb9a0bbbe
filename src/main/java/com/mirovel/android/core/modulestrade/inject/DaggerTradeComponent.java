/*
 * Wires a ViopDailyOrderPresenter from the app-wide MirovelCoreModule and a TradeOrderModule.
 * Static providers over the core module supply the symbol repository, trade definitions, trade
 * session, logger and cache timestamps. The trade module supplies the form, order manager, order
 * queue, view and a TradeOrdersPresenter. The Builder insists on both modules. Each
 * createPresenter call assembles a new presenter and calls both private helpers again.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.modulestrade.order.form.ViopOrderForm;
import com.mirovel.android.core.modulestrade.presenter.TradeOrdersPresenter;

import dagger.internal.Preconditions;

public final class DaggerTradeComponent implements ViopDailyOrderPresenterProvider {
  private TradeOrderModule tradeModule;

  private MirovelCoreModule appComponent;

  private DaggerTradeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.tradeModule = builder.tradeModule;
  }

  /**
   * Returns the ViopOrderForm from OrderContextProvider, built from the module plus the core's
   * trade definitions and session.
   */
  private ViopOrderForm createGateway() {
    return OrderContextProvider.provideOrderContext(tradeModule, TradeDefinitionsProvider.provide(appComponent), TradeSessionProvider.provide(appComponent));
  }

  /**
   * Returns a TradeOrdersPresenter. Besides the core's logger, symbol repository and cache
   * timestamps, it takes the trade model that TradeModelProvider draws from the same module.
   */
  private TradeOrdersPresenter createTradeSession() {
    return DailyOrderServiceProvider.provideOrderService(tradeModule, LoggerProvider.provide(appComponent), TradeModelProvider.provideTradeModel(tradeModule), SymbolRepositoryProvider.provide(appComponent), CacheTimestampsProvider.provide(appComponent));
  }

  @Override
  public ViopDailyOrderPresenter createPresenter() {
    // Nine positional arguments in ViopDailyOrderPresenter's constructor order. The symbol
    // repository comes first here, unlike in DaggerOrderComponent, so any reorder must follow this
    // constructor and not the sibling component.
    return new ViopDailyOrderPresenter(SymbolRepositoryProvider.provide(appComponent), TradeDefinitionsProvider.provide(appComponent), TradeSessionProvider.provide(appComponent), createGateway(), DailyOrderManagerProvider.provideOrderManager(tradeModule), OrderQueueProvider.provideOrderQueue(tradeModule), LoggerProvider.provide(appComponent), ViopOrderRouterProvider.provideView(tradeModule), createTradeSession());
  }

  public static final class Builder {
    private TradeOrderModule tradeModule;

    private MirovelCoreModule appComponent;

    private Builder() {
    }

    /**
     * The checks run in the same order as in the other component. With no modules set the
     * exception names MirovelCoreModule; with only the core set it names TradeOrderModule.
     */
    public ViopDailyOrderPresenterProvider build() {
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (tradeModule == null) {
        throw new IllegalStateException(TradeOrderModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTradeComponent(this);
    }

    public Builder setAppComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A null module is rejected at once with NullPointerException, before build() is reached.
     */
    public Builder setTradeModule(TradeOrderModule tradeModule) {
      this.tradeModule = Preconditions.checkNotNull(tradeModule);
      return this;
    }
  }
}
