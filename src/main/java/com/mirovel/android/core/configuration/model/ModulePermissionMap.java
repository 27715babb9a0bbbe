/*
 * Holds one ModulePermission per application module, keyed by ModulePermissionType name, and
 * converts the set to and from JSON and Parcel form. fromJSON reads one optional sub-object per
 * known module key and builds each entry through put. It then recounts allowedSize as the number
 * of entries whose isShow is true. toJSON writes the same keys back, and updateFromLabel passes a
 * Labels set to every stored permission. Instances come from the static create methods, or from
 * Parceler through the protected no-argument constructor.
 */
package com.mirovel.android.core.configuration.model;

import com.mirovel.android.core.modulesportal.labels.Labels;
import com.mirovel.android.core.utilities.index.DefaultMap;
import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class ModulePermissionMap extends JsonObjectPersistable {

    /**
     * Number of entries whose isShow was true when fromJSON last ran. It is not recounted by other
     * changes to the map, and parcelling carries it over as is.
     */
    protected int allowedSize;
    /**
     * Keys are ModulePermissionType names such as "ALARM", not the JSON keys used in fromJSON and
     * toJSON.
     */
    protected Map<String, ModulePermission> modulePermissionMap;

    /**
     * Starts from a DefaultMap seeded with ModulePermission.EMPTY, so read and fromJSON always
     * have a map to fill.
     */
    protected ModulePermissionMap() {
        modulePermissionMap = new DefaultMap<>(ModulePermission.EMPTY);
    }

    /**
     * Uses the given map as is and does not copy it; allowedSize stays 0 until fromJSON runs.
     */
    private ModulePermissionMap(Map<String, ModulePermission> modulePermissionMap) {
        this.modulePermissionMap = modulePermissionMap;
    }

    /**
     * The map must exist before fromJSON, because put writes straight into it.
     */
    private ModulePermissionMap(JSONObject jsonObject) throws JSONException {
        modulePermissionMap = new DefaultMap<>(ModulePermission.EMPTY);
        fromJSON(jsonObject);
    }

    public static ModulePermissionMap create(DefaultMap<String, ModulePermission> modulePermissionMap) {
        return new ModulePermissionMap(modulePermissionMap);
    }

    /**
     * Backed by a plain HashMap rather than a DefaultMap, with allowedSize 0.
     */
    public static ModulePermissionMap createEmpty() {
        return new ModulePermissionMap(new HashMap<String, ModulePermission>());
    }

    public static ModulePermissionMap createFromJSON(JSONObject jsonObject) throws JSONException {
        return new ModulePermissionMap(jsonObject);
    }

    /**
     * Forwards the labels to each stored permission in turn. Types that have no entry are not
     * touched.
     */
    public void updateFromLabel(Labels labels) {

        for (Map.Entry<String, ModulePermission> entry : modulePermissionMap.entrySet()) {

            entry.getValue().updateFromLabel(labels);

        }

    }

    @Override
    public void fromJSON(JSONObject jsonObject) throws JSONException {

        // Every key is optional, and a missing key leaves any existing entry for that type as it
        // was. A key that is present but not a JSON object makes getJSONObject throw, which aborts
        // the rest of the parse.
        if (jsonObject.has("alarm"))
            put(ModulePermissionType.ALARM, jsonObject.getJSONObject("alarm"));

        if (jsonObject.has("graph"))
            put(ModulePermissionType.GRAPH, jsonObject.getJSONObject("graph"));

        if (jsonObject.has("akd")) {
            put(ModulePermissionType.AKD, jsonObject.getJSONObject("akd"));
        }

        if (jsonObject.has("balanceSheetIncomeStatement")) {
            put(ModulePermissionType.BALANCE_SHEET_AND_INCOME, jsonObject.getJSONObject("balanceSheetIncomeStatement"));
        }

        if (jsonObject.has("companyInfo")) {
            put(ModulePermissionType.COMPANY_INFO, jsonObject.getJSONObject("companyInfo"));
        }

        if (jsonObject.has("technicalAnalysis")) {
            put(ModulePermissionType.TECHNICAL_ANALYSIS, jsonObject.getJSONObject("technicalAnalysis"));
        }

        // "heatMapWithDelay" takes priority over "heatMap". If both are present, only the first is
        // read, and either one fills the HEATMAP entry.
        if (jsonObject.has("heatMapWithDelay")) {
            put(ModulePermissionType.HEATMAP, jsonObject.getJSONObject("heatMapWithDelay"));
        } else if (jsonObject.has("heatMap")) {
            put(ModulePermissionType.HEATMAP, jsonObject.getJSONObject("heatMap"));
        }

        if (jsonObject.has("currencyConverter")) {
            put(ModulePermissionType.CURRENCY_CONVERTER, jsonObject.getJSONObject("currencyConverter"));
        }

        if (jsonObject.has("priceAnalysis")) {
            put(ModulePermissionType.PRICE_ANALYSIS, jsonObject.getJSONObject("priceAnalysis"));
        }

        if (jsonObject.has("performanceAnalysis")) {
            put(ModulePermissionType.PERFORMANCE_ANALYSIS, jsonObject.getJSONObject("performanceAnalysis"));
        }

        // The JSON key "1000TL" fills the PROFIT_LOSS_CALCULATION entry.
        if (jsonObject.has("1000TL")) {
            put(ModulePermissionType.PROFIT_LOSS_CALCULATION, jsonObject.getJSONObject("1000TL"));
        }

        if (jsonObject.has("depth1P")) {
            put(ModulePermissionType.DEPTH_1P, jsonObject.getJSONObject("depth1P"));
        }

        if (jsonObject.has("depth2")) {
            put(ModulePermissionType.DEPTH_2, jsonObject.getJSONObject("depth2"));
        }

        if (jsonObject.has("depth")) {
            put(ModulePermissionType.DEPTH, jsonObject.getJSONObject("depth"));
        }

        if (jsonObject.has("pivotAnalysis")) {
            put(ModulePermissionType.PIVOT_ANALYSIS, jsonObject.getJSONObject("pivotAnalysis"));
        }

        if (jsonObject.has("fastSettlement")) {
            put(ModulePermissionType.FAST_SETTLEMENT, jsonObject.getJSONObject("fastSettlement"));
        }

        if (jsonObject.has("smartSignals")) {
            put(ModulePermissionType.SMART_SIGNALS, jsonObject.getJSONObject("smartSignals"));
        }

        if (jsonObject.has("trades")) {
            put(ModulePermissionType.TRADES, jsonObject.getJSONObject("trades"));
        }

        if (jsonObject.has("elliot")) {
            put(ModulePermissionType.ELLIOT, jsonObject.getJSONObject("elliot"));
        }

        // Reset before counting so repeated fromJSON calls don't add up. The loop counts every
        // entry in the map, including ones present before this call. For example, entries with
        // isShow true, false, true give 2.
        allowedSize = 0;
        for (Map.Entry<String, ModulePermission> modulePermissionEntry : modulePermissionMap.entrySet()) {

            if (modulePermissionEntry.getValue().isShow()) {
                allowedSize++;
            }

        }

    }

    /**
     * Looks up by the enum's name(), the same key that put stores under.
     */
    public ModulePermission get(ModulePermissionType modulePermissionType) {
        return modulePermissionMap.get(modulePermissionType.name());
    }

    /**
     * Counts every stored entry, shown or not; allowedSize counts only the shown ones.
     */
    public int size() {
        return modulePermissionMap.size();
    }

    public int allowedSize() {
        return allowedSize;
    }

    private void put(ModulePermissionType modulePermissionType, JSONObject jsonObject) throws JSONException {
        // TECHNICAL_ANALYSIS is built as ModulePermissionTechnicalAnalysis, so callers that cast
        // the result of get can reach its param getters. Every other type uses the base class with
        // its type passed in.
        if (modulePermissionType == ModulePermissionType.TECHNICAL_ANALYSIS) {

            modulePermissionMap.put(modulePermissionType.name(), ModulePermissionTechnicalAnalysis.createFromJSON(jsonObject));

        } else {

            modulePermissionMap.put(modulePermissionType.name(), ModulePermission.createFromJSON(modulePermissionType, jsonObject));

        }

    }

    /**
     * Writes a fixed set of 19 keys, each taken from the stored entry for its type, and toJSON is
     * called on whatever get returns for each. HEATMAP always goes out under "heatMapWithDelay",
     * so a value read from "heatMap" is written back under that other key.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject permissionsObject = new JSONObject();
        permissionsObject.put("alarm", modulePermissionMap.get(ModulePermissionType.ALARM.name()).toJSON());
        permissionsObject.put("graph", modulePermissionMap.get(ModulePermissionType.GRAPH.name()).toJSON());
        permissionsObject.put("akd", modulePermissionMap.get(ModulePermissionType.AKD.name()).toJSON());
        permissionsObject.put("balanceSheetIncomeStatement", modulePermissionMap.get(ModulePermissionType.BALANCE_SHEET_AND_INCOME.name()).toJSON());
        permissionsObject.put("companyInfo", modulePermissionMap.get(ModulePermissionType.COMPANY_INFO.name()).toJSON());
        permissionsObject.put("technicalAnalysis", modulePermissionMap.get(ModulePermissionType.TECHNICAL_ANALYSIS.name()).toJSON());
        permissionsObject.put("heatMapWithDelay", modulePermissionMap.get(ModulePermissionType.HEATMAP.name()).toJSON());
        permissionsObject.put("currencyConverter", modulePermissionMap.get(ModulePermissionType.CURRENCY_CONVERTER.name()).toJSON());
        permissionsObject.put("priceAnalysis", modulePermissionMap.get(ModulePermissionType.PRICE_ANALYSIS.name()).toJSON());
        permissionsObject.put("performanceAnalysis", modulePermissionMap.get(ModulePermissionType.PERFORMANCE_ANALYSIS.name()).toJSON());
        permissionsObject.put("1000TL", modulePermissionMap.get(ModulePermissionType.PROFIT_LOSS_CALCULATION.name()).toJSON());
        permissionsObject.put("depth1P", modulePermissionMap.get(ModulePermissionType.DEPTH_1P.name()).toJSON());
        permissionsObject.put("depth2", modulePermissionMap.get(ModulePermissionType.DEPTH_2.name()).toJSON());
        permissionsObject.put("depth", modulePermissionMap.get(ModulePermissionType.DEPTH.name()).toJSON());
        permissionsObject.put("pivotAnalysis", modulePermissionMap.get(ModulePermissionType.PIVOT_ANALYSIS.name()).toJSON());
        permissionsObject.put("fastSettlement", modulePermissionMap.get(ModulePermissionType.FAST_SETTLEMENT.name()).toJSON());
        permissionsObject.put("smartSignals", modulePermissionMap.get(ModulePermissionType.SMART_SIGNALS.name()).toJSON());
        permissionsObject.put("trades", modulePermissionMap.get(ModulePermissionType.TRADES.name()).toJSON());
        permissionsObject.put("elliot", modulePermissionMap.get(ModulePermissionType.ELLIOT.name()).toJSON());

        return permissionsObject;
    }

    /**
     * Returns an empty string whatever the contents.
     */
    @Override
    public String toString() {
        return "";
    }

}
