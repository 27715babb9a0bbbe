/*
 * Describes one trade screen, identified by an id, with a description, a menu flag and lists of
 * status codes, default columns, columns and Detail column definitions. createFromJSON and
 * fromJSON build it from JSON, and toJSON writes every field back under the same keys. mergeWith
 * takes values from a second definition of the same screen, keeping this one's non-empty lists and
 * description. getIndex exposes the id, which TradeScreenDefinitionList passes to getByIndex when
 * it looks screens up.
 */
package com.mirovel.android.core.configuration.trademodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.utilities.index.Indexed;
import com.mirovel.android.core.utilities.index.IndexedList;
import com.mirovel.android.core.utilities.index.SerializableItem;
import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

public class TradeScreenDefinition extends JsonObjectPersistable implements Indexed {

    /**
     * Shared sentinel used as the IndexedList placeholder; built by the private constructor, so
     * all of its fields are unset.
     */
    public static final TradeScreenDefinition EMPTY = new TradeScreenDefinition();

    private String id;

    private String desc;

    private boolean showMenu;

    private List<String> statusCodes;

    private List<String> defaults;

    private List<String> columns;

    private IndexedList<Detail> columnDefinitions;

    /**
     * Private, so the only ways to get an instance are EMPTY and createFromJSON.
     */
    private TradeScreenDefinition() {
    }

    public static TradeScreenDefinition createFromJSON(JSONObject o) throws JSONException {
        TradeScreenDefinition ts = new TradeScreenDefinition();
        ts.fromJSON(o);
        return ts;
    }

    @Override
    public void fromJSON(JSONObject o) throws JSONException {
        // All four lists are replaced before parsing, so a repeated fromJSON starts from empty
        // lists instead of appending.
        this.defaults = new ArrayList<>();
        this.columns = new ArrayList<>();
        this.statusCodes = new ArrayList<>();
        this.columnDefinitions = new IndexedList<>(Detail.EMPTY);

        // id is required: a missing id throws JSONException and no screen is built. desc falls
        // back to an empty string.
        this.id = o.getString("id");
        this.desc = o.optString("desc", "");
        // When showMenu is absent, it is true only for the screen whose id is exactly "2"; for any
        // other id it is false.
        this.showMenu = o.optBoolean("showMenu", "2".equals(this.id));

        if (o.has("defaults")) {
            JSONArray arr = o.getJSONArray("defaults");
            for (int i = 0; i < arr.length(); i += 1) {
                this.defaults.add(arr.getString(i));
            }
        }

        if (o.has("columns")) {
            JSONArray arr = o.getJSONArray("columns");
            for (int i = 0; i < arr.length(); i += 1) {
                this.columns.add(arr.getString(i));
            }
        }

        if (o.has("statusCodes")) {
            JSONArray arr = o.getJSONArray("statusCodes");
            for (int i = 0; i < arr.length(); i += 1) {
                this.statusCodes.add(arr.getString(i));
            }
        }

        if (o.has("columndefinitions")) {
            JSONArray arr = o.getJSONArray("columndefinitions");
            for (int i = 0; i < arr.length(); i += 1) {
                columnDefinitions.add(Detail.fromJSONObject(arr.getJSONObject(i)));
            }
        }
    }

    /**
     * Keeps this screen's own non-empty values and fills the rest from the given screen. For
     * example, own desc "" and other desc "Orders" gives "Orders", while own columns [a] stay [a].
     */
    public void mergeWith(TradeScreenDefinition screen) {
        //desc
        if (desc == null || desc.length() == 0) desc = screen.getDesc();

        //showMenu
        showMenu = screen.isShowMenu();

        //defaults
        if (defaults == null || defaults.size() == 0) {
            // Filled lists are new copies, so later changes to the other screen's lists do not
            // show up here.
            defaults = new ArrayList<>();
            defaults.addAll(screen.getDefaults());
        }

        //columns
        if (columns == null || columns.size() == 0) {
            columns = new ArrayList<>();
            columns.addAll(screen.getColumns());
        }

        //statusCodes
        if (statusCodes == null || statusCodes.size() == 0) {
            statusCodes = new ArrayList<>();
            statusCodes.addAll(screen.getStatusCodes());
        }

        //columnDefinitions
        columnDefinitions = new IndexedList<>(Detail.EMPTY);
        columnDefinitions.addAll(screen.getColumnDefinitions().getItems());
    }

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getStatusCodes() {
        return statusCodes;
    }

    public List<String> getDefaults() {
        return defaults;
    }

    public List<String> getColumns() {
        return columns;
    }

    public IndexedList<Detail> getColumnDefinitions() {
        return columnDefinitions;
    }

    /**
     * Every key is written, with empty arrays for empty lists, so fromJSON on this output restores
     * the same lists.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("desc", desc);
        o.put("showMenu", showMenu);

        JSONArray sce = new JSONArray();
        JSONArray def = new JSONArray();
        JSONArray col = new JSONArray();
        JSONArray colDef = new JSONArray();

        for (int i = 0; i < statusCodes.size(); i += 1) {
            sce.put(statusCodes.get(i));
        }
        o.put("statusCodes", sce);

        for (int i = 0; i < defaults.size(); i += 1) {
            def.put(defaults.get(i));
        }
        o.put("defaults", def);

        for (int i = 0; i < columns.size(); i += 1) {
            col.put(columns.get(i));
        }
        o.put("columns", col);

        for (int i = 0; i < columnDefinitions.size(); i += 1) {
            colDef.put(columnDefinitions.getAt(i).toJSON());
        }
        o.put("columndefinitions", colDef);
        return o;
    }

    public boolean isShowMenu() {
        return showMenu;
    }

    @Override
    public String getIndex() {
        return id;
    }
}
