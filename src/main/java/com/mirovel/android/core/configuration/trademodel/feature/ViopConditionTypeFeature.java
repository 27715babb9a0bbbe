/*
 * Plugs ViopConditionType into TypedFeature with seven seeded conditions. Unlike the other
 * features here, EMPTY is not among the seeds, so it appears only as the value that lookups return
 * on a miss.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViopConditionTypeFeature extends TypedFeature<ViopConditionType> {

    /**
     * Builds a seeded instance and merges the JSON into it. A null object yields only the seeds.
     */
    public static ViopConditionTypeFeature createFromJSON(JSONObject jsonObject) throws JSONException {
        ViopConditionTypeFeature feature = new ViopConditionTypeFeature();
        feature.fromJSON(jsonObject);
        return feature;
    }

    @Override
    protected ViopConditionType emptyItem() {
        return emptyViopConditionType();
    }

    @Override
    protected ViopConditionType createItem(JSONObject jsonObject) {
        return parseViopConditionType(jsonObject);
    }

    @Override
    protected List<ViopConditionType> allValues() {
        // Because EMPTY is not in this list, getFirstItem() returns NORMAL for a newly created
        // feature.
        List<ViopConditionType> items = new ArrayList<>();
        items.add(ViopConditionType.NORMAL);
        items.add(ViopConditionType.BUY_LESS_EQUAL);
        items.add(ViopConditionType.BUY_GREATER_EQUAL);
        items.add(ViopConditionType.SELL_LESS_EQUAL);
        items.add(ViopConditionType.SELL_GREATER_EQUAL);
        items.add(ViopConditionType.LAST_LESS_EQUAL);
        items.add(ViopConditionType.LAST_GREATER_EQUAL);
        return items;
    }

    protected ViopConditionType emptyViopConditionType() {
        return ViopConditionType.EMPTY;
    }

    protected ViopConditionType parseViopConditionType(JSONObject jsonObject) {
        return ViopConditionType.createFromJSON(jsonObject);
    }

}
