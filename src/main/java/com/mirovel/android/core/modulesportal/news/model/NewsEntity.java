/*
 * Holds one news item, built from defaults, explicit values or a JSON object, and carried through
 * Parcels by Parceler. The protected fields are read and written directly by the wrapper class in
 * the same package. createFromJSON also builds an HTML form of the content with htmlContent. That
 * method escapes markup, turns CRLF breaks into br tags, and wraps tokens starting with http or
 * www as links and tokens containing @ as mailto links.
 */
package com.mirovel.android.core.modulesportal.news.model;

import com.mirovel.android.core.configuration.model.NewsType;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.index.DefaultList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel public class NewsEntity {

    /**
     * A shared instance built with the no-argument defaults. Its setters change it for every
     * holder.
     */
    public static final NewsEntity EMPTY = new NewsEntity();
    protected String id;
    protected String header;
    protected String content;
    protected String htmlContent;
    protected String source;
    protected String type;
    protected DateTime date;
    protected NewsType newsType;
    protected List<String> relatedStockList;

    /**
     * htmlContent is not assigned here, so it stays null until createFromJSON or parcel reading
     * sets it.
     */
    protected NewsEntity() {
        this.id = "";
        this.header = "";
        this.content = "";
        this.source = "";
        this.type = "";
        this.relatedStockList = new DefaultList<>("");
        this.date = DateTime.now();
        this.newsType = NewsType.EMPTY;
    }

    /**
     * Stores the arguments as given, including the list reference, and also leaves htmlContent
     * null.
     */
    protected NewsEntity(String id, String header, String content, String source, String type, List<String> relatedStockList, DateTime date, NewsType newsType) {
        this.id = id;
        this.header = header;
        this.content = content;
        this.source = source;
        this.type = type;
        this.relatedStockList = relatedStockList;
        this.date = date;
        this.newsType = newsType;
    }

    public static NewsEntity createWithId(String id) {
        return new NewsEntity(id, "", "", "", "", new DefaultList<String>(""), DateTime.now(), NewsType.EMPTY);
    }

    /**
     * Missing id or date makes getString or getLong throw JSONException. The other text fields
     * fall back to empty strings.
     */
    public static NewsEntity createFromJSON(JSONObject jsonObject) throws JSONException {

        NewsEntity newsEntity = new NewsEntity();
        newsEntity.id = jsonObject.getString("id");
        // The date field is read as epoch milliseconds.
        newsEntity.date = DateUtils.fromMillis(jsonObject.getLong("date"));
        newsEntity.header = jsonObject.optString("headerText", "");

        newsEntity.content = jsonObject.optString("newsContent", "");
        // A literal "null" text value becomes an empty string before the HTML is built.
        newsEntity.content = newsEntity.content.equals("null") ? "" : newsEntity.content;

        newsEntity.htmlContent = htmlContent(newsEntity.content);

        newsEntity.source = jsonObject.optString("newsSource", "");
        newsEntity.type = jsonObject.optString("newsType", "");

        // Replaces the default list, so an entity without relatedStocks has an empty ArrayList.
        newsEntity.relatedStockList = new ArrayList<>();

        if (jsonObject.has("relatedStocks")) {
            // Throws JSONException if the value is not an array.
            JSONArray relatedStocks = jsonObject.getJSONArray("relatedStocks");
            for (int i = 0; i < relatedStocks.length(); i++) {
                newsEntity.relatedStockList.add(relatedStocks.getString(i));
            }
        }

        return newsEntity;
    }

    public static NewsEntity create(String id, String header, String content, String source, String type, List<String> relatedStockList, DateTime date, NewsType newsType) {
        return new NewsEntity(id, header, content, source, type, relatedStockList, date, newsType);
    }

    public String getId() {
        return id;
    }

    public String getHeader() {
        return header;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public int getRelatedStockListSize() {
        return relatedStockList.size();
    }

    public String getRelatedStock(int position) {
        return relatedStockList.get(position);
    }

    public DateTime getDate() {
        return date;
    }

    public NewsType getNewsType() {
        return newsType;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public void setNewsType(NewsType newsType) {
        this.newsType = newsType;
    }

    /**
     * Returns the converted text, which always ends with one space. For example, "a & b\r\nc"
     * becomes "a &amp; b c ", and an empty string becomes " ". On any exception the error is
     * logged and raKap is returned as transformed so far. A null input fails inside escapeHtml and
     * returns null.
     */
    public static String htmlContent(String raKap) {

        try {

            // Escaping runs first so the br and anchor tags added later are not escaped. The href
            // therefore uses the escaped token.
            raKap = escapeHtml(raKap);
            // The double break is replaced before the single CRLF collapse, and the placeholders
            // hold no whitespace, so they survive the collapse to spaces. For example, "x\r\n y"
            // becomes "x <br/>y".
            raKap = raKap.replace("\r\n\r\n", "{%DOUBLE_NEW_LINE%}");
            raKap = raKap.replace("\r\n ", "{%NEW_LINE%}");
            raKap = raKap.replace("\r\n", " ");
            raKap = raKap.replace("\r", " ");
            raKap = raKap.replace("\n", " ");
            raKap = raKap.replace("{%NEW_LINE%}", " <br/>");
            raKap = raKap.replace("{%DOUBLE_NEW_LINE%}", " <br/>");
            raKap = raKap.trim();

            // Splitting on single spaces keeps empty tokens where spaces repeat, so the rejoin
            // keeps the original spacing.
            String[] raKapArray = raKap.split(" ");

            for (int i = 0; i < raKapArray.length; i++) {

                // Matching is on the token start only, so the first check wins over the @ check.
                if (raKapArray[i].trim().startsWith("http") || raKapArray[i].trim().startsWith("www")) {
                    raKapArray[i] = "<a href=\"" + raKapArray[i] + "\">" + raKapArray[i] + "</a>";
                } else if (raKapArray[i].contains("@")) {
                    System.out.println(raKapArray[i]);
                    raKapArray[i] = "<a href=\"mailto:" + raKapArray[i] + "\">" + raKapArray[i] + "</a>";

                }
            }

            StringBuilder s = new StringBuilder();
            for (int i = 0; i < raKapArray.length; i++) {
                s.append(raKapArray[i]);
                s.append(" ");
            }

            return s.toString();
        } catch (Exception e) {

            LogFacade.logException(e);
        }

        return raKap;
    }

    /**
     * Replaces the five characters &, <, >, double quote and apostrophe with entities. The builder
     * starts at the input length, since the output is at least that long.
     */
    private static String escapeHtml(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override public String toString() {
        return "";
    }
}
