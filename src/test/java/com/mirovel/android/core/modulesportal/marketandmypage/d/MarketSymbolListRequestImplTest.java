/*
 * Polls MarketSymbolListRequestImpl twice for market 12 and checks how the query and the rows
 * change. A symbol list containing DEF is stored first, so a row sent only with its ticker can
 * still be resolved. The first answer carries a notallowed header and the token t1; the second
 * carries only an update for ABC. The second query sends t1 as time and asks only for the slot
 * field. The rows then report which one changed and in which direction.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.configuration.model.SymbolList;
import com.mirovel.android.core.log.ChangeDirection;
import com.mirovel.android.core.modulesportal.PortalServer;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/** The market list answer (§5 M3): rows by ticker, the "z" token sent back on the next poll. */
@RunWith(RobolectricTestRunner.class)
public class MarketSymbolListRequestImplTest extends PortalServer {
    private List<SymbolDataItem> rows;
    /**
     * Starts as true so that the false from the first answer shows. The callback overwrites it on
     * each run.
     */
    private boolean allowed = true;

    @Test
    public void rowsAreMergedByTickerAndTheTokenComesBack() throws Exception {
        storeConnectionUrls();
        // Stores a list where DEF is known by the ticker DEF.T, the ticker the first answer sends
        // without a code.
        MirovelCore.getModule().getAppInfo().put(SymbolList.class, "PD_SYMBOL_LIST", SymbolList.createFromJSON(
                new JSONObject("{\"5\":[{\"cod\":\"DEF\",\"gro\":\"1\",\"tke\":\"DEF.T\"}]}"), MirovelCore.getCacheSettings()));
        MarketSymbolListRequestImpl request = MarketSymbolListRequestImpl.create(
                Market.create("12", "BIST", "", "", false, false, new ArrayList<>()));
        request.setCallback(new MarketSymbolListCallback() {
            @Override public void onSuccess(RequestResult result) { }
            @Override public void onRequestStart(RequestTiming timing) { }
            @Override public void onSymbols(RequestResult result, List<SymbolDataItem> list, boolean ok) {
                rows = list;
                allowed = ok;
            }
        });
        // One visible row, with slot 0 set to pdd. pdd becomes the field requested after cod and
        // gro.
        request.setVisibleCount(1);
        request.setSymbolSlot(0, "pdd");

        coded("getSymbolsByMarket.jsp", "{\"z\":\"t1\",\"l\":[{\"tke\":\"ABC\",\"cod\":\"ABC\",\"gro\":\"1\",\"las\":\"10\"},"
                + "{\"tke\":\"DEF.T\",\"las\":\"4\"},{\"tke\":\"XYZ\",\"las\":\"1\"}]}", "notallowed", "1");
        request.run();
        // The first poll sends time 0 and the full field list. Everything from apicode on is cut
        // off before comparing.
        assertEquals("market=12&time=0&fields=cod,gro,pdd&limit=0",
                URLDecoder.decode(last("getSymbolsByMarket.jsp").query, "UTF-8").split("&apicode")[0]);
        assertFalse(allowed);
        // A ticker neither sent with a code nor known to the repository is left out.
        assertEquals(2, rows.size());
        assertEquals("DEF", rows.get(1).getCode());

        coded("getSymbolsByMarket.jsp", "{\"z\":\"t2\",\"l\":[{\"tke\":\"ABC\",\"las\":\"11\"}]}");
        request.run();
        // The second poll sends the first answer's token t1 as time and asks only for pdd.
        assertEquals("market=12&time=t1&fields=pdd&limit=0",
                URLDecoder.decode(last("getSymbolsByMarket.jsp").query, "UTF-8").split("&apicode")[0]);
        // No notallowed header this time, so ok is true.
        assertTrue(allowed);
        assertEquals("11", rows.get(0).getData("las"));
        // las went from 10 to 11, so ABC is marked updated and positive. DEF got nothing in this
        // answer and is not updated.
        assertEquals(ChangeDirection.POSITIVE, rows.get(0).getUpdateDirection());
        assertTrue(rows.get(0).isUpdated());
        assertFalse(rows.get(1).isUpdated());
    }
}
