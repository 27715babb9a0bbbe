/*
 * Holds a search market as an id and a name, with a JSON form under the keys "gro" and "nam" that
 * toJSON and createFromJSON share. createFromJSON uses getString, so it throws JSONException when
 * either key is missing. The no-argument constructor starts both fields as "" for use by the
 * parcel wrapper.
 */
package com.mirovel.android.core.configuration.model;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class SearchMarket {

    protected String id;

    protected String name;

    protected SearchMarket() {
        this.id = "";
        this.name = "";
    }

    protected SearchMarket(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static SearchMarket create(String id, String name) {
        return new SearchMarket(id, name);
    }

    public static SearchMarket createFromJSON(JSONObject jsonObject) throws JSONException {
        String id = jsonObject.getString("gro");
        String name = jsonObject.getString("nam");

        return new SearchMarket(id, name);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("gro", this.id);
        jsonObject.put("nam", this.name);

        return jsonObject;
    }

    @Override
    public String toString() {
        return "";
    }

}
