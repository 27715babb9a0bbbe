/*
 * Drives the app under Robolectric from the splash screen into the news or economic calendar tab,
 * then checks the screens against the replacement server's request log. Each test begins with
 * startOnTab, which stores the main activity in the main field that the view helpers read. The
 * helpers find views by their exact shown text, tap them the way a user would, and poll with time
 * limits, so each check waits on the looped UI. Server-side checks match substrings of the logged
 * requests.
 */
package com.mirovel.android.zborsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mirovel.android.zborsa.view.main.MainActivity;
import com.mirovel.android.zborsa.view.main.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.List;

/**
 * News, research reports and the economic calendar, reached from the program's
 * start against the replacement server.
 */
public class NewsJobsTest extends AppTestBase {

    /**
     * Set by startOnTab and read by root, list and the tests, so startOnTab must run first in each
     * test.
     */
    private MainActivity main;

    /** From the splash screen to the main screen, then the given bottom tab. */
    private void startOnTab(int tabId) {
        // The splash screen must start the next activity within 30 seconds, and that started
        // intent is the one used to open MainActivity.
        open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent next = nextStarted(30000);
        assertNotNull("the splash screen opened nothing", next);
        main = open(MainActivity.class, next);
        main.findViewById(tabId).performClick();
    }

    private View root() {
        return main.getWindow().getDecorView();
    }

    private void waitForText(String text) {
        // On failure the message holds every shown text and the last few logged requests, so it
        // shows both what the screen had and what was asked of the server.
        assertTrue("not shown: " + text + " in " + texts(root()) + lastRequests(), runUntil(() -> texts(root()).contains(text), 15000));
    }

    private void waitForPart(String part) {
        // Unlike waitForText, this matches part of a text, for long bodies such as a news detail
        // whose full string is not spelled out.
        assertTrue("not shown: " + part + " in " + texts(root()),
                runUntil(() -> texts(root()).stream().anyMatch(t -> t.contains(part)), 15000));
    }

    /** Taps the shown text as the user would: the nearest clickable view around it. */
    private void tap(String text) {
        waitForText(text);
        View v = find(root(), text);
        // Climbs to the nearest clickable ancestor but stops at a direct child of an AdapterView,
        // whose rows take their clicks through the adapter view.
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> parent = (AdapterView<?>) v.getParent();
            int position = parent.getPositionForView(v);
            // An AdapterView row is clicked through performItemClick with its position and item
            // id, which is the path that reaches the list's item click listener.
            parent.performItemClick(v, position, parent.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        // The condition never holds, so this only gives the UI 300 ms to react before the caller
        // goes on.
        runUntil(() -> false, 300);
    }

    /**
     * Depth-first search for the first visible view whose text equals the argument exactly; an
     * invisible view hides its whole subtree, and null means no match.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private RecyclerView list(int id) {
        return (RecyclerView) main.findViewById(id);
    }

    private static List<String> lastRequests() {
        List<String> log = server.getRequestLog();
        // Keeps the last four entries, or the whole log when it is shorter; for a log of two,
        // Math.max keeps the start at 0.
        return log.subList(Math.max(0, log.size() - 4), log.size());
    }

    private long requests(String part) {
        // Counts logged requests containing part, so a test can see whether a request was made or
        // compare counts before and after an action.
        return server.getRequestLog().stream().filter(r -> r.contains(part)).count();
    }

    private static List<String> alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns the latest dialog's texts only while it is showing and an empty list otherwise,
        // so a dismissed dialog never satisfies a check.
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : java.util.Collections.emptyList();
    }

    @Test
    public void newsTypesPagedListAndItem() throws Exception {
        startOnTab(R.id.layoutMainTab_linearLayout_newsTab);
        waitForText("Piyasa Haberleri");
        assertTrue(texts(root()).contains("Araştırma Raporları"));
        tap("Sirket Haberleri");

        // first page: the 15 newest company news, newest first
        waitForText("Garanti Bankasi yonetim kurulu kar dagitim onerisini acikladi");
        RecyclerView rows = list(R.id.screenNewsList_newsListRecyclerView);
        // Fifteen news rows plus one more item, the load-more row that the paging test taps as
        // Daha fazla.
        assertEquals(15 + 1, rows.getAdapter().getItemCount());
        // The first page must be a POST asking for the last 15 news.
        assertTrue(server.getRequestLog().stream().anyMatch(r -> r.startsWith("POST") && r.contains("news-resource/news?last=15")));

        // the item: its text comes from the detail request
        tap("Garanti Bankasi yonetim kurulu kar dagitim onerisini acikladi");
        waitForPart("brut hisse basina 2,50 TL nakit kar payi");
        // The detail text needs its own request, keyed by the item's id.
        assertTrue(requests("news-resource/news?id=1001") > 0);
    }

    /** Pull to refresh asks for what came after the newest row; load more pages back to the end. */
    @Test
    public void pullToRefreshAndNewsPagePastTheLast() throws Exception {
        startOnTab(R.id.layoutMainTab_linearLayout_newsTab);
        tap("Sirket Haberleri");
        waitForText("Garanti Bankasi yonetim kurulu kar dagitim onerisini acikladi");
        RecyclerView rows = list(R.id.screenNewsList_newsListRecyclerView);
        // The first row is the newest one; its time text is parsed below with the dd.MM.yyyy,
        // HH:mm:ss pattern.
        String newest = ((TextView) rows.getChildAt(0).findViewById(R.id.rowNewsList_textView_newsTime)).getText().toString();

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.screenNewsList_refreshLayout);
        // SwipeRefreshLayout keeps its listener in the private field mListener, and
        // setRefreshing(true) alone does not call it, so the test calls onRefresh itself as a
        // swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(runUntil(() -> !refresh.isRefreshing(), 10000));
        // Takes the most recent request with a from parameter, or an empty string if there is
        // none, which then fails the parse below.
        String asked = server.getRequestLog().stream().filter(r -> r.contains("news-resource/news") && r.contains("from="))
                .reduce((a, b) -> b).orElse("");
        long from = Long.parseLong(asked.replaceAll(".*from=(\\d+).*", "$1"));
        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+3"));
        // The shown time is read in GMT+3 to whole seconds, and from must be one second past it: a
        // newest row at 09:30:00 gives the instant of 09:30:01.
        assertEquals(f.parse(newest).getTime() + 1000, from);
        // The refresh added nothing newer, so the list still holds 15 rows and the load-more row.
        assertEquals(16, rows.getAdapter().getItemCount());

        // load more: the last two company news, then no further page is asked for
        rows.scrollToPosition(15);
        tap("Daha fazla");
        // The two older news arrive, making 17 rows plus the load-more row.
        assertTrue(runUntil(() -> rows.getAdapter().getItemCount() == 17 + 1, 10000));
        // Request count before the second load more, which must stay the same once the list has
        // reached its end.
        long asks = requests("news-resource/news");
        rows.scrollToPosition(17);
        tap("Daha fazla");
        // With no older news the app shows this dialog instead of asking the server again.
        assertTrue(alert().contains(main.getString(R.string.Daha_fazla_haber_bulunmamaktadir)));
        assertEquals(asks, requests("news-resource/news"));
    }

    /**
     * Types into the toolbar search box, waits a second, then sends the keyboard's search action,
     * as a user pressing search would.
     */
    private void search(String text) {
        android.widget.AutoCompleteTextView box = (android.widget.AutoCompleteTextView) main.findViewById(R.id.layoutSearchToolbar_autoCompleteTextView_search);
        box.setText(text);
        runUntil(() -> false, 1000);
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        runUntil(() -> false, 300);
    }

    @Test
    public void newsSearchBySymbolInsideACategory() throws Exception {
        startOnTab(R.id.layoutMainTab_linearLayout_newsTab);
        tap("Sirket Haberleri");
        waitForText("Garanti Bankasi yonetim kurulu kar dagitim onerisini acikladi");
        search("GARAN");
        waitForText("Garanti Bankasi kredi derecelendirme notu teyit edildi");
        RecyclerView rows = list(R.id.screenNewsSearchResult_newsListRecyclerView);
        // Two matches for the symbol within the company category, plus the trailing row.
        assertEquals(2 + 1, rows.getAdapter().getItemCount());
        tap("Garanti Bankasi kredi derecelendirme notu teyit edildi");
        waitForPart("uzun vadeli notunu teyit etmistir");
    }

    @Test
    public void newsSearchThatMatchesNothing() throws Exception {
        startOnTab(R.id.layoutMainTab_linearLayout_newsTab);
        tap("Sirket Haberleri");
        waitForText("Garanti Bankasi yonetim kurulu kar dagitim onerisini acikladi");
        search("QQQQ");
        // A text that matches nothing brings up the no-result dialog, which has to be dismissed
        // before the next search.
        assertTrue(alert().contains(main.getString(R.string.Aramaniza_uygun_sonuc_bulunamadi_)));
        ShadowDialog.getLatestDialog().dismiss();
        // a symbol without company news
        search("ARCLK");
        // This time the message appears on the screen itself, and the result list has no items at
        // all, not even a trailing row.
        waitForText(main.getString(R.string.Aramaniza_uygun_sonuc_bulunamadi_));
        assertEquals(0, list(R.id.screenNewsSearchResult_newsListRecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void researchReportsListAndDetail() throws Exception {
        startOnTab(R.id.layoutMainTab_linearLayout_newsTab);
        tap("Araştırma Raporları");
        waitForText("THYAO: Kasim trafik verileri guclu");
        List<String> shown = texts(root());
        // Reports must appear in this order, with the weekly strategy above the monthly model
        // portfolio.
        assertTrue(shown.indexOf("Haftalik Strateji: Faiz indirimi sonrasi bankalar") < shown.indexOf("Aylik Model Portfoy - Aralik"));
        tap("THYAO: Kasim trafik verileri guclu");
        waitForText("10.12.2026");
        String link = server.getBaseUrl() + "/pages/research/2.html";
        // The detail ends with the report's link on its own line, built on the test server's base
        // URL.
        waitForPart("Al tavsiyemizi koruyoruz.\n" + link);
        // The server serves the page that the report links to.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(link).openConnection();
        // Fetches the link over HTTP to check that it serves the report's page with the matching
        // heading.
        assertEquals(200, page.getResponseCode());
        try (java.io.InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<h1>THYAO: Kasim trafik verileri guclu</h1>"));
        }
    }

    /** Today's events, a parent's children, then a child's detail. */
    private void openCalendarDetail() {
        startOnTab(R.id.layoutMainTab_linearLayout_ecalendar);
        // today's five events (not yesterday's or tomorrow's), by time; children under their parent
        waitForText("Tufe (Aylik)");
        List<String> shown = texts(root());
        // Earlier events come first; Tufe (Yillik) is a child of Tufe (Aylik) and stays hidden
        // until the parent is tapped.
        assertTrue(shown.indexOf("Tankan Imalat Endeksi") < shown.indexOf("Tufe (Aylik)"));
        assertTrue(!shown.contains("Tufe (Yillik)"));
        // Exactly today's five events, with no child rows yet.
        assertEquals(5, list(R.id.screenCalendarList_calendarListRecyclerView).getAdapter().getItemCount());
        tap("Tufe (Aylik)");
        waitForText("Cekirdek Tufe (Yillik)");
        View row = find(root(), "Tufe (Yillik)");
        // Climbs from the text view to the row that is a direct child of the RecyclerView, because
        // the info icon is found inside the row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rowCalendarList_imageView_info).performClick();
        waitForText("Yillik TUFE, fiyatlarin bir onceki yilin ayni ayina gore degisimidir.");
    }

    @Test
    public void economicCalendarChildrenAndDetail() throws Exception {
        openCalendarDetail();
        // The detail must come from the calendar request with detail=12.
        assertTrue(requests("historical-service/calendar?detail=12") > 0);
        // The detail shows a text starting with the country name and a dash.
        assertTrue(texts(root()).stream().anyMatch(t -> t.startsWith("Türkiye - ")));
    }

    @Test
    public void addingAnEventToTheDeviceCalendar() throws Exception {
        openCalendarDetail();
        main.findViewById(R.id.screenCalendarDetail_textView_calendar).performClick();
        runUntil(() -> false, 100); // lets ButterKnife's click debouncer enable clicks again
        // The calendar button starts an ACTION_INSERT intent for an event, which Robolectric
        // records instead of launching.
        Intent insert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("vnd.android.cursor.item/event", insert.getType());
        assertEquals("Tufe (Yillik)", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Yillik TUFE, fiyatlarin bir onceki yilin ayni ayina gore degisimidir.", insert.getStringExtra(CalendarContract.Events.DESCRIPTION));
        // The event must begin today at 10:00 GMT+3; the instance keeps today's date and only its
        // time fields are set.
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+3"));
        at.set(Calendar.HOUR_OF_DAY, 10);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        long begin = insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0);
        assertEquals(at.getTimeInMillis(), begin);
        // The event ends ten minutes after it begins: 10 * 60 * 1000 = 600000 ms.
        assertEquals(begin + 10 * 60 * 1000, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }
}
