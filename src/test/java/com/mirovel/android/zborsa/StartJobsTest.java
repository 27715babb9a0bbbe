/*
 * Drives the app under Robolectric through the steps after the splash screen, against a stub
 * server whose settings each test changes with override. A test sets the server settings, opens
 * the splash or main activity, then polls with nextStarted, runUntil and splashDialog until the
 * expected activity, dialog or request-log entry appears. Each key passed to override is recorded
 * in overridden, and restoreSettings writes those keys back from the settings file after every
 * test. requestedSince looks only at log entries added after a log size the test saved just before
 * the action it checks.
 */
package com.mirovel.android.zborsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulestrade.model.AccountSelection;
import com.mirovel.android.core.integration.IntegrationManager;
import com.mirovel.android.core.integration.fcm.FCMInstanceIDService;
import com.mirovel.android.core.integration.fcm.FCMMessagingService;
import com.mirovel.android.core.modulesportal.checkstatus.service.CheckStatusService;
import com.mirovel.android.core.modulestrade.model.order.request.RequestParams;
import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.zborsa.view.main.MainActivity;
import com.mirovel.android.zborsa.view.main.SplashActivity;
import com.mirovel.android.zborsa.view.modules.calendar.CalendarListScreen;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.MyPageScreen;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.marketname.MarketNameListScreen;
import com.mirovel.android.zborsa.view.modules.news.newstype.NewsTypeListScreen;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailActivity;
import com.mirovel.android.zborsa.view.modules.tradeinit.TraderLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Json;
import stubserver.StubServer;

/**
 * The jobs of the program's start (S1) after the splash screen: the update and server-message
 * gate, the main tabs, the periodic status check, the trade inactivity logout, launches from a
 * notification, the push token and a price-alarm push.
 */
public class StartJobsTest extends AppTestBase {
    /**
     * Keys changed on the server during the current test. JUnit builds a new instance for each
     * test, so the list starts empty each time. A key recorded twice is simply written back twice.
     */
    private final List<String> overridden = new ArrayList<>();

    @After
    @SuppressWarnings("unchecked")
    public void restoreSettings() throws Exception {
        // Parses the settings file again and sends back the file's value for each overridden key.
        // A key missing from the file gets null from data.get.
        Map<String, Object> data = (Map<String, Object>) Json.parse(
                new String(Files.readAllBytes(Paths.get("stubs/server/data/settings.json")), StandardCharsets.UTF_8));
        for (String key : overridden) {
            server.overrideSettings(key, data.get(key));
        }
        // Clears the token that the push-token test sets, and the killed-process record that the
        // update and stop tests check with wasKilled.
        FirebaseInstanceId.getInstance().setToken(null);
        ShadowProcess.clearKilledProcesses();
    }

    // ---- update and server-message gate ----

    @Test
    public void optionalUpdateCanBeSkipped() {
        // Serves a forceUpdate setting whose shouldContinue is true, so the update dialog offers a
        // skip button labelled by messageButtonText.
        update(true);
        // Log size before the splash opens, so requestedSince sees only the requests this test
        // causes.
        int before = server.getRequestLog().size();
        Dialog dialog = splashDialog("Yeni surum var");
        // While the dialog waits for an answer, the message status request must not have been made
        // yet.
        assertFalse("the status check ran before the user answered", requestedSince(before, "checkStatus.jsp?message=1"));
        click(dialog, "Atla");
        // Skipping lets the start go on to the main screen; the 30000 ms wait covers the splash's
        // remaining loading.
        assertStarted(MainActivity.class, nextStarted(30000));
    }

    @Test
    public void mandatoryUpdateOpensTheStoreAndExits() {
        // shouldContinue false: the dialog offers only the update button.
        update(false);
        int before = server.getRequestLog().size();
        Dialog dialog = splashDialog("Yeni surum var");
        click(dialog, "Guncelle");
        // The update button starts a view intent for the link set in update, then kills the
        // process.
        Intent store = nextStarted(2000);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.mirovel.android.zborsa", store.getDataString());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // After the kill nothing more is started, and the status request never ran.
        assertNull(nextStarted(1000));
        assertFalse(requestedSince(before, "checkStatus.jsp?message=1"));
    }

    @Test
    public void serverMessageThatLetsGoOnOpensTheMainScreen() {
        // iscontinue 1 lets the start go on once the message is acknowledged.
        message("Bakim calismasi yapilacaktir.", 1);
        click(splashDialog("Bakim calismasi yapilacaktir."), "Tamam");
        assertStarted(MainActivity.class, nextStarted(30000));
    }

    @Test
    public void serverMessageThatStopsClosesTheApp() {
        // iscontinue 0 makes acknowledging the message end the process instead.
        message("Uygulama kullanima kapalidir.", 0);
        click(splashDialog("Uygulama kullanima kapalidir."), "Tamam");
        // With a condition that never holds, runUntil just lets 500 ms pass so the kill can
        // happen.
        runUntil(() -> false, 500);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(nextStarted(1000));
    }

    // ---- five tabs and the exit prompt ----

    @Test
    public void mainScreenSwitchesTabsAndAsksBeforeExit() {
        MainActivity main = toMain();
        // Each assertTab taps a tab, then checks the history id, the tab's selected state and the
        // screen class on top of the container. The order ends on My Page, which the buy/sell step
        // below relies on.
        assertTab(main, R.id.layoutMainTab_linearLayout_marketsTab, "TAB_MARKETS", MarketNameListScreen.class);
        assertTab(main, R.id.layoutMainTab_linearLayout_newsTab, "TAB_NEWS", NewsTypeListScreen.class);
        assertTab(main, R.id.layoutMainTab_linearLayout_ecalendar, "TAB_ECALENDAR", CalendarListScreen.class);
        assertTab(main, R.id.layoutMainTab_linearLayout_myPageTab, "TAB_MYPAGE", MyPageScreen.class);

        // Without a trade session the buy/sell tab asks for a login first and keeps the tab.
        main.findViewById(R.id.layoutMainTab_linearLayout_buysellTab).performClick();
        runUntil(() -> false, 300);
        // The history still reads My Page and a dialog is showing, so the tap did not switch tabs.
        assertEquals("TAB_MYPAGE", main.getHistory().getId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Back on another tab goes to My Page; back on My Page asks before leaving.
        main.findViewById(R.id.layoutMainTab_linearLayout_newsTab).performClick();
        main.onBackPressed();
        // The first back press from the news tab returns to My Page instead of leaving.
        assertEquals("TAB_MYPAGE", main.getHistory().getId());
        main.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains(main.getString(R.string.Uygulamadan_cikmak_istiyor_musunuz_)));
        // Answering No keeps the activity open. The prompt is then raised again and answered Yes,
        // which finishes it.
        click(prompt, main.getString(R.string.Hayir));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        click(ShadowDialog.getLatestDialog(), main.getString(R.string.Evet));
        assertTrue(main.isFinishing());
    }

    // ---- the status check of the main screen ----

    @Test
    @SuppressWarnings("unchecked")
    public void statusCheckRefreshesTheDataAndCanForceATradeLogin() throws Exception {
        // Goes through the splash before the settings change, so the changed values reach only the
        // requests made after this point.
        Intent next = toMainIntent();
        // settingsData parses the file anew on each call, so editing these maps changes nothing on
        // the server until override sends them.
        List<Object> markets = (List<Object>) settingsData().get("marketlist");
        ((Map<String, Object>) markets.get(0)).put("name", "Pay Piyasasi");
        override("marketlist", markets);
        Map<String, Object> info = (Map<String, Object>) settingsData().get("infolist");
        // showTradeLoginMessage "1" together with extras.showLogin "true" makes the status answer
        // ask for a trade login, as in the splash test below.
        info.put("showTradeLoginMessage", "1");
        override("infolist", info);
        Map<String, Object> extras = (Map<String, Object>) settingsData().get("extras");
        extras.put("showLogin", "true");
        override("extras", extras);

        int before = server.getRequestLog().size();
        // The bound service must be registered before the main screen calls bindService, so it is
        // set up here, after the overrides.
        bindCheckStatusNow();
        MainActivity main = open(MainActivity.class, next);
        // The check's answer opens the trader login with the security-dialog flag and trader id
        // ORNEK, and it finishes the main screen.
        Intent login = nextStarted(15000);
        // The status request carries the app code and the device id of the session settings as
        // udid.
        assertTrue(requestedSince(before, "checkStatus.jsp?apicode=ZBORSA-ANDROID&udid=" + MirovelCore.getSessionSettings().getDeviceId()));
        assertStarted(TraderLoginActivity.class, login);
        assertTrue(login.getBooleanExtra("EXTRAS_SECURITY_DIALOG", false));
        assertEquals("ORNEK", login.getStringExtra("EXTRAS_TRADER_ID"));
        assertTrue(main.isFinishing());
        // The same check also refreshed the cached market list, so the market under key "1" now
        // has the renamed first entry.
        assertEquals("Pay Piyasasi", MirovelCore.getCacheSettings().getMarketList().getMarket("1").getName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void splashOpensTheTraderLoginWhenTheServerAsksForIt() {
        Map<String, Object> info = (Map<String, Object>) settingsData().get("infolist");
        info.put("showTradeLoginMessage", "1");
        override("infolist", info);
        Map<String, Object> extras = (Map<String, Object>) settingsData().get("extras");
        extras.put("showLogin", "true");
        override("extras", extras);
        // Same server flags as above, but here the splash's own status check opens the login
        // instead of the main screen.
        open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent login = nextStarted(30000);
        assertStarted(TraderLoginActivity.class, login);
        assertEquals("ORNEK", login.getStringExtra("EXTRAS_TRADER_ID"));
    }

    // ---- trade inactivity logout ----

    @Test
    public void inactiveTradeSessionIsLoggedOut() {
        MainActivity main = toMain();
        // Stores a login for the default trader definition, so the session counts as valid before
        // the inactivity timer is tested.
        TradeSession session = MirovelCore.getRequestSettings();
        HashMap<String, String> fields = new HashMap<>();
        fields.put("username", "1234567");
        RequestParams login = RequestParams.create("ORNEK", "", fields, "");
        login.setChannel(AccountSelection.EMPTY);
        session.setSelectedTrader(MirovelCore.getFeatureSettings().getDefaultTraderDefinition());
        session.saveLogin(login.toConfig());
        assertTrue(session.hasValidSession());

        // A touch arms the logout alarm for the session timeout.
        long now = System.currentTimeMillis();
        // A single ACTION_DOWN at (10,10) is the touch that arms the logout alarm.
        main.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("no logout alarm", alarm);
        // The trigger time is at least the session timeout after the time read before the touch.
        // For example, a 300 s timeout gives now + 300000 ms or later.
        assertTrue(alarm.getTriggerAtMs() >= now + session.getTimeoutSeconds() * 1000);

        // Firing the alarm by hand ends the session and shows the security dialog. Closing that
        // dialog leaves My Page as the current tab.
        alarms.fireAlarm(alarm);
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.Oturumunuz_guvenlik_nedeni_ile____)));
        assertFalse(session.hasValidSession());
        click(dialog, main.getString(R.string.Kapat));
        assertEquals("TAB_MYPAGE", main.getHistory().getId());
    }

    // ---- launch from notification extras ----

    @Test
    public void launchWithNotificationExtrasOpensTheSymbolDetail() {
        // The app has run before (a push needs a registered token), so its settings are stored.
        toMainIntent();
        // The extra symbol=GARAN makes the splash start the symbol detail with that code and
        // finish itself.
        SplashActivity splash = open(SplashActivity.class, launch("symbol", "GARAN"));
        Intent detail = nextStarted(5000);
        assertStarted(SymbolDetailActivity.class, detail);
        assertEquals("GARAN", detail.getStringExtra("EXTRAS_SYMBOL_CODE_FROM_NOTIFICATION"));
        assertTrue(splash.isFinishing());
        // Opening the started intent shows the code on the detail screen.
        SymbolDetailActivity screen = open(SymbolDetailActivity.class, detail);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("GARAN"));

        // A news alarm comes as symbol "*" with its news code.
        open(SplashActivity.class, launch("symbol", "*").putExtra("newsCode", "KAP-1001"));
        // For symbol "*" the news code travels in the same extra, with the related-news flag set.
        Intent news = nextStarted(5000);
        assertStarted(SymbolDetailActivity.class, news);
        assertEquals("KAP-1001", news.getStringExtra("EXTRAS_SYMBOL_CODE_FROM_NOTIFICATION"));
        assertTrue(news.getBooleanExtra("EXTRAS_FOR_RELATED_NEWS", false));
    }

    // ---- push token registered and refreshed ----

    @Test
    public void refreshedPushTokenReachesTheAlertServer() throws Exception {
        MainActivity main = toMain();
        // nanoTime makes the token unique, so containsValue cannot match a token stored by an
        // earlier test on the shared server.
        String token = "fcm-token-" + System.nanoTime();
        FirebaseInstanceId.getInstance().setToken(token);
        int before = server.getRequestLog().size();
        // Calls onTokenRefresh on a freshly created service, as the push library does after a new
        // token.
        Robolectric.buildService(FCMInstanceIDService.class).create().get().onTokenRefresh();
        // The wait ends once the stub server's token map, read by reflection, holds the new token.
        assertTrue("the alert server did not get the token", runUntil(() -> pushTokens().containsValue(token), 10000));
        assertTrue(requestedSince(before, "POST /alert-server/updateFirebaseToken"));
        assertEquals(token, MirovelCore.getSessionSettings().getFcmToken());

        // The exit prompt registers the stored token again, at this machine's server.
        before = server.getRequestLog().size();
        // Back on My Page raises the exit prompt, which registers the stored token again: once
        // through settoken.jsp and once through a PUT to the alert server.
        main.onBackPressed();
        // Copies before into an effectively final local, so the lambda can use it.
        int from = before;
        assertTrue(runUntil(() -> requestedSince(from, "settoken.jsp") && requestedSince(from, "PUT /alert-server/updateFirebaseToken"), 10000));
    }

    // ---- price-alarm push ----

    @Test
    public void priceAlarmPushShowsANotificationThatOpensTheSymbol() throws Exception {
        String[] bodies = {"THYAO fiyati 300,00 TL seviyesine ulasti", "GARAN fiyati 130,00 TL seviyesine ulasti"};
        for (String body : bodies) {
            Map<String, String> data = new HashMap<>();
            data.put("fromWebAlert", "1");
            data.put("body", body);
            // Each push comes from the first sender id with fromWebAlert "1" and a body only,
            // through a new service instance per message.
            Robolectric.buildService(FCMMessagingService.class).create().get()
                    .onMessageReceived(new RemoteMessage(IntegrationManager.getPreferences().getSenderIdOne(), data, null));
        }

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Two pushes give two notifications, so neither replaced the other.
        assertEquals(2, shown.size());
        for (Notification n : shown) {
            // Android refuses a notification without a small icon.
            assertNotNull(n.getSmallIcon());
            assertEquals("MirovelMarketData", n.getChannelId());
        }
        // Each notification opens its own symbol, the later one first.
        for (int i = 1; i >= 0; i--) {
            // The list order is not fixed. If the first listed notification has bodies[0], index i
            // picks bodies[i]; otherwise 1 - i does. Example: for the list [GARAN, THYAO] and i =
            // 1, index 0 is picked, which is the GARAN one, bodies[1].
            Notification n = shown.get(bodies[0].equals(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString()) ? i : 1 - i);
            assertEquals(bodies[i], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // Sending the content intent starts the symbol detail. The expected code is the body's
            // first five characters: THYAO or GARAN.
            n.contentIntent.send();
            Intent detail = nextStarted(3000);
            assertStarted(SymbolDetailActivity.class, detail);
            assertEquals(bodies[i].substring(0, 5), detail.getStringExtra("EXTRAS_SYMBOL_CODE_FROM_NOTIFICATION"));
        }
        // A push whose notification has a title but no body is passed over without a crash.
        Robolectric.buildService(FCMMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(IntegrationManager.getPreferences().getSenderIdOne(), new HashMap<>(), new RemoteMessage.Notification(null)));
        // After a push with an empty data map and a notification built from null, the count is
        // still two.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }

    // ---- helpers ----

    private Intent toMainIntent() {
        // Opens the splash and returns the intent it starts, without opening it. The call fails
        // unless that intent is for MainActivity within 30000 ms.
        open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent next = nextStarted(30000);
        assertStarted(MainActivity.class, next);
        return next;
    }

    private MainActivity toMain() {
        // Also opens the main activity and lets 500 ms pass for its first loads.
        MainActivity main = open(MainActivity.class, toMainIntent());
        runUntil(() -> false, 500);
        return main;
    }

    /** As Android does when an activity binds the service: its onBind runs then, once the settings are in. */
    private static void bindCheckStatusNow() {
        // Creates the service now and hands the binder from its onBind to Robolectric, which
        // returns it to the next bindService call naming CheckStatusService.
        android.app.Application app = RuntimeEnvironment.getApplication();
        CheckStatusService service = Robolectric.buildService(CheckStatusService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CheckStatusService.class),
                service.onBind(new Intent(app, CheckStatusService.class)));
    }

    private static Intent launch(String key, String value) {
        // A splash launch intent carrying one string extra, as a notification would supply it.
        return new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra(key, value);
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        assertNotNull("nothing was started", intent);
        // Compares the class name of the explicit component. An intent without a component would
        // throw here instead of failing the assertion.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static void assertTab(MainActivity main, int tabId, String history, Class<? extends ScreenView> screen) {
        main.findViewById(tabId).performClick();
        runUntil(() -> false, 200);
        assertEquals(history, main.getHistory().getId());
        assertTrue(main.findViewById(tabId).isSelected());
        ViewGroup container = main.findViewById(R.id.activityMain_containerLayout_mainContainer);
        // The tab's screen is expected as the last child of the main container.
        assertEquals(screen, container.getChildAt(container.getChildCount() - 1).getClass());
    }

    private void update(boolean skippable) {
        // The same config is served under both the smartphone key and the tablet key, so either
        // platform gets the update.
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("min", 99);
        config.put("shouldContinue", skippable);
        config.put("message", "Yeni surum var");
        config.put("link", "market://details?id=com.mirovel.android.zborsa");
        // These labels are the texts that click searches for in the dialog: Atla skips and
        // Guncelle opens the link.
        config.put("messageButtonText", "Atla");
        config.put("linkButtonText", "Guncelle");
        Map<String, Object> platforms = new LinkedHashMap<>();
        platforms.put("Android-Smartphone", config);
        platforms.put("Android-Tablet", config);
        override("forceUpdate", platforms);
    }

    @SuppressWarnings("unchecked")
    private void message(String text, int goOn) {
        // Changes only message and iscontinue in the file's infolist and keeps its other entries.
        Map<String, Object> info = (Map<String, Object>) settingsData().get("infolist");
        info.put("message", text);
        info.put("iscontinue", goOn);
        override("infolist", info);
    }

    private void override(String key, Object value) {
        // Records the key before sending it, so restoreSettings restores it even if the test fails
        // later.
        overridden.add(key);
        server.overrideSettings(key, value);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> settingsData() {
        // Turns an unreadable file into an unchecked IllegalStateException, so callers need no
        // throws clause.
        try {
            return (Map<String, Object>) Json.parse(
                    new String(Files.readAllBytes(Paths.get("stubs/server/data/settings.json")), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean requestedSince(int from, String part) {
        // Looks only at entries from index from onward for one containing part. subList is a view
        // of the shared log, so the scan holds the log's monitor.
        List<String> log = server.getRequestLog();
        synchronized (log) {
            return log.subList(from, log.size()).stream().anyMatch(r -> r.contains(part));
        }
    }

    /** Opens the splash screen and waits for its dialog showing text. */
    private static Dialog splashDialog(String text) {
        open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // A one-element array lets the polling lambda hand the found dialog back.
        Dialog[] found = new Dialog[1];
        // The clock moves on while waiting: a dialog shown before the window is laid out hides
        // and shows itself again 100 ms later (MirovelDialog.show).
        boolean shown = MarketJobsTest.until(() -> {
            // Scans every dialog shown so far on each poll, because a dialog may hide and show
            // again. Only one that is showing and has the text counts.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        }, 30000);
        // On timeout, fails with each dialog's showing flag and texts, plus at most the last eight
        // logged requests (Math.max keeps the start at 0 when the log is shorter).
        if (!shown) {
            List<String> dialogs = new ArrayList<>();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                dialogs.add(d.isShowing() + ":" + texts(d.getWindow().getDecorView()));
            }
            List<String> log = server.getRequestLog();
            fail("no dialog with: " + text + "; dialogs " + dialogs + "; last requests "
                    + log.subList(Math.max(0, log.size() - 8), log.size()));
        }
        return found[0];
    }

    private static void click(Dialog dialog, String button) {
        View view = find(dialog.getWindow().getDecorView(), button);
        assertNotNull("no button " + button, view);
        view.performClick();
        // Lets 100 ms pass so the click's follow-up work runs before the caller checks anything.
        runUntil(() -> false, 100);
    }

    private static View find(View view, String text) {
        // Depth-first search for the first TextView whose text equals text exactly. Visibility is
        // checked only on the TextView itself, so a text inside a hidden group still matches.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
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

    @SuppressWarnings("unchecked")
    private static Map<String, String> pushTokens() {
        try {
            // Reads StubServer's private pushTokens field by reflection. If the field is missing,
            // an IllegalStateException is thrown.
            Field f = StubServer.class.getDeclaredField("pushTokens");
            f.setAccessible(true);
            return (Map<String, String>) f.get(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
