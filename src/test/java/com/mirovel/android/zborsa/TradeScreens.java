package com.mirovel.android.zborsa;

import static com.mirovel.android.zborsa.AppTestBase.nextStarted;
import static com.mirovel.android.zborsa.AppTestBase.open;
import static com.mirovel.android.zborsa.AppTestBase.runUntil;
import static com.mirovel.android.zborsa.AppTestBase.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mirovel.android.zborsa.view.main.MainActivity;
import com.mirovel.android.zborsa.view.main.SplashActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** What the trade job tests do on screen: find, wait, tap, and log the test customer in. */
final class TradeScreens {
    private TradeScreens() {
    }

    static String shown(View root) {
        return String.join("|", texts(root));
    }

    /** Whether the text view shows its text whole, on one line, within its width. */
    static boolean whole(TextView view) {
        return view.getWidth() > 0 && view.getPaint().measureText(view.getText().toString())
                <= view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
    }

    static View window(MainActivity main) {
        return main.getWindow().getDecorView();
    }

    static View window(Dialog d) {
        return d.getWindow().getDecorView();
    }

    static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    static void waitFor(String what, BooleanSupplier cond) {
        assertTrue(what, runUntil(cond, 10000));
    }

    /** Taps the last view showing the text: its first parent taking taps, or its list row. */
    static void tap(View root, String text) {
        tap(root, text, -1);
    }

    /** Taps the view showing the text at that index (-1: the last). */
    static void tap(View root, String text, int index) {
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertFalse("nothing shows " + text + " in " + shown(root), out.isEmpty());
        View v = out.get(index < 0 ? out.size() - 1 : index);
        while (!v.hasOnClickListeners()) {
            ViewParent p = v.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                runUntil(() -> false, 300);
                return;
            }
            v = (View) p;
        }
        v.performClick();
        runUntil(() -> false, 300);
    }

    /** From the start: logs customer 123456 in from the Buy-Sell tab and skips the account choice. */
    static MainActivity tradeMenu() {
        open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent next = nextStarted(30000);
        assertNotNull("the splash screen opened nothing", next);
        MainActivity main = open(MainActivity.class, next);
        main.findViewById(R.id.layoutMainTab_linearLayout_buysellTab).performClick();
        logIn();
        waitFor("no account choice", () -> latest().isShowing() && shown(window(latest())).contains("Hesap Seçimi"));
        tap(window(latest()), "Vazgeç");
        return main;
    }

    /** Fills the trade login form that shows with customer 123456's number and password, and logs in. */
    static void logIn() {
        waitFor("no login form", () -> latest() != null && latest().findViewById(R.id.screenTradeLogin_linearLayout_formEditTextContainer) != null
                && ((android.view.ViewGroup) latest().findViewById(R.id.screenTradeLogin_linearLayout_formEditTextContainer)).getChildCount() == 2);
        Dialog login = latest();
        ((CheckBox) login.findViewById(R.id.screenTradeLogin_formCheckbox_riskBildirimi)).setChecked(true);
        android.view.ViewGroup box = login.findViewById(R.id.screenTradeLogin_linearLayout_formEditTextContainer);
        ((EditText) box.getChildAt(0).findViewById(R.id.rowTradeLoginField_formEditText_value)).setText("123456");
        ((EditText) box.getChildAt(1).findViewById(R.id.rowTradeLoginField_formEditText_value)).setText("1234");
        login.findViewById(R.id.screenTradeLogin_frameLayout_loginButton).performClick();
        waitFor("the login did not end", () -> !login.isShowing());
    }
}
