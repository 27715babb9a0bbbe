/*
 * Exercises SymbolDetailRequest against stubbed getSymbolDetail.jsp answers. prepare stores
 * connection URLs and a one-group detaillist under SP_DETAIL_LIST, creates the request for a group
 * 1 symbol, and registers a listener that keeps the last detail, the first-time flag and any
 * server error message in fields. Each test registers an answer with coded, calls run and asserts
 * on those fields straight away, so the assertions rely on run delivering the callbacks before it
 * returns.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.GroupList;
import com.mirovel.android.core.configuration.model.ModulePermissionType;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.ChangeDirection;
import com.mirovel.android.core.modulesportal.PortalServer;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailData;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

/** The symbol detail answer (§5 M5), read through the detaillist of the symbol's group. */
@RunWith(RobolectricTestRunner.class)
public class SymbolDetailRequestTest extends PortalServer {
    /**
     * Replaced on every onDetailLoaded; stays null when the answer reports an error.
     */
    private SymbolDetail detail;
    /**
     * Keeps its default false unless onDetailLoaded runs.
     */
    private boolean first;
    private String serverError;
    private SymbolDetailRequest request;

    @Before
    public void prepare() throws Exception {
        storeConnectionUrls();
        // Group "1" lists the keys hgh then las; a response row is matched through its gro value,
        // and its items come out in this order, so index 0 is High and index 1 holds the las
        // value.
        MirovelCore.getModule().getAppInfo().put(GroupList.class, "SP_DETAIL_LIST", GroupList.create(new JSONArray(
                "[{\"group\":[\"1\"],\"details\":[{\"key\":\"hgh\",\"value\":\"High\"},{\"key\":\"las\",\"name\":\"Last\"}]}]")));
        // The third argument, 7, is what getSearchMarketId reports back in the first test.
        request = SymbolDetailRequest.create(Symbol.create("ABC", "1", "7", 2, "ABC", "", "ABC.E", "Abc"));
        request.addListener(new SymbolDetailRequestListener() {
            @Override public void onRequestStart(RequestTiming timing) { }
            @Override public void onDetailLoaded(RequestResult result, SymbolDetail loaded, boolean firstTime) {
                detail = loaded;
                first = firstTime;
            }
            @Override public void onServerError(RequestResult result, String message) { serverError = message; }
            @Override public void onEmpty(RequestResult result) { }
        });
    }

    @Test
    public void detailIsParsedInTheGroupsOrder() throws Exception {
        // The row list has two entries: the first carries hgh and las, which are configured, plus
        // vol; the second carries only x, which is not in the detaillist, so only one row
        // survives.
        coded("getSymbolDetail.jsp", "{\"error\":{\"eco\":\"0\"},\"cod\":\"ABC\",\"gro\":\"1\",\"tke\":\"ABC\",\"cl3\":\"ABC.E\","
                + "\"\":[{\"desc\":\"Price\",\"fields\":{\"las\":\"12,50\",\"hgh\":\"13,00\",\"vol\":\"-\"}},{\"fields\":{\"x\":\"\"}}],"
                + "\"graph\":{\"del\":\"0\"},\"newsTypes\":[{\"count\":5,\"postParams\":{\"s\":\"d\"}}],"
                + "\"permissions\":{\"graph\":{\"permitted\":\"true\",\"params\":{\"delay\":\"15\"}}},\"licenseDesc\":{\"desc\":\"lic\"}}");
        request.run();

        // Decoding the recorded query lets the expected prefix be written with a literal pipe
        // between group and code.
        String query = URLDecoder.decode(last("getSymbolDetail.jsp").query, "UTF-8");
        assertTrue(query, query.startsWith("symbol=1|ABC&inmypage=0"));
        assertTrue(first);
        // Only the row with configured keys is kept; its items follow the detaillist order.
        assertEquals(1, detail.getSymbolDetailDataList().size());
        SymbolDetailData row = detail.getSymbolDetailDataList().get(0);
        assertEquals("Price", row.getTitle());
        assertEquals("High", row.get(0).getName());
        assertEquals("12,50", row.get(1).getValue());
        assertEquals("7", detail.getSearchMarketId());
        assertTrue(detail.hasGraph() && !detail.isGraphDelayed());
        assertEquals("d", detail.getSymbolNewsTypeList().get(0).getId());
        // The permission parameters come from permissions.graph.params in the answer, read back by
        // name.
        assertEquals("15", detail.getPermission(ModulePermissionType.GRAPH).getParams().get("delay").getValue());
        assertEquals("lic", detail.getLicenseDesc());
        assertNull(serverError);
    }

    @Test
    public void eachRefreshComparesThePriceWithThePreviousOne() throws Exception {
        // One request object runs three times, so each answer is compared with the one before it:
        // 12,50 to 13,00 rises, then 13,00 to 12,75 falls.
        for (String price : new String[]{"12,50", "13,00", "12,75"}) {
            coded("getSymbolDetail.jsp", "{\"error\":{\"eco\":\"0\"},\"cod\":\"ABC\",\"gro\":\"1\",\"tke\":\"ABC\","
                    + "\"\":[{\"clo\":\"10:00\",\"fields\":{\"las\":\"" + price + "\",\"\":\"" + price + "\"}}]}");
            request.run();
        }
        // 12,75 after 13,00 is a fall, though it is still above the first price
        assertEquals(ChangeDirection.NEGATIVE, detail.getUpdateDirection());
    }

    @Test
    public void serverErrorCodeReachesTheListenerWithItsMessage() throws Exception {
        // An eco other than "0" is reported through onServerError with the eme text, and
        // onDetailLoaded is not called, so detail and first keep their initial values.
        coded("getSymbolDetail.jsp", "{\"error\":{\"eco\":\"3\",\"eme\":\"No symbol\"}}");
        request.run();
        assertEquals("No symbol", serverError);
        assertNull(detail);
        assertFalse(first);
    }
}
