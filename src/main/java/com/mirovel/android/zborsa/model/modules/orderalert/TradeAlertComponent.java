/*
 * Wires an OrderAlertManager from the core module and an order-entry module. The builder requires
 * both. createManager then gathers the manager's collaborators from providers over those two
 * modules. createPresenter builds the order form from the module, its order model, and the trade
 * definitions and session. Each createManager call asks every provider again and builds a new form
 * and a new manager.
 */
package com.mirovel.android.zborsa.model.modules.orderalert;

import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.modulestrade.inject.OrderEntryModule;
import com.mirovel.android.core.modulestrade.inject.OrderEntryPresenterProvider;
import com.mirovel.android.core.modulestrade.inject.OrderModelProvider;
import com.mirovel.android.core.modulestrade.inject.OrderRequestProvider;
import com.mirovel.android.core.modulestrade.inject.OrderStateProvider;
import com.mirovel.android.core.modulestrade.inject.TradeStockServiceProvider;
import com.mirovel.android.core.modulestrade.order.form.StockOrderRequest;

import dagger.internal.Preconditions;

public final class TradeAlertComponent implements OrderAlertFactory {
    private com.mirovel.android.core.MirovelCoreModule appComponent;
    /**
     * Typed as the base OrderEntryModule, so any subclass can be set; OrderAlertManager.create
     * passes an OrderAlertModule.
     */
    private OrderEntryModule orderAlertModule;

    private TradeAlertComponent(com.mirovel.android.zborsa.model.modules.orderalert.TradeAlertComponent.TradeAlertComponentBuilder builder) {
        init(builder);
    }

    public static com.mirovel.android.zborsa.model.modules.orderalert.TradeAlertComponent.TradeAlertComponentBuilder newBuilder() {
        return new com.mirovel.android.zborsa.model.modules.orderalert.TradeAlertComponent.TradeAlertComponentBuilder();
    }

    @Override
    public OrderAlertManager createManager() {
        // Arguments match the manager's constructor by position: definitions, session, form
        // checker, form, order request, scheduler, event listener, form view and symbol
        // repository.
        return new OrderAlertManager(
                TradeDefinitionsProvider.provide(appComponent),
                TradeSessionProvider.provide(appComponent),
                OrderStateProvider.provideOrderState(orderAlertModule),
                createPresenter(),
                OrderRequestProvider.provideOrderRequest(orderAlertModule),
                LoggerProvider.provide(appComponent),
                orderAlertModule.getView(),
                TradeStockServiceProvider.provideTradeStockService(orderAlertModule),
                SymbolRepositoryProvider.provide(appComponent)
        );
    }

    private StockOrderRequest createPresenter() {
        // The module itself is passed along with its order model, definitions and session to build
        // the form.
        return OrderEntryPresenterProvider.provideOrderEntryPresenter(
                orderAlertModule,
                OrderModelProvider.provideOrderModel(orderAlertModule),
                TradeDefinitionsProvider.provide(appComponent),
                TradeSessionProvider.provide(appComponent)
        );
    }

    private void init(com.mirovel.android.zborsa.model.modules.orderalert.TradeAlertComponent.TradeAlertComponentBuilder builder) {
        this.appComponent = builder.appComponent;
        this.orderAlertModule = builder.orderAlertModule;
    }

    public static final class TradeAlertComponentBuilder {
        private com.mirovel.android.core.MirovelCoreModule appComponent;
        private OrderEntryModule orderAlertModule;

        private TradeAlertComponentBuilder() {
        }

        public com.mirovel.android.zborsa.model.modules.orderalert.TradeAlertComponent.TradeAlertComponentBuilder setAppComponent(com.mirovel.android.core.MirovelCoreModule appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public com.mirovel.android.zborsa.model.modules.orderalert.TradeAlertComponent.TradeAlertComponentBuilder setOrderAlertModule(OrderEntryModule orderAlertModule) {
            this.orderAlertModule = Preconditions.checkNotNull(orderAlertModule);
            return this;
        }

        public OrderAlertFactory build() {
            // Neither module has a default. A missing one makes build throw IllegalStateException
            // naming its type, and passing null to a setter throws NullPointerException straight
            // away.
            if (appComponent == null) {
                throw new IllegalStateException(com.mirovel.android.core.MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            if (orderAlertModule == null) {
                throw new IllegalStateException(OrderEntryModule.class.getCanonicalName() + " must be set");
            }
            return new com.mirovel.android.zborsa.model.modules.orderalert.TradeAlertComponent(this);
        }
    }
}
