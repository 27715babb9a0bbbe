/*
 * Plugs ViopValidityType into TypedFeature with three seeded constants, EMPTY first. EMPTY is also
 * the miss value, and ViopValidityType.createFromJSON parses definitions that match no existing
 * non-empty item.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViopValidityTypeFeature extends TypedFeature<ViopValidityType> {

    /**
     * Starts from the seeded catalogue and merges the JSON into it. A null object leaves the seeds
     * and an empty default.
     */
    public static ViopValidityTypeFeature createFromJSON(JSONObject jsonObject) throws JSONException {
        ViopValidityTypeFeature feature = new ViopValidityTypeFeature();
        feature.fromJSON(jsonObject);
        return feature;
    }

    @Override
    protected ViopValidityType emptyItem() {
        return emptyViopValidityType();
    }

    @Override
    protected ViopValidityType createItem(JSONObject jsonObject) {
        return parseViopValidityType(jsonObject);
    }

    @Override
    protected List<ViopValidityType> allValues() {
        List<ViopValidityType> items = new ArrayList<>();
        items.add(ViopValidityType.EMPTY);
        items.add(ViopValidityType.GUN);
        items.add(ViopValidityType.TAR);
        return items;
    }

    /**
     * findById and findByKey return this on a miss, and updateValidItems leaves it out of
     * getValidItems() by identity.
     */
    protected ViopValidityType emptyViopValidityType() {
        return ViopValidityType.EMPTY;
    }

    protected ViopValidityType parseViopValidityType(JSONObject jsonObject) {
        return ViopValidityType.createFromJSON(jsonObject);
    }

}
