/*
 * Plugs ViopPriceType into TypedFeature with four seeded constants, EMPTY first. EMPTY is also the
 * miss value, and ViopPriceType.createFromJSON parses definitions that match no existing non-empty
 * item.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViopPriceTypeFeature extends TypedFeature<ViopPriceType> {

    public static ViopPriceTypeFeature createFromJSON(JSONObject jsonObject) throws JSONException {
        ViopPriceTypeFeature feature = new ViopPriceTypeFeature();
        feature.fromJSON(jsonObject);
        return feature;
    }

    @Override
    protected ViopPriceType emptyItem() {
        return emptyViopPriceType();
    }

    @Override
    protected ViopPriceType createItem(JSONObject jsonObject) {
        return parseViopPriceType(jsonObject);
    }

    @Override
    protected List<ViopPriceType> allValues() {
        // Only ids listed in the JSON "types" array reach getValidItems(). The remaining seeds can
        // still be found by id or key.
        List<ViopPriceType> items = new ArrayList<>();
        items.add(ViopPriceType.EMPTY);
        items.add(ViopPriceType.LMT);
        items.add(ViopPriceType.PYS);
        items.add(ViopPriceType.EIF);
        return items;
    }

    protected ViopPriceType emptyViopPriceType() {
        return ViopPriceType.EMPTY;
    }

    protected ViopPriceType parseViopPriceType(JSONObject jsonObject) {
        return ViopPriceType.createFromJSON(jsonObject);
    }

}
