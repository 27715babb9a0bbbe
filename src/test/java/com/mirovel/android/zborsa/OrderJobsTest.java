/*
 * Places orders through the trade screens under Robolectric and checks both what the result
 * dialogs show and what the replacement trade server recorded. Each test reaches the trade menu
 * through tradeMenu, fills a form, and hands the dialogs to confirm, which steps through the
 * warning, confirmation and result in turn and returns their texts. lastOrder then reads the
 * newest order on the server. Orders are reset before each test, and the IPO test puts a changed
 * customer flag back in a finally block.
 */
package com.mirovel.android.zborsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mirovel.android.zborsa.view.main.MainActivity;
import com.mirovel.android.zborsa.view.modules.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static com.mirovel.android.zborsa.TradeScreens.*;

import stubserver.TradeBook;
import stubserver.TradeOrders;

/**
 * Stock and chain orders, VIOP and conditional orders and the public offering from the
 * program's start after a trade login, against the replacement trade server: customer
 * 123456 has 25000 TL and holds GARAN and THYAO (no AKBNK) in the stock account, and 10000 TL of
 * margin in the VIOP account. PETKM is settled gross and HALKB has not traded today.
 */
public class OrderJobsTest extends AppTestBase {

    @Before
    public void freshOrders() {
        // Runs before every test so that orders sent by one test do not reach the next, which
        // lastOrder and the order counts rely on.
        TradeBook.resetOrders(server);
    }

    /** The order form's stock picker: picks the stock showing this text; its price ladder then loads. */
    private static void pick(MainActivity main, int selector, String stock) {
        main.findViewById(selector).performClick();
        // The picker is a dialog, and it counts as open once the latest dialog is showing and
        // holds the search field.
        waitFor("no picker", () -> latest().isShowing() && latest().findViewById(R.id.screenStockSelect_editText_search) != null);
        ((EditText) latest().findViewById(R.id.screenStockSelect_editText_search)).setText(stock.substring(0, 3));
        // Only three letters are typed, so PETKM.E is searched as PET; the wait is for the full
        // name to appear in the filtered list before it is tapped.
        waitFor("not in the picker: " + stock, () -> shown(window(latest())).contains(stock));
        tap(window(latest()), stock);
        // The form showing the stock's name is the sign that the pick took effect and the stock
        // loaded.
        waitFor("the stock did not load", () -> shown(main.getWindow().getDecorView()).contains(stock));
    }

    /** Accepts the form's warnings (if any) and its confirmation; answers the warnings and the result dialog's text. */
    static String confirm() {
        // Waits up to 10 s for a dialog whose joined text ends in Onayla or Evet, as both a
        // warning and the confirmation do.
        if (!runUntil(() -> latest().isShowing() && shown(window(latest())).matches(".*(Onayla|Evet)$"), 10000)) {
            throw new AssertionError("no confirmation: " + shown(window(latest())));
        }
        String warnings = "";
        // Only the real confirmation asks emin misiniz; any other dialog here is a warning, whose
        // text is kept with a trailing " => " and accepted first.
        if (!shown(window(latest())).contains("emin misiniz")) {
            warnings = shown(window(latest())) + " => ";
            tap(window(latest()), "Onayla");
            waitFor("no confirmation after the warnings", () -> shown(window(latest())).contains("emin misiniz"));
        }
        Dialog confirmation = latest();
        // The confirmation's last text decides whether Evet or Onayla is tapped.
        tap(window(confirmation), shown(window(confirmation)).endsWith("Evet") ? "Evet" : "Onayla");
        // The result is a new dialog, told apart from the confirmation by identity rather than by
        // text.
        waitFor("no result", () -> latest() != confirmation && latest().isShowing());
        // Returns any warnings followed by the result, for example the gross settlement warning,
        // then " => ", then the reference message.
        String result = warnings + shown(window(latest()));
        tap(window(latest()), "Kapat");
        return result;
    }

    static Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = TradeOrders.orders(server);
        // The newest order is the last in the server's list; an empty list makes get throw.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void sendsAStockOrderAndAChainOrderFromTheDailyOrders() {
        MainActivity main = tradeMenu();
        View root = main.getWindow().getDecorView();
        tap(root, "Hisse Alış Satış");
        pick(main, R.id.screenStockBuySell_relativeLayout_stockSelect, "PETKM.E");
        // The price label shows the resolved price, which the ladder scrolls to, then one picked from it.
        TextView label = main.findViewById(R.id.screenStockBuySell_textView_price);
        String resolved = label.getText().toString();
        // The resolved price is shown with a decimal comma, such as 2,35.
        assertTrue(resolved, resolved.matches("[0-9]+,[0-9]+"));
        label.performClick();
        // In the ladder's joined text the resolved price must be followed by the separator.
        waitFor("the ladder does not show " + resolved, () -> latest().isShowing() && shown(window(latest())).contains(resolved + "|"));
        String picked = java.util.Arrays.stream(shown(window(latest())).split("\\|"))
                .filter(t -> t.matches("[0-9]+,[0-9]+") && !t.equals(resolved)).findFirst().get();
        tap(window(latest()), picked);
        waitFor("the label is not the picked price: " + label.getText(), () -> label.getText().toString().equals(picked));
        String price = label.getText().toString();
        ((EditText) main.findViewById(R.id.screenStockBuySell_editText_amount)).setText("10");
        // The cost follows the amount at the ladder's price, and the amount follows a typed cost.
        double cost = 10 * Double.parseDouble(price.replace(',', '.'));
        // The cost field uses a decimal comma and two places: 10 lots at 2,35 gives 23.5,
        // formatted as 23.50 and shown as 23,50.
        assertEquals(String.format(java.util.Locale.US, "%.2f", cost).replace('.', ','),
                ((EditText) main.findViewById(R.id.screenStockBuySell_editText_cost)).getText().toString());
        ((CheckBox) main.findViewById(R.id.screenStockBuySell_checkBox_sms)).setChecked(true);
        main.findViewById(R.id.screenStockBuySell_textView_buy).performClick();
        String result = confirm();
        Map<String, Object> order = lastOrder();
        // PETKM is settled gross: the form warns before its confirmation.
        assertTrue(result, result.startsWith("Bu hisse brüt takas uygulamasındadır"));
        // The result text carries the server's reference for this order, which ties the dialog to
        // the recorded order.
        assertTrue(result, result.contains("Emriniz iletildi. Referans No: " + order.get("ref")));
        assertEquals("PETKM", order.get("stock"));
        assertEquals("A", order.get("buySell"));
        assertEquals("10", order.get("amount"));
        // The server receives the price with a decimal point in place of the label's comma.
        assertEquals(price.replace(',', '.'), order.get("price"));
        assertEquals("1", order.get("orderType"));
        assertEquals("1", order.get("timeInForce"));
        // The ticked SMS box is recorded as 1.
        assertEquals("1", order.get("sms"));

        // The order stands among the pending daily orders; a chain order follows it.
        main.onBackPressed();
        tap(root, "Günlük İşlemler");
        // The order's row in the joined list text: headers, stock, amount, price, A as sent for
        // the buy, state, order type and validity.
        waitFor("the order is not listed", () -> shown(root).contains("Adet|Fiyat|PETKM|10|" + price + "|A|Iletildi|Limitli|Günlük"));
        // Tapping the order's state opens its action dialog, which offers the chain order.
        tap(root, "Iletildi", 0);
        tap(window(latest()), "Zincir Emir");
        pick(main, R.id.screenStockBuySell_relativeLayout_stockSelect, "AKBNK.E");
        ((EditText) main.findViewById(R.id.screenStockBuySell_editText_amount)).setText("5");
        main.findViewById(R.id.screenStockBuySell_textView_buy).performClick();
        result = confirm();
        Map<String, Object> chain = lastOrder();
        assertTrue(result, result.contains("Referans No: " + chain.get("ref")));
        assertEquals("AKBNK", chain.get("stock"));
        assertEquals("ChainOrder", chain.get("type"));
        // The chain order points at the first order through refNo, which equals that order's ref.
        assertEquals(order.get("ref"), chain.get("refNo"));
    }

    /** Opens one of the VIOP form's lists and picks the entry showing the text. */
    private static void choose(MainActivity main, int list, String entry) {
        main.findViewById(list).performClick();
        // Each list opens as a dialog; the wait is for the wanted entry to appear before it is
        // tapped.
        waitFor("no list with " + entry, () -> latest().isShowing() && shown(window(latest())).contains(entry));
        tap(window(latest()), entry);
    }

    @Test
    public void sendsAConditionalViopOrder() {
        MainActivity main = tradeMenu();
        View root = main.getWindow().getDecorView();
        tap(root, "Viop Alış Satış");
        main.findViewById(R.id.screenViopBuySell_textView_contract).performClick();
        waitFor("no contracts", () -> shown(window(latest())).contains("F_XU0301226"));
        tap(window(latest()), "F_XU0301226");
        // Once the contract loads, its price must be shown and start with 6.
        waitFor("the contract did not load", () -> shown(root).contains("Sözleşme|F_XU0301226|Fiyat|6."));
        ((EditText) main.findViewById(R.id.screenViopBuySell_editText_amount)).setText("1");
        choose(main, R.id.screenViopBuySell_textView_priceType, "Limit");
        choose(main, R.id.screenViopBuySell_textView_orderType, "Şartlı");
        choose(main, R.id.screenViopBuySell_textView_orderValidity, "Günlük");
        choose(main, R.id.screenViopBuySell_textView_conditionType, "Son Fiyat Büyük Eşit");
        main.findViewById(R.id.screenViopBuySell_textView_conditionContract).performClick();
        waitFor("no condition contracts", () -> shown(window(latest())).contains("F_USDTRY1226"));
        tap(window(latest()), "F_USDTRY1226");
        ((EditText) main.findViewById(R.id.screenViopBuySell_editText_conditionPrice)).setText("1850");
        main.findViewById(R.id.screenViopBuySell_textView_buy).performClick();
        String result = confirm();
        Map<String, Object> order = lastOrder();
        assertTrue(result, result.contains("Viop emriniz iletildi. Referans No: " + order.get("ref")));
        assertEquals("viop", order.get("kind"));
        assertEquals("F_XU0301226", order.get("stock"));
        assertEquals("A", order.get("buySell"));
        assertEquals("1", order.get("amount"));
        // The form's choices reach the server as codes: Limit as LMT, Şartlı as SAR, Günlük as GUN
        // and the chosen condition as 6.
        assertEquals("LMT", order.get("priceType"));
        assertEquals("SAR", order.get("VOBOrderType"));
        assertEquals("GUN", order.get("VOBSession"));
        assertEquals("6", order.get("conditionType"));
        assertEquals("F_USDTRY1226", order.get("conditionStock"));
        // String.valueOf and parseDouble compare conditionPrice with 1850 whether it is stored as
        // a number or as a string, with no tolerance.
        assertEquals(1850, Double.parseDouble(String.valueOf(order.get("conditionPrice"))), 0);
    }

    @Test
    public void aLimitOrderWithoutAPriceStaysAndTheServersRefusalIsShown() {
        MainActivity main = tradeMenu();
        View root = main.getWindow().getDecorView();
        tap(root, "Hisse Alış Satış");
        // Orders sent in this process carry their request type; the data file's seeded ones do not.
        java.util.function.LongSupplier sent = () -> TradeOrders.orders(server).stream().filter(o -> o.containsKey("type")).count();

        // HALKB has not traded today: its ladder has no price, so the limit order has none.
        pick(main, R.id.screenStockBuySell_relativeLayout_stockSelect, "HALKB.E");
        ((EditText) main.findViewById(R.id.screenStockBuySell_editText_amount)).setText("10");
        main.findViewById(R.id.screenStockBuySell_textView_buy).performClick();
        // The form itself refuses a limit order at price zero, before any confirmation.
        waitFor("no form error", () -> latest().isShowing() && shown(window(latest())).contains("Limit emirde fiyat sıfır olamaz."));
        tap(window(latest()), "Kapat");
        // Nothing was sent, so the count of orders with a type is still 0.
        assertEquals(0, sent.getAsLong());

        // AKBNK is not held: the server refuses the sale and its message is shown.
        pick(main, R.id.screenStockBuySell_relativeLayout_stockSelect, "AKBNK.E");
        // A market order shows the market label in place of a price.
        TextView label = main.findViewById(R.id.screenStockBuySell_textView_price);
        // Switches the order type to market, so no ladder price is needed.
        main.findViewById(R.id.screenStockBuySell_textView_orderType).performClick();
        waitFor("no order types", () -> latest().isShowing() && shown(window(latest())).contains("Limitli|Piyasa"));
        tap(window(latest()), "Piyasa");
        waitFor("no market label: " + label.getText(), () -> label.getText().toString().equals("Piyasa Fiyatı"));
        ((EditText) main.findViewById(R.id.screenStockBuySell_editText_amount)).setText("5");
        main.findViewById(R.id.screenStockBuySell_textView_sell).performClick();
        String result = confirm();
        // The refusal comes back as the result dialog, with the server's message after Hata.
        assertTrue(result, result.contains("Hata|Satilabilir miktar yetersiz. Satilabilir: 0 lot"));
        // The refused sale adds no order with a type either.
        assertEquals(0, sent.getAsLong());
    }

    @Test
    public void publicOfferingOpensTheIpoPageOfTheCustomer() throws Exception {
        // The customer record is server state that outlives this test, so the flag set here is put
        // back in finally even if the test fails.
        Map<String, Object> customer = stubserver.Trade.customer(server, "123456");
        customer.put("ipoExists", true);
        try {
            MainActivity main = tradeMenu();
            tap(main.getWindow().getDecorView(), "Halka Arz");
            Intent[] ipo = new Intent[1];
            // Other activities may start first, so each poll takes the next started intent and
            // keeps only one for WebViewActivity; the one-element array lets the lambda store it.
            waitFor("no IPO page", () -> {
                Intent i = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (i != null && WebViewActivity.class.getName().equals(i.getComponent().getClassName())) {
                    ipo[0] = i;
                }
                return ipo[0] != null;
            });
            String url = ipo[0].getStringExtra("EXTRAS_URL");
            // The page address is the server's base URL with the customer's guid as a query
            // parameter.
            assertEquals(server.getBaseUrl() + "/pages/ipo.html?guid=5f1c2a90", url);
            java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            // The server must also serve the page itself.
            assertEquals(200, page.getResponseCode());
        } finally {
            customer.put("ipoExists", false);
        }
    }
}
