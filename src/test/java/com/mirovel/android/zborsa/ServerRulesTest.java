/*
 * Talks to the test server over plain HttpURLConnection, without the app's screens, to check three
 * rules of its transport: data answers arrive encoded, settings honour If-Modified-Since, and a
 * trade modify to 0 shares is refused. get builds an uncached connection and read drains its body.
 * trade posts one XML request inside the plain body form, carrying a session cookie once Login has
 * returned one.
 */
package com.mirovel.android.zborsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.utilities.transport.XorJsonExtractor;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import stubserver.Json;

/**
 * Rules of the replacement server: MOBILE_SERVER answers go out XOR-0x01 encoded (read back by the
 * app's own decoder), an unchanged answer is 304 on If-Modified-Since, while a changed one comes in
 * full, and the trade server refuses what the app's forms never send.
 */
public class ServerRulesTest extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void mobileServerAnswerIsXorEncoded() throws Exception {
        // The message parameter asks for status data, which must come back with permissions and a
        // message template.
        HttpURLConnection c = get("/data/checkStatus.jsp?message=1", null);
        assertEquals(200, c.getResponseCode());
        byte[] raw = read(c);
        // An unencoded JSON answer would begin with '{'; the first raw byte must differ, and the
        // app's XorJsonExtractor must still turn the bytes into JSON.
        assertNotEquals("the answer went out plain", '{', raw[0]);
        Map<String, Object> status = (Map<String, Object>) Json.parse(new XorJsonExtractor().extractJson("test", raw));
        assertTrue(status.containsKey("permissions"));
        assertTrue(status.containsKey("messageTemplate"));

        // The settings go to the plain target: not encoded.
        assertEquals('{', read(get("/settings", null))[0]);
    }

    @Test
    public void unchangedAnswerIs304OnIfModifiedSince() throws Exception {
        HttpURLConnection first = get("/settings", null);
        assertEquals(200, first.getResponseCode());
        // The header from the first answer is sent back unchanged on the next request.
        String lastModified = first.getHeaderField("Last-Modified");
        assertNotNull(lastModified);
        // Reads the first body to its end before the next request is made.
        read(first);

        HttpURLConnection again = get("/settings", lastModified);
        assertEquals(304, again.getResponseCode());

        // Once the settings change, the same header gets the new answer in full.
        server.overrideSettings("warnList", Json.parse("{\"alarm\":\"Alarm kurmak icin lisans gereklidir.\"}"));
        HttpURLConnection changed = get("/settings", lastModified);
        assertEquals(200, changed.getResponseCode());
        assertNotEquals(lastModified, changed.getHeaderField("Last-Modified"));
        assertEquals('{', read(changed)[0]);
    }

    /** One trade request in the plain body form, within the session of the cookie (null: none). */
    private static String trade(String cookie, String login, String request) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/trade").openConnection();
        c.setDoOutput(true);
        String xml = "<FxTrade><login>" + (cookie == null ? "" : "<cookie>" + cookie + "</cookie>") + login
                + "</login><request>" + request + "</request></FxTrade>";
        c.getOutputStream().write(("/FX_Trade&1234&" + java.net.URLEncoder.encode(xml, "UTF-8")).getBytes("UTF-8"));
        return new String(read(c), "UTF-8");
    }

    @Test
    public void aModifyToNoSharesIsRefusedAsANewOrderIs() throws Exception {
        stubserver.TradeBook.resetOrders(server);
        String answer = trade(null, "<username>123456</username><password>1234</password>", "<type>Login</type>");
        // Keeps only the text between the Cookie tags of the Login answer; if the tags are
        // missing, the whole answer is kept.
        String cookie = answer.replaceAll(".*<Cookie>(.*)</Cookie>.*", "$1");
        // A DailyOrders request within the cookie's session must succeed before the modify is
        // sent.
        assertTrue(answer, trade(cookie, "", "<type>DailyOrders</type>").contains("<MSG>SUCCESS</MSG>"));
        Map<String, Object> pending = null;
        // Keeps the last pending GARAN order in the list.
        for (Map<String, Object> o : stubserver.TradeBook.orders(server)) {
            if ("GARAN".equals(o.get("stock")) && "pending".equals(o.get("status"))) {
                pending = o;
            }
        }
        // A modify to 0 shares must get InvalidAmount, and the order must keep its pending status
        // and its 30 shares.
        answer = trade(cookie, "", "<type>OrderModify</type><refNo>" + pending.get("ref") + "</refNo><amount>0</amount>");
        assertTrue(answer, answer.contains("<ERROR_ID>InvalidAmount</ERROR_ID>"));
        assertEquals("pending", pending.get("status"));
        assertEquals("30", String.valueOf(pending.get("amount")));
    }

    private static HttpURLConnection get(String path, String ifModifiedSince) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        // Turning caches off makes each request reach the server, so any 304 comes from the server
        // itself.
        c.setUseCaches(false);
        if (ifModifiedSince != null) {
            c.setRequestProperty("If-Modified-Since", ifModifiedSince);
        }
        return c;
    }

    private static byte[] read(HttpURLConnection c) throws Exception {
        // getInputStream throws for error statuses, so this is used only on answers expected to
        // succeed; try-with-resources closes the stream.
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
