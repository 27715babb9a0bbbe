/*
 * Runs SymbolListRequest twice against getAllSymbolNames.jsp. The first coded answer, with version
 * 7, one market and one symbol under market id 5, must fill the repository. The second, a bare
 * 304, must count as loaded again. The second request is checked to send the stored version and
 * the first answer's Last-Modified stamp.
 */
package com.mirovel.android.core.modulesportal.definitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.modulesportal.PortalServer;
import com.mirovel.android.core.utilities.transport.RequestResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The all-symbols answer (§5 M2) fills the repository; a 304 keeps the stored list. */
@RunWith(RobolectricTestRunner.class)
public class SymbolListRequestTest extends PortalServer {
    private static final String STAMP = "Tue, 15 Dec 2026 11:00:00 GMT";
    /**
     * Counts onSymbolListLoaded calls across both runs.
     */
    private int loaded;
    private RequestResult failed;

    private void runSymbolList() {
        SymbolListRequest request = SymbolListRequest.create();
        request.setCallback(new SymbolListCallback() {
            @Override public void onSymbolListLoaded() { loaded++; }
            @Override public void onSymbolListFailed(RequestResult result) { failed = result; }
        });
        request.run();
    }

    @Test
    public void symbolsAreStoredAndANotModifiedKeepsThem() throws Exception {
        storeConnectionUrls();
        // The symbol is listed under key 5 in s, which becomes its search market id. It can be
        // found both by its tke ticker and by its cod code.
        coded("getAllSymbolNames.jsp", "{\"v\":7,\"m\":[{\"gro\":\"1\",\"nam\":\"BIST\"}],"
                + "\"s\":{\"5\":[{\"cod\":\"ABC\",\"gro\":\"1\",\"tke\":\"ABC.T\",\"cl3\":\"ABC.E\",\"def\":\"Abc\"}]}}",
                "Last-Modified", STAMP);
        runSymbolList();
        assertEquals(1, loaded);
        assertEquals("ABC", MirovelCore.getStorageSettings().getSymbolByTicker("ABC.T").getCode());
        assertEquals("5", MirovelCore.getStorageSettings().getSymbolByCode("ABC").getSearchMarketId());

        status("getAllSymbolNames.jsp", 304);
        runSymbolList();
        Call call = last("getAllSymbolNames.jsp");
        assertEquals(STAMP, call.headers.getFirst("If-Modified-Since"));
        assertTrue(call.query, call.query.contains("symbolsversion=7"));
        // A 304 also calls onSymbolListLoaded, so the count reaches 2, and no failure is reported.
        assertEquals(2, loaded);
        assertNull(failed);
    }
}
