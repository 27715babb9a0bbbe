/*
 * Drives MainActivity after a trade login through the portfolio and daily orders screens, and
 * checks what they show against the order book held by the test server. The tests also reach into
 * the server's order and holding maps, both to read back what a request changed and to change
 * state under the app, such as marking an order executed while its form is open. freshOrders
 * resets the orders before each test so one test's edits do not reach the next. The helpers send
 * and openStockModify hold the shared tap sequences, while order and holding return the server's
 * own map entries, so reads and puts on them meet the server's state.
 */
package com.mirovel.android.zborsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.zborsa.view.main.MainActivity;

import org.junit.Before;
import org.junit.Test;


import static com.mirovel.android.zborsa.TradeScreens.*;

import stubserver.TradeBook;

/**
 * Portfolio, daily orders, modifying and cancelling stock and VIOP orders from the program's
 * start after a trade login, against the replacement trade server: customer
 * 123456 holds GARAN and THYAO and a F_XU0301226 position, and has executed, cancelled and
 * pending orders of the day.
 */
public class PortfolioJobsTest extends AppTestBase {

    /**
     * Runs before each test, because the order tests change and cancel the pending orders; without
     * the reset a later test could find the GARAN sell order already at 20 or cancelled.
     */
    @Before
    public void freshOrders() {
        TradeBook.resetOrders(server);
    }

    /**
     * The decor view is the top of the activity's window, so searches from it see every screen the
     * activity shows.
     */
    private static View root(MainActivity main) {
        return main.getWindow().getDecorView();
    }

    /**
     * The tab index counts from 0, so 0 is the stock page and 1 the VIOP page; selecting the tab
     * fires the layout's listeners, which switch the page.
     */
    private static void selectTab(MainActivity main, int tabLayoutId, int index) {
        ((android.support.design.widget.TabLayout) main.findViewById(tabLayoutId)).getTabAt(index).select();
        // The condition never holds, so the call only pauses until its time limit, giving the
        // newly selected page time to ask for and show its data.
        runUntil(() -> false, 500);
    }

    /** Taps through the confirmations after the edit button, until the server's answer shows. */
    private static String send(MainActivity main, int editButton) {
        // Clicking the edit button raises a confirmation dialog first; the loop below answers it.
        main.findViewById(editButton).performClick();
        // At most two confirmation dialogs are answered, with "Onayla" or "Evet". The first dialog
        // offering neither is taken as the server's answer and ends the loop early.
        for (int i = 0; i < 2; i++) {
            // Each pass needs a dialog on screen; if none shows in time the test fails with this
            // message.
            waitFor("nothing to confirm", () -> latest() != null && latest().isShowing());
            String asked = shown(window(latest()));
            if (asked.contains("Onayla")) {
                tap(window(latest()), "Onayla");
            } else if (asked.contains("Evet")) {
                tap(window(latest()), "Evet");
            } else {
                break;
            }
        }
        // Whichever dialog is on top after the confirmations holds the answer. It is dismissed
        // only after its text is read, so the next step starts with no dialog in the way.
        Dialog answer = latest();
        String text = shown(window(answer));
        answer.dismiss();
        // Gives the form time to close and the list to come back before the caller checks the
        // screen.
        runUntil(() -> false, 500);
        return text;
    }

    /** The order of the day with this stock or contract and status, as the server holds it. */
    private static java.util.Map<String, Object> order(String stock, String status) {
        for (java.util.Map<String, Object> o : TradeBook.orders(server)) {
            if (stock.equals(o.get("stock")) && status.equals(o.get("status"))) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void portfolioShowsHoldingsRefreshesAndOpensBuySell() {
        MainActivity main = tradeMenu();
        tap(root(main), "Portföy");
        // The holding rows arrive from the server, so the test waits until the GARAN row shows its
        // amount 100 and price 255,94 before reading the rest.
        waitFor("no holdings", () -> shown(root(main)).contains("GARAN|100|255,94"));
        String stock = shown(root(main));
        // The cash and total figures are checked from the same screen text as the THYAO row.
        assertTrue(stock, stock.contains("THYAO|50|313,12") && stock.contains("Nakit|25.000,00|Toplam|66.250,00"));
        // Every column the broker defines can be chosen; its two defaults show first, then cost.
        View columns = main.findViewById(R.id.layoutStockPortfolioContent_columnSelectView);
        android.widget.Spinner third = columns.findViewById(R.id.layoutColumnSelectPortfolio_spinner_thirdColumn);
        // The third column's spinner offers 4 columns, while the first two start on amount and
        // price.
        assertEquals(4, third.getCount());
        assertEquals("amount", ((Detail) ((android.widget.Spinner) columns.findViewById(R.id.layoutColumnSelectPortfolio_spinner_firstColumn)).getSelectedItem()).getKey());
        assertEquals("price", ((Detail) ((android.widget.Spinner) columns.findViewById(R.id.layoutColumnSelectPortfolio_spinner_secondColumn)).getSelectedItem()).getKey());
        assertEquals("cost", ((Detail) third.getSelectedItem()).getKey());
        namesWhole(columns, "Hisse");

        // Index 1 is the VIOP page, whose fixed heading reads "Sözleşme" where the stock page
        // reads "Hisse".
        selectTab(main, R.id.screenPortfolio_tabLayout, 1);
        waitFor("no VIOP position", () -> shown(root(main)).contains("F_XU0301226"));
        namesWhole(main.findViewById(R.id.layoutViopPortfolioContent_columnSelectView), "Sözleşme");

        // Back on the stock tab the portfolio is asked for again and shows what changed.
        java.util.Map<String, Object> garan = holding("GARAN");
        // Raising the server's GARAN amount from 100 to 120 lets the wait below tell a fresh
        // request from the earlier view. The finally block puts 100 back so later tests see the
        // holding as it was, even when an assertion here fails.
        garan.put("amount", 120);
        try {
            // Returning to index 0 is what makes the stock page ask for the portfolio again.
            selectTab(main, R.id.screenPortfolio_tabLayout, 0);
            waitFor("not refreshed", () -> shown(root(main)).contains("GARAN|120|255,94"));
            // Tapping the row opens a dialog of row actions, one of which is "Al/Sat".
            tap(root(main), "GARAN");
            waitFor("no row actions", () -> shown(window(latest())).contains("Al/Sat"));
            tap(window(latest()), "Al/Sat");
            waitFor("no buy-sell screen", () -> main.findViewById(R.id.screenStockBuySell_textView_stockCode) != null);
            android.widget.TextView code = main.findViewById(R.id.screenStockBuySell_textView_stockCode);
            EditText amount = main.findViewById(R.id.screenStockBuySell_editText_amount);
            // The amount offered is what can be sold: 120 less the 30 that a pending sell order holds.
            waitFor("the buy-sell screen is not on GARAN: " + shown(root(main)), () -> code.getText().toString().startsWith("GARAN")
                    && amount.getText().toString().equals("90"));
        } finally {
            garan.put("amount", 100);
        }
    }

    /**
     * Goes through the first account of customer 123456 and returns the holding map with this
     * code, or null. The casts are needed because the server keeps its data as untyped maps and
     * lists.
     */
    @SuppressWarnings("unchecked")
    private static java.util.Map<String, Object> holding(String code) {
        java.util.Map<String, Object> account = (java.util.Map<String, Object>) ((java.util.List<Object>)
                stubserver.Trade.customer(server, "123456").get("accounts")).get(0);
        for (Object h : (java.util.List<Object>) account.get("holdings")) {
            if (code.equals(((java.util.Map<String, Object>) h).get("code"))) {
                return (java.util.Map<String, Object>) h;
            }
        }
        return null;
    }

    /**
     * Clicks a state filter, waits until the expected row shows, then checks that a row of another
     * state is gone. For example, after the executed filter no "Iletildi" order may remain. The
     * failure message carries the whole screen text.
     */
    private void showFilter(MainActivity main, int radioButton, String row, String absent) {
        main.findViewById(radioButton).performClick();
        waitFor("no " + row + ": " + shown(root(main)), () -> shown(root(main)).contains(row));
        // This check is made once, as soon as the expected row appears, so it requires the list to
        // have been replaced in full by then.
        assertFalse(shown(root(main)), shown(root(main)).contains(absent));
    }

    @Test
    public void dailyOrdersListExecutedPendingAndCancelled() {
        MainActivity main = tradeMenu();
        // The expected texts below join neighbouring cells with "|", so a heading run followed by
        // a row shows that the headings stand right above the first row.
        tap(root(main), "Günlük İşlemler");
        // Each row shows the code, the amount and price (the first two columns), the side, the state, the type and the validity.
        waitFor("no pending order", () -> shown(root(main)).contains("Sembol|Adet|Fiyat|GARAN|30|262,00|S|Iletildi|Limitli|Günlük"));
        // Checks that the stock page's column headings are whole and line up with the cells of the
        // rows.
        headingsOverCells(main, R.id.screenTradeDailyOrders_layout_stock);
        // The first view lists pending orders only, so no executed row may show before a filter is
        // chosen.
        assertFalse(shown(root(main)).contains("Gerceklesti"));
        // The executed filter shows the GARAN buy of 20 at 254,50 and drops the pending sell.
        showFilter(main, R.id.layoutDailyOrdersStock_radioButton_stockExecuted, "GARAN|20|254,50|A|Gerceklesti", "Iletildi");
        // The cancelled filter shows the THYAO sell of 10 at 320,00 and drops the executed row.
        showFilter(main, R.id.layoutDailyOrdersStock_radioButton_stockCancelled, "THYAO|10|320,00|S|Iptal", "Gerceklesti");
        selectTab(main, R.id.screenTradeDailyOrders_tabLayout, 1);
        // The VIOP page heads its columns with "Sözleşme" and "Miktar" instead of "Sembol" and
        // "Adet".
        waitFor("no VIOP order", () -> shown(root(main)).contains("Sözleşme|Miktar|Fiyat|F_XU0301226|2|6.200,00|S|Iletildi"));
        headingsOverCells(main, R.id.screenTradeDailyOrders_layout_viop);
        // The VIOP layout reuses the radio button name with "stock" in it; this is the VIOP page's
        // executed filter.
        showFilter(main, R.id.layoutDailyOrdersViop_radioButton_stockExecuted, "F_XU0301226|1|6.120,00|A|Gerceklesti", "Iletildi");
    }

    /** The fixed heading and each chosen column's name show whole on one line. */
    private static void namesWhole(View columns, String heading) {
        // The symbol heading stays fixed while the other three columns are spinners.
        android.widget.TextView fixed = columns.findViewById(R.id.layoutColumnSelectPortfolio_textView_symbolText);
        assertEquals(heading, fixed.getText().toString());
        // Only the fixed heading is also held to a single line; the spinner names below are
        // checked with whole alone.
        assertTrue(heading + " is cut", whole(fixed) && fixed.getLineCount() == 1);
        for (int id : new int[] {R.id.layoutColumnSelectPortfolio_spinner_firstColumn,
                R.id.layoutColumnSelectPortfolio_spinner_secondColumn, R.id.layoutColumnSelectPortfolio_spinner_thirdColumn}) {
            android.widget.TextView name = columns.findViewById(id).findViewById(R.id.rowSpinnerColumn_textView_name);
            assertTrue(name.getText() + " is cut", whole(name));
        }
    }

    /** On a daily orders tab, each column's name shows whole and starts where its figure's cell starts in the rows. */
    private static void headingsOverCells(MainActivity main, int tab) {
        View page = main.findViewById(tab);
        // Each pair links a heading spinner with the row cell of the same column. Only the first
        // two columns are checked here.
        int[][] cells = {{R.id.layoutColumnSelectDailyOrders_spinner_firstColumn, R.id.rowTradeDailyOrdersList_textView_column1},
                {R.id.layoutColumnSelectDailyOrders_spinner_secondColumn, R.id.rowTradeDailyOrdersList_textView_column2}};
        for (int[] c : cells) {
            View heading = page.findViewById(c[0]);
            assertTrue(shown(heading) + " is cut", whole(heading.findViewById(R.id.rowSpinnerColumn_textView_name)));
            // getLocationInWindow fills the x position in index 0 and the y position in index 1.
            int[] at = new int[2];
            int[] cell = new int[2];
            heading.getLocationInWindow(at);
            // findViewById returns the first matching cell in the page, which is the cell of the
            // first row.
            page.findViewById(c[1]).getLocationInWindow(cell);
            // Only the x positions are compared, so each heading must start at the same left edge
            // as its cell; the rows sit below the headings, so their y positions differ.
            assertEquals(shown(heading), cell[0], at[0]);
        }
    }

    /** Opens the daily orders and the stock modify screen of the pending GARAN sell order. */
    private static void openStockModify(MainActivity main, String action) {
        // The modify and cancel actions both lead to the screen with
        // screenStockModify_textView_edit, which is why a single wait covers either action.
        tap(root(main), "Günlük İşlemler");
        waitFor("no pending order", () -> shown(root(main)).contains("GARAN|30|262,00|S|Iletildi"));
        tap(root(main), "GARAN");
        waitFor("no order actions", () -> shown(window(latest())).contains(action));
        tap(window(latest()), action);
        waitFor("no modify screen", () -> main.findViewById(R.id.screenStockModify_textView_edit) != null);
    }

    @Test
    public void modifiesAndCancelsAStockOrder() {
        MainActivity main = tradeMenu();
        openStockModify(main, "Adet Düzelt");
        // The map is taken once and checked after both the modify and the cancel, since the server
        // updates it in place; both answers must carry the same reference number.
        java.util.Map<String, Object> pending = order("GARAN", "pending");
        ((EditText) main.findViewById(R.id.screenStockModify_editText_amount)).setText("20");
        String answer = send(main, R.id.screenStockModify_textView_edit);
        assertTrue(answer, answer.contains("Emriniz degistirildi. Referans No: " + pending.get("ref")));
        assertEquals("20", String.valueOf(pending.get("amount")));

        // After the answer the app goes back to the daily orders, where the row now shows 20.
        waitFor("not back on the orders", () -> shown(root(main)).contains("GARAN|20|262,00|S|Iletildi"));
        tap(root(main), "GARAN");
        waitFor("no order actions", () -> shown(window(latest())).contains("Emir İptal"));
        tap(window(latest()), "Emir İptal");
        waitFor("no cancel screen", () -> main.findViewById(R.id.screenStockModify_textView_edit) != null);
        answer = send(main, R.id.screenStockModify_textView_edit);
        assertTrue(answer, answer.contains("Emriniz iptal edildi. Referans No: " + pending.get("ref")));
        assertEquals("cancelled", pending.get("status"));
        // The pending list still shows its "Bekleyen" label, but no "Iletildi" row is left once
        // the only pending stock order is cancelled.
        waitFor("the cancelled order is still pending", () -> shown(root(main)).contains("Bekleyen")
                && !shown(root(main)).contains("Iletildi"));
    }

    @Test
    public void modifiesAndCancelsAViopOrder() {
        MainActivity main = tradeMenu();
        tap(root(main), "Günlük İşlemler");
        // Waits for the stock page to load before switching to the VIOP page.
        waitFor("no pending order", () -> shown(root(main)).contains("GARAN"));
        selectTab(main, R.id.screenTradeDailyOrders_tabLayout, 1);
        waitFor("no VIOP order", () -> shown(root(main)).contains("F_XU0301226"));
        tap(root(main), "F_XU0301226");
        waitFor("no order actions", () -> shown(window(latest())).contains("Emir Düzelt"));
        tap(window(latest()), "Emir Düzelt");
        waitFor("no modify screen", () -> main.findViewById(R.id.screenViopModify_editText_amount) != null);
        java.util.Map<String, Object> pending = order("F_XU0301226", "pending");
        ((EditText) main.findViewById(R.id.screenViopModify_editText_amount)).setText("1");
        String answer = send(main, R.id.screenViopModify_textView_edit);
        assertTrue(answer, answer.contains("Viop emriniz degistirildi. Referans No: " + pending.get("ref")));
        assertEquals("1", String.valueOf(pending.get("amount")));

        waitFor("not back on the orders", () -> shown(root(main)).contains("F_XU0301226|1|6.200,00|S|Iletildi"));
        tap(root(main), "F_XU0301226");
        waitFor("no order actions", () -> shown(window(latest())).contains("Emir İptal"));
        tap(window(latest()), "Emir İptal");
        // The cancel action opens the same VIOP modify screen, which has an edit button.
        waitFor("no cancel screen", () -> main.findViewById(R.id.screenViopModify_textView_edit) != null);
        answer = send(main, R.id.screenViopModify_textView_edit);
        assertTrue(answer, answer.contains("Viop emriniz iptal edildi. Referans No: " + pending.get("ref")));
        assertEquals("cancelled", pending.get("status"));
        // Only the modified row has to be gone; other rows on the page are not checked.
        waitFor("the cancelled order is still pending: " + shown(root(main)), () -> shown(root(main)).contains("Bekleyen")
                && !shown(root(main)).contains("F_XU0301226|1|6.200,00|S|Iletildi"));
    }

    @Test
    public void anOrderExecutedMeanwhileIsNotModified() {
        MainActivity main = tradeMenu();
        openStockModify(main, "Adet Düzelt");
        // The order fills at the exchange while the form is open: the server refuses the change.
        java.util.Map<String, Object> pending = order("GARAN", "pending");
        // Marking the order executed directly in the server's map stands for a fill at the
        // exchange after the form was opened and before it is sent.
        pending.put("status", "executed");
        ((EditText) main.findViewById(R.id.screenStockModify_editText_amount)).setText("20");
        String answer = send(main, R.id.screenStockModify_textView_edit);
        assertTrue(answer, answer.contains("Gerceklesmis veya iptal edilmis emir degistirilemez."));
        // The refused change leaves the server's amount at 30.
        assertEquals("30", String.valueOf(pending.get("amount")));
    }
}
