/*
 * Entries of the trade menu, each pairing a title string resource with the screen class to open;
 * values() returns them in declaration order.
 */
package com.mirovel.android.zborsa.model.modules.trade;

import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.MenuEntry;
import com.mirovel.android.zborsa.view.modules.tradedailyorders.DailyOrdersScreen;
import com.mirovel.android.zborsa.view.modules.tradeportfolio.PortfolioScreen;
import com.mirovel.android.zborsa.view.modules.tradestockbuysell.StockBuySellScreen;
import com.mirovel.android.zborsa.view.modules.tradeviopbuysell.ViopBuySellScreen;

public enum TradeMenuItem implements MenuEntry {
    PORTFOLIO(R.string.Portfoy, PortfolioScreen.class),
    STOCK_BUY_SELL(R.string.Hisse_Alis_Satis, StockBuySellScreen.class),
    VIOP_BUY_SELL(R.string.Viop_Alis_Satis, ViopBuySellScreen.class),
    DAILY_ORDERS(R.string.Gunluk_Islemler, DailyOrdersScreen.class),
    /**
     * Unlike the other four entries, this one has no target screen, so callers of getTargetClass
     * must handle null.
     */
    PUBLIC_OFFER(R.string.Halka_Arz, null);


    /**
     * Assigned only in the constructor; no method changes them afterwards.
     */
    private int titleRes;
    private Class<? extends ScreenView> screenClass;

    TradeMenuItem(int titleRes, Class<? extends ScreenView> screenClass) {
        this.titleRes = titleRes;
        this.screenClass = screenClass;
    }

    @Override
    public Class<? extends ScreenView> getTargetClass() {
        return screenClass;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }
}
