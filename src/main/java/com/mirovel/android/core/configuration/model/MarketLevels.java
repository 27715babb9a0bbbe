/*
 * Holds six integer level settings read from a JSON object and written back under the same six
 * keys. Reading never throws, so a partial or empty object still yields an instance, with 0 in
 * every level it lacks.
 */
package com.mirovel.android.core.configuration.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

public class MarketLevels extends JsonObjectPersistable {

    private int imkbLevel;
    private int endeksLevel;
    private int viopLevel;
    private int akdHisseLevel;
    private int akdAnlikHisseLevel;
    private int akdViopLevel;

    private MarketLevels() {
    }

    public static MarketLevels createFromJSON(JSONObject json) {
        MarketLevels instance = new MarketLevels();
        instance.fromJSON(json);
        return instance;
    }

    @Override
    public void fromJSON(JSONObject json) {
        // optInt with default 0 means a missing key, or a value that cannot be read as a number,
        // leaves that level at 0 rather than raising an error.
        imkbLevel = json.optInt("imkbLevel", 0);
        endeksLevel = json.optInt("endeksLevel", 0);
        viopLevel = json.optInt("viopLevel", 0);
        akdHisseLevel = json.optInt("akdHisseLevel", 0);
        akdAnlikHisseLevel = json.optInt("akdAnlikHisseLevel", 0);
        akdViopLevel = json.optInt("akdViopLevel", 0);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // The keys mirror those read in fromJSON, so writing and then reading an instance restores
        // the same six values.
        return new JSONObject()
                .put("imkbLevel", imkbLevel)
                .put("endeksLevel", endeksLevel)
                .put("viopLevel", viopLevel)
                .put("akdHisseLevel", akdHisseLevel)
                .put("akdAnlikHisseLevel", akdAnlikHisseLevel)
                .put("akdViopLevel", akdViopLevel);
    }


}
