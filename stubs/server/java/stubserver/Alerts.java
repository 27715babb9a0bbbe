/*
 * Stand-in replacement server for local runs and tests: the alert server's routes (push token
 * refresh; the alarms are added by the alarm issue). State is kept in memory per device.
 */
package stubserver;

import java.util.Map;

final class Alerts {
    private Alerts() {
    }

    static StubServer.Answer route(StubServer s, StubServer.Call c) {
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
}
