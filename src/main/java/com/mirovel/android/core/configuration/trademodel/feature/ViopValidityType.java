/*
 * Holds the fixed ViopValidityType values, each a TradeTypeItem built from a name, key and id,
 * with a short ALL list and createFromJSON for values parsed from JSON.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class ViopValidityType extends TradeTypeItem {

    public static final ViopValidityType EMPTY = new ViopValidityType("", "", "");

    /**
     * As in ViopOrderType, each name here equals its id, while the key carries a text phrase.
     */
    public static final ViopValidityType GUN = new ViopValidityType("GUN", "Günlük", "GUN");
    public static final ViopValidityType TAR = new ViopValidityType("TAR", "Tarihli", "TAR");
    public static final ViopValidityType KIE = new ViopValidityType("KIE", "Kalanı İptal Et", "KIE");
    public static final ViopValidityType IKG = new ViopValidityType("IKG", "İptale Kadar Geçerli", "IKG");
    public static final ViopValidityType GIE = new ViopValidityType("GIE", "Gerçekleşmezse İptal Et", "GIE");
    public static final ViopValidityType IMB = new ViopValidityType("IMB", "Dengeleyici", "IMB");
    public static final ViopValidityType KAP = new ViopValidityType("KAP", "Kapanış Seansı", "KAP");

    /**
     * ALL holds only EMPTY, GUN and TAR; KIE, IKG, GIE, IMB and KAP exist only as named constants
     * and never appear when ALL is iterated.
     */
    public static final ViopValidityType[] ALL = {
            EMPTY,
            GUN,
            TAR
    };

    protected ViopValidityType() {
    }

    protected ViopValidityType(String name, String key, String id) {
        super(name, key, id);
    }

    /**
     * This builds a separate instance filled by the inherited fromJSON, so a reference comparison
     * with a constant such as GUN never matches it.
     */
    public static ViopValidityType createFromJSON(JSONObject jsonObject) {
        ViopValidityType viopValidityType = new ViopValidityType();
        viopValidityType.fromJSON(jsonObject);
        return viopValidityType;
    }

}
