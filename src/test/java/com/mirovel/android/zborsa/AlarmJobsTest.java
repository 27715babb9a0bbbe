/*
 * Tests price and news alarms end to end from MainActivity against the shared stub server. Each
 * test opens a symbol's detail, taps "Alarm Ekle", fills the form or dialogs, and reads the alarms
 * back through the server's alert routes to check what was stored. Helpers find views by text and
 * tap their nearest clickable ancestor, read the latest dialog's texts, and count alert POSTs in
 * the server's request log. Tests that need the "alarm" licence grant it and revoke it in finally,
 * because the server is shared across tests. The list tests first delete this device's alarms and
 * then seed their own through alertCall.
 */
package com.mirovel.android.zborsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.zborsa.view.main.MainActivity;
import com.mirovel.android.zborsa.view.modules.alarm.AlarmListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Price and news alarms from the program's start against the replacement server's alert
 * routes.
 */
public class AlarmJobsTest extends AppTestBase {

    /** The texts of the dialog shown last (empty when none is showing). */
    private static String dialogText() {
        // A missing or dismissed dialog gives "", so runUntil conditions built on dialogText stay
        // false until one shows.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : String.join("|", texts(d.getWindow().getDecorView()));
    }

    /** Taps the entry of the dialog shown last that shows the text. */
    private static void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> out = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the dialog shows no " + text + ": " + dialogText(), out.isEmpty());
        View v = out.get(0);
        // The matched text view may take no clicks itself, so the loop climbs to the first parent
        // that does; the 300 ms run afterwards lets work posted by the click finish.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        runUntil(() -> false, 300);
    }

    /** Opens a symbol's detail from My Page and taps its "Alarm Ekle" once the detail has loaded. */
    private static MainActivity tapAlarmOnDetail(String code, String description) {
        MainActivity main = MarketJobsTest.startMain();
        View detail = SymbolDetailTest.openFromMyPage(main, code);
        // The texts of the detail serve as the failure message, and waiting for the description
        // ensures the detail has loaded before the alarm button is tapped.
        assertTrue(texts(detail).toString(), runUntil(() -> texts(detail).contains(description), 8000));
        tap(main, "Alarm Ekle");
        return main;
    }

    private static long alertPosts() {
        // Counts only alert POSTs, so tests compare the count before and after a save to see
        // whether the form sent anything.
        return server.getRequestLog().stream().filter(r -> r.startsWith("POST /alert-server/alert")).count();
    }

    /** The last visible view showing the text (or content description). */
    private static View find(Activity activity, String text) {
        ArrayList<View> out = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(out, text,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Matches shown text or content description and takes the last match, so callers get the
        // view that comes last in the tree.
        return out.isEmpty() ? null : out.get(out.size() - 1);
    }

    /** Taps the view showing the text, or the first of its parents that takes taps. */
    private static void tap(Activity activity, String text) {
        View v = find(activity, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        runUntil(() -> false, 300);
    }

    private static String text(Activity activity) {
        return String.join("|", texts(activity.getWindow().getDecorView()));
    }

    /** Deletes the alarms earlier tests left for this device, so that the list fits the screen. */
    private static void clearAlarms() throws Exception {
        String user = MirovelCore.getSessionSettings().getDeviceId();
        // The regex pulls every "alertKey" value out of the device's alarm list, and each one is
        // deleted; an empty list makes no DELETE calls.
        java.util.regex.Matcher keys = java.util.regex.Pattern.compile("\"alertKey\":\"([^\"]*)\"")
                .matcher(MarketJobsTest.alertCall("GET", "/alert/all?userId=" + user, null));
        while (keys.find()) {
            MarketJobsTest.alertCall("DELETE", "/alert?userId=" + user + "&alertKey=" + keys.group(1), null);
        }
    }

    private static String seedPriceAlarm(String cloudCode, String condition, String value) throws Exception {
        // Stores the alarm directly on the server for this device, without the UI. The answer must
        // start with "200", and the alertKey is cut out of it so a test can look for or delete
        // that alarm later. If the answer has no alertKey, replaceAll finds no match and returns
        // the whole answer.
        String answer = MarketJobsTest.alertCall("POST", "/alert", "{\"userId\":\"" + MirovelCore.getSessionSettings().getDeviceId()
                + "\",\"relatedSymbol\":\"" + cloudCode + "\",\"alertCondition\":\"" + condition
                + "\",\"newsAlert\":false,\"patternAlert\":false,\"field\":\"last\",\"conditionValue\":\"" + value + "\"}");
        assertTrue(answer, answer.startsWith("200"));
        return answer.replaceAll(".*\"alertKey\":\"([^\"]*)\".*", "$1");
    }

    @Test
    public void addsAPriceAlarmWithEachOperatorFromSymbolDetail() throws Exception {
        server.grant("alarm");
        try {
            MainActivity main = tapAlarmOnDetail("GARAN", "Garanti Bankasi");
            tapInDialog("Fiyat Alarmı");
            EditText price = main.findViewById(R.id.screenAddAlert_editText_price);
            assertNotNull("no alarm form", price);
            // A second comma typed inside a price is taken out again, and its digits stay.
            price.setText("12,5");
            // Inserting a comma after the first digit gives "1,2,5", and the field is expected to
            // drop that comma and keep the digits.
            price.getText().insert(1, ",");
            assertEquals("12,5", price.getText().toString());
            int[] radios = {R.id.screenAddAlert_radioButton_equal, R.id.screenAddAlert_radioButton_less,
                    R.id.screenAddAlert_radioButton_great, R.id.screenAddAlert_radioButton_lessOrEqual,
                    R.id.screenAddAlert_radioButton_greatOrEqual};
            // sent[i] is the condition code the server must store for radios[i], in the same
            // order.
            String[] sent = {"E", "LT", "GT", "LTE", "GTE"};
            for (int i = 0; i < radios.length; i++) {
                long posts = alertPosts();
                // The prices run 260.5, 261.5 up to 264.5, so each pass's alarm is distinct in the
                // server list.
                price.setText("26" + i + ".5");
                main.findViewById(radios[i]).performClick();
                main.findViewById(R.id.screenAddAlert_textView_saveAlert).performClick();
                assertTrue(dialogText(), runUntil(() -> dialogText().contains("Fiyat alarmı eklendi."), 8000));
                // Dismissing the confirmation makes dialogText empty again, so the next pass
                // cannot match this pass's message.
                ShadowDialog.getLatestDialog().dismiss();
                // Each save must send exactly one alert POST.
                assertEquals(posts + 1, alertPosts());
                String list = MarketJobsTest.alertCall("GET", "/alert/all?userId=" + MirovelCore.getSessionSettings().getDeviceId(), null);
                // The typed price keeps its decimal point on the server, and the symbol is stored
                // as "GARAN.E" next to its condition code.
                assertTrue(list, list.contains("\"relatedSymbol\":\"GARAN.E\",\"alertCondition\":\"" + sent[i] + "\"")
                        && list.contains("\"conditionValue\":\"26" + i + ".5\""));
            }
        } finally {
            server.revoke("alarm");
        }
    }

    @Test
    public void anEmptyValueIsRefusedByTheAlarmForm() throws Exception {
        server.grant("alarm");
        try {
            MainActivity main = tapAlarmOnDetail("XU100", "BIST 100");
            EditText price = main.findViewById(R.id.screenAddAlert_editText_price);
            // Unlike GARAN, XU100 is expected to open the form at once, with no alarm-type dialog
            // first.
            assertNotNull("the non-BIST symbol did not open the form at once", price);
            long posts = alertPosts();
            price.setText("");
            main.findViewById(R.id.screenAddAlert_radioButton_great).performClick();
            main.findViewById(R.id.screenAddAlert_textView_saveAlert).performClick();
            assertTrue(dialogText(), runUntil(() -> dialogText().contains("Geçerli bir fiyat girilmedi"), 5000));
            // Runs the looper for another 500 ms so that a late request would still appear in the
            // count.
            runUntil(() -> false, 500);
            assertEquals(posts, alertPosts());
        } finally {
            server.revoke("alarm");
        }
    }

    @Test
    public void addsANewsAlarmForABistSymbol() throws Exception {
        server.grant("alarm");
        try {
            tapAlarmOnDetail("THYAO", "Turk Hava Yollari");
            tapInDialog("Haber Alarmı");
            assertTrue(dialogText(), dialogText().contains("THYAO hissesi ile ilgili haberlerde uyar"));
            // Confirming sends the news alarm, and the server then lists it with newsAlert true
            // and an empty alertCondition.
            tapInDialog("Tamam");
            assertTrue(dialogText(), runUntil(() -> dialogText().contains("Haber alarmı eklendi."), 8000));
            String list = MarketJobsTest.alertCall("GET", "/alert/all?userId=" + MirovelCore.getSessionSettings().getDeviceId(), null);
            assertTrue(list, list.contains("\"relatedSymbol\":\"THYAO.E\",\"alertCondition\":\"\",\"newsAlert\":true"));
        } finally {
            server.revoke("alarm");
        }
    }

    @Test
    public void withoutTheAlarmLicenceTheDetailShowsTheServersWarning() throws Exception {
        tapAlarmOnDetail("THYAO", "Turk Hava Yollari");
        // Without a grant, the server's licence warning shows instead of the alarm-type dialog.
        assertTrue(dialogText(), runUntil(() -> dialogText().contains(SymbolDetailTest.NO_LICENCE), 3000));
        assertFalse(dialogText().contains("Haber Alarmı"));
    }

    /** Taps the remove button of the alarm row that shows the text. */
    private static void removeRow(Activity activity, String text) {
        View row = find(activity, text);
        assertNotNull("no alarm row shows " + text, row);
        // Climbs from the matched text to the first ancestor that contains a remove button, and
        // treats that ancestor as the alarm's row.
        while (row.findViewById(R.id.rowAlarmList_imageButton_remove) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rowAlarmList_imageButton_remove).performClick();
    }

    @Test
    public void listsAndDeletesAlarmsFromTheSettingsMenu() throws Exception {
        MainActivity main = MarketJobsTest.startMain();
        clearAlarms();
        // The seeded values use a decimal point, while the list shows them with a comma, as in
        // "140,5".
        seedPriceAlarm("AKBNK.E", "GTE", "140.5");
        String kept = seedPriceAlarm("AKBNK.E", "LT", "120");

        tap(main, "Ayarlar");
        tap(main, "Alarmlar");
        assertTrue(text(main), runUntil(() -> find(main, "140,5 eşit veya üstünde") != null, 10000));
        assertTrue(text(main), text(main).contains("AKBNK Fiyat|Fiyat, 120 altında ise uyar"));

        removeRow(main, "140,5 eşit veya üstünde");
        // The list is loaded again after the delete: the other alarm stays.
        assertTrue(text(main), runUntil(() -> find(main, "140,5 eşit veya üstünde") == null
                && find(main, "120 altında ise uyar") != null, 10000));
        String left = MarketJobsTest.alertCall("GET", "/alert/all?userId=" + MirovelCore.getSessionSettings().getDeviceId(), null);
        // The kept alarm's key is still on the server, and the deleted value 140.5 is gone.
        assertTrue(left, left.contains(kept) && !left.contains("140.5"));
    }

    @Test
    public void aDeleteTheServerRefusesIsReportedOnAlarmListActivity() throws Exception {
        MarketJobsTest.startMain();
        clearAlarms();
        String key = seedPriceAlarm("AKBNK.E", "LTE", "99.25");
        AlarmListActivity list = open(AlarmListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AlarmListActivity.class));
        assertTrue(text(list), runUntil(() -> find(list, "99,25 eşit veya altında") != null, 10000));

        // The alarm is deleted on the server first, so the list's own delete targets a missing key
        // and must report the server's message in a toast.
        assertTrue(MarketJobsTest.alertCall("DELETE", "/alert?userId=" + MirovelCore.getSessionSettings().getDeviceId() + "&alertKey=" + key, null).startsWith("200"));
        removeRow(list, "99,25 eşit veya altında");
        assertTrue(runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals("Alarm silinirken bit hata oluştu: Alarm bulunamadi", ShadowToast.getTextOfLatestToast());
    }
}
