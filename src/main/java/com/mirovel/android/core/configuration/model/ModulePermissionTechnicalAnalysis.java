/*
 * Specialises ModulePermission for the technical-analysis module, fixing its type to
 * TECHNICAL_ANALYSIS and giving typed getters over its string params. Factories build it from
 * explicit values, from an existing ModulePermission or from JSON. Each getter reads one named
 * param and falls back to 0 or false instead of throwing.
 */
package com.mirovel.android.core.configuration.model;

import com.mirovel.android.core.utilities.model.NameValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class ModulePermissionTechnicalAnalysis extends ModulePermission {

    protected ModulePermissionTechnicalAnalysis() {
    }

    protected ModulePermissionTechnicalAnalysis(ModulePermission modulePermission) {
        super(modulePermission);
    }

    protected ModulePermissionTechnicalAnalysis(boolean isPermitted, boolean fromCloud, String warning, boolean isShow, Map<String, NameValue> params,
                                                List<ModulePermissionFilter> modulePermissionFilterList) {
        // The type is always TECHNICAL_ANALYSIS, whatever the other arguments are.
        super(ModulePermissionType.TECHNICAL_ANALYSIS, isPermitted, fromCloud, warning, isShow, params, modulePermissionFilterList);
    }

    public static ModulePermissionTechnicalAnalysis create(boolean isPermitted, boolean fromCloud, String warning, boolean isShow,
                                                           Map<String, NameValue> params,
                                                           List<ModulePermissionFilter> modulePermissionFilterList) {
        return new ModulePermissionTechnicalAnalysis(isPermitted, fromCloud, warning, isShow, params, modulePermissionFilterList);
    }

    /**
     * This overload leaves out isShow and sets it to true.
     */
    public static ModulePermissionTechnicalAnalysis create(boolean isPermitted, boolean fromCloud, String warning,
                                                           Map<String, NameValue> params,
                                                           List<ModulePermissionFilter> modulePermissionFilterList) {
        return create(isPermitted, fromCloud, warning, true, params, modulePermissionFilterList);
    }

    public static ModulePermissionTechnicalAnalysis createFromModulePermission(ModulePermission modulePermission) {
        return new ModulePermissionTechnicalAnalysis(modulePermission);
    }

    public static ModulePermissionTechnicalAnalysis createEmpty() {
        // Not permitted, not from cloud and with an empty warning, but still shown (isShow true),
        // with empty params and filters.
        return new ModulePermissionTechnicalAnalysis(false, false, "", true, new HashMap<String, NameValue>(), new ArrayList<ModulePermissionFilter>());
    }

    public static ModulePermissionTechnicalAnalysis createFromJSON(JSONObject jsonObject) throws JSONException {
        ModulePermissionTechnicalAnalysis module = new ModulePermissionTechnicalAnalysis();
        module.fromJSON(jsonObject);
        // The type is set after parsing, so the result is TECHNICAL_ANALYSIS whatever fromJSON
        // left there.
        module.setModulePermissionType(ModulePermissionType.TECHNICAL_ANALYSIS);
        return module;
    }

    /**
     * Any failure, such as null params, a missing "delay" entry or a non-integer value, gives 0.
     * For example, "15" gives 15 and "15s" gives 0.
     */
    public int getDelay() {
        try {
            return Integer.parseInt(getParams().get("delay").getValue());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any case, so any other text gives false. A
     * missing param also ends in false through the catch.
     */
    public boolean isDrawTrend() {
        try {
            return Boolean.parseBoolean(getParams().get("drawTrend").getValue());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same parsing and fallback as isDrawTrend, reading "showVolume".
     */
    public boolean isShowVolume() {
        try {
            return Boolean.parseBoolean(getParams().get("showVolume").getValue());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same parsing and fallback as isDrawTrend, reading "selectDate".
     */
    public boolean isSelectDate() {
        try {
            return Boolean.parseBoolean(getParams().get("selectDate").getValue());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same parsing and fallback as isDrawTrend, reading "addSymbol".
     */
    public boolean isAddSymbol() {
        try {
            return Boolean.parseBoolean(getParams().get("addSymbol").getValue());
        } catch (Exception e) {
            return false;
        }
    }

}
