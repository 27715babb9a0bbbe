/*
 * Sends a trade login to the local server and checks both sides. The XML body is built from the
 * trader, entered fields, old cookie and request type. The parsed answer supplies the cookie,
 * token and sub-accounts. The answer lists two sub-accounts, one of type 2 and one of type 3. The
 * test expects the first as the selected stock account and the second as the selected Viop
 * account, both in the parsed result and afterwards in the session.
 */
package com.mirovel.android.core.modulestrade.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.modulestrade.TradeTestCore;
import com.mirovel.android.core.modulestrade.callback.TradeCallback;
import com.mirovel.android.core.modulestrade.model.AccountSelection;
import com.mirovel.android.core.modulestrade.model.order.request.RequestParams;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** Trade login: the /FX_Trade body the server receives and the answer with accounts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRequestTest {
    @Rule
    public final TradeTestCore trade = new TradeTestCore();

    /**
     * Set by onParsed; read after run returns.
     */
    private TradeResponse<RequestParams> parsed;

    /**
     * Builds a login for the given trader with username field ali, request type PASSWORD and the
     * given cookie; the callback keeps only the parsed response.
     */
    private LoginRequest request(TradeDefinition trader, String cookie) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("username", "ali");
        LoginRequest request = LoginRequest.create();
        request.setConfig(trader);
        // BRK matches the id selectTrader stores, and it appears as traderName in the sent XML.
        request.setLoginData(RequestParams.create("BRK", "PASSWORD", fields, cookie));
        request.setCallback(new TradeCallback<RequestParams>() {
            @Override public void onRejected() { }
            @Override public void onFailure(RequestTiming timing) { }
            @Override public void onResponse(RequestResult result) { }
            @Override public void onParsed(RequestResult result, TradeResponse<RequestParams> response) { parsed = response; }
        });
        return request;
    }

    @Test
    public void loginSendsTheEnteredFieldsAndKeepsTheServerAccounts() throws Exception {
        trade.init("");
        TradeDefinition trader = trade.selectTrader("");
        trade.answer = "<FXTrade><MSG>SUCCESS</MSG><INFOMSG>OTPSENT</INFOMSG><Cookie>ck2</Cookie><TOKEN>tk</TOKEN>"
                + "<SubAccounts><SubAccount><type>2</type><accountNo>100</accountNo><branchId>7</branchId></SubAccount>"
                + "<SubAccount><type>3</type><accountNo>200</accountNo><branchId>8</branchId></SubAccount></SubAccounts></FXTrade>";
        // The sent cookie ck1 differs from the answered ck2, so the assertions can tell the
        // outgoing cookie from the received one.
        request(trader, "ck1").run();

        String xml = TradeTestCore.xmlOf(trade.body);
        // The prefix check stops at the opening ip tag, so the address value is not checked;
        // endsWith covers the tail of the body.
        assertTrue(xml, xml.startsWith("<FxTrade><trader><traderName>BRK</traderName></trader>"
                + "<login><username>ali</username><cookie>ck1</cookie><vendor>ANDROID</vendor><ip>"));
        assertTrue(xml, xml.endsWith("</login><request><type>PASSWORD</type></request></FxTrade>"));
        // In this setup the request carries no bodychecksum header.
        assertNull(trade.checksum);

        assertTrue(parsed.isSuccess());
        assertEquals("ck2", parsed.getData().getCookie());
        assertEquals("tk", parsed.getData().getToken());
        // toConfig turns the parsed login data into a config whose account selection holds both
        // server accounts.
        AccountSelection accounts = parsed.getData().toConfig().getSubAccounts();
        assertEquals(2, accounts.getAccounts().size());
        assertEquals("100", accounts.getSelectedStock().getAccountNo());
        // Branch 8 belongs to account 200, the type 3 entry, so this checks the Viop pick without
        // repeating the account number check.
        assertEquals("8", accounts.getSelectedViop().getBranchId());
        // The server's choice is remembered for the next login.
        assertEquals("100", trade.session().getSelectedStockAccount().getAccountNo());
        assertEquals("200", trade.session().getSelectedViopAccount().getAccountNo());
    }
}
