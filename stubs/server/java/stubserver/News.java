/*
 * Stand-in replacement server for local runs and tests: the historical news routes (news list by
 * type, symbol and page; one news item), the research reports list and the cloud economic
 * calendar (events of a date range, one event's description), and the page each report links to. Answers are computed from
 * data/news.json, research.json and calendar.json and the request's parameters.
 */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class News {
    /** The app reads news and calendar times in this zone (DateTime.timeZone). */
    static final TimeZone ZONE = TimeZone.getTimeZone("GMT+3");
    /** News dates count back from the minute this class was first used (data: minutesAgo). */
    static final long ANCHOR = System.currentTimeMillis() / 60000 * 60000;
    /** The request's own keys; every other body key is a post parameter of a news type. */
    static final List<String> OWN_KEYS = java.util.Arrays.asList("fi", "r", "last", "offset", "count", "from", "to", "id");

    private News() {
    }

    static StubServer.Answer route(StubServer s, StubServer.Call c) {
        switch (c.path) {
            case "/historical/news-resource/news":
                if (c.param("id") != null) {
                    Map<String, Object> item = find(s, c.param("id"));
                    return item == null ? StubServer.Answer.status(404, "news not found") : StubServer.Answer.plain(entity(item, true));
                }
                return c.method.equals("POST") ? StubServer.Answer.plain(list(s, c)) : StubServer.Answer.status(405, "POST expected");
            case "/data/researchs":
                return StubServer.Answer.mobile(research(s));
            case "/cloud/historical-service/calendar":
                if (c.param("detail") != null) {
                    Object text = s.map("calendar").get("details") instanceof Map
                            ? ((Map<?, ?>) s.map("calendar").get("details")).get(c.param("detail")) : null;
                    return text == null ? StubServer.Answer.status(404, "no detail") : StubServer.Answer.plain(Portal.map("detail", text));
                }
                return StubServer.Answer.plain(calendar(s, number(c.param("from")), number(c.param("to"))));
            default:
                return c.path.startsWith("/pages/research/") ? report(s, c.path.substring("/pages/research/".length())) : null;
        }
    }

    /** The page a research report links to: its date, subject and summary. */
    @SuppressWarnings("unchecked")
    static StubServer.Answer report(StubServer s, String file) {
        for (Object o : s.list("research")) {
            Map<String, Object> r = (Map<String, Object>) o;
            if ((r.get("id") + ".html").equals(file)) {
                return Pages.html("<!DOCTYPE html><html lang=\"tr\"><head><meta charset=\"utf-8\"><title>" + Pages.escape((String) r.get("Subject"))
                        + "</title></head><body><h1>" + Pages.escape((String) r.get("Subject")) + "</h1><p>" + r.get("Date") + "</p><p>"
                        + Pages.escape((String) r.get("Summary")) + "</p></body></html>");
            }
        }
        return StubServer.Answer.status(404, "no research report " + file);
    }

    static long number(String v) {
        try {
            return v == null ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> find(StubServer s, String id) {
        for (Object o : s.list("news")) {
            if (id.equals(((Map<String, Object>) o).get("id"))) {
                return (Map<String, Object>) o;
            }
        }
        return null;
    }

    static long date(Map<String, Object> item) {
        return ANCHOR - ((Number) item.get("minutesAgo")).longValue() * 60000;
    }

    /** A news entity as the app parses it; the list carries headlines only, the detail the text. */
    static Map<String, Object> entity(Map<String, Object> item, boolean withContent) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", item.get("id"));
        e.put("date", date(item));
        e.put("headerText", item.get("headerText"));
        if (withContent) {
            e.put("newsContent", item.get("newsContent"));
        }
        e.put("newsSource", item.get("newsSource"));
        e.put("newsType", item.get("newsType"));
        e.put("relatedStocks", item.get("relatedStocks"));
        return e;
    }

    /**
     * News of the type (its post parameter src = the news source), of the fi kinds and of the
     * symbol r, newest first: the last n, or the page offset/count of the range from..to.
     */
    @SuppressWarnings("unchecked")
    static List<Object> list(StubServer s, StubServer.Call c) {
        String source = c.param("src");
        List<String> kinds = c.params("fi");
        String symbol = c.param("r");
        long from = number(c.param("from"));
        long to = c.param("to") == null ? Long.MAX_VALUE : number(c.param("to"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object o : s.list("news")) {
            Map<String, Object> item = (Map<String, Object>) o;
            long d = date(item);
            if ((source == null || source.equals(item.get("newsSource")))
                    && (kinds.isEmpty() || kinds.contains(item.get("newsType")))
                    && (symbol == null || ((List<Object>) item.get("relatedStocks")).contains(symbol))
                    && d >= from && d <= to) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparingLong(News::date).reversed());
        int offset = c.param("last") != null ? 0 : (int) number(c.param("offset"));
        int count = (int) number(c.param(c.param("last") != null ? "last" : "count"));
        List<Object> out = new ArrayList<>();
        for (int i = offset; i < found.size() && (count <= 0 || out.size() < count); i++) {
            out.add(entity(found.get(i), false));
        }
        return out;
    }

    /** The research reports, newest first, each with its link on this server. */
    @SuppressWarnings("unchecked")
    static List<Object> research(StubServer s) {
        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object o : s.list("research")) {
            all.add((Map<String, Object>) o);
        }
        all.sort(Comparator.comparingLong((Map<String, Object> r) -> {
            try {
                return f.parse((String) r.get("Date")).getTime();
            } catch (ParseException e) {
                return 0L;
            }
        }).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : all) {
            out.add(Portal.map("Date", r.get("Date"), "Subject", r.get("Subject"), "Summary", r.get("Summary"),
                    "Link", s.getBaseUrl() + "/pages/research/" + r.get("id") + ".html"));
        }
        return out;
    }

    /**
     * The calendar events dated from..to. An event's date is the day `day` days from today (in the
     * app's zone) at its time tsiInt (hhmm).
     */
    @SuppressWarnings("unchecked")
    static List<Object> calendar(StubServer s, long from, long to) {
        List<Object> out = new ArrayList<>();
        for (Object o : (List<Object>) s.map("calendar").get("events")) {
            Map<String, Object> ev = (Map<String, Object>) o;
            int tsi = ((Number) ev.get("tsiInt")).intValue();
            Calendar day = Calendar.getInstance(ZONE);
            day.setTimeInMillis(System.currentTimeMillis());
            day.add(Calendar.DAY_OF_MONTH, ((Number) ev.get("day")).intValue());
            day.set(Calendar.HOUR_OF_DAY, tsi / 100);
            day.set(Calendar.MINUTE, tsi % 100);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            long date = day.getTimeInMillis();
            if (date < from || date > to) {
                continue;
            }
            Map<String, Object> e = new LinkedHashMap<>(ev);
            e.remove("day");
            e.put("date", date);
            e.put("tsi", String.format("%02d:%02d", tsi / 100, tsi % 100));
            e.put("status", true);
            e.put("visible", true);
            out.add(e);
        }
        return out;
    }
}
