/*
 * Stand-in replacement server for local runs and tests: the portal (mobile data) routes under
 * dataURL and the register routes. Answers are computed from the data files, the request's
 * parameters and the server's state; MOBILE_SERVER answers go out XOR-0x01 encoded.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class Portal {
    /** Module permission keys of the check-status answer. */
    static final String[] PERMISSIONS = {"alarm", "graph", "akd", "balanceSheetIncomeStatement", "companyInfo",
            "technicalAnalysis", "heatMapWithDelay", "currencyConverter", "priceAnalysis", "performanceAnalysis", "1000TL",
            "depth1P", "depth2", "depth", "pivotAnalysis", "fastSettlement", "smartSignals", "trades", "elliot"};
    static final String NO_LICENCE = "Bu ozellik icin lisansiniz bulunmamaktadir.";

    private Portal() {
    }

    static StubServer.Answer route(StubServer s, StubServer.Call c) {
        if (c.path.startsWith("/register/")) {
            return register(s, c, c.path.substring("/register/".length()));
        }
        if (!c.path.startsWith("/data/")) {
            return null;
        }
        switch (c.path.substring("/data/".length())) {
            case "checkStatus.jsp":
                return StubServer.Answer.mobile(checkStatus(s, c));
            case "getAllSymbolNames.jsp":
                return StubServer.Answer.mobile(allSymbolNames(s)).cacheable();
            default:
                return null;
        }
    }

    static StubServer.Answer register(StubServer s, StubServer.Call c, String path) {
        if (path.equals("settoken.jsp")) {
            String token = c.param("devicetoken");
            if (token == null || token.isEmpty()) {
                return StubServer.Answer.status(400, "devicetoken missing");
            }
            s.pushTokens.put(String.valueOf(c.device()), token);
            return StubServer.Answer.plain(map("result", "OK"));
        }
        return null;
    }

    /** Permissions as for a device with no licence, but for those a test granted. */
    static Map<String, Object> permissions(StubServer s) {
        Map<String, Object> p = new LinkedHashMap<>();
        for (String key : PERMISSIONS) {
            boolean ok = s.isGranted(key);
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("permitted", ok ? "true" : "false");
            one.put("show", "true");
            one.put("fromCloud", "false");
            one.put("warning", ok ? "" : NO_LICENCE);
            one.put("params", map("delay", ok ? "0" : "15"));
            if (ok && key.equals("technicalAnalysis")) {
                // What a technical-analysis licence allows on the chart screen.
                ((Map<String, Object>) one.get("params")).putAll(map("addSymbol", "true", "drawTrend", "true", "selectDate", "true", "showVolume", "true"));
            }
            p.put(key, one);
        }
        return p;
    }

    static Map<String, Object> checkStatus(StubServer s, StubServer.Call c) {
        Map<String, Object> settings = s.settings();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("marketlist", settings.get("marketlist"));
        r.put("newsTypes", settings.get("newsTypes"));
        @SuppressWarnings("unchecked")
        Map<String, Object> info = (Map<String, Object>) settings.get("infolist");
        r.put("infolist", map("licenseDesc", info.get("licenseDesc"), "showTradeLoginMessage", info.get("showTradeLoginMessage")));
        r.put("permissions", permissions(s));
        r.put("licenses", map("imkbLevel", 0, "endeksLevel", 0, "viopLevel", 0, "akdHisseLevel", 0,
                "akdAnlikHisseLevel", 0, "akdViopLevel", 0));
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+3"));
        String now = f.format(new Date());
        r.put("imkbTime", now);
        r.put("serverTime", now);
        r.put("isSecondSession", Integer.parseInt(now.substring(0, 2)) >= 14);
        r.put("extras", settings.get("extras"));
        if ("1".equals(c.param("message"))) {
            r.put("messageTemplate", map("iscontinue", info.get("iscontinue"), "link", info.get("link"),
                    "message", info.get("message"), "messageBtnLbl", info.get("messageBtnLbl"), "linkBtnLbl", info.get("linkBtnLbl"),
                    "introWebURL", info.get("introWebURL")));
        }
        r.put("showMads", info.get("showMads"));
        r.put("showFSBanner", info.get("showFSBanner"));
        return r;
    }

    /** Every symbol, grouped by search market (the key of "s" is the market id, read back as lmi). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> allSymbolNames(StubServer s) {
        Map<String, Object> data = s.map("symbols");
        Map<String, Object> byMarket = new LinkedHashMap<>();
        for (Object o : (List<Object>) data.get("symbols")) {
            Map<String, Object> sym = (Map<String, Object>) o;
            List<Object> list = (List<Object>) byMarket.computeIfAbsent(String.valueOf(sym.get("lmi")), k -> new ArrayList<>());
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : new String[]{"cod", "gro", "dco", "tke", "cl2", "cl3", "def", "ser", "usc", "brd", "aco", "iss", "poc",
                    "rle", "displayCode", "displayDesc"}) {
                out.put(k, sym.get(k));
            }
            // The app asks through its Vert.x target (AppInitializer switches it on), whose ticker is
            // the cloud code; aco keeps the older mobile code (see Symbol.updateForVertx).
            out.put("tke", sym.get("cl3"));
            out.put("las", String.valueOf(sym.get("price")));
            out.put("pdd", percent(sym));
            list.add(out);
        }
        return map("v", data.get("version"), "m", data.get("markets"), "s", byMarket);
    }

    static String percent(Map<String, Object> sym) {
        double price = ((Number) sym.get("price")).doubleValue();
        double prev = ((Number) sym.get("prev")).doubleValue();
        return String.format(java.util.Locale.US, "%.2f", (price - prev) / prev * 100);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
