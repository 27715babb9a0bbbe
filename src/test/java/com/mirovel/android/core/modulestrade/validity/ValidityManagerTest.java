/*
 * Sets a 15-minute session timeout through ValidityManager, then moves the stored login time back
 * to find when the session stops being valid. The login time is read from the app StorageApi under
 * PDATA_TRADE_USER_LOGIN_TIME, in epoch seconds. Rewriting it ages the session without waiting.
 */
package com.mirovel.android.core.modulestrade.validity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.modulestrade.TradeTestCore;
import com.mirovel.android.core.utilities.storage.StorageApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/** Trade settings: the session timeout chosen here logs the user out once it has passed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValidityManagerTest {
    @Rule
    public final TradeTestCore trade = new TradeTestCore();

    @Test
    public void aSessionOlderThanTheTimeoutIsLoggedOut() throws Exception {
        StorageApi store = trade.init("").getAppInfo();
        trade.selectTrader("");
        trade.logIn("");
        ValidityManager settings = ValidityManager.builder();
        settings.setTimeout(15, TimeUnit.MINUTES);
        // getTimeout reports seconds: 15 × 60 = 900.
        assertEquals(900, settings.getTimeout());
        assertTrue(trade.session().hasValidSession());

        // Logged in 905 s ago: still inside 15 minutes plus the 10 s grace.
        long now = System.currentTimeMillis() / 1000;
        store.put(Long.class, "PDATA_TRADE_USER_LOGIN_TIME", now - 905);
        assertTrue(trade.session().hasValidSession());

        // 915 s is 5 s past 900 + 10 = 910, so the session is invalid, and the check also clears
        // the active user.
        store.put(Long.class, "PDATA_TRADE_USER_LOGIN_TIME", now - 915);
        assertFalse(trade.session().hasValidSession());
        assertTrue(TradeUser.isEmpty(trade.session().getActiveUser()));
    }
}
