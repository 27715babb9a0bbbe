/*
 * Stand-in replacement server for local runs and tests: the alert server's routes (push token
 * refresh; price and news alarms added, listed and deleted). State is kept in memory per device.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class Alerts {
    /** The alert server's Authorization value; connectionurls carries it masked (each byte XOR 0x10). */
    static final String AUTH = "Bearer stub-alert-key";
    static final List<String> CONDITIONS = Arrays.asList("GTE", "LTE", "E", "GT", "LT");
    static final List<String> FIELDS = Arrays.asList("last", "bid", "ask");
    private static final AtomicInteger KEYS = new AtomicInteger();

    private Alerts() {
    }

    static String masked(String text) {
        char[] out = text.toCharArray();
        for (int i = 0; i < out.length; i++) {
            out[i] ^= 0x10;
        }
        return new String(out);
    }

    static StubServer.Answer route(StubServer s, StubServer.Call c) {
        if (c.path.startsWith("/alert-server/alert")) {
            if (!AUTH.equals(c.header("Authorization"))) {
                return StubServer.Answer.status(401, Json.write(Portal.map("error", "Yetkisiz istek")));
            }
            if (c.path.equals("/alert-server/alert/all") && c.method.equals("GET")) {
                String user = c.param("userId");
                if (user == null || user.isEmpty()) {
                    return error(400, "userId gerekli");
                }
                return StubServer.Answer.plain(new ArrayList<>(alarmsOf(s, user).values()));
            }
            if (c.path.equals("/alert-server/alert") && c.method.equals("POST")) {
                return add(s, c);
            }
            if (c.path.equals("/alert-server/alert") && c.method.equals("DELETE")) {
                Map<String, Map<String, Object>> mine = alarmsOf(s, String.valueOf(c.param("userId")));
                if (mine.remove(String.valueOf(c.param("alertKey"))) == null) {
                    return StubServer.Answer.status(404, "Alarm bulunamadi");
                }
                return StubServer.Answer.plain(Portal.map("alertKey", c.param("alertKey")));
            }
        }
        if (c.path.equals("/alert-server/updateFirebaseToken")) {
            String token = c.param("token");
            String user = c.param("userId");
            if (token == null && c.body.trim().startsWith("{")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> body = (Map<String, Object>) Json.parse(c.body);
                token = (String) body.get("token");
                user = (String) body.get("userId");
            }
            if (token == null || user == null) {
                return StubServer.Answer.status(400, "token and userId are required");
            }
            s.pushTokens.put(user, token);
            return StubServer.Answer.plain(Portal.map("userId", user, "token", token));
        }
        return null;
    }

    static Map<String, Map<String, Object>> alarmsOf(StubServer s, String user) {
        return s.alarms.computeIfAbsent(user, u -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    static StubServer.Answer error(int status, String message) {
        return StubServer.Answer.status(status, Json.write(Portal.map("error", message)));
    }

    /** Stores one alarm of the device under a new key and answers it; refuses what can't be watched. */
    @SuppressWarnings("unchecked")
    static StubServer.Answer add(StubServer s, StubServer.Call c) {
        Object parsed = c.body.trim().startsWith("{") ? Json.parse(c.body) : null;
        if (parsed == null) {
            return error(400, "Alarm bilgisi okunamadi");
        }
        Map<String, Object> alert = new LinkedHashMap<>((Map<String, Object>) parsed);
        String user = (String) alert.get("userId");
        String related = (String) alert.get("relatedSymbol");
        if (user == null || user.isEmpty()) {
            return error(400, "userId gerekli");
        }
        if (related == null || findSymbol(s, related) == null) {
            return error(400, "Sembol bulunamadi");
        }
        boolean price = !Boolean.TRUE.equals(alert.get("newsAlert")) && !Boolean.TRUE.equals(alert.get("patternAlert"));
        if (price) {
            if (!CONDITIONS.contains(alert.get("alertCondition")) || !FIELDS.contains(alert.get("field"))) {
                return error(400, "Gecersiz alarm kosulu");
            }
            double value;
            try {
                value = Double.parseDouble(String.valueOf(alert.get("conditionValue")));
            } catch (NumberFormatException e) {
                value = 0;
            }
            if (!(value > 0)) {
                return error(400, "Gecersiz alarm degeri");
            }
        }
        alert.put("alertKey", "AL" + KEYS.incrementAndGet());
        alarmsOf(s, user).put((String) alert.get("alertKey"), alert);
        return StubServer.Answer.plain(alert);
    }

    /** The symbol an alarm watches: by cloud code (price alarms) or by code. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> findSymbol(StubServer s, String code) {
        for (Object o : (List<Object>) s.map("symbols").get("symbols")) {
            Map<String, Object> sym = (Map<String, Object>) o;
            if (code.equals(sym.get("cl3")) || code.equals(sym.get("cod"))) {
                return sym;
            }
        }
        return null;
    }
}
