/*
 * Checks that, with the price type set to PYS, both the trade order form and the VIOP modify form
 * accept GUN validity for the KIE and GIE order types and report an error when the order type is
 * KPY. Each form is checked through validate. It writes the three element values and runs a
 * FormChecker in VALIDATE mode with BUY scope. It then gathers the error keys handed to
 * onFormErrors. TradeTestCore's init and selectTrader must run first, because the forms are built
 * from the module's feature and request settings.
 */
package com.mirovel.android.core.modulestrade.order.form;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.TradeTestCore;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.dialog.FormChecker;
import com.mirovel.android.core.modulestrade.model.dialog.FormDefinition;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.dialog.FormListener;
import com.mirovel.android.core.modulestrade.model.order.request.ViopModifyType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The VIOP order forms' validity rules for market (PYS) orders, run as the order screens run them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViopOrderFormTest {
    @Rule
    public final TradeTestCore trade = new TradeTestCore();

    /**
     * Sets the price type, order type and validity, then validates and returns only the found
     * error keys. The dismissible lists passed to onFormErrors and onFormChecked are dropped, so a
     * key only reaches the assertions if it is among the found errors. The list is read as soon as
     * run returns, so the result depends on the checker calling the listener inside run.
     */
    private List<String> validate(FormDefinition form, String orderType, String validity) {
        form.setElementValue("ELEMENT_PRICE_TYPE", ViopPriceType.PYS.getKey());
        form.setElementValue("ELEMENT_ORDER_TYPE", orderType);
        form.setElementValue("ELEMENT_VALIDITY_TYPE", validity);
        List<String> errors = new ArrayList<>();
        // The same form object is reused on every call, and each call overwrites all three values,
        // so nothing from an earlier call carries over into the values that matter here.
        FormChecker.create().setDefinition(form).setMode(FormChecker.CheckMode.VALIDATE).setScope(TradeAction.BUY).setListener(new FormListener() {
            @Override public void onElementUpdated(FormElement element, boolean valueChange, boolean visibleChange) { }
            @Override public void onFormErrors(TradeAction model, List<String> dismissible, List<String> found) { errors.addAll(found); }
            @Override public void onFormChecked(TradeAction model, List<String> dismissible) { }
        }).run();
        return errors;
    }

    @Test
    public void aMarketOrderThatCancelsItsRestIsDailyAndOthersAreNot() throws Exception {
        MirovelCoreModule module = trade.init("");
        trade.selectTrader("");
        FormDefinition[] forms = {TradeOrderForm.create(module.getFeatureSettings(), module.getRequestSettings()),
                ViopOrderForm.create(module.getFeatureSettings(), module.getRequestSettings(), ViopModifyType.MOD_MODIFY)};
        for (FormDefinition form : forms) {
            for (ViopOrderType type : new ViopOrderType[]{ViopOrderType.KIE, ViopOrderType.GIE}) {
                List<String> errors = validate(form, type.getKey(), ViopValidityType.GUN.getKey());
                assertFalse(errors.toString(), errors.contains("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE"));
                // The key depends on the order type: for KIE it is
                // PRICE_TYPE_PYS_ORDER_TYPE_KIE_VALIDITY_MUST_GUN, and for GIE it is the same with
                // GIE in place of KIE.
                assertFalse(errors.toString(), errors.contains("PRICE_TYPE_PYS_ORDER_TYPE_" + (type == ViopOrderType.KIE ? "KIE" : "GIE") + "_VALIDITY_MUST_GUN"));
            }
            // With PYS and GUN, only KIE or GIE pass, so KPY must raise the general key.
            List<String> errors = validate(form, ViopOrderType.KPY.getKey(), ViopValidityType.GUN.getKey());
            assertTrue(errors.toString(), errors.contains("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE"));
        }
    }
}
