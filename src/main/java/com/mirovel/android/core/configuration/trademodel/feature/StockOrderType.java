/*
 * Holds the fixed StockOrderType values as TradeTypeItem instances built from a name, key and id,
 * and lists them in ALL. createFromJSON builds further values from JSON.
 * StockOrderType$$Parcelable uses the protected no-argument constructor to rebuild instances from
 * a Parcel.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class StockOrderType extends TradeTypeItem {

    public static final StockOrderType EMPTY = new StockOrderType("", "", "");
    /**
     * The arguments run name, key, id, so NORMAL has name LMT, an empty key and id 1; every
     * constant here leaves key empty.
     */
    public static final StockOrderType NORMAL = new StockOrderType("LMT", "", "1");
    public static final StockOrderType PIYASA = new StockOrderType("PYS", "", "19");
    public static final StockOrderType PIYASADAN_LIMIT = new StockOrderType("PYSLMT", "", "20");
    public static final StockOrderType FIYAT_KOSUL = new StockOrderType("FIYAT_KOSUL", "", "21");
    public static final StockOrderType AOF = new StockOrderType("AOF", "", "22");
    public static final StockOrderType MIDPOINT_MARKET = new StockOrderType("MPP", "", "23");
    public static final StockOrderType MIDPOINT_LIMIT = new StockOrderType("MPL", "", "24");
    public static final StockOrderType IMBALANCE = new StockOrderType("IMB", "", "25");

    /**
     * ALL keeps declaration order with EMPTY at index 0 and holds each of the nine constants once.
     */
    public static final StockOrderType[] ALL = {
            EMPTY,
            NORMAL,
            PIYASA,
            PIYASADAN_LIMIT,
            FIYAT_KOSUL,
            AOF,
            MIDPOINT_MARKET,
            MIDPOINT_LIMIT,
            IMBALANCE
    };

    protected StockOrderType() {
    }

    protected StockOrderType(String name, String key, String id) {
        super(name, key, id);
    }

    /**
     * The result is a new object, so a reference comparison with any constant above never matches
     * it.
     */
    public static StockOrderType createFromJSON(JSONObject jsonObject) {
        StockOrderType stockOrderType = new StockOrderType();
        stockOrderType.fromJSON(jsonObject);
        return stockOrderType;
    }

}
