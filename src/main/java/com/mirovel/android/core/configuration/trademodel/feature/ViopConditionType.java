/*
 * Holds the fixed ViopConditionType values, each a TradeTypeItem made from a name, key and id, and
 * builds further values from JSON. Unlike the other types here it has no ALL array, so its
 * constants can only be reached by name.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class ViopConditionType extends TradeTypeItem {

    public static final ViopConditionType EMPTY = new ViopConditionType("", "", "");
    /**
     * The ids run from 0 for NORMAL up to 6 for LAST_GREATER_EQUAL, each as a digit string, and
     * the names are short upper-case codes.
     */
    public static final ViopConditionType NORMAL = new ViopConditionType("NOR", "Şart yok", "0");
    public static final ViopConditionType BUY_LESS_EQUAL = new ViopConditionType("BLE", "Alış Fiyatı Küçük Eşit", "1");
    public static final ViopConditionType BUY_GREATER_EQUAL = new ViopConditionType("BGE", "Alış Fiyatı Büyük Eşit", "2");
    public static final ViopConditionType SELL_LESS_EQUAL = new ViopConditionType("ALE", "Satış Fiyatı Küçük Eşit", "3");
    public static final ViopConditionType SELL_GREATER_EQUAL = new ViopConditionType("AGE", "Satış Fiyatı Büyük Eşit", "4");
    public static final ViopConditionType LAST_LESS_EQUAL = new ViopConditionType("LLE", "Son Fiyat Küçük Eşit", "5");
    public static final ViopConditionType LAST_GREATER_EQUAL = new ViopConditionType("LGE", "Son Fiyat Büyük Eşit", "6");

    /**
     * Protected access still allows callers in the same package, which is how
     * ViopConditionType$$Parcelable creates empty instances to fill.
     */
    protected ViopConditionType() {
    }

    protected ViopConditionType(String name, String key, String id) {
        super(name, key, id);
    }

    /**
     * The values come only from the inherited fromJSON; the result is a new object that is not
     * identical to any constant.
     */
    public static ViopConditionType createFromJSON(JSONObject jsonObject) {
        ViopConditionType viopConditionType = new ViopConditionType();
        viopConditionType.fromJSON(jsonObject);
        return viopConditionType;
    }
}
