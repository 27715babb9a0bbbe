/*
 * Routes a launch intent to one of three abstract hooks based on its extras, after logging every
 * extra at error level. A "symbol" extra leads to a price alarm unless it is "*" with a usable
 * "newsCode". A lone "newsCode" leads to a news alarm, and no extras or neither key leads to
 * setContentAndContinue.
 */
package com.mirovel.android.core.view.screenview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mirovel.android.core.log.LogFacade;

public abstract class LauncherActivity extends AppCompatActivity {
    private static final String TAG = "LauncherActivity";

    private final String KEY_SYMBOL = "symbol";
    private final String KEY_SYMBOL_NEWS = "newsCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                LogFacade.logError(TAG, "extras key: " + key + ", value: " + bundle.get(key));
            }

            LogFacade.logError(TAG, "bundle: " + bundle.toString());

            if (bundle.containsKey(KEY_SYMBOL)) {
                // Example: symbol "*" with newsCode "NULL" fails the case-insensitive check, so
                // onPriceAlarm("*") is called.
                if (bundle.getString(KEY_SYMBOL).equals("*") && bundle.containsKey(KEY_SYMBOL_NEWS) && !bundle.getString(KEY_SYMBOL_NEWS).toLowerCase().equals("null")) {
                    onNewsAlarm(bundle.getString(KEY_SYMBOL_NEWS));
                } else {
                    onPriceAlarm(bundle.getString(KEY_SYMBOL));
                }
            } else if (bundle.containsKey(KEY_SYMBOL_NEWS)) {
                onNewsAlarm(bundle.getString(KEY_SYMBOL_NEWS));
            } else {
                setContentAndContinue();
            }
        } else {
            setContentAndContinue();
        }


    }

    public abstract void setContentAndContinue();

    public abstract void onPriceAlarm(String symbol);

    public abstract void onNewsAlarm(String newsCode);
}
