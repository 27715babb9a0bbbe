/*
 * Holds the fixed ViopOrderType values, each a TradeTypeItem built from a name, key and id, with
 * ALL for listing and createFromJSON for values read from JSON.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class ViopOrderType extends TradeTypeItem {

    public static final ViopOrderType EMPTY = new ViopOrderType("", "", "");

    /**
     * Each constant here uses its code as both name and id.
     */
    public static final ViopOrderType KPY = new ViopOrderType("KPY", "Kalanı Pasife Yaz", "KPY");
    public static final ViopOrderType GIE = new ViopOrderType("GIE", "Gerçekleşmezse İptal Et", "GIE");
    public static final ViopOrderType KIE = new ViopOrderType("KIE", "Kalanı İptal Et", "KIE");
    public static final ViopOrderType NOR = new ViopOrderType("NOR", "Normal", "NOR");
    public static final ViopOrderType SAR = new ViopOrderType("SAR", "Şartlı", "SAR");
    /**
     * ALL holds EMPTY, KPY, GIE, KIE and SAR; NOR is declared but not in it, so code that walks
     * ALL never reaches NOR.
     */
    public static final ViopOrderType[] ALL = {
            EMPTY,
            KPY,
            GIE,
            KIE,
            SAR
    };

    protected ViopOrderType() {
    }

    /**
     * This constructor is public, unlike the protected ones in the other types here, so code
     * outside the package can create values directly.
     */
    public ViopOrderType(String name, String key, String id) {
        super(name, key, id);
    }

    public static ViopOrderType createFromJSON(JSONObject jsonObject) {
        ViopOrderType viopOrderType = new ViopOrderType();
        viopOrderType.fromJSON(jsonObject);
        return viopOrderType;
    }
}
