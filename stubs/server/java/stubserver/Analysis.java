/*
 * Stand-in replacement server for local runs and tests: the cloud routes of price analysis, the
 * heat map and the company financials (last period, balance sheet / income / cash-flow lines).
 * Plain JSON (CLOUD_* targets). Everything is computed from symbols.json and analysis.json.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Analysis {
    private Analysis() {
    }

    static StubServer.Answer route(StubServer s, StubServer.Call c) {
        switch (c.path) {
            case "/cloud/historical-service/priceanalysis":
                Map<String, Object> sym = Depth.symbol(s, String.valueOf(c.param("code")));
                return sym == null ? StubServer.Answer.status(404, "no such symbol") : StubServer.Answer.plain(priceAnalysis(sym));
            case "/cloud/snapshot-service/heatmap":
            case "/cloud/snapshot-service/heatmap/":
                return StubServer.Answer.plain(heatmap(s));
            case "/cloud/historical-service/lastperiod":
                Map<String, Object> f = financials(s, c.param("code"));
                return f == null ? StubServer.Answer.status(404, "no financials") : StubServer.Answer.plain(Portal.map("year", f.get("year"), "month", f.get("month")));
            case "/cloud/historical-service/financialstatement":
                return statement(s, c);
            default:
                return null;
        }
    }

    /**
     * One step per price step from the day's low to its high (at most 12, wider steps when the
     * range holds more). The volume is spread with most of it at the last price; below it buyers
     * take 60 %, above it sellers do.
     */
    static Map<String, Object> priceAnalysis(Map<String, Object> sym) {
        double low = Depth.num(sym, "low");
        double high = Depth.num(sym, "high");
        double price = Depth.num(sym, "price");
        double step = Depth.step(price);
        int n = (int) Math.round((high - low) / step) + 1;
        if (n > 12) {
            step = step * Math.ceil((n - 1) / 11.0);
            n = (int) Math.floor((high - low) / step) + 1;
        }
        int at = (int) Math.round((price - low) / step);
        long volume = ((Number) sym.get("volume")).longValue();
        double weights = 0;
        for (int i = 0; i < n; i++) {
            weights += 1 + n - Math.abs(i - at);
        }
        List<Object> pr = new ArrayList<>();
        long bv = 0, av = 0;
        double pb = 0, pa = 0;
        for (int i = 0; i < n; i++) {
            double p = Depth.round(low + i * step);
            long as = Math.round(volume * (1 + n - Math.abs(i - at)) / weights);
            long bas = Math.round(as * (i <= at ? 0.6 : 0.4));
            long aas = as - bas;
            pr.add(Portal.map("p", p, "as", as, "bas", bas, "aas", aas));
            bv += bas;
            av += aas;
            pb += p * bas;
            pa += p * aas;
        }
        return Portal.map("pr", pr, "bv", bv, "av", av, "ap", Depth.round((pb + pa) / (bv + av)),
                "abp", Depth.round(pb / bv), "aap", Depth.round(pa / av), "ta", bv + av, "tba", bv, "taa", av,
                "bar", Depth.round((double) bv / av));
    }

    /** Index -> sectors -> symbols; a node's calculation is its turnover, its change the turnover-weighted change. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> heatmap(StubServer s) {
        Map<String, Object> tree = (Map<String, Object>) s.map("analysis").get("heatmap");
        List<Object> sectors = new ArrayList<>();
        double total = 0, totalChange = 0;
        for (Object o : (List<Object>) tree.get("sectors")) {
            Map<String, Object> sector = (Map<String, Object>) o;
            List<Object> leaves = new ArrayList<>();
            double turnover = 0, change = 0;
            for (Object code : (List<Object>) sector.get("symbols")) {
                Map<String, Object> sym = Depth.symbol(s, (String) code);
                double t = Depth.num(sym, "price") * Depth.num(sym, "volume");
                double pct = Double.parseDouble(Portal.percent(sym));
                leaves.add(node(sym.get("cod"), t, pct, Depth.num(sym, "price"),
                        labels(String.valueOf(sym.get("def"))), new ArrayList<>()));
                turnover += t;
                change += t * pct;
            }
            sectors.add(node(sector.get("code"), turnover, Depth.round(change / turnover), 0.0, sector.get("labels"), leaves));
            total += turnover;
            totalChange += change;
        }
        Map<String, Object> index = Depth.symbol(s, (String) tree.get("code"));
        return node(tree.get("code"), total, Depth.round(totalChange / total), Depth.num(index, "price"), tree.get("labels"), sectors);
    }

    static Map<String, Object> node(Object code, double calculation, double change, double last, Object labels, List<Object> childs) {
        return Portal.map("code", code, "calculation", Depth.round(calculation), "changePercentage", change, "last", last,
                "labels", labels, "childs", childs);
    }

    static List<Object> labels(String text) {
        List<Object> l = new ArrayList<>();
        l.add(Portal.map("locale", "tr", "text", text));
        return l;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> financials(StubServer s, String code) {
        return (Map<String, Object>) ((Map<String, Object>) s.map("analysis").get("financials")).get(code);
    }

    /**
     * The lines of the last period as given; each quarter before it 4 % lower; the company alone
     * (not consolidated) its "single" share of the group. No period after the last, and none more
     * than five years before it.
     */
    @SuppressWarnings("unchecked")
    static StubServer.Answer statement(StubServer s, StubServer.Call c) {
        Map<String, Object> f = financials(s, c.param("code"));
        String period = c.param("period");
        if (f == null || period == null || !period.matches("\\d{4}-\\d{1,2}")) {
            return StubServer.Answer.status(404, "no financials");
        }
        String[] ym = period.split("-");
        int back = (((Number) f.get("year")).intValue() * 12 + ((Number) f.get("month")).intValue()
                - Integer.parseInt(ym[0]) * 12 - Integer.parseInt(ym[1])) / 3;
        List<Object> lines = (List<Object>) ((Map<String, Object>) f.get("statements")).get(c.param("type"));
        if (lines == null || back < 0 || back > 23) {
            return StubServer.Answer.status(404, "no financials");
        }
        double factor = (1 - 0.04 * back) * ("true".equals(c.param("consolidated")) ? 1 : ((Number) f.get("single")).doubleValue());
        List<Object> out = new ArrayList<>();
        for (Object o : lines) {
            Map<String, Object> line = (Map<String, Object>) o;
            out.add(Portal.map("description", line.get("description"),
                    "value", String.format(Locale.US, "%.0f", ((Number) line.get("value")).doubleValue() * factor)));
        }
        return StubServer.Answer.plain(out);
    }
}
