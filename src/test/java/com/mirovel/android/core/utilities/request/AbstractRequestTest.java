/*
 * Runs AbstractRequest subclasses against an in-process HttpServer on a free loopback port. For
 * the last exchange, the server records the method, URI, body, and Authorization and bodychecksum
 * headers, and replies with the answer bytes. Probe fixes the URL, API code, device id and client
 * version. Each test chooses the target, params, authorization and secret, and Probe records
 * either the success body or the failure status. The tests cover query building for GET with
 * XOR-decoded JSON, POST form bodies, masking of the authorization in the log, trade bodies
 * encoded with a secret plus a checksum, and a 304 answer.
 */
package com.mirovel.android.core.utilities.request;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.transport.XmlPayloadParser;
import com.mirovel.android.core.utilities.transport.XorJsonExtractor;
import com.squareup.okhttp.OkHttpClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import com.mirovel.android.core.utilities.model.NameValue;

/** AbstractRequest's URL, header and body building, against a local socket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbstractRequestTest {
    /**
     * A new server is started before each test and stopped after it.
     */
    private HttpServer server;
    private String method;
    private String uri;
    private String body;
    private String authorization;
    private String checksum;
    /**
     * Tests that do not set it get an empty JSON object back.
     */
    private byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getUrl reads back from the server
        // address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            method = ex.getRequestMethod();
            uri = ex.getRequestURI().toString();
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            checksum = ex.getRequestHeaders().getFirst("bodychecksum");
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The declared length matches the bytes written, so the client reads exactly the
            // answer.
            ex.sendResponseHeaders(200, answer.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Turns logging on, which the masking test needs because it inspects the logged lines.
        LogFacade.configure(true, "test");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }


    /**
     * Flips the lowest bit of each byte, matching the mobile server's encoding. For example, '{'
     * (0x7B) becomes 0x7A.
     */
    private static byte[] xor(String text) {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            b[i] ^= 0x01;
        }
        return b;
    }

    /** A request with a chosen target, params and secret, recording its outcome. */
    private class Probe extends AbstractRequest {
        final RequestTarget target;
        final RequestParams params;
        String secret = "";
        String auth = "";
        String success;
        FailureKind failure;

        Probe(RequestTarget target, RequestParams params) {
            super(new OkHttpClient(), SslHelper.create(), new XorJsonExtractor(), new XmlPayloadParser());
            this.target = target;
            this.params = params;
            RequestBinder.setErrorListener(this, (type, code, tag) -> { });
        }

        @Override protected void onSuccess(RequestResult result, String responseBody) { success = responseBody; }
        @Override protected void onError(RequestResult result, String message) { failure = result.getStatus(); }
        /**
         * The base ends in a slash and the path is probe.jsp, giving the /probe.jsp path seen in
         * the assertions.
         */
        @Override protected ServerUrl getUrl() { return ServerUrl.of("http://127.0.0.1:" + server.getAddress().getPort() + "/", "probe.jsp"); }
        @Override protected RequestTarget getRequestType() { return target; }
        @Override protected RequestParams getParams() { return params; }
        @Override protected void onRequestStart(RequestTiming timing) { }
        @Override public String getTag() { return "Probe"; }
        @Override protected String getApiCode() { return "KEY1"; }
        @Override protected String getDeviceId() { return "dev-9"; }
        @Override protected String getClientVersion() { return "1.0"; }
        @Override protected String getAuthorization() { return auth; }
        /**
         * The secret is returned from getRequestBody. The trade test shows that an empty value
         * sends the body as is with no checksum, while a non-empty value encodes it.
         */
        @Override protected String getRequestBody() { return secret; }
    }

    @Test
    public void getCarriesCommonParamsInTheQueryAndDecodesTheXorAnswer() {
        // Junk before the JSON must be skipped after the XOR is undone.
        answer = xor("junk{\"a\":1}");
        Probe probe = new Probe(RequestTarget.MOBILE_SERVER, RequestParams.builder().add("market", "1").build());
        probe.run();
        assertEquals("GET", method);
        // The request's own params come first. Then come apicode, udid, deviceinfo (always ANDROID
        // here, as Probe does not supply it) and clientversion.
        assertEquals("/probe.jsp?market=1&apicode=KEY1&udid=dev-9&deviceinfo=ANDROID&clientversion=1.0", uri);
        assertEquals("{\"a\":1}", probe.success);
    }

    @Test
    public void postCarriesCommonParamsInTheBodyAndNoChecksum() {
        // The answer is set after construction, which still works because only run contacts the
        // server.
        Probe probe = new Probe(RequestTarget.MOBILE_SERVER_POST, RequestParams.builder().add("q", "a b").build());
        answer = xor("{\"ok\":true}");
        probe.run();
        assertEquals("POST", method);
        assertEquals("/probe.jsp", uri);
        // The space in "a b" is form-encoded as +, and the common params follow the request params
        // in the body, as in the GET query.
        assertEquals("q=a+b&apicode=KEY1&udid=dev-9&deviceinfo=ANDROID&clientversion=1.0", body);
        assertNull(checksum);
    }

    @Test
    public void cloudAuthorizationIsSentButMaskedInTheLog() {
        ShadowLog.clear();
        // Null params are accepted, and the request still succeeds with the default answer.
        Probe probe = new Probe(RequestTarget.CLOUD_GET_AUTHORIZATION, null);
        probe.auth = "secret-token";
        probe.run();
        assertEquals("secret-token", authorization);
        boolean headersLogged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("secret-token"));
            // At least one log line must contain both "Headers:" and "***", and the assertion
            // above requires that no line contains the token itself.
            headersLogged |= item.msg.contains("Headers:") && item.msg.contains("***");
        }
        assertTrue(headersLogged);
        assertEquals("{}", probe.success);
    }

    @Test
    public void tradePostWithSecretSendsEncodedBodyAndChecksum() {
        answer = "<FXTrade><MSG>SUCCESS</MSG></FXTrade>".getBytes(StandardCharsets.UTF_8);
        // A raw RequestParams string is sent unchanged as the body when there is no secret.
        Probe plain = new Probe(RequestTarget.TRADE_SERVER_POST, RequestParams.of("/FX_Trade&1234&x"));
        plain.run();
        assertEquals("/FX_Trade&1234&x", body);
        assertNull(checksum);
        assertEquals("<FXTrade><MSG>SUCCESS</MSG></FXTrade>", plain.success);

        Probe coded = new Probe(RequestTarget.TRADE_SERVER_POST, RequestParams.of("/FX_Trade&1234&x"));
        coded.secret = "k3y";
        coded.run();
        // With a secret, the body is the Base64 of the XOR, so the plain text no longer appears.
        // The 64-character checksum is the length of a hex SHA-256.
        assertFalse(body.contains("FX_Trade"));
        assertEquals(64, checksum.length());
        // The body XORed with the repeating secret gives the payload back.
        byte[] raw = android.util.Base64.decode(body, android.util.Base64.NO_WRAP);
        byte[] key = "k3y".getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < raw.length; i++) {
            raw[i] ^= key[i % key.length];
        }
        assertEquals("/FX_Trade&1234&x", new String(raw, StandardCharsets.UTF_8));
    }

    @Test
    public void notModifiedIsReportedAsSuch() {
        // Replaces the handler so this test's server answers 304 with no body (length -1).
        server.removeContext("/");
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(304, -1);
            ex.close();
        });
        Probe probe = new Probe(RequestTarget.MOBILE_SERVER, null);
        probe.run();
        // A 304 reaches onError with NOT_MODIFIED, and onSuccess is never called.
        assertEquals(FailureKind.NOT_MODIFIED, probe.failure);
        assertNull(probe.success);
    }
}
