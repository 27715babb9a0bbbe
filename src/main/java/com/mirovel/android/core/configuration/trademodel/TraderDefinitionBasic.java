/*
 * Describes a trader with an id, a display name, two icon URLs and an optional web login URL; web
 * login is enabled exactly when that URL is non-empty. It is built by create, by createFromJSON
 * from a JSON object, or by TraderDefinitionBasic$$Parcelable when read from a Parcel, and toJSON
 * writes it back with the same JSON keys. isEmpty treats null, the EMPTY sentinel or a missing id
 * as no trader.
 */
package com.mirovel.android.core.configuration.trademodel;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

import com.mirovel.android.core.utilities.json.JsonSerializable;

/**
 * The fields are protected and non-final so the companion Parcelable class in this package can
 * read and set them directly.
 */
@Parcel
public class TraderDefinitionBasic implements JsonSerializable {

    public static TraderDefinitionBasic EMPTY = new TraderDefinitionBasic();

    protected String id;
    protected String name;
    protected String iconURL;

    protected String listIconURL;

    protected boolean isWebLogin;
    protected String webLoginUrl;

    /**
     * All strings start empty and web login off, which makes an instance built here count as empty
     * until an id is set.
     */
    protected TraderDefinitionBasic() {
        this.id = "";
        this.name = "";
        this.iconURL = "";
        this.listIconURL = "";
        this.isWebLogin = false;
        this.webLoginUrl = "";
    }

    protected TraderDefinitionBasic(String id, String name, String iconURL, String listIconURL, boolean isWebLogin, String webLoginUrl) {
        this.id = id;
        this.name = name;
        this.iconURL = iconURL;
        this.listIconURL = listIconURL;
        this.isWebLogin = isWebLogin;
        this.webLoginUrl = webLoginUrl;
    }

    public static TraderDefinitionBasic create(String id, String name, String iconURL, String listIconURL, boolean isWebLogin, String webLoginUrl) {
        return new TraderDefinitionBasic(id, name, iconURL, listIconURL, isWebLogin, webLoginUrl);
    }

    public static TraderDefinitionBasic createFromJSON(JSONObject o) throws JSONException {
        TraderDefinitionBasic t = new TraderDefinitionBasic();
        t.fromJSON(o);
        return t;
    }

    @Override
    public void fromJSON(JSONObject o) throws JSONException {
        id = o.getString("id");
        // id and desc are required and throw JSONException when missing; the display name comes
        // from desc, and the URLs default to empty strings.
        name = o.getString("desc");
        iconURL = o.optString("banner", "");
        listIconURL = o.optString("listIcon", "");
        webLoginUrl = o.optString("webLoginURL", "");
        // Web login is derived, not read: {"id":"7","desc":"X","webLoginURL":"u"} gives true, and
        // a missing or empty webLoginURL gives false.
        isWebLogin = webLoginUrl.length() != 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getListIconURL() {
        return listIconURL;
    }

    public boolean isWebLogin() {
        return isWebLogin;
    }

    public String getWebLoginUrl() {
        return webLoginUrl;
    }

    /**
     * isWebLogin is not written because fromJSON derives it again from webLoginURL.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("desc", name);
        o.put("banner", iconURL);
        o.put("listIcon", listIconURL);
        o.put("webLoginURL", webLoginUrl);
        return o;
    }

    public static boolean isEmpty(TraderDefinitionBasic def) {
        // A definition with a null or empty id counts as empty even when its other fields are set.
        return def == null || def == EMPTY || def.getId() == null || def.getId().length() == 0;
    }


}
