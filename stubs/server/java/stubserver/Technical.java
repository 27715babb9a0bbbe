/*
 * Stand-in replacement server for local runs and tests: the technical-analysis route of the cloud
 * server (historical-service/indicator). The candles are a random walk per symbol, seeded by its
 * code and the bar's place from the newest bar, that ends at the symbol's live price (Market); the
 * indicator series the request names are computed from those candles. Nothing is canned.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Serves the indicator route: route hands either spelling of the path to indicator and answers
 * null for any other path. indicator looks up the symbol by its code, answering 404 when the code
 * is absent or unknown, builds the period's HISTORY + 1 bars with bars, narrows them to the asked
 * range, and runs compute once for each query key outside NOT_INDICATORS, skipping names compute
 * does not know. Each bar in the range becomes an entry of its rounded prices, volume and amount,
 * plus, per indicator, its outputs at that bar, left out while any of them is still NaN. The
 * averaging helpers sma, ema and wma feed several indicators, while sar and adx carry running
 * state forward from the first bar.
 */
final class Technical {
    /** How far back the walk goes: older bars do not exist. */
    static final int HISTORY = 1000;
    /** Bars computed before the asked ones so that the indicators have their run-in. */
    static final int WARMUP = 60;
    /** The query keys that are not indicators. */
    private static final List<String> NOT_INDICATORS = java.util.Arrays.asList("code", "delay", "period", "last", "from", "to");

    private Technical() {
    }

    static StubServer.Answer route(StubServer s, StubServer.Call c) {
        if (c.path.equals("/cloud/historical-service/indicator/") || c.path.equals("/cloud/historical-service/indicator")) {
            return indicator(s, c);
        }
        return null;
    }

    /** One candle: time and prices. */
    static final class Bar {
        long d;
        double o, h, l, c, v, a;
    }

    /**
     * code=<cloud code>[&delay=<min>]&period=<1,5,30,60,1440,w,m,y>&last=<n> or from/to (millis),
     * then IND=k:v-k:v per indicator: the bars of the range, each with its indicators' outputs.
     */
    static StubServer.Answer indicator(StubServer s, StubServer.Call c) {
        String code = c.param("code");
        Map<String, Object> sym = code == null ? null : Market.byCloudCode(s, code);
        if (sym == null) {
            return StubServer.Answer.status(404, "unknown code: " + code);
        }
        String period = c.param("period") == null ? "1440" : c.param("period");
        List<Bar> bars = bars(sym, period, Market.parseInt(c.param("delay"), 0));
        // The asked range: the last n bars, or those from..to.
        int first;
        int last = bars.size() - 1;
        if (c.param("from") != null && c.param("to") != null) {
            long from = Long.parseLong(c.param("from"));
            long to = Long.parseLong(c.param("to"));
            first = bars.size();
            last = -1;
            for (int i = 0; i < bars.size(); i++) {
                if (bars.get(i).d >= from && first == bars.size()) {
                    first = i;
                }
                if (bars.get(i).d <= to) {
                    last = i;
                }
            }
        } else {
            first = Math.max(WARMUP, bars.size() - Math.max(1, Math.min(500, Market.parseInt(c.param("last"), 100))));
        }
        Map<String, Map<String, double[]>> series = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> p : c.params.entrySet()) {
            if (!NOT_INDICATORS.contains(p.getKey()) && !p.getValue().isEmpty()) {
                Map<String, double[]> out = compute(p.getKey(), args(p.getValue().get(0)), bars);
                if (out != null) {
                    series.put(p.getKey() + "=" + p.getValue().get(0), out);
                }
            }
        }
        int digits = Market.digits(sym);
        List<Object> answer = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            Bar b = bars.get(i);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("d", b.d);
            e.put("a", Math.round(b.a));
            e.put("v", Math.round(b.v));
            e.put("o", Market.round(b.o, digits));
            e.put("h", Market.round(b.h, digits));
            e.put("l", Market.round(b.l, digits));
            e.put("c", Market.round(b.c, digits));
            Map<String, Object> r = new LinkedHashMap<>();
            for (Map.Entry<String, Map<String, double[]>> ind : series.entrySet()) {
                Map<String, Object> outputs = new LinkedHashMap<>();
                for (Map.Entry<String, double[]> o : ind.getValue().entrySet()) {
                    if (!Double.isNaN(o.getValue()[i])) {
                        outputs.put(o.getKey(), Market.round(o.getValue()[i], 4));
                    }
                }
                // A bar before the indicator's run-in is over carries no result for it.
                if (outputs.size() == ind.getValue().size()) {
                    r.put(ind.getKey(), outputs);
                }
            }
            answer.add(Portal.map("e", e, "r", r));
        }
        return StubServer.Answer.plain(answer);
    }

    /** "per:14" or "fast:12-slow:26-sig:9" into its values by name. */
    static Map<String, Double> args(String text) {
        Map<String, Double> a = new LinkedHashMap<>();
        for (String kv : text.split("-")) {
            int colon = kv.indexOf(':');
            if (colon > 0) {
                a.put(kv.substring(0, colon), Double.parseDouble(kv.substring(colon + 1)));
            }
        }
        return a;
    }

    // ---- candles ----

    /**
     * HISTORY + 1 bars, oldest first, the newest at the period's current start (less the delay),
     * closing at the symbol's live price. A bar's values depend only on the symbol and its place
     * from the newest bar, so every range of the same period sees the same bars.
     */
    static List<Bar> bars(Map<String, Object> sym, String period, int delay) {
        Calendar end = Calendar.getInstance(Market.ISTANBUL);
        end.add(Calendar.MINUTE, -delay);
        int minutes = Market.parseInt(period, 1440);
        if (minutes >= 1440) {
            end.set(Calendar.HOUR_OF_DAY, 0);
            end.set(Calendar.MINUTE, 0);
        } else {
            end.set(Calendar.MINUTE, end.get(Calendar.MINUTE) / minutes * minutes);
        }
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);

        String code = String.valueOf(sym.get("cod"));
        double close = Market.last(sym, Market.tick(sym));
        double volume = ((Number) sym.get("volume")).longValue();
        int n = HISTORY + 1;
        Bar[] out = new Bar[n];
        for (int k = 0; k < n; k++) {
            // k bars back from the newest one.
            Random rnd = new Random((code.hashCode() * 7919L + k) * 0x9E3779B97F4A7C15L);
            double change = rnd.nextGaussian() * 0.015;
            double open = close / (1 + change);
            Bar b = new Bar();
            Calendar at = (Calendar) end.clone();
            switch (period) {
                case "w":
                    at.add(Calendar.WEEK_OF_YEAR, -k);
                    break;
                case "m":
                    at.add(Calendar.MONTH, -k);
                    break;
                case "y":
                    at.add(Calendar.YEAR, -k);
                    break;
                default:
                    at.add(Calendar.MINUTE, -minutes * k);
                    break;
            }
            b.d = at.getTimeInMillis();
            b.o = open;
            b.c = close;
            b.h = Math.max(open, close) * (1 + Math.abs(rnd.nextGaussian()) * 0.005);
            b.l = Math.min(open, close) * (1 - Math.abs(rnd.nextGaussian()) * 0.005);
            b.v = volume * (0.5 + rnd.nextDouble());
            b.a = b.v * (b.h + b.l + close) / 3;
            out[n - 1 - k] = b;
            close = open;
        }
        return java.util.Arrays.asList(out);
    }

    // ---- indicators ----

    /** The outputs of one indicator by their letters (NaN where not yet defined), or null for an unknown one. */
    static Map<String, double[]> compute(String type, Map<String, Double> a, List<Bar> bars) {
        int n = bars.size();
        double[] c = new double[n];
        double[] h = new double[n];
        double[] l = new double[n];
        for (int i = 0; i < n; i++) {
            c[i] = bars.get(i).c;
            h[i] = bars.get(i).h;
            l[i] = bars.get(i).l;
        }
        Map<String, double[]> out = new LinkedHashMap<>();
        int per = a.containsKey("per") ? a.get("per").intValue() : 14;
        switch (type) {
            case "SMA":
                out.put("m", sma(c, per));
                break;
            case "EMA":
                out.put("m", ema(c, per));
                break;
            case "WMA":
                out.put("m", wma(c, per));
                break;
            case "MOM": {
                double[] m = nan(n);
                for (int i = per; i < n; i++) {
                    m[i] = c[i] - c[i - per];
                }
                out.put("m", m);
                break;
            }
            case "BOL": {
                double[] mid = sma(c, per);
                double[] up = nan(n);
                double[] low = nan(n);
                for (int i = per - 1; i < n; i++) {
                    double sum = 0;
                    for (int j = i - per + 1; j <= i; j++) {
                        sum += (c[j] - mid[i]) * (c[j] - mid[i]);
                    }
                    double sd = Math.sqrt(sum / per);
                    up[i] = mid[i] + a.getOrDefault("devu", 2.0) * sd;
                    low[i] = mid[i] - a.getOrDefault("devd", 2.0) * sd;
                }
                out.put("u", up);
                out.put("m", mid);
                out.put("l", low);
                break;
            }
            case "RSI": {
                double[] r = nan(n);
                double gain = 0;
                double loss = 0;
                for (int i = 1; i < n; i++) {
                    double d = c[i] - c[i - 1];
                    if (i <= per) {
                        gain += Math.max(d, 0) / per;
                        loss += Math.max(-d, 0) / per;
                    } else {
                        gain = (gain * (per - 1) + Math.max(d, 0)) / per;
                        loss = (loss * (per - 1) + Math.max(-d, 0)) / per;
                    }
                    if (i >= per) {
                        r[i] = loss == 0 ? 100 : 100 - 100 / (1 + gain / loss);
                    }
                }
                out.put("r", r);
                break;
            }
            case "CCI": {
                double[] tp = new double[n];
                for (int i = 0; i < n; i++) {
                    tp[i] = (h[i] + l[i] + c[i]) / 3;
                }
                double[] mean = sma(tp, per);
                double[] cci = nan(n);
                for (int i = per - 1; i < n; i++) {
                    double dev = 0;
                    for (int j = i - per + 1; j <= i; j++) {
                        dev += Math.abs(tp[j] - mean[i]) / per;
                    }
                    cci[i] = dev == 0 ? 0 : (tp[i] - mean[i]) / (0.015 * dev);
                }
                out.put("c", cci);
                break;
            }
            case "STOS":
            case "STOF": {
                int fastK = a.getOrDefault("fastk", 5.0).intValue();
                double[] k = nan(n);
                for (int i = fastK - 1; i < n; i++) {
                    double hh = h[i];
                    double ll = l[i];
                    for (int j = i - fastK + 1; j <= i; j++) {
                        hh = Math.max(hh, h[j]);
                        ll = Math.min(ll, l[j]);
                    }
                    k[i] = hh == ll ? 50 : 100 * (c[i] - ll) / (hh - ll);
                }
                if (type.equals("STOS")) {
                    k = sma(k, a.getOrDefault("slowk", 3.0).intValue());
                    out.put("d", sma(k, a.getOrDefault("slowd", 3.0).intValue()));
                } else {
                    out.put("d", sma(k, a.getOrDefault("fastd", 3.0).intValue()));
                }
                out.put("k", k);
                break;
            }
            case "TSF": {
                // The least-squares line over the last per closes, carried one bar ahead.
                double[] t = nan(n);
                for (int i = per - 1; i < n; i++) {
                    double sx = 0, sy = 0, sxy = 0, sxx = 0;
                    for (int j = 0; j < per; j++) {
                        double y = c[i - per + 1 + j];
                        sx += j;
                        sy += y;
                        sxy += j * y;
                        sxx += j * j;
                    }
                    double slope = per < 2 ? 0 : (per * sxy - sx * sy) / (per * sxx - sx * sx);
                    t[i] = (sy - slope * sx) / per + slope * per;
                }
                out.put("t", t);
                break;
            }
            case "ARO": {
                double[] up = nan(n);
                double[] down = nan(n);
                for (int i = per; i < n; i++) {
                    int hi = i;
                    int lo = i;
                    for (int j = i - per; j <= i; j++) {
                        if (h[j] >= h[hi]) {
                            hi = j;
                        }
                        if (l[j] <= l[lo]) {
                            lo = j;
                        }
                    }
                    up[i] = 100.0 * (per - (i - hi)) / per;
                    down[i] = 100.0 * (per - (i - lo)) / per;
                }
                out.put("u", up);
                out.put("l", down);
                break;
            }
            case "MACD": {
                double[] fast = ema(c, a.getOrDefault("fast", 12.0).intValue());
                double[] slow = ema(c, a.getOrDefault("slow", 26.0).intValue());
                double[] m = new double[n];
                for (int i = 0; i < n; i++) {
                    m[i] = fast[i] - slow[i];
                }
                double[] sig = ema(m, a.getOrDefault("sig", 9.0).intValue());
                double[] hist = new double[n];
                for (int i = 0; i < n; i++) {
                    hist[i] = m[i] - sig[i];
                }
                out.put("m", m);
                out.put("s", sig);
                out.put("h", hist);
                break;
            }
            case "SAR":
                out.put("s", sar(h, l, a.getOrDefault("acc", 0.02), a.getOrDefault("max", 0.2)));
                break;
            case "ADX":
                out.put("a", adx(h, l, c, per));
                break;
            default:
                return null;
        }
        return out;
    }

    static double[] nan(int n) {
        double[] r = new double[n];
        java.util.Arrays.fill(r, Double.NaN);
        return r;
    }

    /** Simple average over per values (NaN until per defined values have been seen). */
    static double[] sma(double[] x, int per) {
        double[] r = nan(x.length);
        for (int i = 0; i < x.length; i++) {
            if (i >= per - 1) {
                double sum = 0;
                for (int j = i - per + 1; j <= i; j++) {
                    sum += x[j];
                }
                r[i] = sum / per;
            }
        }
        return r;
    }

    /** Exponential average, started from the simple average of its first per defined values. */
    static double[] ema(double[] x, int per) {
        double[] r = nan(x.length);
        double k = 2.0 / (per + 1);
        int start = 0;
        while (start < x.length && Double.isNaN(x[start])) {
            start++;
        }
        for (int i = start + per - 1; i < x.length; i++) {
            if (i == start + per - 1) {
                double sum = 0;
                for (int j = start; j <= i; j++) {
                    sum += x[j];
                }
                r[i] = sum / per;
            } else {
                r[i] = x[i] * k + r[i - 1] * (1 - k);
            }
        }
        return r;
    }

    /** Linearly weighted average, the newest value weighing per. */
    static double[] wma(double[] x, int per) {
        double[] r = nan(x.length);
        double weights = per * (per + 1) / 2.0;
        for (int i = per - 1; i < x.length; i++) {
            double sum = 0;
            for (int j = 0; j < per; j++) {
                sum += x[i - per + 1 + j] * (j + 1);
            }
            r[i] = sum / weights;
        }
        return r;
    }

    /** Wilder's parabolic stop-and-reverse. */
    static double[] sar(double[] h, double[] l, double step, double max) {
        int n = h.length;
        double[] r = nan(n);
        if (n < 2) {
            return r;
        }
        boolean up = h[1] + l[1] >= h[0] + l[0];
        double sar = up ? l[0] : h[0];
        double ep = up ? h[1] : l[1];
        double af = step;
        for (int i = 1; i < n; i++) {
            sar = sar + af * (ep - sar);
            if (up) {
                sar = Math.min(sar, Math.min(l[i - 1], i > 1 ? l[i - 2] : l[i - 1]));
                if (l[i] < sar) {
                    up = false;
                    sar = ep;
                    ep = l[i];
                    af = step;
                } else if (h[i] > ep) {
                    ep = h[i];
                    af = Math.min(max, af + step);
                }
            } else {
                sar = Math.max(sar, Math.max(h[i - 1], i > 1 ? h[i - 2] : h[i - 1]));
                if (h[i] > sar) {
                    up = true;
                    sar = ep;
                    ep = h[i];
                    af = step;
                } else if (l[i] < ep) {
                    ep = l[i];
                    af = Math.min(max, af + step);
                }
            }
            r[i] = sar;
        }
        return r;
    }

    /** Wilder's average directional index. */
    static double[] adx(double[] h, double[] l, double[] c, int per) {
        int n = h.length;
        double[] r = nan(n);
        double tr = 0, plus = 0, minus = 0, adx = 0;
        for (int i = 1; i < n; i++) {
            double t = Math.max(h[i] - l[i], Math.max(Math.abs(h[i] - c[i - 1]), Math.abs(l[i] - c[i - 1])));
            double upMove = h[i] - h[i - 1];
            double downMove = l[i - 1] - l[i];
            double p = upMove > downMove && upMove > 0 ? upMove : 0;
            double m = downMove > upMove && downMove > 0 ? downMove : 0;
            if (i <= per) {
                tr += t;
                plus += p;
                minus += m;
            } else {
                tr = tr - tr / per + t;
                plus = plus - plus / per + p;
                minus = minus - minus / per + m;
            }
            if (i >= per) {
                double pdi = tr == 0 ? 0 : 100 * plus / tr;
                double mdi = tr == 0 ? 0 : 100 * minus / tr;
                double dx = pdi + mdi == 0 ? 0 : 100 * Math.abs(pdi - mdi) / (pdi + mdi);
                if (i < 2 * per - 1) {
                    adx += dx / per;
                } else if (i == 2 * per - 1) {
                    adx += dx / per;
                    r[i] = adx;
                } else {
                    adx = (adx * (per - 1) + dx) / per;
                    r[i] = adx;
                }
            }
        }
        return r;
    }
}
