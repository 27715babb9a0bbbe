/*
 * Abstract launch activity that, on creation, opens the screen named by the extras of the intent
 * that started it and leaves the navigation itself to subclass methods. The order of precedence is
 * fromConsole, then symbol, then newsCode. openHome runs when there are no extras or none of these
 * keys. Every extra is also logged at error level before the choice is made.
 */
package com.mirovel.android.core.integration.fcm;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mirovel.android.core.log.LogFacade;

import java.util.Iterator;

public abstract class LauncherActivity extends AppCompatActivity {
    private final String symbolKey = "symbol";
    private final String newsCodeKey = "newsCode";
    private final String fromConsoleKey = "fromConsole";

    public LauncherActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        boolean handled;
        Iterator keyIterator;
        String key;
        // Open the screen the notification extras point to
        if (extras != null) {
            handled = false;
            keyIterator = extras.keySet().iterator();

            while (keyIterator.hasNext()) {
                key = (String) keyIterator.next();
                LogFacade.logError("LauncherActivity", "extras key: " + key + ", value: " + extras.get(key));
            }

            LogFacade.logError("LauncherActivity", "bundle: " + extras.toString());
            // fromConsole wins even when symbol or newsCode are also present.
            if (extras.containsKey("fromConsole")) {
                this.handleConsole(extras);
                handled = true;
            } else if (extras.containsKey("symbol")) {
                // A "*" symbol defers to newsCode unless that value is the text null in any letter
                // case: symbol "*" with newsCode "NULL" opens symbol "*", while with newsCode
                // "ABC" it opens news code "ABC".
                if (extras.getString("symbol").equals("*") && extras.containsKey("newsCode") && !extras.getString("newsCode").toLowerCase().equals("null")) {
                    this.openNewsCode(extras.getString("newsCode"));
                    handled = true;
                } else {
                    this.openSymbol(extras.getString("symbol"));
                    handled = true;
                }
            } else if (extras.containsKey("newsCode")) {
                this.openNewsCode(extras.getString("newsCode"));
                handled = true;
            }

            if (!handled) {
                this.openHome();
            }
        } else {
            this.openHome();
        }

    }

    public abstract void openSymbol(String symbol);

    public abstract void openNewsCode(String newsCode);

    public abstract void openHome();

    /**
     * Does nothing by default, and since a console launch counts as handled, no screen opens
     * unless a subclass overrides this.
     */
    protected void handleConsole(Bundle extras) {
    }
}
