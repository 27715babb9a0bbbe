/*
 * Stand-in replacement server for local runs and tests. It replaces the app's portal/settings,
 * market-data, historical, cloud, alert, register/labels/licence and broker trade servers, which
 * can't be had here. It is written from the app's own callers, answers from the small data files
 * in stubs/server/data, the request's parameters and what earlier requests stored, and listens on
 * localhost only. Start it alone with:
 *   javac -d target/stub-server stubs/server/java/stubserver/*.java
 *   java -cp target/stub-server stubserver.StubServer [port]      (default port 8765)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
    public static final int DEFAULT_PORT = 8765;
    /** The time every data file counts as last modified (answers carry it as Last-Modified). */
    static final String LAST_MODIFIED = "Mon, 01 Dec 2026 09:00:00 GMT";
    /** Last-Modified of the cacheable answers now: LAST_MODIFIED until a test changes the settings. */
    private volatile String lastModified = LAST_MODIFIED;
    private int settingsChanges;

    private final HttpServer http;
    private final Path dataDir;
    private final Map<String, Object> cache = new ConcurrentHashMap<>();
    /** Module permissions granted by a test's own call; nothing else grants one. */
    private final Set<String> granted = Collections.synchronizedSet(new HashSet<>());
    /** Push tokens registered per device (udid or userId). */
    final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    /** Alarms per device (userId), by alert key (Alerts). */
    final Map<String, Map<String, Map<String, Object>>> alarms = new ConcurrentHashMap<>();
    /** Settings keys a test replaced (for example a forced update or a server message). */
    final Map<String, Object> settingsOverrides = new ConcurrentHashMap<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());

    public StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, findDataDir());
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", DEFAULT_PORT);
        start(port);
        System.out.println("Replacement server on http://127.0.0.1:" + port + "/settings");
    }

    static Path findDataDir() {
        String dir = System.getProperty("stub.data");
        if (dir != null) {
            return Paths.get(dir);
        }
        Path p = Paths.get("stubs/server/data").toAbsolutePath();
        return Files.isDirectory(p) ? p : Paths.get("../stubs/server/data").toAbsolutePath();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** A test's own call: grants one module permission (as a licence would). */
    public void grant(String permission) {
        granted.add(permission);
    }

    /** A test's own call: takes back what grant gave, so that the next test starts without a licence. */
    public void revoke(String permission) {
        granted.remove(permission);
    }

    public boolean isGranted(String permission) {
        return granted.contains(permission);
    }

    /** A test's own call: replaces one top-level key of the settings answer. */
    public void overrideSettings(String key, Object value) {
        settingsOverrides.put(key, value);
        // The settings answer has changed, so its Last-Modified moves on (one second a change).
        synchronized (this) {
            lastModified = java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(java.time.ZonedDateTime.of(
                    2026, 12, 1, 9, 0, 0, 0, java.time.ZoneOffset.UTC).plusSeconds(++settingsChanges));
        }
    }

    public List<String> getRequestLog() {
        return requestLog;
    }

    // ---- data ----

    Object data(String name) {
        return cache.computeIfAbsent(name, n -> {
            try {
                return Json.parse(new String(Files.readAllBytes(dataDir.resolve(n + ".json")), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("missing data file " + n, e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> map(String name) {
        return (Map<String, Object>) data(name);
    }

    @SuppressWarnings("unchecked")
    List<Object> list(String name) {
        return (List<Object>) data(name);
    }

    // ---- request handling ----

    static final class Call {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final String body;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            // Some app URLs carry a second '?' before more parameters: split on both.
            if (query != null) {
                parseForm(query.replace('?', '&'), params);
            }
            this.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            }
        }

        String param(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> params(String name) {
            List<String> v = params.get(name);
            return v == null ? Collections.emptyList() : v;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String device() {
            String udid = param("udid");
            return udid != null ? udid : param("userId");
        }
    }

    static void parseForm(String text, Map<String, List<String>> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.computeIfAbsent(URLDecoder.decode(k, "UTF-8"), x -> new ArrayList<>()).add(URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
    }


    /** An answer: status, body, and whether the body goes out XOR-0x01 encoded (MOBILE_SERVER). */
    static final class Answer {
        final int status;
        final String body;
        final boolean xor;
        final boolean cacheable;
        final Map<String, String> headers = new LinkedHashMap<>();

        Answer(int status, String body, boolean xor, boolean cacheable) {
            this.status = status;
            this.body = body;
            this.xor = xor;
            this.cacheable = cacheable;
        }

        static Answer mobile(Object json) {
            return new Answer(200, Json.write(json), true, false);
        }

        static Answer plain(Object json) {
            return new Answer(200, Json.write(json), false, false);
        }

        static Answer status(int status, String text) {
            return new Answer(status, text, false, false);
        }

        Answer cacheable() {
            Answer a = new Answer(status, body, xor, true);
            a.headers.putAll(headers);
            return a;
        }

        Answer header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static byte[] xor(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ 0x01);
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Call call = new Call(ex);
            requestLog.add(call.method + " " + ex.getRequestURI());
            Answer answer;
            try {
                answer = route(call);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = Answer.status(500, String.valueOf(e));
            }
            if (answer == null) {
                answer = Answer.status(404, "not found: " + call.path);
            }
            for (Map.Entry<String, String> h : answer.headers.entrySet()) {
                ex.getResponseHeaders().add(h.getKey(), h.getValue());
            }
            if (answer.cacheable) {
                ex.getResponseHeaders().add("Last-Modified", lastModified);
                if (lastModified.equals(call.header("If-Modified-Since"))) {
                    ex.sendResponseHeaders(304, -1);
                    return;
                }
            }
            byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
            if (answer.xor) {
                bytes = xor(bytes);
            }
            if (!answer.headers.containsKey("Content-Type"))
                ex.getResponseHeaders().add("Content-Type", answer.xor ? "application/octet-stream" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            ex.close();
        }
    }

    /** One group of routes; answers null for a path it does not serve. */
    interface Routes {
        Answer route(StubServer server, Call call);
    }

    /** The route groups, each in its own file. */
    private static final Routes[] ROUTES = {
            Portal::route,
            Alerts::route,
            Pages::route,
            Market::route,
            Trade::route,
            Depth::route,
            Analysis::route,
            News::route,
            Technical::route,
            TradeLists::route,
    };

    Answer route(Call c) {
        if (c.path.equals("/settings")) {
            // The app asks for its settings through the unencrypted Vert.x target once its start
            // has switched Vert.x on (AppInitializer), so they go out plain.
            return Answer.plain(settings()).cacheable();
        }
        if (c.path.equals("/labels")) {
            return Answer.plain(data("labels")).cacheable();
        }
        for (Routes r : ROUTES) {
            Answer a = r.route(this, c);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    /** The settings answer: the data file, its connectionurls pointing at this server. */
    Map<String, Object> settings() {
        Map<String, Object> s = new LinkedHashMap<>(map("settings"));
        s.put("connectionurls", connectionUrls());
        s.putAll(settingsOverrides);
        return s;
    }

    Map<String, Object> connectionUrls() {
        String b = getBaseUrl();
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("dataURL", b + "/data/");
        u.put("vertxURL", b + "/data/");
        u.put("historicalURL", b + "/historical/");
        u.put("cloudURL", b + "/cloud/");
        u.put("tradeURL", b + "/trade");
        u.put("alertURLFCM", b + "/alert-server");
        u.put("alertURL", b + "/alert-server");
        u.put("alertApicode", "ZBORSA");
        u.put("alertAuth", Alerts.masked(Alerts.AUTH));
        u.put("registerURL", b + "/register/");
        u.put("registerNoncustomerURL", b + "/register/noncustomer");
        u.put("labelsURL", b + "/labels");
        u.put("licenseURL", b + "/license?");
        u.put("aboutURL", b + "/pages/about.html");
        u.put("bistWarningURL", b + "/pages/bist.html");
        u.put("privacyURL", b + "/pages/privacy.html");
        u.put("mirovelSPKURL", b + "/pages/risk.html");
        u.put("ipoLink", b + "/pages/ipo.html");
        u.put("suitabilitySurveyLink", b + "/pages/survey.html");
        return u;
    }
}
