/*
 * Supplies the parts that the stock daily orders presenter is built from: the view given at
 * construction, a new order request, a new status model, the selected trader's screen list, and
 * one instrument list loader per defined screen. The loader map pairs each screen from the trade
 * definitions with the selected trader's screen of the same id.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.trademodel.TradeScreenDefinition;
import com.mirovel.android.core.configuration.trademodel.TradeScreenDefinitionList;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;
import com.mirovel.android.core.modulestrade.dailyorder.request.StockDailyOrderRequest;
import com.mirovel.android.core.modulestrade.model.order.request.DailyOrdersRequest;

import java.util.HashMap;
import java.util.Map;

public class StockDailyOrdersModule {
    private StockDailyOrdersView view;
    private int market;

    public StockDailyOrdersModule(StockDailyOrdersView view, int market) {
        this.view = view;
        this.market = market;
    }

    /**
     * Creates a new request on every call; the presenter attaches its callback to it.
     */
    public StockDailyOrderRequest provideManager() {
        return StockDailyOrderRequest.create();
    }

    public StockDailyOrdersView view() {
        return view;
    }

    public TradeScreenDefinitionList provideTradeModel(TradeSession session) {
        return session.getSelectedTrader().getStockDailyOrders();
    }


    /**
     * Loops over the definition's screens, looks each one up again by id, then fetches the
     * trader's screen with that id. That trader screen must exist, or the builder calls on it
     * throw. The map key is the trader screen's id, so screens sharing an id collapse into one
     * entry and the last loader wins.
     */
    public Map<String, InstrumentListLoader> provideOrderMap(AppPreferences preferences, TradeDefinitions definitions, TradeSession session) {
        Map<String, InstrumentListLoader> orderMap = new HashMap<>();
        TradeScreenDefinitionList screens = definitions.getStockDailyOrderDefinition();
        for (int i = 0; i < screens.getScreens().size(); i++) {
            TradeScreenDefinition screen = definitions.getStockDailyOrderDefinition().getScreens().getByIndex(screens.getScreens().getAt(i).getId());
            TradeScreenDefinition userScreen = session.getSelectedTrader().getStockDailyOrders().getScreen(screen.getId());

            // Keys and codes come from the user's copy of the screen, alternate keys and alternate
            // codes from the definition's copy; the prefix keeps stock list names apart from VIOP
            // ones.
            InstrumentListLoader loader = InstrumentListLoader.create(preferences, screen.getColumnDefinitions())
                    .keys(userScreen.getDefaults())
                    .codes(userScreen.getColumns())
                    .altKeys(screen.getDefaults())
                    .altCodes(screen.getColumns())
                    .setListName("STOCK_DAILY-" + screen.getDesc())
                    .build();

            orderMap.put(userScreen.getId(), loader);
        }
        return orderMap;

    }

    /**
     * Creates a new status model on every call; the presenter sends this same object as the
     * request's model on each reset().
     */
    public DailyOrdersRequest store(){
        return DailyOrdersRequest.create();
    }
}
