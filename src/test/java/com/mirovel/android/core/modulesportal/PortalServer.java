/*
 * Base class for the portal request tests. Before each test it starts an HTTP server on the
 * loopback address at a free port and records every request into calls. It answers each path from
 * a table that tests fill with plain, coded or status. It then starts MirovelCore in CUSTOM_1 with
 * its settings URL on this server, and storeConnectionUrls points the data, cloud and historical
 * URLs here too. After each test the server stops and static fields are set to null by reflection,
 * so the next test's init builds its state again. last and await let a test inspect calls and wait
 * for callbacks posted to the main looper.
 */
package com.mirovel.android.core.modulesportal;

import android.app.Application;
import android.os.Looper;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.configuration.PortalSettings;
import com.mirovel.android.core.configuration.model.BuildEnvironment;
import com.mirovel.android.core.configuration.model.StringMap;
import com.mirovel.android.core.utilities.storage.StorageManager;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Test base: a local portal server on 127.0.0.1 and a MirovelCore started in CUSTOM_1 with no
 * model map, so every base URL comes from the stored connectionurls.
 */
@Config(application = Application.class)
public abstract class PortalServer {
    /** One request as the server saw it. */
    public static final class Call {
        public String method;
        public String path;
        /**
         * The raw query, still percent-encoded, or null when the request URI has none.
         */
        public String query;
        public String body;
        /**
         * These are the exchange's request headers, and getFirst on them matches names regardless
         * of case.
         */
        public Headers headers;
    }

    private static final class Answer {
        int status;
        byte[] body;
        /**
         * Alternating name and value entries. A trailing name with no value after it is skipped by
         * the handler.
         */
        String[] headers;
    }

    /**
     * Synchronized because the server thread adds calls while the test thread reads them.
     * Iterating still needs the list's own lock, which last takes.
     */
    protected final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    /**
     * Keyed by path with a leading slash, the form getPath returns for an incoming request.
     */
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private HttpServer server;
    protected String base;

    @Before
    public void startPortal() throws Exception {
        // Sets StorageManager's static instance to null, so storage is built again for this test's
        // application instead of being reused from an earlier test.
        forget(StorageManager.class, "instance");
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The root context receives every path, so paths with no answer are recorded too.
        server.createContext("/", ex -> {
            Call call = new Call();
            call.method = ex.getRequestMethod();
            call.path = ex.getRequestURI().getPath();
            call.query = ex.getRequestURI().getRawQuery();
            call.headers = ex.getRequestHeaders();
            // The body is read in full before answering, so POST form bodies are recorded. A
            // request without a body records an empty string.
            call.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            calls.add(call);
            Answer answer = answers.get(call.path);
            // A path with no registered answer gets an empty 404 with no extra headers.
            if (answer == null) {
                answer = new Answer();
                answer.status = 404;
                answer.headers = new String[0];
            }
            // The condition i + 1 < length keeps a trailing name from reading past the end of the
            // array.
            for (int i = 0; i + 1 < answer.headers.length; i += 2) {
                ex.getResponseHeaders().add(answer.headers[i], answer.headers[i + 1]);
            }
            // A null body means no content, and a length of -1 tells the server to send none.
            // Otherwise the exact byte count is declared before the bytes are written.
            if (answer.body == null) {
                ex.sendResponseHeaders(answer.status, -1);
            } else {
                ex.sendResponseHeaders(answer.status, answer.body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(answer.body);
                }
            }
            // Closing the exchange ends it even when no body stream was opened.
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

        Application app = RuntimeEnvironment.getApplication();
        Map<BuildEnvironment, String> urls = new HashMap<>();
        // Only CUSTOM_1, the environment the core is built for, gets a settings URL, and no model
        // map is given.
        urls.put(BuildEnvironment.CUSTOM_1, base + "settings");
        PortalSettings settings = PortalSettings.builder().withEnvironment(BuildEnvironment.CUSTOM_1)
                .withUrlMap(urls).withApiKey("KEY").build();
        // The core is started only after base is known, because its settings URL points at this
        // server.
        MirovelCore.init(MirovelCoreModule.create(app, settings));
    }

    @After
    public void stopPortal() throws Exception {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
        // Each of these static MirovelCore fields is set to null, so the next test's init does not
        // find the previous test's objects.
        for (String name : new String[]{"module", "portal", "taskRunner"}) {
            forget(MirovelCore.class, name);
        }
    }

    /**
     * Passing null as the instance means only static fields can be cleared this way. A wrong name
     * throws NoSuchFieldException.
     */
    private static void forget(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }


    /** Answers path with a plain text body; headers are name, value pairs. */
    protected void plain(String path, String body, String... headers) {
        answer(path, 200, body.getBytes(StandardCharsets.UTF_8), headers);
    }

    /** Answers path the way the mobile server does: every byte XOR 0x01. */
    protected void coded(String path, String body, String... headers) {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            // XOR with the same value undoes itself, so tests write readable JSON here and the
            // client gets the coded bytes.
            b[i] ^= 0x01;
        }
        answer(path, 200, b, headers);
    }

    /** Answers path with a bare status (304, 500...). */
    protected void status(String path, int status) {
        // No headers are passed, so the varargs array is empty and the handler adds none.
        answer(path, status, null);
    }

    private void answer(String path, int status, byte[] body, String... headers) {
        Answer answer = new Answer();
        answer.status = status;
        answer.body = body;
        answer.headers = headers;
        // A later answer for the same path replaces the earlier one. This lets a test switch a
        // path from a body to a 304 or 500 between runs.
        answers.put("/" + path, answer);
    }

    /** Stores connectionurls as the settings answer would, every URL pointing at this server. */
    protected void storeConnectionUrls() throws Exception {
        // The map is stored in the core's app info under SP_CONNECTION_URLS, the same key
        // ServerUrlsTest fills before ServerUrls is created.
        MirovelCore.getModule().getAppInfo().put(StringMap.class, "SP_CONNECTION_URLS", StringMap.parse(connectionUrls()));
    }

    protected JSONObject connectionUrls() throws Exception {
        // Only the data, cloud and historical URLs are set, each equal to base with its trailing
        // slash.
        return new JSONObject().put("dataURL", base).put("cloudURL", base).put("historicalURL", base);
    }

    /** The last call to path, or null. */
    protected Call last(String path) {
        // A synchronized list must be iterated under its lock. Scanning from the end returns the
        // newest match.
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).path.equals("/" + path)) {
                    return calls.get(i);
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (posted callbacks), failing after 10 s. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. Each pass idles the main looper to run posted
        // callbacks, then sleeps 10 ms so the server thread can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
