/*
 * Configures which stock order types can be offered by plugging StockOrderType into TypedFeature.
 * The hooks supply the EMPTY placeholder, a JSON parser and the nine built-in constants that seed
 * every new instance.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StockOrderTypeFeature extends TypedFeature<StockOrderType> {

    /**
     * Returns a fresh feature that the base constructor has already seeded with allValues(), then
     * merges the JSON into it. A null object leaves only the seeded items.
     */
    public static StockOrderTypeFeature createFromJSON(JSONObject jsonObject) throws JSONException {
        StockOrderTypeFeature feature = new StockOrderTypeFeature();
        feature.fromJSON(jsonObject);
        return feature;
    }

    @Override
    protected StockOrderType emptyItem() {
        return emptyStockOrderType();
    }

    @Override
    protected StockOrderType createItem(JSONObject jsonObject) {
        return parseStockOrderType(jsonObject);
    }

    @Override
    protected List<StockOrderType> allValues() {
        // EMPTY is seeded first, so getFirstItem() returns it for a new feature.
        List<StockOrderType> items = new ArrayList<>();
        items.add(StockOrderType.EMPTY);
        items.add(StockOrderType.NORMAL);
        items.add(StockOrderType.AOF);
        items.add(StockOrderType.FIYAT_KOSUL);
        items.add(StockOrderType.IMBALANCE);
        items.add(StockOrderType.MIDPOINT_LIMIT);
        items.add(StockOrderType.MIDPOINT_MARKET);
        items.add(StockOrderType.PIYASA);
        items.add(StockOrderType.PIYASADAN_LIMIT);
        return items;
    }

    protected StockOrderType emptyStockOrderType() {
        return StockOrderType.EMPTY;
    }

    protected StockOrderType parseStockOrderType(JSONObject jsonObject) {
        return StockOrderType.createFromJSON(jsonObject);
    }

}
