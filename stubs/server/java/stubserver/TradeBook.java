/*
 * Stand-in replacement server for local runs and tests: the trade server's portfolio, daily-order,
 * modify and cancel operations (PortfolioItems, ViopPortfolioItems, DailyOrders, ViopDailyOrders,
 * OrderModify/OrderDelete, ViopOrderModify/ViopOrderDelete). The portfolio is computed from the
 * customer's holdings and cash in data/customers.json and the prices in data/symbols.json; the
 * daily orders are the account's seeded orders ("orders" of an account in customers.json, added
 * to Trade.orders once per process) and the orders sent in this process.
 *
 * An order in Trade.orders is a map: "kind" ("stock" or "viop"), "account" (accountNo), "ref"
 * (reference number), "status" ("pending", "executed" or "cancelled"), "executed" (executed
 * amount), "time" (millis sent) and the request's own elements as sent (stock, serialCode,
 * buySell, amount, price, timeInForce, orderType for a stock order; stock, buySell, amount,
 * price, priceType, VOBOrderType, VOBSession, endDate for a VIOP order). add() makes one.
 */
package stubserver;

import org.w3c.dom.Element;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TradeBook {
    static final String NOT_FOUND = "Emir bulunamadi.";
    static final String NOT_PENDING = "Gerceklesmis veya iptal edilmis emir degistirilemez.";

    private TradeBook() {
    }

    static void register(Map<String, Trade.Op> ops) {
        ops.put("PortfolioItems", (t, s, r) -> stockPortfolio(t, s));
        ops.put("ViopPortfolioItems", (t, s, r) -> viopPortfolio(t, s));
        ops.put("DailyOrders", (t, s, r) -> dailyOrders(t, s, "stock"));
        ops.put("ViopDailyOrders", (t, s, r) -> dailyOrders(t, s, "viop"));
        ops.put("OrderModify", (t, s, r) -> modify(t, s, "stock", r, false));
        ops.put("OrderDelete", (t, s, r) -> modify(t, s, "stock", r, true));
        ops.put("ViopOrderModify", (t, s, r) -> modify(t, s, "viop", r, false));
        ops.put("ViopOrderDelete", (t, s, r) -> modify(t, s, "viop", r, true));
    }

    /** Records a new pending order of the session's account of that kind; answers it. */
    static Map<String, Object> add(Trade t, Trade.Session s, String kind, Map<String, String> fields) {
        Map<String, Object> o = new LinkedHashMap<>(fields);
        o.put("kind", kind);
        o.put("account", s.account(kind.equals("stock") ? 2 : 3).get("accountNo"));
        o.put("ref", String.valueOf(t.nextRef.incrementAndGet()));
        o.put("status", "pending");
        o.put("executed", 0);
        o.put("time", System.currentTimeMillis());
        t.orders.add(o);
        return o;
    }

    /** Drops the orders of this process; the data file's orders come back at the next list. */
    @SuppressWarnings("unchecked")
    public static void resetOrders(StubServer s) {
        Trade t = Trade.of(s);
        synchronized (t.orders) {
            t.orders.clear();
            for (Object c : t.customers) {
                ((Map<String, Object>) c).remove("ordersSeeded");
            }
        }
    }

    /** The orders of this process, for a test to see or change (e.g. execute one at the exchange). */
    public static List<Map<String, Object>> orders(StubServer s) {
        return Trade.of(s).orders;
    }

    // ---- portfolio ----

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> holdings(Map<String, Object> account) {
        Object h = account.get("holdings");
        return h == null ? new ArrayList<>() : (List<Map<String, Object>>) h;
    }

    static double num(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : v == null || v.toString().isEmpty() ? 0 : Double.parseDouble(v.toString().replace(',', '.'));
    }

    static double price(Trade t, String code) {
        Map<String, Object> sym = Market.byCloudCode(t.server, code);
        return sym == null ? 0 : Market.num(sym, "price");
    }

    static String f(double v) {
        return Market.fmt(v, 2);
    }

    /** Shares held less those that pending sell orders of the account hold back. */
    static double pendingSells(Trade t, Object account, String code) {
        double n = 0;
        for (Map<String, Object> o : snapshot(t)) {
            if (account.equals(o.get("account")) && "stock".equals(o.get("kind")) && "pending".equals(o.get("status"))
                    && code.equals(o.get("stock")) && "S".equalsIgnoreCase(String.valueOf(o.get("buySell")))) {
                n += num(o.get("amount")) - num(o.get("executed"));
            }
        }
        return n;
    }

    static String stockPortfolio(Trade t, Trade.Session s) {
        seed(t, s);
        Map<String, Object> account = s.account(2);
        StringBuilder b = new StringBuilder("<PORTFOLIOITEMS>");
        double total = 0;
        for (Map<String, Object> h : holdings(account)) {
            String code = String.valueOf(h.get("code"));
            double amount = num(h.get("amount"));
            double price = price(t, code);
            double cost = num(h.get("cost"));
            double volume = amount * price;
            total += volume;
            int free = (int) (amount - pendingSells(t, account.get("accountNo"), code));
            b.append("<PortfolioItem>").append(Trade.el("name", code)).append(Trade.el("code", code))
                    .append(Trade.el("secType", "HISSE")).append(Trade.el("vade", ""))
                    .append(Trade.el("amount", (long) amount)).append(Trade.el("amountT0", (long) amount))
                    .append(Trade.el("amountT1", (long) amount)).append(Trade.el("amountT2", (long) amount))
                    .append(Trade.el("amountB", 0)).append(Trade.el("amountToSell", free))
                    .append(Trade.el("price", f(price))).append(Trade.el("cost", f(cost))).append(Trade.el("volume", f(volume)))
                    .append(Trade.el("gainLoss", f(price - cost))).append(Trade.el("totalGainLoss", f((price - cost) * amount)))
                    .append(Trade.el("stockShortName", code)).append(Trade.el("serialCode", "E")).append("</PortfolioItem>");
        }
        b.append("</PORTFOLIOITEMS>");
        double cash = num(account.get("cash"));
        return b + subItems("Hisse Toplam", total, "Nakit", cash, "Toplam", total + cash);
    }

    static String viopPortfolio(Trade t, Trade.Session s) {
        Map<String, Object> account = s.account(3);
        StringBuilder b = new StringBuilder("<PORTFOLIOITEMS>");
        double total = 0;
        for (Map<String, Object> h : holdings(account)) {
            String code = String.valueOf(h.get("code"));
            double lng = num(h.get("long"));
            double sht = num(h.get("short"));
            double net = lng - sht;
            double price = price(t, code);
            double cost = num(h.get("cost"));
            // Index contracts: a point is worth one lira for each of the contract's ten units.
            double gain = (price - cost) * net * 10;
            total += gain;
            b.append("<ViopPortfolioItem>").append(Trade.el("name", code)).append(Trade.el("price", f(price)))
                    .append(Trade.el("gainLoss", f(gain))).append(Trade.el("karZararYuzde", f(cost == 0 ? 0 : (price - cost) / cost * 100)))
                    .append(Trade.el("uzunPoz", (long) lng)).append(Trade.el("kisaPoz", (long) sht))
                    .append(Trade.el("acikPozTop", (long) (lng + sht))).append(Trade.el("netPoz", (long) net))
                    .append(Trade.el("acikPozDeg", f(Math.abs(net) * price * 10))).append(Trade.el("durum", net >= 0 ? "UZUN" : "KISA"))
                    .append(Trade.el("cost", f(cost))).append("</ViopPortfolioItem>");
        }
        b.append("</PORTFOLIOITEMS>");
        double cash = num(account.get("cash"));
        return b + subItems("Teminat", cash, "Kar/Zarar", total, "Toplam", cash + total);
    }

    static String subItems(Object... nameValues) {
        StringBuilder b = new StringBuilder("<PORTFOLIOSUBITEMS>");
        for (int i = 0; i < nameValues.length; i += 2) {
            double v = (Double) nameValues[i + 1];
            b.append("<SubItem>").append(Trade.el("subName", nameValues[i])).append(Trade.el("value", f(v)))
                    .append(Trade.el("valueUSD", f(v / 32.5))).append(Trade.el("valueEUR", f(v / 35.0)))
                    .append(Trade.el("type", i / 2)).append("</SubItem>");
        }
        return b.append("</PORTFOLIOSUBITEMS>").toString();
    }

    // ---- daily orders ----

    /** Adds the data file's orders of the customer's accounts once; answers a copy of the list. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> snapshot(Trade t) {
        synchronized (t.orders) {
            return new ArrayList<>(t.orders);
        }
    }

    @SuppressWarnings("unchecked")
    static void seed(Trade t, Trade.Session s) {
        synchronized (t.orders) {
            if (Boolean.TRUE.equals(s.customer.get("ordersSeeded"))) {
                return;
            }
            s.customer.put("ordersSeeded", true);
            long now = System.currentTimeMillis();
            for (Object a : (List<Object>) s.customer.get("accounts")) {
                Map<String, Object> account = (Map<String, Object>) a;
                Object seeded = account.get("orders");
                for (Object x : seeded == null ? new ArrayList<>() : (List<Object>) seeded) {
                    Map<String, Object> o = new LinkedHashMap<>((Map<String, Object>) x);
                    o.put("account", account.get("accountNo"));
                    o.put("kind", ((Number) account.get("type")).intValue() == 3 ? "viop" : "stock");
                    o.put("ref", String.valueOf(t.nextRef.incrementAndGet()));
                    o.putIfAbsent("executed", "executed".equals(o.get("status")) ? o.get("amount") : 0);
                    o.put("time", now - 3600_000L * (t.orders.size() + 1));
                    t.orders.add(o);
                }
            }
        }
    }

    /** The session's orders of that kind and account, newest first. */
    static List<Map<String, Object>> list(Trade t, Trade.Session s, String kind) {
        seed(t, s);
        Object account = s.account(kind.equals("stock") ? 2 : 3).get("accountNo");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : snapshot(t)) {
            if (kind.equals(o.get("kind")) && account.equals(o.get("account"))) {
                out.add(0, o);
            }
        }
        return out;
    }

    static String dailyOrders(Trade t, Trade.Session s, String kind) {
        StringBuilder b = new StringBuilder("<DAILYORDERS>");
        for (Map<String, Object> o : list(t, s, kind)) {
            b.append(kind.equals("stock") ? stockOrder(o) : viopOrder(o));
        }
        return b.append("</DAILYORDERS>").toString();
    }

    static String status(Map<String, Object> o) {
        switch (String.valueOf(o.get("status"))) {
            case "executed":
                return "Gerceklesti";
            case "cancelled":
                return "Iptal";
            default:
                return num(o.get("executed")) > 0 ? "Kismi Gerceklesti" : "Iletildi";
        }
    }

    static String code(Map<String, Object> o) {
        switch (String.valueOf(o.get("status"))) {
            case "executed":
                return "2";
            case "cancelled":
                return "4";
            default:
                return "1";
        }
    }

    static String date(Map<String, Object> o, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(((Number) o.get("time")).longValue()));
    }

    static String str(Map<String, Object> o, String key, String otherwise) {
        Object v = o.get(key);
        return v == null || v.toString().isEmpty() ? otherwise : v.toString();
    }

    static String stockOrder(Map<String, Object> o) {
        boolean open = "pending".equals(o.get("status"));
        String flag = open ? "1" : "0";
        double amount = num(o.get("amount"));
        double executed = num(o.get("executed"));
        double price = num(o.get("price"));
        String code = str(o, "stock", "");
        return "<DailyOrder>" + Trade.el("AccountNo", o.get("account")) + Trade.el("RefNo", o.get("ref"))
                + Trade.el("IMKBRefNo", "B" + o.get("ref")) + Trade.el("OrgRefNo", o.get("ref")) + Trade.el("Stock", code)
                + Trade.el("BuySell", str(o, "buySell", "A")) + Trade.el("Status", status(o)) + Trade.el("StatusCode", code(o))
                + Trade.el("Valor", date(o, "dd.MM.yyyy")) + Trade.el("Size", (long) amount) + Trade.el("Volume", f(amount * price))
                + Trade.el("RemainingSize", (long) (open ? amount - executed : 0)) + Trade.el("ExecutedSize", (long) executed)
                + Trade.el("visibleAmount", str(o, "visibleAmount", "0")) + Trade.el("ExecutedPrice", executed > 0 ? f(price) : "0")
                + Trade.el("ExecutedVolume", f(executed * price)) + Trade.el("CanDelete", flag) + Trade.el("CanModify", flag)
                + Trade.el("CanValidityMod", flag) + Trade.el("CanModifyAmount", flag) + Trade.el("CanModifyPrice", flag)
                + Trade.el("TimeInForce", str(o, "timeInForce", "GUN")) + Trade.el("OrderType", str(o, "orderType", "1"))
                + Trade.el("OrderDate", date(o, "yyyyMMddHHmmss")) + Trade.el("AStatus", code(o))
                + Trade.el("stockShortName", code) + Trade.el("serialCode", str(o, "serialCode", "E"))
                + Trade.el("Price", f(price)) + "</DailyOrder>";
    }

    static String viopOrder(Map<String, Object> o) {
        boolean open = "pending".equals(o.get("status"));
        String flag = open ? "1" : "0";
        double amount = num(o.get("amount"));
        double executed = num(o.get("executed"));
        String buySell = str(o, "buySell", "A");
        return "<ViopDailyOrder>" + Trade.el("alisSatis", "S".equalsIgnoreCase(buySell) ? "SATIŞ" : "ALIŞ")
                + Trade.el("emirNo", "V" + o.get("ref")) + Trade.el("RefNo", o.get("ref")) + Trade.el("sozlesme", str(o, "stock", ""))
                + Trade.el("pazar", "VIOP") + Trade.el("durumKodu", code(o)) + Trade.el("kurumDurumKodu", code(o))
                + Trade.el("ownerChannelCode", "MOBIL") + Trade.el("durum", status(o)) + Trade.el("miktar", (long) amount)
                + Trade.el("karsilanan", (long) executed) + Trade.el("kMiktar", (long) (open ? amount - executed : 0))
                + Trade.el("hesap", o.get("account")) + Trade.el("tip", str(o, "VOBOrderType", "NOR")) + Trade.el("pKapama", "H")
                + Trade.el("deger", f(amount * num(o.get("price")) * 10)) + Trade.el("vadeSonu", date(o, "dd/MM/yyyy"))
                + Trade.el("saat", date(o, "HHmm")) + Trade.el("kullanici", "MOBIL") + Trade.el("aciklama", "")
                + Trade.el("seans", str(o, "VOBSession", "GUN")) + Trade.el("iptalNedeni", "cancelled".equals(o.get("status")) ? "Musteri istegi" : "")
                + Trade.el("emirYon", str(o, "priceType", "LMT")) + Trade.el("tarih", date(o, "yyyyMMdd"))
                + Trade.el("canModify", flag) + Trade.el("canDelete", flag) + Trade.el("unitNumber", "1")
                + Trade.el("channelCode", "MOBIL") + Trade.el("lastProcessDate", date(o, "yyyyMMddHHmmss"))
                + Trade.el("price", f(num(o.get("price")))) + Trade.el("dealerCode", "") + Trade.el("investmentUnitNumber", "")
                + Trade.el("executedPrice", executed > 0 ? f(num(o.get("price"))) : "") + Trade.el("executedCommissionAmount", "")
                + Trade.el("orderAccountNo", o.get("account")) + Trade.el("RefText", "") + Trade.el("FocRefText", "")
                // The modify form reads a condition type of every order: a plain order has type 0.
                + Trade.el("kosulFiyati", str(o, "conditionPrice", "0")) + Trade.el("kosulTipi", str(o, "conditionType", "0"))
                + Trade.el("kosulSozlesme", str(o, "conditionStock", "")) + Trade.el("kosulSeriKod", str(o, "conditionSerialCode", ""))
                + "</ViopDailyOrder>";
    }

    // ---- modify and cancel ----

    /** Finds the session's order by refNo; refuses it unless it is still pending; changes or cancels it. */
    static String modify(Trade t, Trade.Session s, String kind, Element request, boolean delete) {
        Map<String, String> in = Trade.fields(request);
        String ref = in.get("refNo");
        Map<String, Object> order = null;
        for (Map<String, Object> o : list(t, s, kind)) {
            if (String.valueOf(o.get("ref")).equals(ref)) {
                order = o;
            }
        }
        if (order == null) {
            throw new Trade.Refusal("OrderNotFound", NOT_FOUND);
        }
        String what = kind.equals("stock") ? "Emriniz" : "Viop emriniz";
        synchronized (t.orders) {
            if (!"pending".equals(order.get("status"))) {
                throw new Trade.Refusal("OrderNotModifiable", NOT_PENDING);
            }
            if (delete) {
                order.put("status", "cancelled");
                s.info = what + " iptal edildi. Referans No: " + ref;
                return "";
            }
            if (in.get("amount") != null && !in.get("amount").trim().isEmpty()) {
                // A changed amount is checked as a new order's is.
                TradeOrders.amount(in.get("amount"));
            }
            for (String key : new String[] {"amount", "price", "timeInForce", "VOBSession", "endDate"}) {
                String v = in.get(key);
                if (v != null && !v.trim().isEmpty()) {
                    order.put(key, v.trim());
                }
            }
            if (num(order.get("amount")) <= num(order.get("executed"))) {
                order.put("status", "executed");
            }
        }
        s.info = what + " degistirildi. Referans No: " + ref;
        return "";
    }
}
