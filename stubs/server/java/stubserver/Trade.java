/*
 * Stand-in replacement server for local runs and tests: the broker's trade server (one URL,
 * tradeURL = /trade) and the not-a-customer register route. A trade request is the body
 * "/FX_Trade&1234&" + URL-encoded <FxTrade> XML, or that text XOR-ed with the body secret and
 * Base64-encoded (the bodychecksum header is not needed); the operation is the request's <type>.
 * Answers are <FXTrade> documents computed from data/customers.json and the state kept in memory
 * (sessions, orders, registrations). Operations are handlers in OPS; every operation but the
 * login needs the cookie of a live session and answers InvalidSessionID otherwise.
 */
package stubserver;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

public final class Trade {
    static final String PREFIX = "/FX_Trade&";
    static final String LOGIN_REFUSED = "Musteri numarasi veya sifre hatali.";
    static final String NO_CUSTOMER_NO = "Musteri numarasi bos birakilamaz.";
    static final String INVALID_SESSION = "InvalidSessionID";

    /** One operation: answers the body after the header, or throws Refusal. */
    interface Op {
        String answer(Trade trade, Session session, Element request);
    }

    /** A refused request: MSG ERROR with this info message and error id. */
    static final class Refusal extends RuntimeException {
        final String errorId;

        Refusal(String errorId, String message) {
            super(message);
            this.errorId = errorId;
        }
    }

    /** The operations by <type>; the login runs without a session, every other one within one. */
    static final Map<String, Op> OPS = new ConcurrentHashMap<>();

    static {
        // Portfolio, daily orders and orders add their handlers here, e.g. OPS.put("PortfolioItems", ...).
        TradeBook.register(OPS);
        TradeOrders.register(OPS);
    }

    /** A logged-in customer, found by the cookie its login answer carried. */
    static final class Session {
        final String cookie;
        final Map<String, Object> customer;
        final long loginTime = System.currentTimeMillis();
        /** The <login> block of the current request (subaccount, branchID, device fields). */
        Element login;
        /** The info message of the current request's success answer (an operation may set it). */
        String info = "";

        Session(String cookie, Map<String, Object> customer) {
            this.cookie = cookie;
            this.customer = customer;
        }

        /** The customer's account the request names in <subaccount>, else the first of that type. */
        @SuppressWarnings("unchecked")
        Map<String, Object> account(int type) {
            String no = login == null ? null : text(login, "subaccount");
            Map<String, Object> first = null;
            for (Object o : (List<Object>) customer.get("accounts")) {
                Map<String, Object> a = (Map<String, Object>) o;
                if (no != null && no.equals(a.get("accountNo"))) {
                    return a;
                }
                int t = ((Number) a.get("type")).intValue();
                if (first == null && (t == type || t == 1)) {
                    first = a;
                }
            }
            return first;
        }
    }

    private static final Map<StubServer, Trade> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    /** The body secret of the encoded form (empty: only the plain form is sent, as the app does). */
    static String secret = System.getProperty("stub.tradeSecret", "");

    final StubServer server;
    /** The customers, read once from the data file and changed in memory only. */
    final List<Object> customers;
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Orders sent in this process (filled by the order operations), newest last. */
    final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<>());
    final AtomicInteger nextRef = new AtomicInteger(1000);
    /** Name and phone leads of the not-a-customer form. */
    final List<Map<String, Object>> registrations = Collections.synchronizedList(new ArrayList<>());
    /** Trader name and reference text of each TradeLogRequest. */
    final List<String> tradeLog = Collections.synchronizedList(new ArrayList<>());

    @SuppressWarnings("unchecked")
    private Trade(StubServer server) {
        this.server = server;
        this.customers = (List<Object>) ((Map<String, Object>) Json.parse(Json.write(server.data("customers")))).get("customers");
    }

    static Trade of(StubServer s) {
        return STATES.computeIfAbsent(s, Trade::new);
    }

    /** The in-memory record of one customer (a test may change its flags), or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> customer(StubServer s, String number) {
        for (Object o : of(s).customers) {
            Map<String, Object> c = (Map<String, Object>) o;
            if (String.valueOf(c.get("number")).equals(number)) {
                return c;
            }
        }
        return null;
    }

    /** A copy of the broker definitions of the data file, for a test to change and hand to overrideSettings. */
    @SuppressWarnings("unchecked")
    public static List<Object> brokers(StubServer s) {
        return (List<Object>) Json.parse(Json.write(s.map("settings").get("brokerList")));
    }

    /** Ends every session, as a restart of the broker's server would. */
    public static void dropSessions(StubServer s) {
        of(s).sessions.clear();
    }

    public static List<Map<String, Object>> registrations(StubServer s) {
        return of(s).registrations;
    }

    static StubServer.Answer route(StubServer s, StubServer.Call c) {
        if (c.path.equals("/register/noncustomer")) {
            return of(s).register(c);
        }
        if (!c.path.equals("/trade")) {
            return null;
        }
        Trade t = of(s);
        if (c.method.equals("GET")) {
            // TradeLogRequest (MOBILE_SERVER target): logged only.
            t.tradeLog.add(c.param("tradername") + " " + c.param("reftext"));
            return StubServer.Answer.mobile(Portal.map("result", "OK"));
        }
        return new StubServer.Answer(200, t.handle(c.body), false, false);
    }

    StubServer.Answer register(StubServer.Call c) {
        String name = c.param("adsoyad") == null ? "" : c.param("adsoyad").trim();
        String phone = c.param("tel") == null ? "" : c.param("tel").replaceAll("[ ()-]", "");
        if (name.isEmpty()) {
            return StubServer.Answer.plain(Portal.map("error", true, "message", "Ad soyad bos birakilamaz."));
        }
        if (!phone.matches("\\+?[0-9]{10,13}")) {
            return StubServer.Answer.plain(Portal.map("error", true, "message", "Gecerli bir telefon numarasi girin."));
        }
        registrations.add(Portal.map("reftext", c.param("reftext"), "adsoyad", name, "tel", phone));
        return StubServer.Answer.plain(Portal.map("error", false, "message", "Talebiniz alinmistir, sizi arayacagiz."));
    }

    String handle(String body) {
        Element root;
        try {
            root = parse(decode(body.trim()));
        } catch (Exception e) {
            return answer("ERROR", "Gecersiz istek.", "InvalidRequest", "");
        }
        Element login = child(root, "login");
        Element request = child(root, "request");
        String type = request == null ? null : text(request, "type");
        try {
            if ("Login".equals(type)) {
                return login(login);
            }
            String cookie = login == null ? null : text(login, "cookie");
            Session session = cookie == null ? null : sessions.get(cookie);
            if (session == null) {
                return answer("ERROR", INVALID_SESSION, INVALID_SESSION, "");
            }
            Op op = type == null ? null : OPS.get(type);
            if (op == null) {
                return answer("ERROR", "Bilinmeyen islem: " + type, "UnknownType", "");
            }
            session.login = login;
            session.info = "";
            String out = op.answer(this, session, request);
            return answer("SUCCESS", session.info, "", out == null ? "" : out);
        } catch (Refusal r) {
            return answer("ERROR", r.getMessage(), r.errorId, "");
        }
    }

    /** Checks customer number and password; answers the cookie, the sub-accounts and the flags. */
    @SuppressWarnings("unchecked")
    String login(Element login) {
        // The customer number comes as "username", or as "account" where the form names it so.
        String number = login == null ? null : text(login, "account");
        if (number == null || number.isEmpty()) {
            number = login == null ? null : text(login, "username");
        }
        if (number == null || number.trim().isEmpty()) {
            throw new Refusal("LoginFailed", NO_CUSTOMER_NO);
        }
        Map<String, Object> customer = customer(server, number.trim());
        if (customer == null || !String.valueOf(customer.get("password")).equals(text(login, "password"))) {
            throw new Refusal("LoginFailed", LOGIN_REFUSED);
        }
        String cookie = UUID.randomUUID().toString();
        sessions.put(cookie, new Session(cookie, customer));
        StringBuilder b = new StringBuilder("<Cookie>").append(cookie).append("</Cookie><SubAccounts>");
        for (Object o : (List<Object>) customer.get("accounts")) {
            Map<String, Object> a = (Map<String, Object>) o;
            b.append("<SubAccount>").append(el("type", a.get("type"))).append(el("accountNo", a.get("accountNo")))
                    .append(el("branchId", a.get("branchId"))).append(el("comRate", a.get("comRate"))).append("</SubAccount>");
        }
        b.append("</SubAccounts>");
        boolean ipo = Boolean.TRUE.equals(customer.get("ipoExists"));
        boolean survey = Boolean.TRUE.equals(customer.get("needSuitabilitySurvey"));
        if (ipo || survey) {
            b.append("<ExtraParams>").append(el("ipoExists", ipo)).append(el("needSuitabilitySurvey", survey))
                    .append(el("token", customer.get("guid"))).append("</ExtraParams>");
        }
        return answer("SUCCESS", "", "", b.toString());
    }

    static String answer(String msg, String info, String errorId, String body) {
        return "<FXTrade>" + el("MSG", msg) + el("INFOMSG", info) + el("ERROR_ID", errorId) + el("CLIENTIP", "127.0.0.1")
                + body + "</FXTrade>";
    }

    /** One element; the value is XML-escaped. */
    static String el(String tag, Object value) {
        String v = value == null ? "" : String.valueOf(value);
        v = v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + tag + ">" + v + "</" + tag + ">";
    }

    /** The XML of a plain ("/FX_Trade&1234&" + URL-encoded) or an encoded (Base64 of XOR) body. */
    static String decode(String body) throws Exception {
        if (!body.startsWith(PREFIX)) {
            byte[] data = Base64.getDecoder().decode(body);
            byte[] key = secret.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < data.length && key.length > 0; i++) {
                data[i] ^= key[i % key.length];
            }
            body = new String(data, StandardCharsets.UTF_8);
        }
        String[] parts = body.split("&", 3);
        return URLDecoder.decode(parts[2], "UTF-8");
    }

    static Element parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }

    static Element child(Element parent, String name) {
        NodeList list = parent.getElementsByTagName(name);
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }

    /** The text of the first descendant with this name, or null. */
    static String text(Element parent, String name) {
        Node n = child(parent, name);
        return n == null ? null : n.getTextContent();
    }

    /** The request's elements by name (first of each), for the operations. */
    static Map<String, String> fields(Element request) {
        Map<String, String> m = new LinkedHashMap<>();
        NodeList list = request.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            if (list.item(i) instanceof Element) {
                m.putIfAbsent(list.item(i).getNodeName(), list.item(i).getTextContent());
            }
        }
        return m;
    }
}
