/*
 * Stand-in replacement server for local runs and tests: the trade lists under dataURL that the
 * order forms read (MOBILE_SERVER, so XOR-0x01 encoded). getTradeList.jsp?market=BIST|VIOP lists
 * the stocks (group 000) or the contracts (group 100) of data/symbols.json with their symbol keys
 * (unchanged since the data file was read, so it honours If-Modified-Since); getTradeSymbol.jsp
 * answers one symbol's keys and price steps: last, best buy and sell, the day's floor and ceiling (ten per
 * cent either side of the previous close) and the price step of its band. A stock's trade group,
 * market, gross-settlement flag, BIST 30 membership and whether it has traded today come from
 * data/tradelists.json.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TradeLists {
    /** The symbol keys the app's Symbol parser reads. */
    static final String[] KEYS = {"cod", "gro", "lmi", "dco", "tke", "cl2", "cl3", "def", "ser", "usc", "brd", "aco", "iss",
            "poc", "rle", "displayCode", "displayDesc"};

    private TradeLists() {
    }

    static StubServer.Answer route(StubServer s, StubServer.Call c) {
        if (c.path.equals("/data/getTradeList.jsp")) {
            return list(s, c.param("market"));
        }
        if (c.path.equals("/data/getTradeSymbol.jsp")) {
            return symbol(s, c);
        }
        return null;
    }

    /** The group of the symbols a market trades, or null for an unknown market. */
    static String group(String market) {
        return "BIST".equals(market) ? "000" : "VIOP".equals(market) ? "100" : null;
    }

    /** The symbol's keys as the app's Symbol parser reads them. */
    static Map<String, Object> keys(Map<String, Object> sym) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : KEYS) {
            if (sym.containsKey(k)) {
                row.put(k, sym.get(k));
            }
        }
        return row;
    }

    static StubServer.Answer list(StubServer s, String market) {
        String group = group(market);
        if (group == null) {
            return StubServer.Answer.status(400, "unknown market: " + market);
        }
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> sym : Market.symbols(s)) {
            if (group.equals(sym.get("gro"))) {
                Map<String, Object> row = keys(sym);
                if (group.equals("000")) {
                    row.put("gse", gross(s, sym));
                }
                l.add(row);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        if (group.equals("100")) {
            out.put("sortType", 2);
        }
        out.put("l", l);
        return StubServer.Answer.mobile(out).cacheable();
    }

    static boolean gross(StubServer s, Map<String, Object> sym) {
        return ((List<?>) s.map("tradelists").get("grossSettlement")).contains(sym.get("cod"));
    }

    static StubServer.Answer symbol(StubServer s, StubServer.Call c) {
        String group = group(c.param("market"));
        String code = c.param("symbol");
        Map<String, Object> sym = code == null ? null : Market.byCloudCode(s, code);
        if (group == null || sym == null || !group.equals(sym.get("gro"))) {
            return StubServer.Answer.status(404, "no such symbol: " + code);
        }
        int d = Market.digits(sym);
        int tick = Market.tick(sym);
        Map<String, String> f = Market.fields(sym, tick);
        double step = Market.step(sym);
        double prev = Market.num(sym, "prev");
        Map<String, Object> steps = new LinkedHashMap<>();
        // A stock that has not traded today has no last, buy or sell price yet.
        boolean traded = !((List<?>) s.map("tradelists").get("notTradedToday")).contains(sym.get("cod"));
        steps.put("clo", f.get("tim"));
        steps.put("dco", String.valueOf(d));
        steps.put("las", traded ? f.get("las") : "");
        steps.put("buy", traded ? f.get("buy") : "");
        steps.put("sel", traded ? f.get("sel") : "");
        // The band lies on the grid of price steps through the data file's price, as every tick's price does.
        double price = Market.num(sym, "price");
        steps.put("flo", Market.fmt(price - Math.floor((price - prev * 0.9) / step) * step, d));
        steps.put("cei", Market.fmt(price + Math.floor((prev * 1.1 - price) / step) * step, d));
        steps.put("pdd", f.get("pdd"));
        steps.put("refresh", false);
        steps.put("pse", Market.fmt(step, d));
        Map<String, Object> detail = keys(sym);
        if (group.equals("000")) {
            Map<String, Object> t = s.map("tradelists");
            detail.put("gco", t.get("stockGroup"));
            detail.put("sum", t.get("stockMarket"));
            detail.put("shm", t.get("mirovelMarket"));
            detail.put("gse", gross(s, sym));
            detail.put("permitted", true);
            List<Object> indices = new ArrayList<>();
            if (((List<?>) t.get("bist30")).contains(sym.get("cod"))) {
                indices.add("XU030");
            }
            detail.put("indices", indices);
        } else {
            detail.put("depth", Portal.map("refresh", false, "hasDepth", false));
        }
        detail.put("steps", steps);
        return StubServer.Answer.mobile(Portal.map("s", detail));
    }
}
