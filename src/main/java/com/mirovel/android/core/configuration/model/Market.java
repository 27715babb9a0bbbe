/*
 * Models a market entry with an id, name, short and long descriptions, display flags and a nested
 * list of sub-markets, built from JSON configuration or created directly. fromJSON overlays a JSON
 * object onto the current values and recurses through createFromJSON for each submarket. toJSON
 * writes the same keys back, nesting submarkets only when there are any. isEmpty treats null, the
 * shared EMPTY instance, a blank id or a blank name as no market.
 */
package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

import com.mirovel.android.core.utilities.json.JsonSerializable;
import com.mirovel.android.core.utilities.index.Indexed;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Market implements Indexed, JsonSerializable {
    /**
     * isEmpty compares against this instance by identity, so other blank markets are caught by
     * their empty id or name instead.
     */
    public static Market EMPTY = createEmpty();

    protected String id;
    protected String name;
    protected String shortDesc;
    protected String longDesc;
    protected boolean showDesc;
    protected boolean overrideSymbols;
    protected boolean showInList;
    protected List<Market> subMarketList;


    protected Market() {
        this.id = "";
        this.name = "";
        this.shortDesc = "";
        this.longDesc = "";
        this.showDesc = false;
        this.overrideSymbols = false;
        this.showInList = true;
        // Both short constructors start with showInList true and a fresh mutable list, which
        // fromJSON clears and refills.
        this.subMarketList = new ArrayList<>();
    }

    protected Market(String id) {
        this.id = id;
        this.name = "";
        this.shortDesc = "";
        this.longDesc = "";
        this.showDesc = false;
        this.overrideSymbols = false;
        this.showInList = true;
        this.subMarketList = new ArrayList<>();
    }

    protected Market(String id, String name, String shortDesc, String longDesc, boolean overrideSymbols, boolean showDesc, List<Market> subMarkets) {
        this.id = id;
        this.name = name;
        this.shortDesc = shortDesc;
        this.showDesc = showDesc;
        this.longDesc = longDesc;
        this.overrideSymbols = overrideSymbols;
        // The list is stored as passed, and showInList is not assigned, so it keeps the field
        // default false in markets made through create.
        this.subMarketList = subMarkets;
    }

    public static Market create(String id, String name, String shortDesc, String longDesc, boolean overrideSymbols, boolean showDesc, List<Market> subMarkets) {
        return new Market(id, name, shortDesc, longDesc, overrideSymbols, showDesc, subMarkets);
    }

    public static Market createEmpty() {
        return new Market();
    }

    public static Market createEmptyWithId(String id) {
        return new Market(id);
    }


    public static Market createFromJSON(JSONObject jsonObject) throws JSONException {
        Market market = new Market();
        market.fromJSON(jsonObject);
        return market;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) throws JSONException {
        // Every key falls back to the current value, so absent keys leave fields unchanged. The
        // JSON names differ from the field names: num for id, desc for shortDesc and licenseDesc
        // for longDesc.
        id = jsonObject.optString("num", this.id);
        name = jsonObject.optString("name", this.name);
        shortDesc = jsonObject.optString("desc", this.shortDesc);
        longDesc = jsonObject.optString("licenseDesc", this.longDesc);
        // showDesc is read as an int where only 1 is true, which accepts the "1" and "0" strings
        // that toJSON writes. overrideSymbols is read as a plain boolean.
        showDesc = jsonObject.optInt("showDesc", this.showDesc ? 1 : 0) == 1;
        overrideSymbols = jsonObject.optBoolean("overrideSymbols", this.overrideSymbols);

        if (jsonObject.has("showInList")) {
            // getBoolean throws JSONException if the value cannot be read as a boolean.
            showInList = jsonObject.getBoolean("showInList");
        }

        if (jsonObject.has("submarkets")) {

            // When submarkets is present, it replaces the old children. Without the key, the
            // existing children stay.
            subMarketList.clear();
            JSONArray jsonArray = jsonObject.getJSONArray("submarkets");

            for (int i = 0; i < jsonArray.length(); i++) {
                subMarketList.add(createFromJSON(jsonArray.getJSONObject(i)));
            }

        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public boolean isShowDesc() {
        return showDesc;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public boolean isOverrideSymbols() {
        return overrideSymbols;
    }

    public List<Market> getSubMarketList() {
        return subMarketList;
    }

    public boolean isShowInList() {
        return showInList;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("num", this.id);
        jsonObject.put("name", this.name);
        jsonObject.put("desc", this.shortDesc);
        jsonObject.put("overrideSymbols", this.overrideSymbols);
        jsonObject.put("licenseDesc", this.longDesc);
        jsonObject.put("showDesc", this.showDesc ? "1" : "0");
        jsonObject.put("showInList", this.showInList);

        // submarkets is omitted for a leaf, which fromJSON reads as keeping the current list.
        if (this.subMarketList.size() > 0) {
            JSONArray jsonArray = new JSONArray();

            for (Market market : this.subMarketList) {
                jsonArray.put(market.toJSON());
            }

            jsonObject.put("submarkets", jsonArray);
        }

        return jsonObject;
    }

    public boolean hasChild() {
        return this.subMarketList.size() > 0;
    }

    public static boolean isEmpty(Market market) {
        // Example: createEmptyWithId("7") has id "7" but name "", so it still counts as empty.
        return market == null || market == EMPTY || market.getId().length() == 0 || market.getName().length() == 0;
    }

    @Override
    public String getIndex() {
        return this.id;
    }

    @Override
    public String toString() {
        return "";
    }
}
