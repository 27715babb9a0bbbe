/*
 * Starts the app at the splash screen, follows it to MainActivity, opens the settings menu from
 * the gear, and checks each entry, the info web pages, their phone links and the licence screen.
 * Views are found by walking the view tree depth first: find matches by class and skips views not
 * attached to a window, while findText matches exact text. tapEntry climbs from a matching text to
 * the nearest clickable parent. Robolectric's ShadowWebView records the last URL or data each
 * WebView was given, and the tests read that record, while page content is read straight from the
 * server over HTTP.
 */
package com.mirovel.android.zborsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.zborsa.view.main.MainActivity;
import com.mirovel.android.zborsa.view.main.SplashActivity;
import com.mirovel.android.zborsa.view.modules.alarm.AlarmListScreen;
import com.mirovel.android.zborsa.view.modules.license.LicenseScreen;
import com.mirovel.android.zborsa.view.modules.settings.SettingsScreen;
import com.mirovel.android.zborsa.view.modules.tradesettings.TradeSettingsScreen;
import com.mirovel.android.zborsa.view.modules.webview.WebViewActivity;
import com.mirovel.android.zborsa.view.modules.webview.WebViewScreen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Pages;

/** The settings menu from the gear icon, the info web pages and the licence info. */
public class SettingsJobsTest extends AppTestBase {

    /** From the splash screen to the main screen (as StartUpTest), then the gear icon of My Page. */
    private static MainActivity openSettings() {
        // The main screen is the activity the splash screen starts next, taken from the started
        // intents.
        open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        MainActivity main = open(MainActivity.class, nextStarted(30000));
        View gear = main.findViewById(5);
        assertNotNull("no gear icon on the main screen", gear);
        gear.performClick();
        // runUntil reports whether the condition held within the time limit, and a false result
        // fails the test here.
        assertTrue("the gear opened no settings menu", runUntil(() -> find(main, SettingsScreen.class) != null, 5000));
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isAttachedToWindow()) {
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

    private static <T extends View> T find(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    /** Taps the settings row showing this text. */
    private static void tapEntry(MainActivity main, String title) {
        // A row's text usually sits in a TextView that takes no clicks, so the loop climbs parents
        // until it reaches the clickable row.
        View row = findText(find(main, SettingsScreen.class), title);
        assertNotNull("no settings entry " + title, row);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The condition never holds, so this only pauses to let the tapped entry open its screen.
        runUntil(() -> false, 200);
    }

    private static View findText(View view, String text) {
        // contentEquals compares characters with any CharSequence, so styled text matches as well
        // as plain.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    private static ShadowWebView web(View screen) {
        // Wraps the first WebView under the screen in its Robolectric shadow, which records the
        // loads.
        return shadowOf(find(screen, WebView.class));
    }

    @Test
    public void gearOpensTheSettingsMenuAndEachEntryItsScreen() {
        MainActivity main = openSettings();
        List<String> shown = texts(find(main, SettingsScreen.class));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("v2.1.3", "Hakkımızda", "BIST Çekince İbaresi",
                "Alarmlar", "Lisans Bilgisi", "Alım Satım Ayarları")));
        // The logout entry is offered only with a trade session, and none exists here.
        assertTrue("logout offered without a trade session", !shown.contains("Çıkış"));
        // Each title is paired with the screen class it must open. After every entry, back returns
        // to the settings menu before the next entry is tapped.
        Object[][] entries = {{"Hakkımızda", WebViewScreen.class}, {"BIST Çekince İbaresi", WebViewScreen.class},
                {"Alarmlar", AlarmListScreen.class}, {"Lisans Bilgisi", LicenseScreen.class},
                {"Alım Satım Ayarları", TradeSettingsScreen.class}};
        for (Object[] entry : entries) {
            tapEntry(main, (String) entry[0]);
            @SuppressWarnings("unchecked")
            Class<? extends ScreenView> target = (Class<? extends ScreenView>) entry[1];
            assertNotNull(entry[0] + " opened no " + target.getSimpleName(), find(main, target));
            main.onBackPressed();
            // Waits for the menu to come back; the next tapEntry then searches that menu for its
            // row.
            runUntil(() -> find(main, SettingsScreen.class) != null, 2000);
        }
    }

    @Test
    public void infoPagesLoadTheirUrlsAndTelLinksGoToTheDialer() throws Exception {
        MainActivity main = openSettings();
        tapEntry(main, "BIST Çekince İbaresi");
        assertEquals(server.getBaseUrl() + "/pages/bist.html", web(find(main, WebViewScreen.class)).getLastLoadedUrl());
        main.onBackPressed();
        runUntil(() -> find(main, SettingsScreen.class) != null, 2000);
        tapEntry(main, "Hakkımızda");
        WebViewScreen about = find(main, WebViewScreen.class);
        String url = web(about).getLastLoadedUrl();
        assertEquals(server.getBaseUrl() + "/pages/about.html", url);
        assertTrue(texts(about).contains("Hakkımızda"));

        // The WebView shows the page; a tap on its phone link goes to the page's client, which opens the dialer.
        String page;
        // The shadow WebView does not render pages, so the about page is read over HTTP to find
        // its phone link.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Takes the first href whose value starts with "tel:".
        Matcher tel = Pattern.compile("href=\"(tel:[^\"]+)\"").matcher(page);
        assertTrue("no phone link on the about page", tel.find());
        WebView webView = find(about, WebView.class);
        // shouldOverrideUrlLoading returning true means the page's client handled the link itself
        // instead of letting the WebView load it. It must have started an ACTION_DIAL intent
        // carrying the same tel URI.
        assertTrue(web(about).getWebViewClient().shouldOverrideUrlLoading(webView, tel.group(1)));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(tel.group(1), dial.getDataString());

        // The risk page in its own activity, as the trade login and side menu open it.
        String risk = MirovelCore.getEndpointSettings().getConfigValue("mirovelSPKURL");
        WebViewActivity activity = open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("EXTRAS_TITLE", "RİSK BİLDİRİMİ").putExtra("EXTRAS_URL", risk));
        assertEquals(server.getBaseUrl() + "/pages/risk.html", web(activity.getWindow().getDecorView()).getLastLoadedUrl());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("RİSK BİLDİRİMİ"));
    }

    @Test
    public void licenceInfoShowsTheServersAnswerForThisDevice() {
        MainActivity main = openSettings();
        tapEntry(main, "Lisans Bilgisi");
        LicenseScreen screen = find(main, LicenseScreen.class);
        // The licence answer is loaded as data with a base URL, not by URL, so the wait watches
        // for that data for up to 10000.
        assertTrue("the licence answer was not shown", runUntil(() -> web(screen).getLastLoadDataWithBaseURL() != null, 10000));
        String html = web(screen).getLastLoadDataWithBaseURL().data;
        // The answer must name this device's id in parentheses before its message.
        assertTrue(html, html.contains("(" + MirovelCore.getSessionSettings().getDeviceId() + ") tanımlı bir lisans bulunmamaktadır"));
        // The request log must hold a POST to /license, which shows the page came from a server
        // request.
        assertTrue(server.getRequestLog().stream().anyMatch(r -> r.startsWith("POST /license")));
        // The page's end shows the content the loading indicator hid.
        web(screen).getWebViewClient().onPageFinished(find(screen, WebView.class), null);
        assertEquals(View.VISIBLE, ((View) find(screen, WebView.class).getParent()).getVisibility());
    }

    @Test
    public void licenceRequestFailingEndsTheLoadingWithoutAPage() {
        MainActivity main = openSettings();
        // The failure is set before the tap, so the licence screen's first request is the one that
        // fails.
        Pages.failNext("/license");
        tapEntry(main, "Lisans Bilgisi");
        LicenseScreen screen = find(main, LicenseScreen.class);
        // Two levels above the WebView sits the container holding both the loading view and the
        // content.
        ViewGroup state = (ViewGroup) find(screen, WebView.class).getParent().getParent();
        // Loading shows the progress container; the failure hides it again and shows no page.
        assertTrue("the loading indicator stayed", runUntil(() -> {
            for (int i = 0; i < state.getChildCount(); i++) {
                if (state.getChildAt(i).getVisibility() == View.VISIBLE) {
                    return false;
                }
            }
            return true;
        }, 10000));
        // No page was loaded from the failed request.
        assertNull(web(screen).getLastLoadDataWithBaseURL());
    }
}
