/*
 * Decides where a trade entry request goes. If the request settings already hold a valid session,
 * it sends the user straight to the trade menu. Otherwise it reads optional redirect values from
 * the extras and opens the login of the first configured trader, passing the page, symbol and
 * price along. The symbol and price arrive as Parceler-wrapped parcelables and are unwrapped here.
 */
package com.mirovel.android.zborsa.view.modules.tradeinit;

import android.os.Bundle;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.trademodel.TraderDefinitionBasic;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.view.base.BaseDialogScreenView;

import org.parceler.Parcels;

public class TradeInitScreen extends BaseDialogScreenView {

    private String redirectPage;

    private Symbol redirectSymbol;

    private TradePrice tradePrice;

    private String tabInfo;

    public TradeInitScreen(ScreenProperties screenProperties, Bundle extras) {
        super(screenProperties, extras);

        // The session check runs before the extras are read, so on the menu path none of the
        // redirect fields are filled.
        if (MirovelCore.getRequestSettings().hasValidSession()) {
            redirectToMenu();
        } else {
            if (extras != null) {
                // Each key is read only when present, so any missing key leaves its field null and
                // null is what gets passed to the login.
                if (extras.containsKey("EXTRA_REDIRECT_PAGE")) {
                    redirectPage = extras.getString("EXTRA_REDIRECT_PAGE");
                }
                if (extras.containsKey("EXTRA_REDIRECT_SYMBOL")) {
                    redirectSymbol = Parcels.unwrap(extras.getParcelable("EXTRA_REDIRECT_SYMBOL"));
                }
                if (extras.containsKey("EXTRAS_SYMBOL_TRADE_PRICE")) {
                    tradePrice = Parcels.unwrap(extras.getParcelable("EXTRAS_SYMBOL_TRADE_PRICE"));
                }
                if (extras.containsKey("EXTRA_TAB_INFO")) {
                    tabInfo = extras.getString("EXTRA_TAB_INFO");
                }
            }

            // Only the definition at index 0 is used, so at least one trader definition must be
            // configured.
            TraderDefinitionBasic traderDefinition = MirovelCore.getFeatureSettings().getTraderDefinitionList().getTraderDefinition(0);
            openTrading(traderDefinition, traderDefinition.isWebLogin());
        }
    }

    // The web login flag is not used; the trader login is always opened.
    private void openTrading(TraderDefinitionBasic traderDefinitionBasic, boolean isWebLogin) {
        openTraderLogin(traderDefinitionBasic, redirectPage, redirectSymbol, tradePrice);
    }

    private void redirectToMenu() {
        // Unlike the menu screen's own navigation chains, this one calls remove() before commit.
        history(tabInfo).goTo(TradeMenuScreen.class).remove().commit();
    }

}
