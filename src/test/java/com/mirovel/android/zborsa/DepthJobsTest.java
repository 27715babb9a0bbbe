/*
 * Drives the app under Robolectric from its splash screen into the main screen, then through the
 * side menu and a watch-list row's quick-actions dialog, checking the intents started, the screens
 * shown and, for depth, the order price the stub server receives. The static helpers walk view
 * trees depth-first: find and findText return the first match in child order, tap climbs from a
 * text to a clickable ancestor, and dialogView reads the latest dialog only while it is showing.
 * sideMenu and quickAction need the MainActivity that startMain returns. The depth test grants the
 * "depth" licence on the server and revokes it in a finally block, so the grant does not outlast
 * the test.
 */
package com.mirovel.android.zborsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mirovel.android.zborsa.view.main.MainActivity;
import com.mirovel.android.zborsa.view.main.SplashActivity;
import com.mirovel.android.zborsa.view.modules.heatmap.HeatmapActivity;
import com.mirovel.android.zborsa.view.modules.heatmap.piechart.HeatmapPieChart;
import com.mirovel.android.zborsa.view.modules.heatmap.recyclerview.HeatmapListView;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.MarketListScreen;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.MyPageScreen;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.more.MoreDialogView;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailScreen;
import com.mirovel.android.zborsa.view.modules.symboldepth.SymbolDepthScreen;
import com.mirovel.android.zborsa.view.modules.symboldepth.recyclerview.SymbolDepthRecyclerView;
import com.mirovel.android.zborsa.view.modules.tradeinit.TraderLoginScreen;
import com.mirovel.android.zborsa.view.modules.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Pages;

/**
 * From the program's start: the side menu of the main screen (heat map,
 * licence links, mail, rating) and a watch-list row's quick actions (detail, depth, buy/sell).
 */
public class DepthJobsTest extends AppTestBase {

    /**
     * Opens the splash activity and waits up to 30 seconds for the intent it starts. That intent
     * is then opened as a MainActivity; the assertion fails early with a clear message when the
     * splash starts nothing.
     */
    static MainActivity startMain() {
        open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent next = nextStarted(30000);
        assertNotNull("the splash screen opened nothing", next);
        return open(MainActivity.class, next);
    }

    /** Opens the main screen's side menu and taps the entry with this text. */
    static void sideMenu(MainActivity main, String entry) {
        // The drawer is looked up afresh on each call as the first DrawerLayout under the decor
        // view, searched depth-first.
        DrawerLayout drawer = find(main.getWindow().getDecorView(), DrawerLayout.class);
        drawer.openDrawer(GravityCompat.START);
        // The entry is tapped only once the drawer reports itself open at its start edge, with at
        // most 2 seconds of waiting.
        runUntil(() -> drawer.isDrawerOpen(GravityCompat.START), 2000);
        assertTrue(entry, tap(drawer, entry));
        // A condition that never holds makes runUntil act as a plain 300 ms pause, so the entry's
        // click can take effect before the caller reads the next started intent.
        runUntil(() -> false, 300);
    }

    /**
     * Searches pre-order: the view itself is tested before its children, and children are tried in
     * index order, so the first match in layout order wins and null means none. Views that are not
     * shown still match.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view around the shown text; false if the text is not shown. */
    static boolean tap(View root, String text) {
        View v = findText(root, text);
        // Climbs parents until it reaches a clickable view. When the parent is not a View, which
        // happens at the view root, v becomes null and the method answers false.
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // The answer is performClick's own result, so a clickable view with no click listener also
        // gives false.
        return v != null && v.performClick();
    }

    static View findText(View view, String text) {
        // Matches by prefix, not equality: findText(root, "X") returns the first TextView whose
        // text starts with X, such as a row showing XBANK.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one is gone. find(null, type) then answers
        // null, because null is neither an instance of the type nor a ViewGroup, so callers can
        // poll until the dialog appears.
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }

    static boolean shows(View root, String text) {
        // Substring match over every text under root, unlike findText's prefix match on a single
        // view. A null root gives false, so this can be polled before a screen exists.
        return root != null && texts(root).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void sideMenuOpensTheLicencePagesInTheBrowserAndInTheWebView() {
        MainActivity main = startMain();
        // Each licence URL must start with the stub server's base, the licence path and an apicode
        // parameter whose value is not checked.
        String licence = server.getBaseUrl() + "/license?apicode=";

        sideMenu(main, "Lisans Satın Al");
        Intent buy = nextStarted(2000);
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        // The buy entry hands the URL to an outside viewer through ACTION_VIEW; only its start and
        // its fixed trailing parameters are checked.
        assertTrue(buy.getDataString(), buy.getDataString().startsWith(licence) && buy.getDataString().endsWith("&company=FRK&lng=tr"));

        sideMenu(main, "Lisans Bilgisi");
        Intent info = nextStarted(2000);
        assertEquals(WebViewActivity.class.getName(), info.getComponent().getClassName());
        // The info entry opens the in-app WebViewActivity on the buy URL with &info=1 appended.
        assertEquals(buy.getDataString() + "&info=1", info.getStringExtra("EXTRAS_URL"));
        WebViewActivity page = open(WebViewActivity.class, info);
        // Opening the activity proves that its WebView actually loads the URL passed in the
        // EXTRAS_URL extra.
        assertEquals(info.getStringExtra("EXTRAS_URL"), shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        sideMenu(main, "Giriş / Kayıt");
        Intent login = nextStarted(2000);
        assertEquals(WebViewActivity.class.getName(), login.getComponent().getClassName());
        // The login/register entry uses the buy URL unchanged, shown inside WebViewActivity.
        assertEquals(buy.getDataString(), login.getStringExtra("EXTRAS_URL"));
    }

    @Test
    public void sideMenuWritesAnEmailAndOpensTheStoreToRate() {
        MainActivity main = startMain();
        sideMenu(main, "Bize Ulaşın");
        // The contact entry starts a mailto intent with a fixed address.
        assertEquals("mailto:contact@company.example", nextStarted(2000).getDataString());
        sideMenu(main, "Uygulamayı Değerlendir");
        // The rating entry opens a market details link built from the running app's package name.
        assertEquals("market://details?id=" + main.getPackageName(), nextStarted(2000).getDataString());
    }

    @Test
    public void heatmapDrillsDownToASectorAndOpensASymbol() {
        MainActivity main = startMain();
        sideMenu(main, "Isı Haritası");
        Intent intent = nextStarted(2000);
        assertEquals(HeatmapActivity.class.getName(), intent.getComponent().getClassName());
        HeatmapActivity heatmap = open(HeatmapActivity.class, intent);
        View root = heatmap.getWindow().getDecorView();
        // The sector level counts as loaded once XBANK shows; the wait allows up to 20 seconds.
        assertTrue("sectors", runUntil(() -> shows(root, "XBANK"), 20000));
        // The pie's middle names the index the sectors belong to.
        assertTrue(find(root, HeatmapPieChart.class).middleText, find(root, HeatmapPieChart.class).middleText.startsWith("BIST 100 %"));
        HeatmapListView list = find(root, HeatmapListView.class);
        List<String> sectors = texts(list);
        // Finds the XBANK row's index among the laid-out children by reading each row's first text
        // that starts with X.
        int bank = 0;
        while (!"XBANK".equals(((TextView) findText(list.getChildAt(bank), "X")).getText().toString())) {
            bank++;
        }
        // The row index is passed as both the position and the id of the click.
        list.performItemClick(list.getChildAt(bank), bank, bank);
        // The drill-down counts as done when a bank share shows and another sector code, XHOLD, is
        // gone. The sectors list is used only in the failure message.
        assertTrue("banks of " + sectors, runUntil(() -> shows(root, "AKBNK") && !shows(root, "XHOLD"), 3000));
        // The sector's name comes from the symbol list, as the index's does.
        assertTrue(find(root, HeatmapPieChart.class).middleText, find(root, HeatmapPieChart.class).middleText.startsWith("BIST Banka %"));
        // The first row's first text is kept so the test can check that the detail screen opened
        // on that symbol.
        String first = texts(list.getChildAt(0)).get(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue("symbol detail", runUntil(() -> find(root, SymbolDetailScreen.class) != null, 5000));
        assertTrue(first, shows(find(root, SymbolDetailScreen.class), first));
    }

    @Test
    public void heatmapTellsWhenItsDataCannotBeHad() {
        MainActivity main = startMain();
        // Asks the stub pages to fail the next heatmap request before the menu entry triggers it,
        // so the screen has to show its no-data message.
        Pages.failNext("/cloud/snapshot-service/heatmap");
        sideMenu(main, "Isı Haritası");
        View root = open(HeatmapActivity.class, nextStarted(2000)).getWindow().getDecorView();
        assertTrue("no message", runUntil(() -> shows(root, "Sunucudan veri alınamadı."), 10000));
    }

    /** My Page's row of the code: its arrow opens the quick-actions dialog, in which the action is tapped. */
    static void quickAction(MainActivity main, String code, String action) {
        // Uses MyPageScreen as the screen that holds the list.
        quickAction(main, MyPageScreen.class, code, action);
    }

    /** The same on the list of the given screen. */
    static void quickAction(MainActivity main, Class<? extends View> screen, String code, String action) {
        View root = main.getWindow().getDecorView();
        // Waits up to 15 seconds because the list fills from the server. Until the screen is
        // attached, find answers null and findText(null, code) answers null too.
        assertTrue(code, runUntil(() -> findText(find(root, screen), code) != null, 15000));
        View row = findText(find(root, screen), code);
        // Climbs from the code's text view to the first ancestor that holds the row's arrow, which
        // is the whole row.
        while (row.findViewById(R.id.rowSymbolDataList_imageView_arrow) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rowSymbolDataList_imageView_arrow).performClick();
        // The arrow opens a dialog whose content holds a MoreDialogView. The action is then
        // searched only inside that dialog, not on the screen behind it.
        assertTrue("quick actions", runUntil(() -> find(dialogView(), MoreDialogView.class) != null, 3000));
        assertTrue(action, tap(dialogView(), action));
        runUntil(() -> false, 300);
    }

    @Test
    public void quickActionsOpenDetailDepthNewsAndBuySell() {
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        // Each pair is the action to tap and a text that the opened screen must show. Actions
        // starting with Düzey open the depth screen; the others open the detail screen.
        String[][] actions = {{"Sembol Detay", "THYAO"}, {"Düzey 1+", "Düzey 1+"}, {"Düzey 2", "Düzey 2"}, {"İlgili Haberler", "THYAO"}};
        for (String[] a : actions) {
            quickAction(main, "THYAO", a[0]);
            Class<? extends View> screen = a[0].startsWith("Düzey") ? SymbolDepthScreen.class : SymbolDetailScreen.class;
            assertTrue(a[0], runUntil(() -> find(root, screen) != null, 3000));
            assertTrue(a[0], shows(find(root, screen), a[1]));
            // Back closes the opened screen, so the next round finds My Page's row again.
            main.onBackPressed();
            runUntil(() -> find(root, screen) == null, 2000);
        }
        quickAction(main, "THYAO", "Al");
        // Not logged in: buying or selling a BIST symbol first asks for the trade login.
        assertTrue("Al", runUntil(() -> find(dialogView(), TraderLoginScreen.class) != null, 3000));
        // The login dialog is dismissed so the following quickAction works on the main screen
        // again.
        ShadowDialog.getLatestDialog().dismiss();
        quickAction(main, "THYAO", "Sat");
        // After the login the order form opens on the row's symbol.
        TradeScreens.logIn();
        assertTrue("no order form", runUntil(() -> main.findViewById(R.id.screenStockBuySell_textView_stockCode) != null
                && ((TextView) main.findViewById(R.id.screenStockBuySell_textView_stockCode)).getText().toString().startsWith("THYAO"), 10000));
    }

    @Test
    public void depthNeedsALicenceThenShowsLevelsAndTradesAndTradesAtATappedPrice() {
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        quickAction(main, "THYAO", "Düzey 2");
        // Without a depth licence, the depth screen shows only the missing-licence message.
        assertTrue("no licence", runUntil(() -> shows(root, "Derinlik hizmeti alabileceğiniz bir lisansınız bulunmamaktadır"), 15000));
        main.onBackPressed();
        // The finally block revokes the licence even when an assertion fails, so other tests on
        // the same server do not inherit it.
        try {
            server.grant("depth");
            quickAction(main, "THYAO", "Düzey 1+");
            RecyclerView list = find(root, SymbolDepthRecyclerView.class);
            // Five levels (Düzey 1+) and the ten trades of the day, each list under its header.
            assertTrue("levels and trades", runUntil(() -> list.getAdapter().getItemCount() == 2 + 5 + 10, 15000));
            // Position 16 is the last of the 17 items (2 headers + 5 levels + 10 trades, at
            // positions 0 to 16), so scrolling there lays out a trade row.
            list.scrollToPosition(16);
            assertTrue("a trade row", runUntil(() -> list.findViewById(R.id.rowSymbolDepthTransaction_textView_price) != null, 2000));
            // Scrolls back to the top so the header and the first level row are laid out before
            // they are read.
            list.scrollToPosition(0);
            runUntil(() -> false, 200);
            TextView price = root.findViewById(R.id.rowSymbolDepth_textView_depthBuyPrice);
            // The first level's buy price must begin with 313, the stub server's quote for the
            // symbol.
            assertTrue(price.getText().toString(), price.getText().toString().startsWith("313"));
            // Each figure of a level stands under its own heading.
            ViewGroup header = (ViewGroup) list.getChildAt(0);
            // The header's texts, read in order, give the eight column headings from the buy time
            // to the sell time.
            assertEquals("Saat|Emir|Adet|Alış|Satış|Adet|Emir|Saat", String.join("|", texts(header)));
            int[] cells = {R.id.rowSymbolDepth_textView_depthBuyTime, R.id.rowSymbolDepth_textView_depthBuyOrderCount,
                    R.id.rowSymbolDepth_textView_depthBuyAmount, R.id.rowSymbolDepth_textView_depthBuyPrice,
                    R.id.rowSymbolDepth_textView_depthSellPrice, R.id.rowSymbolDepth_textView_depthSellAmount,
                    R.id.rowSymbolDepth_textView_depthSellOrderCount, R.id.rowSymbolDepth_textView_depthSellTime};
            // Compares only the x coordinate in the window: each level cell must start where the
            // header cell of the same index starts. The cells array lists the ids in the header's
            // order.
            for (int i = 0; i < cells.length; i++) {
                int[] heading = new int[2];
                int[] cell = new int[2];
                header.getChildAt(i).getLocationInWindow(heading);
                root.findViewById(cells[i]).getLocationInWindow(cell);
                assertEquals(texts(header).get(i), cell[0], heading[0]);
            }
            // Level 2 is one step under the last price, so a form that fell back to the last price would show.
            String tapped = tapLevel2(list, price.getText().toString());
            assertTrue("trade login", runUntil(() -> find(dialogView(), TraderLoginScreen.class) != null, 3000));
            // After the login the order form opens on the symbol.
            TradeScreens.logIn();
            assertTrue("no order form", runUntil(() -> main.findViewById(R.id.screenStockBuySell_textView_stockCode) != null
                    && ((TextView) main.findViewById(R.id.screenStockBuySell_textView_stockCode)).getText().toString().startsWith("THYAO"), 10000));
            // Once the stock is loaded, its price label and its cost show the tapped price, which the server receives.
            TextView amount = main.findViewById(R.id.screenStockBuySell_editText_amount);
            // The price label is read only after the amount field turns enabled, with at most 5
            // seconds of waiting.
            assertTrue("the stock did not load", runUntil(amount::isEnabled, 5000));
            assertEquals(tapped, ((TextView) main.findViewById(R.id.screenStockBuySell_textView_price)).getText().toString());
            amount.setText("10");
            // The cost is ten times the tapped price, with two decimals and a comma. For example,
            // a tap on 312,50 gives value 312.5, format gives 3125.00, and the label must read
            // 3125,00.
            assertEquals(String.format(java.util.Locale.US, "%.2f", 10 * value(tapped)).replace('.', ','),
                    ((TextView) main.findViewById(R.id.screenStockBuySell_editText_cost)).getText().toString());
            // A delta of 0 means the price the server received must equal the tapped one exactly.
            assertEquals(value(tapped), sentPrice(main, R.id.screenStockBuySell_textView_buy), 0);

            // Logged in, a VIOP contract's level opens the VIOP form, which sends the tapped price.
            main.onBackPressed();
            // Switches to the markets tab and opens the VIOP market to reach a contract list.
            MarketJobsTest.tapText(MarketJobsTest.openMarketsTab(main), "VIOP");
            quickAction(main, MarketListScreen.class, "F_XU0301226", "Düzey 1+");
            RecyclerView levels = find(root, SymbolDepthRecyclerView.class);
            assertTrue("contract levels", runUntil(() -> levels.getAdapter().getItemCount() == 2 + 5 + 10, 15000));
            runUntil(() -> false, 200);
            // Child 1 is level 1, since child 0 is the header. Its buy price is what level 2's
            // price must differ from.
            String contractPrice = tapLevel2(levels, ((TextView) levels.getChildAt(1).findViewById(R.id.rowSymbolDepth_textView_depthBuyPrice)).getText().toString());
            // The form must show the contract label, the contract code, the price label and a
            // price starting with 6., in that order.
            assertTrue("no VIOP form", runUntil(() -> main.findViewById(R.id.screenViopBuySell_textView_contract) != null
                    && TradeScreens.shown(root).contains("Sözleşme|F_XU0301226|Fiyat|6."), 10000));
            ((TextView) main.findViewById(R.id.screenViopBuySell_editText_amount)).setText("1");
            assertEquals(value(contractPrice), sentPrice(main, R.id.screenViopBuySell_textView_buy), 0);
        } finally {
            // Undoes the grant made at the top of the try block.
            server.revoke("depth");
        }
    }

    /** Taps the second depth level (its price differs from the first) and its "Alış"; answers its price. */
    static String tapLevel2(RecyclerView list, String level1) {
        // Child 2 is the second level: the header is child 0 and level 1 is child 1, counting
        // laid-out children from the top.
        View row = list.getChildAt(2);
        String tapped = ((TextView) row.findViewById(R.id.rowSymbolDepth_textView_depthBuyPrice)).getText().toString();
        // An empty price, or one equal to level 1's, would leave the later price checks unable to
        // tell the tapped level from a fallback.
        assertTrue(level1 + " " + tapped, !tapped.isEmpty() && !tapped.equals(level1));
        // Tapping the level's container opens a dialog. Its buy entry is found by the prefix "Alış
        // (" followed by the tapped price.
        assertTrue(row.findViewById(R.id.rowSymbolDepth_linearLayout_depth_container).performClick());
        runUntil(() -> false, 300);
        assertTrue(tap(dialogView(), "Alış (" + tapped));
        return tapped;
    }

    static double value(String display) {
        // Turns a figure with dots for thousands and a comma for decimals into a double. For
        // example, "1.234,56" becomes "1234,56" and then 1234.56.
        return Double.parseDouble(display.replace(".", "").replace(',', '.'));
    }

    /** Buys from the open order form, confirms, and answers the price of the order the server got. */
    static double sentPrice(MainActivity main, int buy) {
        main.findViewById(buy).performClick();
        // The order counts as sent when the confirmation text contains iletildi.
        String result = OrderJobsTest.confirm();
        assertTrue(result, result.contains("iletildi"));
        // Reads the price field of the last order the server logged, parsed through its string
        // form whatever its JSON type.
        return Double.parseDouble(String.valueOf(OrderJobsTest.lastOrder().get("price")));
    }
}
