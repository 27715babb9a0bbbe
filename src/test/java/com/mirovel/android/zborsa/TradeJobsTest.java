/*
 * Each test starts the app at the splash screen, reaches MainActivity and works the trade login
 * dialog that the Buy-Sell tab opens, checking on-screen text, MirovelCore's session state and the
 * stub server's request log and stored data. The helpers build on each other: startMain opens the
 * main screen, openLogin waits for the two-field form, submit fills and sends it, and logIn waits
 * for the dialog to close and the trade menu to appear. Tests that change server data (the broker
 * list, customer flags) restore it in a finally block, so later tests see the defaults again.
 */
package com.mirovel.android.zborsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.zborsa.view.main.MainActivity;
import com.mirovel.android.zborsa.view.main.SplashActivity;
import com.mirovel.android.zborsa.view.modules.webview.WebViewActivity;
import com.mirovel.android.zborsa.view.modules.youtube.YouTubeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.mirovel.android.zborsa.TradeScreens.*;

import stubserver.Trade;

/**
 * Trade login and its page, registration, the post-login prompt, the trade menu, trade settings
 * and logout from the program's start against the replacement trade
 * server, which knows customer 123456 (password 1234) with a stock and a VIOP account.
 */
public class TradeJobsTest extends AppTestBase {

    /**
     * The splash screen must run first because it starts the main screen; its intent is awaited
     * for up to 30 s and then opened as MainActivity.
     */
    private MainActivity startMain() {
        open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent next = nextStarted(30000);
        assertNotNull("the splash screen opened nothing", next);
        return open(MainActivity.class, next);
    }

    /** Taps the Buy-Sell tab: the login form opens in a dialog while no one is logged in. */
    private static Dialog openLogin(MainActivity main) {
        main.findViewById(R.id.layoutMainTab_linearLayout_buysellTab).performClick();
        // Exactly two fields means the broker's customer-number and password rows have been built;
        // anything less is still loading. On timeout, the error carries the text of both the
        // dialog and the main window.
        if (!runUntil(() -> latest() != null && fields(latest()).size() == 2, 10000)) {
            throw new AssertionError("no login form: " + (latest() == null ? "" : shown(window(latest()))) + " / " + shown(window(main)));
        }
        return latest();
    }

    /** The login fields the broker definition describes, in order. */
    private static List<EditText> fields(Dialog d) {
        // Returns an empty list when the dialog has no field container, so callers' get(0) then
        // fails rather than returning null.
        List<EditText> out = new ArrayList<>();
        ViewGroup box = d.findViewById(R.id.screenTradeLogin_linearLayout_formEditTextContainer);
        // Each child row holds one value EditText under the same id, so the list follows the rows
        // in on-screen order.
        for (int i = 0; box != null && i < box.getChildCount(); i++) {
            out.add(box.getChildAt(i).findViewById(R.id.rowTradeLoginField_formEditText_value));
        }
        return out;
    }

    /**
     * The risk disclosure box is ticked first because the login button stays disabled until it is
     * accepted. A null number leaves the first field as it is, which is how a remembered, masked
     * number gets sent.
     */
    private static void submit(Dialog login, String number, String password) {
        ((CheckBox) login.findViewById(R.id.screenTradeLogin_formCheckbox_riskBildirimi)).setChecked(true);
        if (number != null) {
            fields(login).get(0).setText(number);
        }
        fields(login).get(1).setText(password);
        login.findViewById(R.id.screenTradeLogin_frameLayout_loginButton).performClick();
    }

    /** Logs customer 123456 in from the Buy-Sell tab; the trade menu then shows in that tab. */
    private static void logIn(MainActivity main) {
        // After the dialog closes, "Günlük İşlemler" appearing in the main window marks the trade
        // menu as built.
        Dialog login = openLogin(main);
        submit(login, "123456", "1234");
        waitFor("the login did not end", () -> !login.isShowing());
        waitFor("no trade menu", () -> shown(window(main)).contains("Günlük İşlemler"));
    }

    /** Skips the account choice the menu opens with when there are several accounts. */
    private static void closeAccountChoice() {
        // The account choice is a separate dialog, so the latest dialog must be showing and titled
        // "Hesap Seçimi" before "Vazgeç" is tapped.
        waitFor("no account choice", () -> latest().isShowing() && shown(window(latest())).contains("Hesap Seçimi"));
        tap(window(latest()), "Vazgeç");
    }

    /**
     * Polls the queue of started activities for up to 10 s and returns null if nothing matches.
     */
    private static Intent started(Class<?> type) {
        // A one-element array lets the lambda store its result, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        runUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Each poll removes an intent from the queue, so a non-matching intent is dropped for
            // good. A null type accepts the first intent of any kind.
            if (i != null && (type == null || (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())))) {
                found[0] = i;
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    @Test
    public void logsInThroughTheBrokersFormAndRemembersTheMaskedAccount() throws Exception {
        // A broker whose form names the customer number "account": its saved value shows masked.
        List<Object> brokers = Trade.brokers(server);
        // Follows brokers[0].loginFields[0].fields[0], the customer-number field. Because it is
        // changed in place, the list passed to overrideSettings carries the "account" tag.
        @SuppressWarnings("unchecked")
        Map<String, Object> number = (Map<String, Object>) ((List<Object>) ((Map<String, Object>) ((List<Object>)
                ((Map<String, Object>) brokers.get(0)).get("loginFields")).get(0)).get("fields")).get(0);
        number.put("tag", "account");
        server.overrideSettings("brokerList", brokers);
        try {
            MainActivity main = startMain();
            Dialog login = openLogin(main);
            View button = login.findViewById(R.id.screenTradeLogin_frameLayout_loginButton);
            assertFalse("login open before the risk disclosure is accepted", button.isEnabled());

            // Password 9999 is wrong for customer 123456, so the server's refusal shows as a new
            // dialog and no session is made.
            submit(login, "123456", "9999");
            waitFor("the wrong password was not refused", () -> shown(window(latest())).contains("Musteri numarasi veya sifre hatali."));
            assertFalse(MirovelCore.getRequestSettings().hasValidSession());
            latest().dismiss();

            ((CheckBox) login.findViewById(R.id.screenTradeLogin_formCheckbox_rememberMe)).setChecked(true);
            submit(login, "123456", "1234");
            waitFor("the login did not end", () -> !login.isShowing());
            assertTrue(MirovelCore.getRequestSettings().hasValidSession());
            waitFor("no trade menu", () -> shown(window(main)).contains("Hesabım"));
            // The login goes out as a GET carrying the broker name and the customer number.
            assertTrue(server.getRequestLog().stream().anyMatch(r -> r.startsWith("GET /trade?tradername=ORNEK&reftext=123456&")));

            // Logged out, the form comes back with the remembered number masked; sent unchanged,
            // the real number goes out.
            closeAccountChoice();
            tap(window(main), "Ayarlar");
            tap(window(main), "Çıkış");
            tap(window(latest()), "Evet");
            Dialog again = openLogin(main);
            // With the "account" tag, only the last two digits of 123456 stay readable.
            assertEquals("****56", fields(again).get(0).getText().toString());
            assertTrue(((CheckBox) again.findViewById(R.id.screenTradeLogin_formCheckbox_rememberMe)).isChecked());
            // The masked text is left untouched, so the app itself must swap in the stored number
            // for the login to succeed.
            submit(again, null, "1234");
            waitFor("the remembered account did not log in", () -> !again.isShowing());
        } finally {
            // Fetches a fresh, untagged broker list, so the override does not leak into other
            // tests.
            server.overrideSettings("brokerList", Trade.brokers(server));
        }
    }

    @Test
    public void anEmptyCustomerNumberIsRefusedBeforeAnythingIsSent() {
        MainActivity main = startMain();
        Dialog login = openLogin(main);
        // Counts the /trade requests before submitting; the same count afterwards proves that the
        // empty number was caught on the device.
        long sent = server.getRequestLog().stream().filter(r -> r.contains("/trade")).count();
        submit(login, "", "1234");
        // Lets pending work run for 0.5 s so that any request or toast has time to appear.
        runUntil(() -> false, 500);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Musteri No alanı boş bırakılamaz."));
        assertEquals(sent, server.getRequestLog().stream().filter(r -> r.contains("/trade")).count());
        assertTrue(login.isShowing());
    }

    @Test
    public void loginPageLinksOpenTheRiskPagePrivacyContactAndVideo() {
        MainActivity main = startMain();
        Dialog login = openLogin(main);

        login.findViewById(R.id.screenTradeLogin_textView_privacy).performClick();
        // Privacy opens in an outside browser (ACTION_VIEW with the server's page), so any started
        // activity is accepted.
        Intent privacy = started(null);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(server.getBaseUrl() + "/pages/privacy.html", privacy.getDataString());

        login.findViewById(R.id.screenTradeLogin_textView_video).performClick();
        Intent video = started(YouTubeActivity.class);
        assertNotNull("no video", video);
        assertEquals("https://www.youtube.com/embed/ornek-yatirim-tanitim", video.getStringExtra("BUNDLE_VIDEO_LINK"));

        login.findViewById(R.id.screenTradeLogin_textView_contact).performClick();
        // The contact link opens a choice dialog listing both phone and email; tapping the number
        // must start a dial intent.
        waitFor("no contact choice", () -> shown(window(latest())).contains("0850 000 00 00"));
        assertTrue(shown(window(latest())).contains("destek@ornek.example"));
        tap(window(latest()), "0850 000 00 00");
        Intent dial = started(null);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel URI may carry the space encoded as %20, so it is decoded before comparing.
        assertEquals("tel:0850 000 00 00", dial.getData().toString().replace("%20", " "));

        login.findViewById(R.id.screenTradeLogin_textView_riskBildirimi).performClick();
        waitFor("no risk statement", () -> shown(window(login)).contains("RİSK BİLDİRİMİ"));
        // The risk statement loads inside the login dialog's own WebView rather than starting an
        // activity.
        android.webkit.WebView page = login.findViewById(R.id.screenWebView_webView);
        assertEquals(server.getBaseUrl() + "/pages/risk.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void sendsTheNotACustomerLead() {
        MainActivity main = startMain();
        Dialog login = openLogin(main);
        login.findViewById(R.id.screenTradeLogin_textView_notACustomer).performClick();
        waitFor("no register form", () -> login.findViewById(R.id.activityUserRegister_editText_name) != null);
        assertTrue(shown(window(login)).contains("yatirim danismanimiz sizi arasin"));
        ((EditText) login.findViewById(R.id.activityUserRegister_editText_name)).setText("Ayse Yilmaz");
        EditText phone = login.findViewById(R.id.activityUserRegister_editText_phone);
        // A cleared number typed again keeps its digits in the order typed.
        phone.setText("5321234567");
        phone.setText("");
        phone.getText().insert(phone.getSelectionStart(), "5");
        phone.getText().insert(phone.getSelectionStart(), "3");
        assertTrue(phone.getText().toString(), phone.getText().toString().startsWith("(53"));
        // The number is set again in full because the assertion only needs the formatted text,
        // while the server must receive all ten digits.
        phone.setText("5321234567");
        login.findViewById(R.id.screenTradeLogin_textView_register).performClick();
        waitFor("no answer", () -> latest() != login && shown(window(latest())).contains("Talebiniz alinmistir"));
        Map<String, Object> lead = Trade.registrations(server).get(Trade.registrations(server).size() - 1);
        assertEquals("Ayse Yilmaz", lead.get("adsoyad"));
        // The formatting bracket does not reach the server; the lead stores bare digits.
        assertEquals("5321234567", lead.get("tel"));
        tap(window(latest()), "Kapat");
        waitFor("the form stays open", () -> !login.isShowing());
    }

    @Test
    public void opensTheSuitabilitySurveyAndTheIpoLinkTheLoginAsksFor() {
        // The customer map is the server's live record, so these flags make its next login answer
        // ask for the survey and an IPO entry; finally resets them.
        Map<String, Object> customer = Trade.customer(server, "123456");
        customer.put("needSuitabilitySurvey", true);
        customer.put("ipoExists", true);
        try {
            MainActivity main = startMain();
            logIn(main);
            Intent survey = started(WebViewActivity.class);
            assertNotNull("no survey", survey);
            // The survey URL carries the session guid that the stub server issues at login.
            assertEquals(server.getBaseUrl() + "/pages/survey.html?guid=5f1c2a90", survey.getStringExtra("EXTRAS_URL"));
            closeAccountChoice();
            tap(window(main), "Halka Arz");
            Intent ipo = started(WebViewActivity.class);
            assertNotNull("no IPO page", ipo);
            assertEquals(server.getBaseUrl() + "/pages/ipo.html?guid=5f1c2a90", ipo.getStringExtra("EXTRAS_URL"));
        } finally {
            customer.put("needSuitabilitySurvey", false);
            customer.put("ipoExists", false);
        }
    }

    @Test
    public void tradeMenuChoosesThePrimaryAccount() {
        MainActivity main = startMain();
        logIn(main);
        // Before any choice, the stock and VIOP selections default to the customer's accounts -1
        // and -2.
        assertEquals("123456-1", MirovelCore.getRequestSettings().getSelectedStockAccount().getAccountNo());
        assertEquals("123456-2", MirovelCore.getRequestSettings().getSelectedViopAccount().getAccountNo());
        waitFor("no account choice", () -> shown(window(latest())).contains("Hesap Seçimi"));
        // Choosing 123456-2 in the account choice replaces the stock selection, and the menu then
        // shows that number under "Hesabım".
        tap(window(latest()), "123456-2");
        assertEquals("123456-2", MirovelCore.getRequestSettings().getSelectedStockAccount().getAccountNo());
        String menu = shown(window(main));
        assertTrue(menu, menu.contains("Hesabım|123456-2|Portföy|Hisse Alış Satış|Viop Alış Satış|Günlük İşlemler|Halka Arz"));
    }

    @Test
    public void tradeSettingsAreKeptAcrossARestart() {
        MainActivity main = startMain();
        tap(window(main), "Ayarlar");
        tap(window(main), "Alım Satım Ayarları");
        waitFor("no trade settings", () -> main.findViewById(R.id.screenTradeSettings_seekBar_timeout) != null);
        // The stored default of 7200 s stands on the bar as it is.
        assertEquals("120 dk.", ((android.widget.TextView) main.findViewById(R.id.screenTradeSettings_textView_timeout)).getText().toString());
        main.findViewById(R.id.screenTradeSettings_radiobutton_session_close).performClick();
        SeekBar timeout = main.findViewById(R.id.screenTradeSettings_seekBar_timeout);
        // setProgress alone does not run the listener's stop-tracking step, so it is called by
        // hand to store the value; progress 30 ends up as 45 minutes (2700 s), as checked below.
        timeout.setProgress(30);
        shadowOf(timeout).getOnSeekBarChangeListener().onStopTrackingTouch(timeout);
        RadioGroup stock = main.findViewById(R.id.screenTradeSettings_radioGroup_stockValidity);
        // Child 1 is the second validity option in each group; the restart must bring back that
        // same index.
        stock.getChildAt(1).performClick();
        ViewGroup viop = main.findViewById(R.id.screenTradeSettings_flowLayout_viopValidity);
        viop.getChildAt(1).performClick();
        main.findViewById(R.id.screenTradeSettings_checkBox_sms).performClick();
        main.findViewById(R.id.screenTradeSettings_checkBox_email).performClick();
        assertEquals(45 * 60, MirovelCore.getRequestSettings().getTimeoutSeconds());
        // Finishing the activity and starting again from the splash screen proves the values come
        // from storage, not from live views.
        main.finish();

        MainActivity restarted = startMain();
        tap(window(restarted), "Ayarlar");
        tap(window(restarted), "Alım Satım Ayarları");
        waitFor("no trade settings", () -> restarted.findViewById(R.id.screenTradeSettings_seekBar_timeout) != null);
        assertTrue(((RadioButton) restarted.findViewById(R.id.screenTradeSettings_radiobutton_session_close)).isChecked());
        assertEquals("45 dk.", ((android.widget.TextView) restarted.findViewById(R.id.screenTradeSettings_textView_timeout)).getText().toString());
        RadioGroup stockAgain = restarted.findViewById(R.id.screenTradeSettings_radioGroup_stockValidity);
        assertTrue(((RadioButton) stockAgain.getChildAt(1)).isChecked());
        ViewGroup viopAgain = restarted.findViewById(R.id.screenTradeSettings_flowLayout_viopValidity);
        assertTrue(((RadioButton) viopAgain.getChildAt(1)).isChecked());
        assertTrue(((CheckBox) restarted.findViewById(R.id.screenTradeSettings_checkBox_sms)).isChecked());
        assertTrue(((CheckBox) restarted.findViewById(R.id.screenTradeSettings_checkBox_email)).isChecked());
    }

    @Test
    public void logsOutByHandAndOnAnInvalidSession() {
        MainActivity main = startMain();
        logIn(main);
        closeAccountChoice();
        tap(window(main), "Ayarlar");
        tap(window(main), "Çıkış");
        tap(window(latest()), "Evet");
        // Confirming the logout ends the session at once; the menu's disappearance is awaited
        // separately.
        assertFalse(MirovelCore.getRequestSettings().hasValidSession());
        waitFor("the trade menu stays", () -> !shown(window(main)).contains("Hesabım"));

        logIn(main);
        closeAccountChoice();
        // The server forgets every session while the app still holds its own, so the next trade
        // request ("Portföy") gets the session error.
        Trade.dropSessions(server);
        tap(window(main), "Portföy");
        waitFor("no session error", () -> shown(window(latest())).contains("Oturumunuz"));
        latest().dismiss();
        // After the error is dismissed, a short wait lets the app clear its session and close the
        // trade menu.
        runUntil(() -> false, 500);
        assertFalse(MirovelCore.getRequestSettings().hasValidSession());
        assertFalse(shown(window(main)), shown(window(main)).contains("Portföy"));
    }
}
