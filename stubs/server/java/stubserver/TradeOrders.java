/*
 * Stand-in replacement server for local runs and tests: the trade server's new-order operations
 * (Order, ChainOrder, ViopOrder). Each order is checked against the symbols and prices of
 * data/symbols.json (the day's band is ten per cent either side of the previous close, as
 * getTradeSymbol.jsp gives it) and the customer's cash and holdings in data/customers.json less
 * what the account's pending orders hold back. A refused order answers MSG ERROR with an error id
 * and an info message; an accepted one is added to Trade.orders (TradeBook.add) as a pending order,
 * which the daily orders then list.
 */
package stubserver;

import org.w3c.dom.Element;

import java.util.List;
import java.util.Map;

public final class TradeOrders {
    /** Stock order types sent without a price (market, market-to-limit, midpoint market, imbalance). */
    static final String PRICELESS = "|19|20|23|25|PYS|PYSLMT|MPP|IMB|";
    /** VIOP price types sent without a price. */
    static final String VIOP_PRICELESS = "|PYS|PYL|EIF|MPY|";
    /** Share of a contract's value held as margin. */
    static final double MARGIN = 0.05;
    /** Units of one contract. */
    static final double UNITS = 10;

    private TradeOrders() {
    }

    /** The orders of this process and the data file's, oldest first (a copy). */
    public static List<Map<String, Object>> orders(StubServer s) {
        return TradeBook.snapshot(Trade.of(s));
    }

    static void register(Map<String, Trade.Op> ops) {
        ops.put("Order", (t, s, r) -> stock(t, s, r, false));
        ops.put("ChainOrder", (t, s, r) -> stock(t, s, r, true));
        ops.put("ViopOrder", TradeOrders::viop);
    }

    static Trade.Refusal refuse(String errorId, String message) {
        return new Trade.Refusal(errorId, message);
    }

    /** The symbol of that group named by code (the request's stock, or code.serial), or a refusal. */
    static Map<String, Object> symbol(Trade t, String code, String group) {
        Map<String, Object> sym = code == null || code.trim().isEmpty() ? null : Market.byCloudCode(t.server, code.trim());
        if (sym == null || !group.equals(sym.get("gro"))) {
            throw refuse("InvalidSymbol", "Gecersiz sembol: " + code);
        }
        return sym;
    }

    static long amount(String value) {
        long amount;
        try {
            amount = Long.parseLong(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw refuse("InvalidAmount", "Miktar sifirdan buyuk olmalidir.");
        }
        return amount;
    }

    /** The price (0 when the type goes without one); a priced order must lie within the day's band. */
    static double price(Map<String, Object> sym, String value, boolean priceless) {
        double price = TradeBook.num(value);
        if (priceless) {
            return price;
        }
        if (price <= 0) {
            throw refuse("InvalidPrice", "Fiyat sifir olamaz.");
        }
        double prev = Market.num(sym, "prev");
        if (price < prev * 0.9 - 1e-9 || price > prev * 1.1 + 1e-9) {
            throw refuse("PriceOutOfRange", "Fiyat taban ve tavan fiyatlarinin disinda.");
        }
        return price;
    }

    /** Cash that pending buy orders of the account hold back. */
    static double pendingBuys(Trade t, Object account) {
        double n = 0;
        for (Map<String, Object> o : TradeBook.snapshot(t)) {
            if (account.equals(o.get("account")) && "stock".equals(o.get("kind")) && "pending".equals(o.get("status"))
                    && "A".equalsIgnoreCase(String.valueOf(o.get("buySell")))) {
                n += (TradeBook.num(o.get("amount")) - TradeBook.num(o.get("executed"))) * TradeBook.num(o.get("price"));
            }
        }
        return n;
    }

    static String stock(Trade t, Trade.Session s, Element request, boolean chain) {
        Map<String, String> in = Trade.fields(request);
        Map<String, Object> account = s.account(2);
        if (account == null) {
            throw refuse("NoAccount", "Hisse hesabiniz bulunmamaktadir.");
        }
        TradeBook.seed(t, s);
        if (chain) {
            // A chain order follows one of the account's orders of the day.
            String ref = in.get("refNo");
            boolean found = false;
            for (Map<String, Object> o : TradeBook.list(t, s, "stock")) {
                found |= String.valueOf(o.get("ref")).equals(ref);
            }
            if (!found) {
                throw refuse("OrderNotFound", TradeBook.NOT_FOUND);
            }
        }
        Map<String, Object> sym = symbol(t, in.get("stock"), "000");
        long amount = amount(in.get("amount"));
        String type = in.get("orderType") == null ? "" : in.get("orderType").trim();
        boolean priceless = PRICELESS.contains("|" + type + "|") && !type.isEmpty();
        double price = price(sym, in.get("price"), priceless);
        String side = in.get("buySell") == null ? "" : in.get("buySell").trim().toUpperCase();
        String code = String.valueOf(sym.get("cod"));
        boolean shortSale = "1".equals(in.get("orderSellShort")) || "AS".equals(side);
        if (side.equals("A")) {
            double cost = amount * (price > 0 ? price : Market.num(sym, "price"));
            double free = TradeBook.num(account.get("cash")) - pendingBuys(t, account.get("accountNo"));
            if (cost > free + 1e-9) {
                throw refuse("InsufficientBalance", "Bakiyeniz yetersiz. Kullanilabilir: " + TradeBook.f(free) + " TL");
            }
        } else if (side.equals("S") || side.equals("AS")) {
            if (!shortSale) {
                double held = 0;
                for (Map<String, Object> h : TradeBook.holdings(account)) {
                    if (code.equals(h.get("code"))) {
                        held += TradeBook.num(h.get("amount"));
                    }
                }
                double free = held - TradeBook.pendingSells(t, account.get("accountNo"), code);
                if (amount > free) {
                    throw refuse("InsufficientStock", "Satilabilir miktar yetersiz. Satilabilir: " + (long) free + " lot");
                }
            }
        } else {
            throw refuse("InvalidSide", "Gecersiz islem yonu: " + side);
        }
        in.put("stock", code);
        in.put("buySell", side);
        in.put("amount", String.valueOf(amount));
        in.put("price", TradeBook.f(price));
        Map<String, Object> o = TradeBook.add(t, s, "stock", in);
        s.info = "Emriniz iletildi. Referans No: " + o.get("ref");
        return "";
    }

    static String viop(Trade t, Trade.Session s, Element request) {
        Map<String, String> in = Trade.fields(request);
        Map<String, Object> account = s.account(3);
        if (account == null) {
            throw refuse("NoAccount", "Viop hesabiniz bulunmamaktadir.");
        }
        TradeBook.seed(t, s);
        Map<String, Object> sym = symbol(t, in.get("stock"), "100");
        long amount = amount(in.get("amount"));
        String priceType = in.get("priceType") == null ? "" : in.get("priceType").trim();
        double price = price(sym, in.get("price"), VIOP_PRICELESS.contains("|" + priceType + "|") && !priceType.isEmpty());
        String side = in.get("buySell") == null ? "" : in.get("buySell").trim().toUpperCase();
        if (!side.equals("A") && !side.equals("S")) {
            throw refuse("InvalidSide", "Gecersiz islem yonu: " + side);
        }
        String condition = in.get("conditionType") == null ? "" : in.get("conditionType").trim();
        if (!condition.isEmpty() && !condition.equals("0") && !condition.equals("NOR")) {
            // A conditional order waits on a price of another (or the same) contract.
            symbol(t, in.get("conditionStock"), "100");
            if (TradeBook.num(in.get("conditionPrice")) <= 0) {
                throw refuse("InvalidConditionPrice", "Kosul fiyati sifir olamaz.");
            }
        }
        double margin = amount * (price > 0 ? price : Market.num(sym, "price")) * UNITS * MARGIN;
        double held = 0;
        for (Map<String, Object> o : TradeBook.snapshot(t)) {
            if (account.get("accountNo").equals(o.get("account")) && "viop".equals(o.get("kind")) && "pending".equals(o.get("status"))) {
                held += (TradeBook.num(o.get("amount")) - TradeBook.num(o.get("executed"))) * TradeBook.num(o.get("price")) * UNITS * MARGIN;
            }
        }
        double free = TradeBook.num(account.get("cash")) - held;
        if (margin > free + 1e-9) {
            throw refuse("InsufficientMargin", "Teminatiniz yetersiz. Kullanilabilir: " + TradeBook.f(free) + " TL");
        }
        in.put("stock", String.valueOf(sym.get("cod")));
        in.put("buySell", side);
        in.put("amount", String.valueOf(amount));
        in.put("price", TradeBook.f(price));
        Map<String, Object> o = TradeBook.add(t, s, "viop", in);
        s.info = "Viop emriniz iletildi. Referans No: " + o.get("ref");
        return "";
    }
}
