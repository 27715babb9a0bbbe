/*
 * Checks the stock order form's validation and derived values by running FormChecker over a
 * StockOrderRequest. openForm builds a NORMAL-mode request from the core's feature and session
 * settings and attaches a stock detail whose steps give last 12.4, buy 12.3 and sell 12.6, then
 * sets amount 10. run clears errors and runs the checker in the given mode for the BUY side,
 * collecting the reported errors. Tests use VALIDATE to list rule breaks and CHECK to let the form
 * adjust its elements, then VALIDATE again to see the breaks gone.
 */
package com.mirovel.android.core.modulestrade.order.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.modulestrade.TradeTestCore;
import com.mirovel.android.core.modulestrade.model.ElementVisibility;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.dialog.FormChecker;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.dialog.FormListener;
import com.mirovel.android.core.modulestrade.model.order.request.OrderMode;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The stock order form's rules, run by FormChecker as the order screen runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StockOrderFormTest {
    @Rule
    public final TradeTestCore trade = new TradeTestCore();

    /**
     * Holds only the errors of the latest run, since run clears it first.
     */
    private final List<String> errors = new ArrayList<>();
    private StockOrderRequest form;

    @Before
    public void openForm() throws Exception {
        MirovelCoreModule module = trade.init("");
        trade.selectTrader("");
        trade.storeStockTypes();
        // Created after the trader and the stock types are stored, from the same core module the
        // rule set up.
        form = StockOrderRequest.create(OrderMode.NORMAL, module.getFeatureSettings(), module.getRequestSettings());
        TradeStockDetail detail = TradeStockDetail.create("GARAN", "GARAN", "GARAN", 2, "1", "", "GARAN", "E");
        // These steps are the quotes the form falls back on: las for an empty limit price and sel
        // for a market order's cost.
        detail.updateFromJSON(new JSONObject("{steps:{dco:'2',las:'12.4',buy:'12.3',sel:'12.6'}}"));
        form.setStockDetail(detail);
        form.setAmount(10);
    }

    /**
     * VALIDATE only reports problems through onFormErrors; CHECK also updates element values and
     * visibility, which the tests read back afterwards.
     */
    private void run(FormChecker.CheckMode mode) {
        errors.clear();
        FormChecker.create().setDefinition(form).setMode(mode).setScope(TradeAction.BUY).setListener(new FormListener() {
            @Override public void onElementUpdated(FormElement element, boolean valueChange, boolean visibleChange) { }
            @Override public void onFormErrors(TradeAction model, List<String> dismissible, List<String> found) { errors.addAll(found); }
            @Override public void onFormChecked(TradeAction model, List<String> dismissible) { }
        }).run();
    }

    /**
     * Reads the visibility of the element under the given key, such as ELEMENT_PRICE.
     */
    private ElementVisibility visibility(String key) {
        return form.getElement(key).getVisibility();
    }

    @Test
    public void aLimitOrderNeedsAPriceAndTakesTheLastOneWhenEmpty() {
        form.setOrderType(StockOrderType.NORMAL);
        form.setValidityType(StockValidityType.GUN);
        // No price has been set yet, so validation reports a zero price.
        run(FormChecker.CheckMode.VALIDATE);
        assertTrue(errors.toString(), errors.contains("PRICE_CANNOT_BE_ZERO"));

        run(FormChecker.CheckMode.CHECK);
        assertEquals(ElementVisibility.ENABLED, visibility("ELEMENT_PRICE"));
        // CHECK filled the empty price from the last price in the steps, 12.4.
        assertEquals(12.4, form.getPrice().getValue(), 0);
        run(FormChecker.CheckMode.VALIDATE);
        assertFalse(errors.toString(), errors.contains("PRICE_CANNOT_BE_ZERO"));
    }

    @Test
    public void aMarketOrderHidesThePriceAndAllowsOnlyKie() {
        // A market order that carries a price and GUN validity breaks two rules at once.
        form.setPrice(TradePrice.create(12.5, 2));
        form.setOrderType(StockOrderType.PIYASA);
        form.setValidityType(StockValidityType.GUN);
        run(FormChecker.CheckMode.VALIDATE);
        assertTrue(errors.toString(), errors.contains("ORDER_TYPE_PIYASA_PRICE_MUST_BE_NULL"));
        assertTrue(errors.toString(), errors.contains("ORDER_TYPE_PIYASA_VALIDITY_MUST_BE_KIE"));

        run(FormChecker.CheckMode.CHECK);
        // CHECK disables the price and clears it, both as element value and on the form.
        assertEquals(ElementVisibility.DISABLED, visibility("ELEMENT_PRICE"));
        assertNull(form.getElementValue("ELEMENT_PRICE"));
        assertNull(form.getPrice());
        assertEquals(ElementVisibility.DISABLED, visibility("ELEMENT_VALIDITY"));
        // Validity is forced to KIE and disabled, so the user cannot pick another.
        assertEquals(StockValidityType.KIE.getKey(), form.getElementValue("ELEMENT_VALIDITY"));
        run(FormChecker.CheckMode.VALIDATE);
        assertFalse(errors.toString(), errors.contains("ORDER_TYPE_PIYASA_PRICE_MUST_BE_NULL"));
        assertFalse(errors.toString(), errors.contains("ORDER_TYPE_PIYASA_VALIDITY_MUST_BE_KIE"));

        // Back to a limit order: price and validity can be chosen again.
        form.setOrderType(StockOrderType.NORMAL);
        run(FormChecker.CheckMode.CHECK);
        assertEquals(ElementVisibility.ENABLED, visibility("ELEMENT_PRICE"));
        assertEquals(ElementVisibility.ENABLED, visibility("ELEMENT_VALIDITY"));
    }

    @Test
    public void theCostFollowsAmountAndPrice() throws Exception {
        form.setOrderType(StockOrderType.NORMAL);
        form.setPrice(TradePrice.create(12.5, 2));
        // The cost is amount times price: 10 × 12.5 = 125, then 40 × 12.5 = 500.
        assertEquals(125, form.getEstimatedCost(), 1e-9);
        form.setAmount(40);
        assertEquals(500, form.getEstimatedCost(), 1e-9);

        // A market order is costed at the best sell quote.
        form.setOrderType(StockOrderType.PIYASA);
        // CHECK runs first so the market-order rules are applied, clearing the 12.5 price as the
        // previous test shows, before the cost is read.
        run(FormChecker.CheckMode.CHECK);
        // 40 × best sell 12.6 = 504.
        assertEquals(504, form.getEstimatedCost(), 1e-9);
        // Without a last price the sell quote still sets the cost, not the ceiling.
        form.getStockDetail().updateFromJSON(new JSONObject("{steps:{dco:'2',las:'0',sel:'12.6',cei:'13.5'}}"));
        // With las 0 and cei 13.5 the cost stays 40 × 12.6 = 504 rather than 40 × 13.5 = 540.
        assertEquals(504, form.getEstimatedCost(), 1e-9);
    }
}
