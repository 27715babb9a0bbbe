/*
 * Holds the basic trader entries read from a JSON array and writes them back as an array. As a
 * Stringifiable, the list can be stored as a JSON-array payload and restored from one. create runs
 * fromJSONArray on a fresh instance, and getTraderDefinition reads entries by position.
 */
package com.mirovel.android.core.configuration.trademodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.mirovel.android.core.utilities.json.JsonArrayConvertible;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.core.utilities.storage.Stringifiable;
import com.mirovel.android.core.utilities.storage.StringifyPayload;
import com.mirovel.android.core.utilities.storage.FormatId;

/**
 * Trader tanimlarinin listesini tutan sinif.
 */

public class TraderDefinitionList implements JsonArrayConvertible, Stringifiable {


    /**
     * Starts as a DefaultList with TraderDefinitionBasic.EMPTY as its default, but fromJSONArray
     * swaps it for a plain ArrayList, so the DefaultList is only in place until JSON has been
     * read.
     */
    private List<TraderDefinitionBasic> traderDefinitions = new DefaultList<>(TraderDefinitionBasic.EMPTY);

    /**
     * {@link TraderDefinitionList} constructor
     */
    private TraderDefinitionList() {
    }


    /**
     * TraderDefinitionList olusturur. jsonArray ile gelen trader listesini set eder
     *
     * @param jsonArray {@link JSONArray} trader listesini iceren jsonarray
     * @return {@link TraderDefinitionList} Sadece identity bilgilerini iceren tradingbasic listesini donderir
     * @throws JSONException
     */
    public static TraderDefinitionList create(JSONArray jsonArray) throws JSONException {
        TraderDefinitionList traderDefinitionList = new TraderDefinitionList();
        traderDefinitionList.fromJSONArray(jsonArray);
        return traderDefinitionList;
    }


    @Override
    public void fromJSONArray(JSONArray jsonArray) throws JSONException {
        // Replaces the list instead of appending, so reading again discards earlier entries; an
        // element that is not an object makes getJSONObject throw JSONException.
        traderDefinitions = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            traderDefinitions.add(TraderDefinitionBasic.createFromJSON(jsonArray.getJSONObject(i)));
        }
    }

    /**
     * After fromJSONArray the list is an ArrayList, whose get throws IndexOutOfBoundsException for
     * an index outside 0 to size minus 1.
     */
    public TraderDefinitionBasic getTraderDefinition(int index) {
        return traderDefinitions.get(index);
    }


    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = 0; i < traderDefinitions.size(); i++) {
            array.put(traderDefinitions.get(i).toJSON());
        }
        return array;
    }

    @Override
    public void readFromStringify(StringifyPayload stringifyPayload) throws JSONException {
        fromJSONArray(new JSONArray(stringifyPayload.getPayload()));
    }

    @Override
    public StringifyPayload writeToStringify() throws JSONException {
        // The payload is the array text from toJSONArray, tagged FormatId.JSON_ARRAY to match
        // readFromStringify, which parses a JSONArray.
        return StringifyPayload.create(FormatId.JSON_ARRAY, 0, toJSONArray().toString());
    }
}
