/*
 * Supplies the parts of the VIOP daily orders presenter: the view, a request created for the given
 * market, a new status model, the selected trader's VIOP screens, and one loader per defined
 * screen. Two types share the simple name ViopDailyOrdersRequest, so the status model is written
 * with its full package name.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.trademodel.TradeScreenDefinition;
import com.mirovel.android.core.configuration.trademodel.TradeScreenDefinitionList;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;
import com.mirovel.android.core.modulestrade.dailyorder.request.ViopDailyOrdersRequest;

import java.util.HashMap;
import java.util.Map;

public class ViopDailyOrdersModule {
    private ViopDailyOrdersView view;
    private int market;

    public ViopDailyOrdersModule(ViopDailyOrdersView view, int market) {
        this.view = view;
        this.market = market;
    }

    /**
     * Unlike the stock module, this module passes the market number into the request it creates.
     */
    public ViopDailyOrdersRequest provideManager(){return ViopDailyOrdersRequest.create(market);}

    public ViopDailyOrdersView view() {
        return view;
    }

    public TradeScreenDefinitionList provideTradeModel(TradeSession session) {
        return session.getSelectedTrader().getViopDailyOrders();
    }


    /**
     * Each definition screen is paired with the trader's screen of the same id, and a missing
     * trader screen makes the builder calls throw. Keys are the trader screens' ids, so a repeated
     * id keeps only the last loader.
     */
    public Map<String, InstrumentListLoader> provideOrderMap(AppPreferences preferences, TradeDefinitions definitions, TradeSession session) {
        Map<String, InstrumentListLoader> orderMap = new HashMap<>();
        TradeScreenDefinitionList screens = definitions.getViopDailyOrderDefinition();
        for (int i = 0; i < screens.getScreens().size(); i++) {
            TradeScreenDefinition screen = definitions.getViopDailyOrderDefinition().getScreens().getByIndex(screens.getScreens().getAt(i).getId());
            TradeScreenDefinition userScreen = session.getSelectedTrader().getViopDailyOrders().getScreen(screen.getId());

            // Keys and codes come from the user's copy of the screen, alternate keys and alternate
            // codes from the definition's copy; the prefix keeps VIOP list names apart from stock
            // ones.
            InstrumentListLoader loader = InstrumentListLoader.create(preferences, screen.getColumnDefinitions())
                    .keys(userScreen.getDefaults())
                    .codes(userScreen.getColumns())
                    .altKeys(screen.getDefaults())
                    .altCodes(screen.getColumns())
                    .setListName("VIOP_DAILY_ORDERS-" + screen.getDesc())
                    .build();

            orderMap.put(userScreen.getId(), loader);
        }
        return orderMap;

    }

    /**
     * Fully qualified because the imported ViopDailyOrdersRequest is the order request type, not
     * this status model.
     */
    public com.mirovel.android.core.modulestrade.model.order.request.ViopDailyOrdersRequest store(){
        return com.mirovel.android.core.modulestrade.model.order.request.ViopDailyOrdersRequest.create();
    }
}
