/*
 * Stand-in replacement server for local runs and tests: the market depth and trades routes under
 * dataURL (depth/<cl3>, trades/<cl3>; MOBILE_SERVER, so XOR-0x01 encoded) and the broker list that
 * names the trades' buyers and sellers (cloud broker/search, plain). Depth and trades answer 401 as
 * for a device with no depth licence unless a test granted "depth". Levels and trades are computed
 * from the symbol's price, range and the price step of its price band. The per-level and per-trade
 * field names are blank in the app's code, so the one blank key carries the price.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Depth {
    private Depth() {
    }

    static StubServer.Answer route(StubServer s, StubServer.Call c) {
        if (c.path.equals("/cloud/broker/search")) {
            return StubServer.Answer.plain(s.map("analysis").get("brokers"));
        }
        boolean depth = c.path.startsWith("/data/depth/");
        if (!depth && !c.path.startsWith("/data/trades/")) {
            return null;
        }
        Map<String, Object> sym = symbol(s, c.path.substring(c.path.lastIndexOf('/') + 1));
        if (sym == null) {
            return StubServer.Answer.status(404, "no such symbol");
        }
        if (!s.isGranted("depth")) {
            return StubServer.Answer.status(401, Portal.NO_LICENCE);
        }
        return StubServer.Answer.mobile(depth ? levels(sym, "1".equals(c.param("level")) ? 5 : 10) : trades(s, sym)).cacheable();
    }

    /** Level "1".."n": the best price first, one price step further per level. */
    static Map<String, Object> levels(Map<String, Object> sym, int count) {
        double price = num(sym, "price");
        double step = step(price);
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 1; i <= count; i++) {
            out.put(String.valueOf(i), Portal.map("", round(price - (i - 1) * step)));
        }
        return out;
    }

    /** Ten trades inside the day's range, alternating buy/sell, sellers from the broker list. */
    @SuppressWarnings("unchecked")
    static List<Object> trades(StubServer s, Map<String, Object> sym) {
        List<Object> brokers = (List<Object>) s.map("analysis").get("brokers");
        double price = num(sym, "price");
        double step = step(price);
        List<Object> out = new ArrayList<>();
        for (int k = 0; k < 10; k++) {
            double p = Math.max(num(sym, "low"), Math.min(num(sym, "high"), price + ((k * 7) % 5 - 2) * step));
            out.add(Portal.map("dir", k % 2 == 0 ? "A" : "S", "sec", ((Map<String, Object>) brokers.get((k * 3) % brokers.size())).get("code"), "", round(p)));
        }
        return out;
    }

    /** The symbol of symbols.json whose cl3 (cloud code) is given, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> symbol(StubServer s, String cl3) {
        for (Object o : (List<Object>) s.map("symbols").get("symbols")) {
            Map<String, Object> sym = (Map<String, Object>) o;
            if (String.valueOf(sym.get("cl3")).equals(cl3)) {
                return sym;
            }
        }
        return null;
    }

    static double num(Map<String, Object> sym, String key) {
        return ((Number) sym.get(key)).doubleValue();
    }

    /** The exchange's price step for a price band. */
    static double step(double price) {
        double[] bands = {20, 50, 100, 250, 500, 1000, 2500};
        double[] steps = {0.01, 0.02, 0.05, 0.10, 0.25, 0.50, 1.00};
        for (int i = 0; i < bands.length; i++) {
            if (price < bands[i]) {
                return steps[i];
            }
        }
        return 2.50;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
