/*
 * Checks that TradeLogDbHelper writes an HttpLogEntry and reads it back with its fields intact.
 * The observer counts onSaved calls and collects every loaded entry. The test inserts one entry,
 * loads all rows, and expects one save and one row whose bodies, debug text and toString summary
 * match what was written. The assertions follow the calls directly, so they rely on insertEntry
 * and loadAll reporting to the observer before returning.
 */
package com.mirovel.android.core.modulestrade.logger;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mirovel.android.core.modulestrade.TradeTestCore;
import com.mirovel.android.core.utilities.model.HttpLogEntry;
import com.mirovel.android.core.utilities.request.HttpMethod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The local trade HTTP log: a row written and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeLogDbHelperTest {
    @Rule
    public final TradeTestCore trade = new TradeTestCore();

    /**
     * Accumulates across loads, so a second loadAll would add duplicates rather than replace.
     */
    private final List<HttpLogEntry> loaded = new ArrayList<>();
    private int saved;

    private final LogObserver observer = new LogObserver() {
        @Override public void onSaved() { saved++; }
        @Override public void onLoaded(List<HttpLogEntry> data) { loaded.addAll(data); }
        @Override public void onEmpty() { }
        @Override public void onCleared() { }
        @Override public void onError() { }
    };

    /**
     * Builds a fully filled entry; only the date varies by argument.
     */
    private static HttpLogEntry entry(String date) {
        return new HttpLogEntry().setDate(date).setUrl("http://127.0.0.1/trade").setRequestMethod(HttpMethod.POST)
                .setRequestBody("<password>******</password>").setRequestEncodedBody("enc").setResponseStatusCode(200)
                .setResponseBody("<FXTrade><MSG>SUCCESS</MSG></FXTrade>").setResponseDebug("dbg").setSuccess(true);
    }

    @Test
    public void aLogRowIsWrittenAndReadBack() {
        // The helper takes the core's general settings, so init runs inside the argument before
        // the helper is built.
        TradeLogDbHelper db = new TradeLogDbHelper(RuntimeEnvironment.getApplication(), trade.init("").getGeneralSettings());
        db.insertEntry(entry("d1"), observer);
        db.loadAll(observer);
        assertEquals(1, saved);
        assertEquals(1, loaded.size());
        HttpLogEntry row = loaded.get(0);
        // The summary joins date, method, URL, an arrow, the status code and the success flag.
        assertEquals("d1 POST http://127.0.0.1/trade -> 200 success", row.toString());
        assertEquals("<password>******</password>", row.getRequestBody());
        assertEquals("enc", row.getRequestEncodedBody());
        assertEquals("<FXTrade><MSG>SUCCESS</MSG></FXTrade>", row.getResponseBody());
        assertEquals("dbg", row.getResponseDebug());
    }
}
