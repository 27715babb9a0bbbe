/*
 * Holds the fixed ViopPriceType values as TradeTypeItem instances made from a name, key and id.
 * ALL lists a subset of them, and createFromJSON builds new instances from JSON.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class ViopPriceType extends TradeTypeItem {

    public static final ViopPriceType EMPTY = new ViopPriceType("", "", "");

    /**
     * The name and id are the same code for every constant here, and the key holds a text phrase.
     */
    public static final ViopPriceType LMT = new ViopPriceType("LMT", "Limit", "LMT");
    public static final ViopPriceType PYS = new ViopPriceType("PYS", "Piyasa", "PYS");
    public static final ViopPriceType PYL = new ViopPriceType("PYL", "Piyasadan Limite", "PYL");
    public static final ViopPriceType EIF = new ViopPriceType("EIF", "En İyi Fiyat", "EIF");
    public static final ViopPriceType MLM = new ViopPriceType("MLM", "Midpoint Limit", "MLM");
    public static final ViopPriceType MPY = new ViopPriceType("MPY", "Midpoint Piyasa", "MPY");

    /**
     * ALL holds four of the seven constants; PYL, MLM and MPY are left out and are reachable only
     * by name.
     */
    public static final ViopPriceType[] ALL = {
            EMPTY,
            LMT,
            PYS,
            EIF
    };

    /**
     * The Parcel wrapper in this package relies on this no-argument constructor before it sets the
     * fields.
     */
    protected ViopPriceType() {
    }

    protected ViopPriceType(String name, String key, String id) {
        super(name, key, id);
    }

    public static ViopPriceType createFromJSON(JSONObject jsonObject) {
        ViopPriceType viopPriceType = new ViopPriceType();
        viopPriceType.fromJSON(jsonObject);
        return viopPriceType;
    }
}
