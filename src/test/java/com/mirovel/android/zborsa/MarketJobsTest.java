/*
 * Drives My Page, the markets tab and the symbol searches under Robolectric from the splash
 * screen. Rows, chosen price columns, edits and searches are checked against the stub server's
 * request log and the alert server. freshStorage wraps every test, clearing StorageManager's
 * static instance and reopening ButterKnife's click guard before and after each one. All waiting
 * goes through until, which advances the main looper in 25 ms steps alongside real time, and click
 * and tapText settle after each tap. Views are found by type (find needs them shown, findAny does
 * not), by text or by content description, and the row helpers read a list's laid-out children by
 * their first text.
 */
package com.mirovel.android.zborsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.utilities.storage.StorageManager;
import com.mirovel.android.zborsa.view.main.MainActivity;
import com.mirovel.android.zborsa.view.main.SplashActivity;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.symbollist.SymbolDataAdapter;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.symbollist.SymbolDataRecyclerView;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailScreen;
import com.mirovel.android.zborsa.view.modules.symbolsearch.SymbolSearchScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** My Page, its editing, the market tree and lists, and the symbol searches. */
public class MarketJobsTest extends AppTestBase {

    /**
     * Each test starts as a fresh install: the storage's process-wide instance (and its cache)
     * would otherwise carry one test's watchlist into the next.
     */
    @Before
    @After
    public void freshStorage() throws Exception {
        // Runs as both @Before and @After, so the stored state is cleared on both sides of each
        // test.
        resetStorage();
        // Also reopens the click guard, so that a test starting right after another one can tap.
        openClickGuard();
    }

    static void resetStorage() throws Exception {
        // Nulls StorageManager's private static instance field through reflection.
        Field f = StorageManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** From the program's start to its main screen (as StartUpTest). */
    static MainActivity startMain() {
        open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent next = nextStarted(30000);
        assertNotNull("the splash screen opened nothing", next);
        return open(MainActivity.class, next);
    }

    /** The first view of a type under root, shown or not. */
    static <T extends View> T findAny(View root, Class<T> type) {
        // Searches pre-order, children in index order, and ignores visibility.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findAny(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view of a type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        // A view that is not shown is skipped, but its children are still searched. Because
        // isShown requires every ancestor to be visible, those children normally fail the test
        // too.
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of each row of a list, in order. */
    static List<List<String>> rows(ViewGroup list) {
        List<List<String>> out = new ArrayList<>();
        // Reads only laid-out children, so rows a RecyclerView has scrolled away are absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    /** The row view whose first text is code, or null. */
    static View rowView(ViewGroup list, String code) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> t = texts(list.getChildAt(i));
            // Exact match on the row's first text; rows with no text are skipped.
            if (!t.isEmpty() && t.get(0).equals(code)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first row whose first text is code, or null. */
    static List<String> row(ViewGroup list, String code) {
        for (List<String> r : rows(list)) {
            if (!r.isEmpty() && r.get(0).equals(code)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Taps a view as a person would, once the screen has been laid out. ButterKnife's click
     * guard stays shut when the runnable that reopens it was queued on a view of an earlier
     * test's window, so it is reopened first.
     */
    static void click(View v) {
        openClickGuard();
        // Reopening the guard just before the click stops a listener that was debounced earlier
        // from swallowing this tap.
        v.performClick();
        settle();
    }

    static void openClickGuard() {
        try {
            // Sets ButterKnife's static enabled flag back to true; any reflection failure becomes
            // an AssertionError.
            Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main thread run its due work and lay the screen out. */
    static void settle() {
        // A condition that never holds turns until into a pause of a little over 300 ms.
        until(() -> false, 300);
    }

    /**
     * As runUntil, but the main thread's clock moves on with the real one, so that layout passes
     * and other timed work (a spinner's choice, a list's new rows) happen while waiting.
     */
    static boolean until(BooleanSupplier cond, long millis) {
        // Each round idles the main looper 25 ms, tests cond, gives up once the real deadline has
        // passed, then sleeps 25 ms. cond is tested at least once, so even a zero wait runs one
        // round; an interrupt ends the wait with false.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (cond.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Taps the toolbar entry with this content description. */
    static void tapMenu(View root, String description) {
        ArrayList<View> out = new ArrayList<>();
        // findViewsWithText matches content descriptions that contain the text, ignoring case; the
        // first hit is clicked.
        root.findViewsWithText(out, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertFalse("no toolbar entry " + description, out.isEmpty());
        click(out.get(0));
    }

    /** Taps the shown view with this text (or its clickable parent). */
    static void tapText(View root, String text) {
        // Settles first so views of a screen that just opened are laid out and count as shown.
        settle();
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        // Hidden matches are dropped so that a view on a screen underneath is not tapped.
        out.removeIf(v -> !v.isShown());
        assertFalse("nothing shows " + text + ": " + texts(root), out.isEmpty());
        View v = out.get(0);
        // Climbs to the first ancestor that has a click listener; the clicked view is that
        // ancestor.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The texts of the dialog shown last (empty when none is showing). */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Joins the texts with | so callers can test a single string with contains.
        return d == null || !d.isShowing() ? "" : String.join("|", texts(d.getWindow().getDecorView()));
    }

    static void tapInDialog(String text) {
        assertTrue("no dialog with " + text, until(() -> dialogText().contains(text), 5000));
        // The tap searches the latest dialog's decor view, not the activity's.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The watchlist this app (this test's device) last asked prices for. */
    static String lastMyPageRequest() {
        List<String> log = server.getRequestLog();
        // Only this device's requests count, matched by its udid parameter; the log is read newest
        // first.
        String device = "udid=" + MirovelCore.getSessionSettings().getDeviceId();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).contains("getSymbolsByMarket.jsp?symbols=") && log.get(i).contains(device)) {
                // Keeps the symbols parameter up to the next & and undoes %7C and %7E. For
                // example, symbols=000%7CTHYAO.E%7E001%7CXU100&x=1 gives 000|THYAO.E~001|XU100.
                return log.get(i).replaceAll(".*symbols=([^&]*)&.*", "$1").replace("%7C", "|").replace("%7E", "~");
            }
        }
        // Empty when this device has asked for no watchlist yet.
        return "";
    }

    /** A call on the alert server, as the app makes it (another device session of the same user). */
    static String alertCall(String method, String path, String body) throws Exception {
        // The alert server's URL and its Authorization value come from the core's endpoint
        // settings.
        HttpURLConnection c = (HttpURLConnection) new URL(MirovelCore.getEndpointSettings().getAlertUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", MirovelCore.getEndpointSettings().getAlertAuth());
        // Only calls with a body send JSON; GET calls pass null.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Status 400 and above is read from the error stream so its body is still returned. The
        // answer is the status, a space and the body, such as "200 {...}".
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return c.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Stores a price alarm of this device on the alert server and answers its key. */
    static String seedPriceAlarm(String cloudCode, String condition, String value) throws Exception {
        String answer = alertCall("POST", "/alert", "{\"userId\":\"" + MirovelCore.getSessionSettings().getDeviceId()
                + "\",\"relatedSymbol\":\"" + cloudCode + "\",\"alertCondition\":\"" + condition
                + "\",\"newsAlert\":false,\"patternAlert\":false,\"field\":\"last\",\"conditionValue\":\"" + value + "\"}");
        assertTrue(answer, answer.startsWith("200"));
        // Pulls the alertKey field's value out of the answer with a regex.
        return answer.replaceAll(".*\"alertKey\":\"([^\"]*)\".*", "$1");
    }

    static MainActivity restart(MainActivity main) {
        // Copies the intent before finishing the old activity, so the new MainActivity starts as
        // the old one did.
        Intent intent = new Intent(main.getIntent());
        main.finish();
        return open(MainActivity.class, intent);
    }

    @Test
    public void j9MyPageShowsLivePricesInTheTwoChosenColumnsKeptAcrossARestart() throws Exception {
        MainActivity main = startMain();
        // The list is the first shown SymbolDataRecyclerView, which must be on the screen the app
        // opens first.
        SymbolDataRecyclerView list = find(main.getWindow().getDecorView(), SymbolDataRecyclerView.class);
        assertNotNull("My Page is not the first screen", list);
        // The first column must show a price made of digits and dots; it is polled because prices
        // arrive from the server.
        assertTrue("no live price for GARAN", until(() -> cell(list, "GARAN", 1).matches("[0-9.]+"), 8000));
        String first = cell(list, "GARAN", 1);
        // A changed value proves the price is refreshed, not read once.
        assertTrue("the price did not refresh", until(() -> !cell(list, "GARAN", 1).equals(first), 5000));
        // The second column may be negative, so a leading minus sign is allowed.
        assertTrue(cell(list, "GARAN", 2).matches("-?[0-9.]+"));

        // The first column becomes the day's high (260.22 in the server's data).
        ((Spinner) main.findViewById(R.id.layoutColumnSelect_spinner_firstColumn)).setSelection(2);
        assertTrue("the chosen column is not shown: " + rows(list), until(() -> "260.22".equals(cell(list, "GARAN", 1)), 5000));

        // The choice is stored and restored when the screen starts again.
        MainActivity again = restart(main);
        // The restarted activity has its own views, so the list is looked up again.
        SymbolDataRecyclerView list2 = find(again.getWindow().getDecorView(), SymbolDataRecyclerView.class);
        assertTrue("the column choice was not restored: " + rows(list2),
                until(() -> "260.22".equals(cell(list2, "GARAN", 1)), 8000));
        // The spinner itself must come back on position 2, not only the column's values.
        assertEquals(2, ((Spinner) again.findViewById(R.id.layoutColumnSelect_spinner_firstColumn)).getSelectedItemPosition());
    }

    @Test
    public void j10EditMyPageReordersAndRemovesASymbolWithItsAlarms() throws Exception {
        MainActivity main = startMain();
        SymbolDataRecyclerView list = find(main.getWindow().getDecorView(), SymbolDataRecyclerView.class);
        assertTrue(until(() -> row(list, "THYAO") != null, 8000));
        // An alarm on GARAN is stored before the removal so the test can check that removing the
        // symbol deletes it.
        String alarm = seedPriceAlarm("GARAN.E", "GTE", "300");

        tapMenu(main.getWindow().getDecorView(), "Düzenle");
        // The Düzenle toolbar entry switches the list into edit mode.
        assertEquals(SymbolDataRecyclerView.Mode.EDIT, list.getMode());
        // A drag of THYAO to the top, as the list's drag handler moves it.
        ((SymbolDataAdapter) list.getAdapter()).moveItem(2, 0);
        // The REMOVE tag marks the row's remove control. Removal then asks twice, answered with
        // Tamam and then EVET.
        click(rowView(list, "GARAN").findViewWithTag("REMOVE"));
        tapInDialog("Tamam");
        tapInDialog("EVET");
        assertTrue("GARAN was not removed: " + rows(list), until(() -> row(list, "GARAN") == null, 5000));
        // Lists this device's alarms on the alert server; the seeded key must be gone.
        assertFalse("its alarm was not deleted", alertCall("GET", "/alert/all?userId="
                + MirovelCore.getSessionSettings().getDeviceId(), null).contains(alarm));

        // Leaving edit mode must send the new order: THYAO first, XU100 second, GARAN gone.
        list.toggleMode();
        assertTrue(until(() -> lastMyPageRequest().equals("000|THYAO.E~001|XU100"), 5000));
        // The order is kept when the screen starts again.
        MainActivity again = restart(main);
        SymbolDataRecyclerView list2 = find(again.getWindow().getDecorView(), SymbolDataRecyclerView.class);
        // After the restart, exactly two rows must show and THYAO must be among them.
        assertTrue(until(() -> rows(list2).size() == 2 && row(list2, "THYAO") != null, 8000));
        assertEquals("THYAO", rows(list2).get(0).get(0));
        assertEquals("XU100", rows(list2).get(1).get(0));
    }

    @Test
    public void j11AddsAndRemovesMyPageSymbolsByMarketAndText() throws Exception {
        MainActivity main = startMain();
        View decor = main.getWindow().getDecorView();
        SymbolDataRecyclerView list = find(decor, SymbolDataRecyclerView.class);
        assertTrue(until(() -> row(list, "THYAO") != null, 8000));
        tapMenu(decor, "Düzenle");
        tapMenu(decor, "Sembol ekle");
        // The add screen first lists markets; Hisse Senetleri must appear before it is tapped.
        assertTrue("no markets to add from", until(() -> texts(decor).contains("Hisse Senetleri"), 5000));
        tapText(decor, "Hisse Senetleri");
        EditText search = main.findViewById(R.id.screenMyPageEditSymbolSearch_editText_search);
        // Typing filters the market's symbols; AKB must bring up AKBNK.
        search.setText("AKB");
        assertTrue(until(() -> texts(decor).contains("AKBNK"), 5000));
        tapText(decor, "AKBNK");
        // A text that matches nothing lists nothing.
        search.setText("QQQQ");
        assertTrue(until(() -> !texts(decor).contains("AKBNK"), 5000));
        // A tap on THYAO, which is already on My Page, is expected to take it off, as the request
        // checked below shows.
        search.setText("THY");
        assertTrue(until(() -> texts(decor).contains("THYAO"), 5000));
        tapText(decor, "THYAO");
        // Waits a second so both taps can reach the stored list.
        until(() -> false, 1000);

        // Two back presses return to My Page, whose list must be the same view object as before.
        main.onBackPressed();
        settle();
        main.onBackPressed();
        settle();
        assertTrue(until(() -> find(decor, SymbolDataRecyclerView.class) == list, 3000));
        list.toggleMode();
        // AKBNK is appended after the remaining symbols and THYAO is gone.
        assertTrue("My Page did not take AKBNK and drop THYAO: " + lastMyPageRequest(), until(() ->
                lastMyPageRequest().equals("001|XU100~000|GARAN.E~000|AKBNK.E"), 5000));
        assertTrue(until(() -> row(list, "AKBNK") != null && row(list, "THYAO") == null, 5000));
    }

    /** The shown search-result row (its container's parent) of a code. */
    static View resultRow(View root, String code) {
        // Only a shown text view that carries the result row's code id counts. From it the code
        // climbs to the row's container and returns that container's parent.
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, code, View.FIND_VIEWS_WITH_TEXT);
        for (View v : out) {
            if (v.isShown() && v.getId() == R.id.rowSymbolSearchResult_textView_symbolCode) {
                while (v.getId() != R.id.rowSymbolSearchResult_linearLayout_container) {
                    v = (View) v.getParent();
                }
                return (View) v.getParent();
            }
        }
        // No match fails with every text under root, to show what the screen held instead.
        throw new AssertionError("no result row " + code + ": " + texts(root));
    }

    /** The text of a row's first (1) or second (2) chosen column, "" when it shows none yet. */
    static String cell(ViewGroup list, String code, int column) {
        View r = rowView(list, code);
        // Column 1 reads the first chosen column; any other value reads the second.
        return r == null ? "" : ((TextView) r.findViewById(column == 1 ? R.id.rowSymbolDataList_textView_firstColumn
                : R.id.rowSymbolDataList_textView_secondColumn)).getText().toString();
    }

    static View openMarketsTab(MainActivity main) {
        // Taps the markets tab and waits until the market tree shows its share market entry.
        click(main.findViewById(R.id.layoutMainTab_linearLayout_marketsTab));
        View decor = main.getWindow().getDecorView();
        assertTrue("no market tree", until(() -> texts(decor).contains("Hisse Senetleri"), 5000));
        return decor;
    }

    @Test
    public void j12BrowsesTheMarketTreeAndAMarketsLivePricesInChosenColumns() throws Exception {
        MainActivity main = startMain();
        View decor = openMarketsTab(main);
        tapText(decor, "Hisse Senetleri");
        // A one-element array lets the lambda store the list it finds for use after the wait.
        SymbolDataRecyclerView[] list = new SymbolDataRecyclerView[1];
        assertTrue("no prices of the market", until(() -> (list[0] = find(decor, SymbolDataRecyclerView.class)) != null
                && cell(list[0], "AKBNK", 1).matches("[0-9.]+"), 8000));
        // The second column becomes the volume (the server's 910111 plus 100 a tick).
        ((Spinner) list[0].getRootView().findViewById(R.id.screenMarketList_columnSelectView)
                .findViewById(R.id.layoutColumnSelect_spinner_secondColumn)).setSelection(4);
        assertTrue("the chosen column is not shown: " + rows(list[0]),
                until(() -> cell(list[0], "AKBNK", 2).matches("91[0-9]{4}"), 5000));
        // The ROW tag marks the row's tap target, which opens the symbol detail.
        click(rowView(list[0], "AKBNK").findViewWithTag("ROW"));
        assertTrue("the row opened no detail", until(() -> find(decor, SymbolDetailScreen.class) != null, 5000));

        // Down the tree to an empty market: it lists nothing and waits for nothing.
        main.onBackPressed();
        settle();
        main.onBackPressed();
        settle();
        tapText(decor, "Diger Piyasalar");
        assertTrue(until(() -> texts(decor).contains("Varantlar"), 5000));
        tapText(decor, "Varantlar");
        // The request for market 5 proves the list asked the server before its emptiness is
        // judged. The next 1.5 seconds let any answer arrive.
        assertTrue(until(() -> server.getRequestLog().stream().anyMatch(r -> r.contains("getSymbolsByMarket.jsp?market=5")), 5000));
        until(() -> false, 1500);
        SymbolDataRecyclerView empty = find(decor, SymbolDataRecyclerView.class);
        assertNotNull("the empty market shows no (empty) list", empty);
        // An empty market must still show its list, with no rows in it.
        assertEquals(0, empty.getChildCount());
    }

    @Test
    public void j13QuickSearchOpensTheFirstHitAndSaysSoWhenNothingMatches() throws Exception {
        MainActivity main = startMain();
        View decor = openMarketsTab(main);
        AutoCompleteTextView field = main.findViewById(R.id.layoutSearchToolbar_autoCompleteTextView_search);
        field.setText("GAR");
        // Suggestions have arrived once the field's adapter holds at least one entry.
        assertTrue("no hit for GAR", until(() -> field.getAdapter().getCount() > 0, 5000));
        // The search action on the keyboard opens the first hit.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SymbolDetailScreen[] detail = new SymbolDetailScreen[1];
        assertTrue("the first hit was not opened", until(() -> (detail[0] = find(decor, SymbolDetailScreen.class)) != null, 5000));
        // The detail screen must show GARAN's full name once it loads.
        assertTrue(until(() -> texts(detail[0]).contains("Garanti Bankasi"), 8000));

        main.onBackPressed();
        settle();
        field.setText("QQQQ");
        // Waits a second so the QQQQ lookup can finish before the search action runs.
        until(() -> false, 1000);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no hits must answer with a dialog saying that nothing matched.
        assertTrue("no word that nothing matched: " + dialogText(),
                until(() -> dialogText().contains("Aramanıza uygun sonuç bulunamadı."), 3000));
    }

    @Test
    public void j14FullSearchFiltersByMarketAddsToMyPageAndOpensADetail() throws Exception {
        MainActivity main = startMain();
        View decor = openMarketsTab(main);
        tapMenu(decor, "Sembol Ara");
        assertTrue("the full search did not open", until(() -> find(decor, SymbolSearchScreen.class) != null, 3000));
        Spinner markets = main.findViewById(R.id.screenSymbolSearch_spinner);
        // The market spinner must offer four entries once filled.
        assertTrue(until(() -> markets.getAdapter() != null && markets.getAdapter().getCount() == 4, 5000));
        // Position 2 is the market that lists indices such as XU030 but no shares.
        markets.setSelection(2);
        until(() -> false, 500);
        EditText search = main.findViewById(R.id.screenSymbolSearch_editText_search);
        search.setText("XU");
        assertTrue("no index hits: " + texts(decor), until(() -> texts(decor).contains("XU030"), 5000));
        search.setText("AK");
        // With that market chosen, AK lists neither XU030 nor the share AKBNK.
        assertTrue("the market filter let a share through", until(() -> !texts(decor).contains("XU030"), 5000));
        assertFalse(texts(decor).contains("AKBNK"));
        search.setText("XU");
        assertTrue(until(() -> texts(decor).contains("XU030"), 5000));
        // The add button puts XU030 on My Page; the container then opens its detail.
        click(resultRow(decor, "XU030").findViewById(R.id.rowSymbolSearchResult_imageButton_addRemove));
        click(resultRow(decor, "XU030").findViewById(R.id.rowSymbolSearchResult_linearLayout_container));
        assertTrue("the row opened no detail", until(() -> find(decor, SymbolDetailScreen.class) != null, 5000));

        // Going back to My Page must make it ask prices for XU030 too.
        click(main.findViewById(R.id.layoutMainTab_linearLayout_myPageTab));
        assertTrue("XU030 is not on My Page: " + lastMyPageRequest(), until(() -> lastMyPageRequest().contains("XU030"), 5000));
    }
}
