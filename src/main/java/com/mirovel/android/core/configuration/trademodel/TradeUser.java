/*
 * Keeps a logged-in trade user's state: the sub-account selection, the login parameters as a
 * TradeUserInfo, a session cookie and an optional token. create builds one from request parameters
 * and rejects an empty parameter map. buildRequestXml turns this state, the selected sub-account
 * for the trade type and details of the device into the XML elements sent with trade requests.
 * toJSON and fromJSON persist the cookie, sub-accounts and login parameters, but not the token.
 * clear empties the login parameters, after which isEmpty reports the user as empty.
 */
package com.mirovel.android.core.configuration.trademodel;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.modulestrade.model.AccountSelection;
import com.mirovel.android.core.modulestrade.model.TradeAccount;
import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.order.request.RequestParams;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.utilities.xml.XmlBuilder;
import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;
import com.mirovel.android.core.utilities.text.StringUtils;
import com.mirovel.android.core.utilities.device.DeviceIds;

public class TradeUser extends JsonObjectPersistable {

    /**
     * Sentinel for "no user": empty cookie, AccountSelection.EMPTY, a login map with no entries
     * and no token.
     */
    public static final TradeUser EMPTY = new TradeUser();

    protected AccountSelection subAccounts;
    protected TradeUserInfo loginParameters;
    protected String cookie;
    protected String token;

    protected TradeUser(String id, AccountSelection trades, Map<String, String> loginParameters, String cookie, String token) {
        this.subAccounts = trades;
        this.loginParameters = TradeUserInfo.create(id, loginParameters);
        this.cookie = cookie;
        this.token = token;
    }

    protected TradeUser() {
        this.cookie = "";
        this.subAccounts = AccountSelection.EMPTY;
        this.loginParameters = TradeUserInfo.create("", new HashMap<>());
    }

    public static TradeUser create(RequestParams params, AccountSelection accountSelection, String cookie) {
        // A null or empty parameter map is refused with IllegalArgumentException, so every user
        // built here has at least one login parameter and is not isEmpty.
        if (params.getParams() == null || params.getParams().size() == 0) {
            throw new IllegalArgumentException("TradeUserInformation cannot be null or empty.");
        }
        return new TradeUser(params.getName(), accountSelection, params.getParams(), cookie, params.getToken());
    }

    @Override
    public void fromJSON(JSONObject o) throws JSONException {
        // The token is not read here, matching toJSON, so it exists only in memory and a restored
        // user has none until updateToken sets one.
        this.cookie = o.optString("cookie", "");
        this.subAccounts = AccountSelection.parse(o.optJSONObject("subAccountList"));
        // A missing tradeUserLoginParameters object gives an empty TradeUserInfo, since its
        // fromJSON skips a null input.
        this.loginParameters = TradeUserInfo.createFromJSON(o.optJSONObject("tradeUserLoginParameters"));
    }

    public AccountSelection getSubAccounts() {
        return subAccounts;
    }

    public String buildRequestXml(TradeType tradeType, AppPreferences appPreferences) {
        StringBuilder xml = new StringBuilder();

        // Login parameters come first, one element per map entry, in the map's iteration order.
        xml.append(loginParameters.toXmlElements());

        // ALL and STOCK use the selected stock account and VIOP uses the selected VIOP account;
        // any other type, or an empty selected account, adds no subaccount or branchID elements.
        if (TradeType.ALL.equals(tradeType) || TradeType.STOCK.equals(tradeType)) {
            if (!TradeAccount.isEmpty(getSubAccounts().getSelectedStock())) {
                xml.append("<subaccount>");
                xml.append(getSubAccounts().getSelectedStock().getAccountNo());
                xml.append("</subaccount>");

                xml.append("<branchID>");
                xml.append(getSubAccounts().getSelectedStock().getBranchId());
                xml.append("</branchID>");
            }
        } else if (TradeType.VIOP.equals(tradeType)) {
            if (!TradeAccount.isEmpty(getSubAccounts().getSelectedViop())) {
                xml.append("<subaccount>");
                xml.append(getSubAccounts().getSelectedViop().getAccountNo());
                xml.append("</subaccount>");

                xml.append("<branchID>");
                xml.append(getSubAccounts().getSelectedViop().getBranchId());
                xml.append("</branchID>");
            }
        }

        // Fixed elements follow in this order; deviceModel joins manufacturer and model with " -
        // ".
        xml.append(XmlBuilder.element("cookie", getCookie()))
                .append(XmlBuilder.element("vendor", "ANDROID"))
                .append(XmlBuilder.element("ip", DeviceIds.getLocalIpAddress()))
                .append(XmlBuilder.element("deviceID", appPreferences.getDeviceId()))
                .append(XmlBuilder.element("deviceModel", Build.MANUFACTURER + " - " + Build.MODEL))
                .append(XmlBuilder.element("deviceOSName", "ANDROID"))
                .append(XmlBuilder.element("deviceOSVersion", Build.VERSION.RELEASE));
        // The token element is written only when a token is set and not empty.
        if (token != null && !token.isEmpty()) xml.append(XmlBuilder.element("token", token));

        return xml.toString();
    }

    /**
     * Prefers the "account" parameter and falls back to "username". For example, with no account
     * entry and username " u1 ", the result is "u1"; if neither key exists the result is null.
     */
    public String getAccount() {

        String account;
        if (StringUtils.isNotEmpty(loginParameters.getValue("account"))) {
            account = loginParameters.getValue("account");
        } else {
            account = loginParameters.getValue("username");
        }
        return account != null ? account.trim() : account;
    }

    public String getCookie() {
        return cookie;
    }

    @Override
    public String toString() {
        return "";
    }

    public void updateToken(TradeResponse<?> response) {
        // A blank token in the response leaves the current token in place, so only a non-empty
        // token replaces it.
        if (StringUtils.isNotEmpty((CharSequence) response.getToken())) token = response.getToken();
    }

    public static boolean isEmpty(TradeUser tradeUser) {
        // A user counts as empty when it is null, the EMPTY sentinel, or has no login parameters
        // left, as after clear.
        return tradeUser == null || tradeUser == EMPTY || tradeUser.isLoginParametersEmpty();
    }

    public boolean isLoginParametersEmpty() {
        return loginParameters.isEmpty();
    }

    /**
     * The token is kept, but the empty login map makes isEmpty true from here on.
     */
    public void clear() {
        cookie = "";
        subAccounts.clear();
        loginParameters.clear();
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("cookie", cookie);
        o.put("subAccountList", subAccounts.toJSON());
        o.put("tradeUserLoginParameters", loginParameters.toJSON());
        return o;
    }
}
