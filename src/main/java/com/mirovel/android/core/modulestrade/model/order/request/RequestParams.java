/*
 * Carries a named request with a parameter map and an optional cookie, plus a channel, two flags
 * and a token that the body never includes. toQueryString writes only the map and the cookie.
 * toConfig passes this object, its channel and its cookie to TradeUser.create. getMarket reports
 * ALL rather than a single market.
 */
package com.mirovel.android.core.modulestrade.model.order.request;

import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.modulestrade.model.AccountSelection;
import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.utilities.xml.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class RequestParams implements Request {

    private String name;
    private String value;
    private HashMap<String, String> params;
    private String cookie;
    private AccountSelection channel;
    private boolean enabled;
    private boolean verified;
    private String token;


    public static RequestParams create(String name, String value, HashMap<String, String> params, String cookie) {
        return new RequestParams(name, value, params, cookie);
    }

    private RequestParams(String name, String value, HashMap<String, String> params, String cookie) {
        this.name = name;
        this.value = value;
        this.params = params;
        this.cookie = cookie;
    }


    public HashMap<String, String> getParams() {
        // When params is null, a fresh empty LinkedHashMap is returned but not stored, so entries
        // put into it are lost. When a map is set, that same instance is returned, and callers
        // change it in place.
        return params == null ? new LinkedHashMap<String, String>() : params;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setChannel(AccountSelection channel) {
        this.channel = channel;
    }

    public void setEnabled(boolean enabled) {
            this.enabled = enabled;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toQueryString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(XmlBuilder.toXml(getParams()));

        // Null and empty cookies are both skipped, so the body then holds only the map's XML.
        if(cookie!=null && !"".equals(cookie)) {
            stringBuilder.append(XmlBuilder.element("cookie", cookie));
        }

        return stringBuilder.toString();
    }

    @Override
    public TradeType getMarket() {
        return TradeType.ALL;
    }

    public TradeUser toConfig() {
        // channel is still null here if setChannel was never called.
        return TradeUser.create(this, channel, cookie);
    }

    public String getName() {
        return name;
    }
}
