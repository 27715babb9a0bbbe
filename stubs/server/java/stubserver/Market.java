/*
 * Stand-in replacement server for local runs and tests: the market-data routes of the market,
 * my-page and symbol-detail screens (getSymbolsByMarket.jsp, getSymbolDetail.jsp, signals, the
 * cloud intraday chart and the symbol news of a detail screen). Prices are computed from
 * data/symbols.json and a tick counter per symbol that every answer touching the symbol advances,
 * so a refresh shows a change; nothing is canned.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Market {
    static final TimeZone ISTANBUL = TimeZone.getTimeZone("GMT+3");
    /** The price steps a tick walks through, in units of one price step (0 = the data file's price). */
    private static final int[] WAVE = {0, 1, 2, 1, 0, -1, -2, -1};

    /** Ticks per symbol code (state of this process). */
    private static final Map<String, AtomicInteger> TICKS = new ConcurrentHashMap<>();

    private Market() {
    }

    static StubServer.Answer route(StubServer s, StubServer.Call c) {
        switch (c.path) {
            case "/data/getSymbolDetail.jsp":
                return StubServer.Answer.mobile(symbolDetail(s, c));
            case "/data/getSymbolsByMarket.jsp":
                return symbolsByMarket(s, c);
            case "/cloud/historical-service/intraday":
                return intraday(s, c);
            default:
                break;
        }
        if (c.path.equals("/data/signals") || c.path.startsWith("/data/signals/")) {
            return StubServer.Answer.mobile(signals(s, c));
        }
        return null;
    }

    // ---- symbols and live prices ----

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> symbols(StubServer s) {
        return (List<Map<String, Object>>) (List<?>) s.map("symbols").get("symbols");
    }

    /**
     * By ticker: the cloud code (the Vert.x ticker that getAllSymbolNames hands out), or the older
     * mobile code that symbols saved before carry.
     */
    static Map<String, Object> byTicker(StubServer s, String group, String ticker) {
        for (Map<String, Object> sym : symbols(s)) {
            if ((ticker.equals(sym.get("tke")) || ticker.equals(sym.get("cl3"))) && (group == null || group.equals(sym.get("gro")))) {
                return sym;
            }
        }
        return null;
    }

    static Map<String, Object> byCloudCode(StubServer s, String code) {
        for (Map<String, Object> sym : symbols(s)) {
            if (code.equals(sym.get("cl3")) || code.equals(sym.get("cod"))) {
                return sym;
            }
        }
        return null;
    }

    static double num(Map<String, Object> sym, String key) {
        return ((Number) sym.get(key)).doubleValue();
    }

    static int digits(Map<String, Object> sym) {
        Object d = sym.get("dco");
        return d instanceof Number ? ((Number) d).intValue() : 2;
    }

    /** One price step of the symbol: a thousandth of its price, at least its smallest digit. */
    static double step(Map<String, Object> sym) {
        double unit = Math.pow(10, -digits(sym));
        return Math.max(unit, Math.round(num(sym, "price") / 1000 / unit) * unit);
    }

    /** Advances the symbol's tick counter and answers the new tick. */
    static int tick(Map<String, Object> sym) {
        return TICKS.computeIfAbsent(String.valueOf(sym.get("cod")), k -> new AtomicInteger(-1)).incrementAndGet();
    }

    /** The last price at a tick: the data file's price moved along WAVE, kept within the day's low and high. */
    static double last(Map<String, Object> sym, int tick) {
        double p = num(sym, "price") + WAVE[tick % WAVE.length] * step(sym);
        return Math.max(num(sym, "low"), Math.min(num(sym, "high"), p));
    }

    static String fmt(double value, int digits) {
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    /** The field values of a symbol at a tick, keyed by the field codes of the settings' column lists. */
    static Map<String, String> fields(Map<String, Object> sym, int tick) {
        int d = digits(sym);
        double last = last(sym, tick);
        double prev = num(sym, "prev");
        Map<String, String> f = new LinkedHashMap<>();
        f.put("las", fmt(last, d));
        f.put("pdd", fmt((last - prev) / prev * 100, 2));
        f.put("dif", fmt(last - prev, d));
        f.put("clo", fmt(prev, d));
        f.put("hig", fmt(num(sym, "high"), d));
        f.put("low", fmt(num(sym, "low"), d));
        f.put("vol", String.valueOf(((Number) sym.get("volume")).longValue() + 100L * tick));
        f.put("buy", fmt(Math.max(num(sym, "low"), last - step(sym)), d));
        f.put("sel", fmt(Math.min(num(sym, "high"), last + step(sym)), d));
        f.put("tim", time());
        return f;
    }

    static String time() {
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
        f.setTimeZone(ISTANBUL);
        return f.format(new Date());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> group(StubServer s, String id) {
        for (Object o : (List<Object>) s.map("settings").get("grouplist")) {
            Map<String, Object> g = (Map<String, Object>) o;
            if (id.equals(g.get("id"))) {
                return g;
            }
        }
        return null;
    }

    /** The detail field keys the settings' detail list names for a group. */
    @SuppressWarnings("unchecked")
    static List<String> detailKeys(StubServer s, String group) {
        List<String> keys = new ArrayList<>();
        for (Object o : (List<Object>) s.map("settings").get("detaillist")) {
            Map<String, Object> g = (Map<String, Object>) o;
            if (((List<Object>) g.get("group")).contains(group)) {
                for (Object d : (List<Object>) g.get("details")) {
                    keys.add((String) ((Map<String, Object>) d).get("key"));
                }
            }
        }
        return keys;
    }

    // ---- getSymbolDetail.jsp ----

    /** symbol=<group>|<ticker> (or <ticker>); the detail rows, news types, graph and permissions of one symbol. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> symbolDetail(StubServer s, StubServer.Call c) {
        String code = c.param("symbol") == null ? "" : c.param("symbol");
        int bar = code.indexOf('|');
        Map<String, Object> sym = bar < 0 ? byTicker(s, null, code) : byTicker(s, code.substring(0, bar), code.substring(bar + 1));
        Map<String, Object> r = new LinkedHashMap<>();
        if (sym == null) {
            r.put("error", Portal.map("eco", "1", "eme", "Sembol bulunamadi: " + code));
            return r;
        }
        r.put("error", Portal.map("eco", "0", "eme", ""));
        for (String k : new String[]{"cod", "gro", "dco", "tke", "cl2", "cl3", "def", "ser", "usc", "brd", "aco", "iss", "poc",
                "rle", "displayCode", "displayDesc"}) {
            r.put(k, sym.get(k));
        }
        int tick = tick(sym);
        Map<String, String> all = fields(sym, tick);
        r.put("las", all.get("las"));
        r.put("pdd", all.get("pdd"));
        r.put("col", "");
        // The main detail rows stand under a key that is blank in the app's code, and the basic
        // values (last price, change, sell) are read under blank field keys as well: the row
        // carries the last price under "" so the header shows it.
        Map<String, Object> rowFields = new LinkedHashMap<>();
        for (String k : detailKeys(s, String.valueOf(sym.get("gro")))) {
            rowFields.put(k, all.containsKey(k) ? all.get(k) : "-");
        }
        rowFields.put("buy", all.get("buy"));
        rowFields.put("", all.get("las"));
        List<Object> rows = new ArrayList<>();
        rows.add(Portal.map("desc", sym.get("def"), "clo", all.get("tim"), "type", 0, "fields", rowFields));
        r.put("", rows);
        r.put("belowgraph", Portal.map("desc", sym.get("def"), "clo", all.get("tim"), "type", 0,
                "fields", Portal.map("hig", all.get("hig"), "low", all.get("low"))));
        List<Object> newsTypes = new ArrayList<>();
        Map<String, Object> g = group(s, String.valueOf(sym.get("gro")));
        if (g != null && g.get("news") instanceof Map) {
            Map<String, Object> news = (Map<String, Object>) g.get("news");
            for (Object src : (List<Object>) news.get("source")) {
                newsTypes.add(Portal.map("count", news.get("count"), "sid", src, "postParams", Portal.map("src", src)));
            }
        }
        r.put("newsTypes", newsTypes);
        Map<String, Object> permissions = Portal.permissions(s);
        // The alarm codes of the symbol are read under a param key that is blank in the app's code;
        // news alarms watch the symbol's cloud code (Alerts).
        ((Map<String, Object>) ((Map<String, Object>) permissions.get("alarm")).get("params")).put("", sym.get("cl3"));
        boolean graph = s.isGranted("graph");
        r.put("graph", Portal.map("del", graph ? "0" : "1"));
        r.put("permissions", permissions);
        Map<String, Object> info = (Map<String, Object>) s.map("settings").get("infolist");
        r.put("licenseDesc", Portal.map("desc", graph ? "" : info.get("licenseDesc")));
        return r;
    }

    // ---- getSymbolsByMarket.jsp ----

    /** Answers handed out so far: each answer's "z" token, sent back as time on the next request. */
    private static final AtomicInteger ANSWERS = new AtomicInteger();

    /**
     * market=<market id> (the symbols whose search market it is) or symbols=<group>|<ticker>~...
     * (the my-page list, in its order); fields=<csv>, limit=<n, 0 all>, time=<last z>. Each row
     * carries tke, clo and las and the asked fields that exist.
     */
    static StubServer.Answer symbolsByMarket(StubServer s, StubServer.Call c) {
        List<Map<String, Object>> chosen = new ArrayList<>();
        // The ticker each row goes out under: the code the request named it by (market rows: the
        // Vert.x ticker, the cloud code).
        Map<Map<String, Object>, String> tickers = new java.util.IdentityHashMap<>();
        String market = c.param("market");
        String list = c.param("symbols");
        if (market != null) {
            for (Map<String, Object> sym : symbols(s)) {
                if (market.equals(sym.get("lmi"))) {
                    chosen.add(sym);
                }
            }
        } else if (list != null) {
            for (String code : list.split("~")) {
                int bar = code.indexOf('|');
                Map<String, Object> sym = bar < 0 ? byTicker(s, null, code) : byTicker(s, code.substring(0, bar), code.substring(bar + 1));
                if (sym != null) {
                    chosen.add(sym);
                    tickers.put(sym, bar < 0 ? code : code.substring(bar + 1));
                }
            }
        } else {
            return StubServer.Answer.status(400, "market or symbols is required");
        }
        int limit = parseInt(c.param("limit"), 0);
        if (limit > 0 && chosen.size() > limit) {
            chosen = chosen.subList(0, limit);
        }
        List<String> asked = new ArrayList<>();
        for (String f : (c.param("fields") == null ? "" : c.param("fields")).split(",")) {
            if (!f.isEmpty()) {
                asked.add(f);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> sym : chosen) {
            Map<String, String> values = fields(sym, tick(sym));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("tke", tickers.containsKey(sym) ? tickers.get(sym) : sym.get("cl3"));
            row.put("clo", values.get("clo"));
            row.put("las", values.get("las"));
            for (String f : asked) {
                if (values.containsKey(f)) {
                    row.put(f, values.get(f));
                } else if (sym.containsKey(f)) {
                    row.put(f, sym.get(f));
                }
            }
            rows.add(row);
        }
        return StubServer.Answer.mobile(Portal.map("z", String.valueOf(ANSWERS.incrementAndGet()), "l", rows))
                .header("notallowed", "false");
    }

    // ---- signals ----

    /**
     * signals/<cloud code> or signals?symbols=<cloud code>~...: one trend signal per symbol, its
     * direction and percent from the day's change at the symbol's current tick.
     */
    static Object signals(StubServer s, StubServer.Call c) {
        List<String> codes = new ArrayList<>();
        if (c.path.startsWith("/data/signals/")) {
            codes.add(c.path.substring("/data/signals/".length()));
        } else if (c.param("symbols") != null) {
            codes.addAll(java.util.Arrays.asList(c.param("symbols").split("~")));
        }
        List<Object> out = new ArrayList<>();
        for (String code : codes) {
            Map<String, Object> sym = byCloudCode(s, code);
            if (sym == null) {
                continue;
            }
            double last = last(sym, TICKS.computeIfAbsent(String.valueOf(sym.get("cod")), k -> new AtomicInteger(0)).get());
            double change = (last - num(sym, "prev")) / num(sym, "prev") * 100;
            Map<String, Object> sig = new LinkedHashMap<>();
            sig.put("symbol", sym.get("cl3"));
            sig.put("symbolcode", sym.get("cod"));
            sig.put("exchange", "BIST");
            sig.put("interval", "1440");
            sig.put("pattern", "Trend");
            sig.put("trend", change >= 0 ? "up" : "down");
            sig.put("direction", change >= 0 ? 1 : -1);
            sig.put("completed", 1);
            sig.put("percent", fmt(change, 2));
            out.add(sig);
        }
        return out;
    }

    // ---- cloud intraday chart ----

    /**
     * code=<cloud code>&period=<minutes, 1440 a day>&last=<n> [&delay=<minutes>], f=<field> repeated:
     * n candles ending at the symbol's live price, each with only the asked fields (d always).
     */
    static StubServer.Answer intraday(StubServer s, StubServer.Call c) {
        String code = c.param("code");
        Map<String, Object> sym = code == null ? null : byCloudCode(s, code);
        if (sym == null) {
            return StubServer.Answer.status(404, "unknown code: " + code);
        }
        int period = parseInt(c.param("period"), 1440);
        int count = Math.max(1, Math.min(500, parseInt(c.param("last"), 100)));
        int delay = parseInt(c.param("delay"), 0);
        List<String> fields = c.params("f").isEmpty() ? java.util.Arrays.asList("d", "o", "h", "l", "c", "v", "a") : c.params("f");

        Calendar end = Calendar.getInstance(ISTANBUL);
        end.add(Calendar.MINUTE, -delay);
        if (period >= 1440) {
            end.set(Calendar.HOUR_OF_DAY, 0);
            end.set(Calendar.MINUTE, 0);
        } else {
            end.set(Calendar.MINUTE, end.get(Calendar.MINUTE) / period * period);
        }
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        // from/to (millis) in place of last: the candles from `from` up to now, those after `to` left out.
        long from = c.param("from") == null ? Long.MIN_VALUE : Long.parseLong(c.param("from"));
        long to = c.param("to") == null ? Long.MAX_VALUE : Long.parseLong(c.param("to"));
        if (c.param("from") != null && c.param("last") == null) {
            count = (int) Math.max(0, Math.min(500, (end.getTimeInMillis() - from) / (60000L * period) + 1));
        }

        int d = digits(sym);
        double close = last(sym, TICKS.computeIfAbsent(String.valueOf(sym.get("cod")), k -> new AtomicInteger(0)).get());
        double prev = num(sym, "prev");
        double half = (num(sym, "high") - num(sym, "low")) / 2;
        long volume = ((Number) sym.get("volume")).longValue();
        List<Object> candles = new ArrayList<>();
        double before = prev;
        for (int i = 0; i < count; i++) {
            // From the previous close to the live price, swinging within half the day's range.
            double t = count == 1 ? 1 : (double) i / (count - 1);
            double c1 = i == count - 1 ? close : prev + (close - prev) * t + half * Math.sin(i * 0.9) * (1 - t);
            double o1 = i == 0 ? prev : before;
            Calendar at = (Calendar) end.clone();
            at.add(Calendar.MINUTE, -period * (count - 1 - i));
            Map<String, Object> candle = new LinkedHashMap<>();
            candle.put("d", at.getTimeInMillis());
            putIf(candle, fields, "o", round(o1, d));
            putIf(candle, fields, "h", round(Math.max(o1, c1) + half / 10, d));
            putIf(candle, fields, "l", round(Math.min(o1, c1) - half / 10, d));
            putIf(candle, fields, "c", round(c1, d));
            putIf(candle, fields, "v", volume / count * (10 + i % 3) / 10);
            putIf(candle, fields, "a", 5 + i % 20);
            if (at.getTimeInMillis() >= from && at.getTimeInMillis() <= to) {
                candles.add(candle);
            }
            before = c1;
        }
        return StubServer.Answer.plain(candles);
    }

    static void putIf(Map<String, Object> candle, List<String> fields, String key, Object value) {
        if (fields.contains(key)) {
            candle.put(key, value);
        }
    }

    static double round(double value, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(value * f) / f;
    }

    static int parseInt(String s, int fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
