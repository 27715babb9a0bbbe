/*
 * Holds the fixed StockValidityType values, each a TradeTypeItem built from a name, key and id,
 * collects them in ALL, and builds further values from JSON through createFromJSON.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class StockValidityType extends TradeTypeItem {

    public static final StockValidityType EMPTY = new StockValidityType("", "", "");
    /**
     * Here the key holds a text phrase and the id is a digit string; FOK is the only non-EMPTY
     * constant whose key is empty.
     */
    public static final StockValidityType GUN = new StockValidityType("GUN", "Günlük", "1");
    public static final StockValidityType IKG = new StockValidityType("IKG", "İki Günlük", "2");
    public static final StockValidityType KIE = new StockValidityType("KIE", "Kalanı İptal Et", "3");
    public static final StockValidityType FOK = new StockValidityType("FOK", "", "4");
    public static final StockValidityType TARIHLI = new StockValidityType("TARIHLI", "Tarihli", "5");

    /**
     * ALL lists all six constants in declaration order, starting with EMPTY.
     */
    public static final StockValidityType[] ALL = {
            EMPTY,
            GUN,
            IKG,
            KIE,
            FOK,
            TARIHLI,
    };

    protected StockValidityType() {
    }

    protected StockValidityType(String name, String key, String id) {
        super(name, key, id);
    }

    /**
     * This returns a fresh instance filled by the inherited fromJSON, never one of the constants
     * above.
     */
    public static StockValidityType createFromJSON(JSONObject jsonObject) {
        StockValidityType stockValidityType = new StockValidityType();
        stockValidityType.fromJSON(jsonObject);
        return stockValidityType;
    }

}
