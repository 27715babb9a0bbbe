/*
 * Wires a ViopOrderPresenter from two sources. The app-wide MirovelCoreModule supplies trade
 * definitions, trade session, symbol repository and logger. An OrderViewModule supplies the view,
 * the order form, order manager, order stream and order service. The Builder must receive both
 * modules before build() returns a component. createPresenter then constructs a new presenter on
 * every call by asking the providers again.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.modulestrade.order.form.TradeOrderForm;

import dagger.internal.Preconditions;

public final class DaggerOrderComponent implements ViopOrderPresenterProvider {
  /**
   * Both fields are copied from the builder once, in initialize, and are not reassigned
   * afterwards.
   */
  private OrderViewModule orderModule;

  private MirovelCoreModule appComponent;

  private DaggerOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.orderModule = builder.orderModule;
  }

  /**
   * Builds the TradeOrderForm through ProvideGatewayModule, which throws NullPointerException if
   * the module's createOrderFactory returns null. It runs once per createPresenter call.
   */
  private TradeOrderForm createOrderRouter() {
    return ProvideGatewayModule.provideGateway(orderModule, TradeDefinitionsProvider.provide(appComponent), TradeSessionProvider.provide(appComponent));
  }

  @Override
  public ViopOrderPresenter createPresenter() {
    // The arguments are positional and must follow ViopOrderPresenter's constructor order. The
    // view is read directly from orderModule.getView(), while every other module value goes
    // through a provider helper.
    return new ViopOrderPresenter(TradeDefinitionsProvider.provide(appComponent), TradeSessionProvider.provide(appComponent), SymbolRepositoryProvider.provide(appComponent), createOrderRouter(), OrderManagerProvider.provideOrderManager(orderModule), ProvideOrderStreamModule.provideOrderStream(orderModule), LoggerProvider.provide(appComponent), orderModule.getView(), OrderServiceProvider.provideOrderService(orderModule));
  }

  public static final class Builder {
    private OrderViewModule orderModule;

    private MirovelCoreModule appComponent;

    private Builder() {
    }

    /**
     * appComponent is checked first, so a builder with neither value set throws an exception
     * naming MirovelCoreModule. build() does not clear the fields, so calling it twice gives two
     * components over the same two objects.
     */
    public ViopOrderPresenterProvider build() {
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (orderModule == null) {
        throw new IllegalStateException(OrderViewModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderComponent(this);
    }

    /**
     * checkNotNull rejects null here with NullPointerException, so build() reports a missing value
     * only when its setter was never called.
     */
    public Builder setAppComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setOrderModule(OrderViewModule orderModule) {
      this.orderModule = Preconditions.checkNotNull(orderModule);
      return this;
    }
  }
}
