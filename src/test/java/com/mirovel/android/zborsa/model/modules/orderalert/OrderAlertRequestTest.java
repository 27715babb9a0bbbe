package com.mirovel.android.zborsa.model.modules.orderalert;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.modulestrade.TradeTestCore;
import com.mirovel.android.core.modulestrade.model.order.request.OrderMode;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The order form's cost and quantity fields, as the buy/sell screen fills them while the user types. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderAlertRequestTest {
    @Rule
    public final TradeTestCore trade = new TradeTestCore();

    @Test
    public void costAndQuantityBeforeAPriceAndWithoutALastPrice() throws Exception {
        MirovelCoreModule module = trade.init("");
        trade.selectTrader("");
        trade.storeStockTypes();
        OrderAlertRequest form = new OrderAlertRequest(OrderMode.NORMAL, module.getFeatureSettings(), module.getRequestSettings());
        TradeStockDetail detail = TradeStockDetail.create("GARAN", "GARAN", "GARAN", 2, "1", "", "GARAN", "E");
        detail.updateFromJSON(new JSONObject("{steps:{dco:'2',las:'0',sel:'12.5',cei:'13.5'}}"));
        form.setStockDetail(detail);

        // A stock just picked has no price yet: a limit order costs nothing until one is set.
        form.setOrderType(StockOrderType.NORMAL);
        assertEquals(0, form.calculateAmount(10), 0);
        assertEquals(0, form.calculateQuantity(1000));

        // A market order uses the sell quote; the ceiling stands in only when no price is known.
        form.setOrderType(StockOrderType.PIYASA);
        assertEquals(125, form.calculateAmount(10), 1e-9);
        assertEquals(80, form.calculateQuantity(1000));
    }
}
