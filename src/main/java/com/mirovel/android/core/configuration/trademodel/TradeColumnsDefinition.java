/*
 * Holds a trade table's column configuration: a list of default column keys, a list of column keys
 * and a list of Detail column definitions. The static factory and fromJSON fill it from a JSON
 * object, and toJSON writes it back with the same keys. readFromStringify and writeToStringify
 * wrap that JSON text in a StringifyPayload, so storage round-trips through the same two methods.
 * mergeWith fills its empty lists from another definition and replaces the column definitions
 * outright.
 */
package com.mirovel.android.core.configuration.trademodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.utilities.index.IndexedList;
import com.mirovel.android.core.utilities.json.JsonSerializable;
import com.mirovel.android.core.utilities.storage.StringifyPayload;
import com.mirovel.android.core.utilities.storage.FormatId;
import com.mirovel.android.core.utilities.storage.Stringifiable;

/**
 * The three fields start as empty lists, so a fresh or partly parsed instance can be serialized or
 * merged without null checks.
 */
public class TradeColumnsDefinition implements JsonSerializable, Stringifiable {

    private List<String> defaults = new ArrayList<>();

    private List<String> columns = new ArrayList<>();

    private IndexedList<Detail> columnDefinitions = new IndexedList<>(Detail.EMPTY);

    protected TradeColumnsDefinition() {

    }

    /**
     * The protected constructor leaves every list empty; this factory is the public way to build a
     * populated instance.
     */
    public static TradeColumnsDefinition createFromJSON(JSONObject o) throws JSONException {
        TradeColumnsDefinition tcd = new TradeColumnsDefinition();
        tcd.fromJSON(o);
        return tcd;
    }

    @Override
    public void fromJSON(JSONObject o) throws JSONException {
        // Each list is replaced rather than cleared before parsing, so calling fromJSON twice does
        // not add entries on top of the first read.
        this.defaults = new ArrayList<>();

        // Missing keys leave the list empty; a present key whose value is not an array, or holds a
        // value that cannot be read as a string, throws JSONException. For example
        // {"columns":["a","b"]} gives columns [a, b] and empty defaults and definitions.
        if (o.has("defaults")) {
            JSONArray arr = o.getJSONArray("defaults");
            for (int i = 0; i < arr.length(); i += 1) {
                this.defaults.add(arr.getString(i));
            }
        }

        columns = new ArrayList<>();
        if (o.has("columns")) {
            JSONArray arr = o.getJSONArray("columns");
            for (int i = 0; i < arr.length(); i += 1) {
                this.columns.add(arr.getString(i));
            }
        }

        columnDefinitions = new IndexedList<>(Detail.EMPTY);
        if (o.has("columndefinitions")) {
            JSONArray arr = o.getJSONArray("columndefinitions");
            for (int i = 0; i < arr.length(); i += 1) {
                columnDefinitions.add(Detail.fromJSONObject(arr.getJSONObject(i)));
            }
        }
    }

    /**
     * Own lists win when they have entries; only empty ones are filled from the other definition.
     * For example, own defaults [] and other defaults [x, y] become [x, y], while own columns [c]
     * stay [c] whatever the other holds.
     */
    public void mergeWith(TradeColumnsDefinition columnsDefinition) {
        //defaults
        if (defaults == null || defaults.size() == 0) {

            defaults.addAll(columnsDefinition.getDefaults());
        }

        //columns
        if (columns == null || columns.size() == 0) {
            columns.addAll(columnsDefinition.getColumns());
        }

        //columnDefinitions
        if (columnDefinitions == null) {
            columnDefinitions = new IndexedList<>(Detail.EMPTY);
        }

        // Unlike the two string lists, the column definitions are always swapped for the other
        // definition's items, even when this instance already has some.
        columnDefinitions.clear();
        columnDefinitions.addAll(columnsDefinition.getColumnDefinitions().getItems());
    }

    public List<String> getColumns() {
        return columns;
    }

    public List<String> getDefaults() {
        return defaults;
    }

    public IndexedList<Detail> getColumnDefinitions() {
        return columnDefinitions;
    }

    /**
     * defaults and columns are always written, empty or not; columndefinitions is written only
     * when there is at least one, and fromJSON reads a missing key as an empty list, so both forms
     * read back the same.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject o = new JSONObject();
        JSONArray def = new JSONArray();
        JSONArray col = new JSONArray();
        JSONArray colDef = new JSONArray();

        for (int i = 0; i < defaults.size(); i += 1) {
            def.put(defaults.get(i));
        }

        for (int i = 0; i < columns.size(); i += 1) {
            col.put(columns.get(i));
        }

        o.put("defaults", def);
        o.put("columns", col);

        if (columnDefinitions.size() > 0) {
            for (int i = 0; i < columnDefinitions.size(); i += 1) {
                colDef.put(columnDefinitions.getAt(i).toJSON());
            }
            o.put("columndefinitions", colDef);
        }

        return o;
    }

    @Override
    public void readFromStringify(StringifyPayload stringifyPayload) throws JSONException {
        // Parses the stored text as a JSON object and delegates to fromJSON, the reverse of
        // writeToStringify.
        fromJSON(new JSONObject(stringifyPayload.getPayload()));
    }

    @Override
    public StringifyPayload writeToStringify() throws JSONException {
        // Stores the toJSON output as text tagged with the JSON object format.
        return StringifyPayload.create(FormatId.JSON_OBJECT, 0, this.toJSON().toString());
    }
}
