/*
 * Sends a StockOrderRequest twice: once with a body secret configured, and once with no logged-in
 * user. In the first case, the test reverses the body encoding itself (Base64, then XOR with the
 * repeating secret). It checks that the bodychecksum header is the SHA-256 of the secret followed
 * by the payload, and compares the order XML. It also checks that a FAIL answer is parsed into its
 * error id and info message, with the sent Order as data. In the second case, onException runs and
 * onParsed never does. send records both outcomes in fields that the tests read after run.
 */
package com.mirovel.android.core.modulestrade.stockorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.mirovel.android.core.modulestrade.TradeTestCore;
import com.mirovel.android.core.modulestrade.callback.ErrorAwareTradeCallback;
import com.mirovel.android.core.modulestrade.model.order.request.Order;
import com.mirovel.android.core.modulestrade.model.order.request.OrderMode;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Sending a stock order with the app's body secret set, and a refusal with an error code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StockOrderRequestTest {
    @Rule
    public final TradeTestCore trade = new TradeTestCore();

    /**
     * Set by onParsed; it stays null when the request stops before parsing.
     */
    private TradeResponse<Order> parsed;
    /**
     * Set by onException, the callback that runs when no user is logged in, as the second test
     * shows.
     */
    private boolean notLoggedIn;

    private void send(Order order) {
        StockOrderRequest<Order> request = StockOrderRequest.create();
        request.setModel(order);
        request.setCallback(new ErrorAwareTradeCallback<Order>() {
            @Override public void onException() { notLoggedIn = true; }
            @Override public void onRejected() { }
            @Override public void onFailure(RequestTiming timing) { }
            @Override public void onResponse(RequestResult result) { }
            @Override public void onParsed(RequestResult result, TradeResponse<Order> response) { parsed = response; }
        });
        request.run();
    }

    /**
     * Reverses the body encoding: Base64 with NO_WRAP, then each byte is XORed with the secret's
     * UTF-8 bytes, cycled by index. With a three-byte secret, byte 4 is XORed with key byte 1 (4 %
     * 3). An empty secret would make the modulus zero, so the secret must be non-empty.
     */
    private static String decode(String body, String secret) {
        byte[] raw = Base64.decode(body, Base64.NO_WRAP);
        byte[] key = secret.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < raw.length; i++) {
            raw[i] ^= key[i % key.length];
        }
        return new String(raw, StandardCharsets.UTF_8);
    }

    /**
     * Signum 1 makes BigInteger read the digest as positive, and %064x pads leading zeros, so the
     * hex string always has 64 characters.
     */
    private static String sha256(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, d));
    }

    @Test
    public void orderGoesOutEncodedWithChecksumAndARefusalCarriesItsErrorCode() throws Exception {
        // A non-empty secret at init turns on body encoding and the checksum header.
        trade.init("k3y");
        trade.selectTrader("");
        trade.logIn("<SubAccounts><SubAccount><type>1</type><accountNo>100</accountNo><branchId>7</branchId></SubAccount></SubAccounts>");
        trade.answer = "<FXTrade><MSG>FAIL</MSG><INFOMSG>Bakiye yetersiz</INFOMSG><ERROR_ID>57</ERROR_ID></FXTrade>";
        Order order = Order.create(OrderMode.NORMAL).setStock("GARAN").setBuySell("A").setAmount("10")
                .setPrice("12.5").setTimeInForce("1").setOrderType("1").setDateTime("20261215");
        send(order);

        String payload = decode(trade.body, "k3y");
        // The checksum covers the secret placed before the decoded payload, not the encoded body
        // that is sent.
        assertEquals(sha256("k3y" + payload), trade.checksum);
        String xml = TradeTestCore.xmlOf(payload);
        // The trader, username and cookie come from TradeTestCore's setup, while the sub-account
        // 100 and branch 7 come from the logIn XML above.
        assertTrue(xml, xml.startsWith("<FxTrade><trader><traderName>BRK</traderName></trader><login><username>ali</username>"
                + "<subaccount>100</subaccount><branchID>7</branchID><cookie>ck1</cookie><vendor>ANDROID</vendor>"));
        // Fields the order never set are still sent, as empty elements, and sellShortType goes out
        // as 1 even though it was not set.
        assertTrue(xml, xml.endsWith("</login><request><type>Order</type><stock>GARAN</stock><serialCode></serialCode>"
                + "<buySell>A</buySell><amount>10</amount><price>12.5</price><timeInForce>1</timeInForce><orderType>1</orderType>"
                + "<dateTime>20261215</dateTime><orderSellShort></orderSellShort><sellShortCover></sellShortCover>"
                + "<sellShortType>1</sellShortType><stockGroup></stockGroup><sGroupConfirm></sGroupConfirm></request></FxTrade>"));

        assertFalse(parsed.isSuccess());
        assertEquals("57", parsed.getErrorId());
        assertEquals("Bakiye yetersiz", parsed.getInfoMessage());
        // The response data is the same Order object that was sent, not one rebuilt from the
        // answer, which carries no order fields.
        assertSame(order, parsed.getData());
    }

    @Test
    public void withoutALoggedInUserTheOrderIsNotParsed() throws Exception {
        // No logIn call here, so the request has no active user.
        trade.init("");
        trade.selectTrader("");
        send(Order.create(OrderMode.NORMAL).setStock("GARAN"));
        assertTrue(notLoggedIn);
        assertEquals(null, parsed);
    }
}
