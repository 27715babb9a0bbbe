/*
 * Plugs ViopOrderType into TypedFeature with five seeded constants, EMPTY first. EMPTY is also the
 * miss value, and ViopOrderType.createFromJSON parses definitions that match no existing non-empty
 * item.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViopOrderTypeFeature extends TypedFeature<ViopOrderType> {

    /**
     * The base constructor seeds the items before fromJSON runs. JSON can therefore add items or
     * refresh existing ones, but never remove a seeded one.
     */
    public static ViopOrderTypeFeature createFromJSON(JSONObject jsonObject) throws JSONException {
        ViopOrderTypeFeature feature = new ViopOrderTypeFeature();
        feature.fromJSON(jsonObject);
        return feature;
    }

    @Override
    protected ViopOrderType emptyItem() {
        return emptyViopOrderType();
    }

    @Override
    protected ViopOrderType createItem(JSONObject jsonObject) {
        return parseViopOrderType(jsonObject);
    }

    @Override
    protected List<ViopOrderType> allValues() {
        List<ViopOrderType> items = new ArrayList<>();
        items.add(ViopOrderType.EMPTY);
        items.add(ViopOrderType.KPY);
        items.add(ViopOrderType.GIE);
        items.add(ViopOrderType.KIE);
        items.add(ViopOrderType.SAR);
        return items;
    }

    protected ViopOrderType emptyViopOrderType() {
        return ViopOrderType.EMPTY;
    }

    protected ViopOrderType parseViopOrderType(JSONObject jsonObject) {
        return ViopOrderType.createFromJSON(jsonObject);
    }

}
