/*
 * Holds a trader id together with the user's login fields as a string map. create copies the given
 * map into its own HashMap, and fromJSON and toJSON persist both under the keys traderId and
 * tradeUserInfo. toXmlElements turns each field into an XML element with an escaped value for
 * request bodies. isEmpty and clear consider and reset only the field map, never the trader id.
 */
package com.mirovel.android.core.configuration.trademodel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

public class TradeUserInfo extends JsonObjectPersistable {

    private String traderId;
    private Map<String, String> tradeUserInfo;

    /**
     * Each instance owns its map, so create and fromJSON add into a fresh HashMap.
     */
    protected TradeUserInfo() {
        tradeUserInfo = new HashMap<>();
    }

    public static TradeUserInfo create(String traderId, Map<String, String> tradeUserInfo) {
        TradeUserInfo userInfo = new TradeUserInfo();
        userInfo.traderId = traderId;
        // Entries are copied, so later changes to the caller's map do not affect this instance.
        userInfo.tradeUserInfo.putAll(tradeUserInfo);
        return userInfo;
    }

    public static TradeUserInfo createFromJSON(JSONObject o) throws JSONException {
        TradeUserInfo userInfo = new TradeUserInfo();
        userInfo.fromJSON(o);
        return userInfo;
    }

    @Override
    public void fromJSON(JSONObject o) throws JSONException {
        // A null object leaves the map empty and traderId unset; otherwise both traderId and the
        // tradeUserInfo object are required and a missing one throws JSONException.
        if (o != null) {
            this.traderId = o.getString("traderId");

            JSONObject info = o.getJSONObject("tradeUserInfo");
            Iterator<String> iterator = info.keys();

            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                // Every value is read as a string, so {"port": 80} is stored as "80".
                tradeUserInfo.put(key, info.getString(key));
            }
        }
    }

    public String getValue(String key) {
        // Returns null for a key that is not in the map.
        return tradeUserInfo.get(key);
    }

    /**
     * Each entry becomes <key>value</key>, with the value escaped and the key written as is. For
     * example, the value a&b gives a&amp;b. The order follows HashMap iteration, so it is not
     * fixed.
     */
    public String toXmlElements() {
        StringBuilder xmlBuilder = new StringBuilder();
        for (Map.Entry<String, String> e : tradeUserInfo.entrySet()) {
            xmlBuilder.append("<")
                    .append(e.getKey()).append(">")
                    .append(escapeXml(e.getValue()))
                    .append("</")
                    .append(e.getKey())
                    .append(">");
        }
        return xmlBuilder.toString();
    }

    /**
     * Replaces the five XML special characters with their entities and copies all other characters
     * as they are. For example a<"b' becomes a&lt;&quot;b&apos;. A null value returns null.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("traderId", traderId);

        JSONObject userInfo = new JSONObject();
        // Writes every map entry as a string field of a nested object, the shape fromJSON reads
        // back.
        for (String key : this.tradeUserInfo.keySet()) {
            userInfo.put(key, this.tradeUserInfo.get(key));
        }

        o.put("tradeUserInfo", userInfo);

        return o;
    }

    public boolean isEmpty() {
        // Only the field map counts: an instance with a traderId but no fields is empty.
        return tradeUserInfo.isEmpty();
    }

    public void clear() {
        // traderId is kept; only the login fields are removed.
        this.tradeUserInfo.clear();
    }

    @Override
    public String toString() {
        return "";
    }

    public String getTraderId() {
        return traderId;
    }
}
