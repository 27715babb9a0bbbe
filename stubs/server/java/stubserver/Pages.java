/*
 * Stand-in replacement server for local runs and tests: the licence route and the static info
 * pages (about, BIST disclaimer, risk, privacy, IPO) shown in the app's web views. The licence
 * route is a licence server that grants nothing: it always answers that the device it was asked
 * about holds no licence.
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Pages {
    static final String[] PAGES = {"about", "bist", "risk", "privacy", "ipo", "survey"};
    /** Paths whose next request a test made fail (as a server that is down would). */
    private static final Set<String> failing = Collections.synchronizedSet(new HashSet<>());

    private Pages() {
    }

    /** A test's own call: the next request for this path answers 503 Service Unavailable. */
    public static void failNext(String path) {
        failing.add(path);
    }

    static StubServer.Answer route(StubServer s, StubServer.Call c) {
        if (failing.remove(c.path)) {
            return StubServer.Answer.status(503, "service unavailable: " + c.path);
        }
        if (c.path.equals("/license")) {
            return license(c);
        }
        for (String page : PAGES) {
            if (c.path.equals("/pages/" + page + ".html")) {
                return page(s, page);
            }
        }
        return null;
    }

    /** The licence answer for the device of the form: it holds no licence, whatever it sends. */
    static StubServer.Answer license(StubServer.Call c) {
        String apicode = c.param("apicode");
        String udid = c.param("udid");
        if (apicode == null || apicode.isEmpty() || udid == null || udid.isEmpty()) {
            return StubServer.Answer.status(400, "apicode and udid are required");
        }
        String company = c.param("company");
        String html = "<!DOCTYPE html><html lang=\"tr\"><head><meta charset=\"utf-8\"><title>Lisans Bilgisi</title></head><body>"
                + "<h1>Lisans Bilgisi</h1>"
                + "<p>Bu cihaza (" + escape(udid) + ") tanımlı bir lisans bulunmamaktadır.</p>"
                + "<p>Kurum: " + escape(company == null || company.isEmpty() ? "-" : company)
                + " &middot; Uygulama: " + escape(apicode) + ("dev".equals(c.param("mode")) ? " (test)" : "") + "</p>"
                + "</body></html>";
        return html(html);
    }

    static StubServer.Answer page(StubServer s, String name) {
        Path file = StubServer.findDataDir().resolve("pages").resolve(name + ".html");
        try {
            return html(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).cacheable();
        } catch (IOException e) {
            return StubServer.Answer.status(404, "missing page " + name);
        }
    }

    static StubServer.Answer html(String body) {
        return new StubServer.Answer(200, body, false, false).header("Content-Type", "text/html; charset=utf-8");
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
