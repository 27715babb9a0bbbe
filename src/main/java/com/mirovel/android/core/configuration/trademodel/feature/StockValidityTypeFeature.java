/*
 * Wires StockValidityType into TypedFeature the same way as the order-type feature. It seeds six
 * constants, uses EMPTY as the not-found value and uses StockValidityType.createFromJSON for
 * definitions that match no existing non-empty item.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StockValidityTypeFeature extends TypedFeature<StockValidityType> {

    /**
     * JSONException from the base parser propagates, for example when a "typedefinitions" entry
     * has no "sid".
     */
    public static StockValidityTypeFeature createFromJSON(JSONObject jsonObject) throws JSONException {
        StockValidityTypeFeature feature = new StockValidityTypeFeature();
        feature.fromJSON(jsonObject);
        return feature;
    }

    @Override
    protected StockValidityType emptyItem() {
        return emptyStockValidityType();
    }

    @Override
    protected StockValidityType createItem(JSONObject jsonObject) {
        return parseStockValidityType(jsonObject);
    }

    @Override
    protected List<StockValidityType> allValues() {
        // Each call builds a new list, and the base class appends it to its own items. Because
        // findById returns the first match, an id that appears twice here would leave the later
        // item unreachable by id.
        List<StockValidityType> items = new ArrayList<>();
        items.add(StockValidityType.EMPTY);
        items.add(StockValidityType.GUN);
        items.add(StockValidityType.KIE);
        items.add(StockValidityType.FOK);
        items.add(StockValidityType.IKG);
        items.add(StockValidityType.TARIHLI);
        return items;
    }

    protected StockValidityType emptyStockValidityType() {
        return StockValidityType.EMPTY;
    }

    protected StockValidityType parseStockValidityType(JSONObject jsonObject) {
        return StockValidityType.createFromJSON(jsonObject);
    }

}
