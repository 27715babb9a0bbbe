/*
 * Holds the detail view of one Symbol: labelled detail rows parsed from JSON, a
 * SymbolDetailBasicData snapshot fed from selected rows, news types, graph flags, a below-graph
 * row and a ModulePermissionMap. The JSON constructor, reached through createFromJSON, builds
 * everything. updateFromJSON later refreshes rows, below-graph data, license text and permissions
 * in place, which lets the basic data compare new prices and times with the previous ones.
 * hasNews, canBuySell and canAddToMyPage also consult group settings from the core cache by
 * groupId.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.GroupConfig;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.ModulePermissionMap;
import com.mirovel.android.core.configuration.model.ModulePermissionType;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.ChangeDirection;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.labels.Labels;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.core.utilities.text.StringUtils;
import com.mirovel.android.core.utilities.model.NameValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class SymbolDetail extends Symbol {
    /**
     * Snapshot taken from the latest selected row; the price, time and direction getters all
     * delegate here.
     */
    protected SymbolDetailBasicData symbolDetailBasicData;
    /**
     * Rows with no value are removed, so list indexes need not match positions in the JSON array.
     */
    protected List<SymbolDetailData> symbolDetailDataList;
    protected List<SymbolNewsType> symbolNewsTypeList;
    protected boolean showColor;
    protected String color;
    protected ModulePermissionMap modulePermissionMap;
    protected boolean hasNews;
    protected boolean hasGraph;
    protected SymbolDetailData belowGraphData;
    protected String licenseDesc;
    protected String percentageDailyDifferenceLabel;
    protected boolean isGraphDelayed;
    protected boolean hasAnalysis;

    /**
     * Empty instance for parcel reading; SymbolDetail$$Parcelable assigns every field after
     * calling it.
     */
    protected SymbolDetail() {

    }

    /**
     * symbolDetailBasicData and both lists are created before updateSymbolDetailData runs, because
     * that method clears the row list and updates the basic data. getJSONArray throws
     * JSONException when the row array is missing, so that array is required; the other sections
     * are optional.
     */
    protected SymbolDetail(JSONObject json, GroupConfig groupConfig) throws JSONException {
        super(json);
        symbolDetailBasicData = new SymbolDetailBasicData();
        // Only the exact string "1" turns colouring on; a missing value falls back to "0".
        showColor = "1".equals(json.optString("", "0"));
        color = json.optString("col", "");
        percentageDailyDifferenceLabel = json.optString("", "");
        symbolDetailDataList = new ArrayList<>();
        symbolNewsTypeList = new ArrayList<>();
        modulePermissionMap = ModulePermissionMap.createEmpty();

        // These defaults hold until a matching JSON section says otherwise: no news, no graph, and
        // a graph counts as delayed.
        hasNews = false;
        hasGraph = false;
        isGraphDelayed = true;

        updateSymbolDetailData(json.getJSONArray(""), groupConfig);

        // Without a belowgraph object, belowGraphData stays null.
        if (json.has("belowgraph")) {
            belowGraphData = SymbolDetailData.createFromJSON(json.getJSONObject("belowgraph"), groupConfig);
        }

        if (json.has("newsTypes")) {
            JSONArray newsTypes = json.getJSONArray("newsTypes");
            for (int i = 0; i < newsTypes.length(); i++) {
                symbolNewsTypeList.add(SymbolNewsType.createFromJSON(newsTypes.getJSONObject(i)));
            }

            // An empty newsTypes array leaves hasNews false.
            if (symbolNewsTypeList.size() > 0) {
                hasNews = true;
            }
        }

        // An empty graph object counts as no graph. A missing del defaults to "1", so
        // {"graph":{"del":"0"}} gives hasGraph true and isGraphDelayed false, while a graph object
        // without del stays delayed.
        if (json.has("graph") && json.getJSONObject("graph").length() > 0) {
            isGraphDelayed = json.getJSONObject("graph").optString("del", "1").equals("1");
            hasGraph = true;
        }

        // An empty or missing permissions object keeps the empty map created above.
        if (json.has("permissions") && json.getJSONObject("permissions").length() > 0)
            modulePermissionMap = ModulePermissionMap.createFromJSON(json.getJSONObject("permissions"));

        // optString gives an empty string when desc is absent; without a licenseDesc object the
        // field stays null.
        if (json.has("licenseDesc"))
            licenseDesc = json.getJSONObject("licenseDesc").optString("desc");

        // Alarm codes come from a parameter of the ALARM permission. A null or empty value falls
        // back to the inherited priceAlarmCode for newsAlarmCode and to cloudCode for
        // fcmNewsAlarmCode, whatever super(json) left in them.
        if(modulePermissionMap.get(ModulePermissionType.ALARM) != null){
            if(modulePermissionMap.get(ModulePermissionType.ALARM).getParams().get("") != null) {
                newsAlarmCode = ((NameValue) modulePermissionMap.get(ModulePermissionType.ALARM).getParams().get("")).getValue();
                if(newsAlarmCode == null || newsAlarmCode.length() == 0){
                    newsAlarmCode = priceAlarmCode;
                }
            }
            if(modulePermissionMap.get(ModulePermissionType.ALARM).getParams().get("") != null) {
                fcmNewsAlarmCode = ((NameValue) modulePermissionMap.get(ModulePermissionType.ALARM).getParams().get("")).getValue();
                if(fcmNewsAlarmCode == null || fcmNewsAlarmCode.length() == 0){
                    fcmNewsAlarmCode = cloudCode;
                }
            }
        }

    }

    /**
     * Refreshes an existing detail from newer JSON. Colour, news types and graph flags are kept,
     * and the rows are rebuilt. The basic data keeps its previous price and time, so its
     * directions compare against the last refresh. symbolDetailDataList must be non-null, as the
     * JSON constructor leaves it.
     */
    public void updateFromJSON(JSONObject json, GroupConfig groupConfig) throws JSONException {
        showColor = "1".equals(json.optString("", "0"));
        percentageDailyDifferenceLabel = json.optString("", "");
        symbolDetailDataList.clear();

        updateSymbolDetailData(json.getJSONArray(""), groupConfig);
        LogFacade.log("SymbolDetail", (Object) "BelowGraph");
        if (json.has("belowgraph")) {
            LogFacade.log("SymbolDetail", (Object) ("BelowGraph update: " + json.getJSONObject("belowgraph").toString()));
            // Reuses the existing below-graph object when there is one, so holders of that
            // reference see the new values.
            if (belowGraphData == null) {
                belowGraphData = SymbolDetailData.createFromJSON(json.getJSONObject("belowgraph"), groupConfig);
            } else {
                belowGraphData.updateFromJSON(json.getJSONObject("belowgraph"), groupConfig);
            }
        }

        if (json.has("licenseDesc"))
            licenseDesc = json.getJSONObject("licenseDesc").optString("desc");

        // The map is replaced only when the permissions object is non-empty; otherwise earlier
        // permissions stay.
        if (json.has("permissions") && json.getJSONObject("permissions").length() > 0)
            modulePermissionMap = ModulePermissionMap.createFromJSON(json.getJSONObject("permissions"));
    }

    /**
     * Replaces the rows with those in jsonArray, then drops rows whose hasValue is false, using
     * the iterator's remove so the list can shrink while it is walked. Each remaining row that
     * contains both checked codes goes to symbolDetailBasicData.update in list order. With several
     * such rows the last one wins, and each becomes the previous price for the next.
     */
    private void updateSymbolDetailData(JSONArray jsonArray, GroupConfig groupConfig) throws JSONException {

        symbolDetailDataList.clear();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            symbolDetailDataList.add(SymbolDetailData.createFromJSON(json, groupConfig));
        }

        Iterator<SymbolDetailData> itr = symbolDetailDataList.iterator();
        while (itr.hasNext()) {
            SymbolDetailData data = itr.next();
            if (data.hasValue() == false) {
                itr.remove();
            } else {
                if (data.contains("") && data.contains("")) {
                    symbolDetailBasicData.update(data);
                }
            }
        }
    }

    /**
     * Labels reach the inherited fields first, then the permission map.
     */
    @Override
    public void updateFromLabel(Labels labels) {
        super.updateFromLabel(labels);
        modulePermissionMap.updateFromLabel(labels);
    }

    public static SymbolDetail createFromJSON(JSONObject json, GroupConfig groupConfig) throws JSONException {
        return new SymbolDetail(json, groupConfig);
    }

    public String getLastPrice() {
        return symbolDetailBasicData.getLastPrice();
    }

    public String getPercentageDailyDifference() {
        return symbolDetailBasicData.getDailyDifferencePercentage();
    }

    /**
     * Scans rows in list order and returns the value from the first row containing code; "-" when
     * none does, for example with an empty list.
     */
    public String getValue(String code) {

        for (int i = 0; i < symbolDetailDataList.size(); i++) {
            if (symbolDetailDataList.get(i).contains(code)) {
                return symbolDetailDataList.get(i).getValue(code);
            }
        }

        return "-";
    }

    /**
     * Only the last price is parsed with the TR separators; the other parsers use FNumber's
     * default.
     */
    public double getLastPriceAsDouble() {
        return FNumber.parse(this.getLastPrice(), FNumber.Separators.TR).getValue();
    }

    /**
     * Removes every "%" and surrounding spaces before parsing, so "%1,25 " becomes "1,25".
     */
    public double getPercentageDailyDifferenceAsDouble() {
        return FNumber.parse(this.getPercentageDailyDifference().replace("%", "").trim()).getValue();
    }

    public double getDailyDifferenceAsDouble() {
        return FNumber.parse(this.getDailyDifference()).getValue();
    }

    public List<SymbolDetailData> getSymbolDetailDataList() {
        return symbolDetailDataList;
    }

    public List<SymbolNewsType> getSymbolNewsTypeList() {
        return symbolNewsTypeList;
    }

    public ChangeDirection getUpdateDirection() {
        return symbolDetailBasicData.getUpdateDirection();
    }

    public ChangeDirection getDailyChangeDirection() {
        return symbolDetailBasicData.getDailyChangeDirection();
    }

    public String getLicenseDesc() {
        return licenseDesc;
    }

    public String getDailyDifference() {
        return symbolDetailBasicData.getDailyDifference();
    }


    public String getBuyPrice() {
        return symbolDetailBasicData.getBuyPrice();
    }

    public String getSellPrice() {
        return symbolDetailBasicData.getSellPrice();
    }

    public String getTime() {
        return symbolDetailBasicData.getTime();
    }

    public int type() {
        return symbolDetailBasicData.getType();
    }

    public String getPercentageDailyDifferenceLabel() {
        return percentageDailyDifferenceLabel;
    }

    /**
     * Looks the group up in the cached group list by this symbol's groupId.
     */
    public boolean canBuySell() {
        return MirovelCore.getCacheSettings().getGroupList().getGroup(groupId).isCanBuySell();
    }

    public boolean hasNews() {


        if (Group.BIST.getId().equals(groupId) && StringUtils.isNotEmpty((CharSequence) this.getUnderlyingSecurity())) {

            // BIST symbols with an underlying security take the news setting of the underlying symbol's group
            Symbol underlyingSymbol = MirovelCore.getStorageSettings().getSymbolByCode(this.getUnderlyingSecurity());

            // An empty group id on the underlying symbol gives false even when this symbol's own
            // hasNews is true.
            return StringUtils.isNotEmpty((CharSequence) underlyingSymbol.getGroupId())
                    && (hasNews || MirovelCore.getCacheSettings().getGroupList().getGroup(underlyingSymbol.getGroupId()).isHasNews());
        }

        // Other symbols report news when their own flag or their group's setting is on.
        return hasNews || MirovelCore.getCacheSettings().getGroupList().getGroup(groupId).isHasNews();
    }

    /**
     * True when the permission map reports at least one allowed permission.
     */
    public boolean hasAnalysis() {
        return modulePermissionMap.allowedSize() > 0;
    }

    public boolean canAddToMyPage() {
        return MirovelCore.getCacheSettings().getGroupList().getGroup(groupId).isCanAddToMyPage();
    }

    /**
     * True when any of DEPTH, DEPTH_1P or DEPTH_2 is marked shown.
     */
    public boolean hasDepth() {

        return modulePermissionMap.get(ModulePermissionType.DEPTH).isShow()
                || modulePermissionMap.get(ModulePermissionType.DEPTH_1P).isShow()
                || modulePermissionMap.get(ModulePermissionType.DEPTH_2).isShow();

    }

    public boolean hasGraph() {
        return hasGraph;
    }

    public boolean isGraphDelayed() {
        return isGraphDelayed;
    }

    public boolean isShowColor() {
        return showColor;
    }

    public String getColor() {
        return color;
    }

    public ModulePermission getPermission(ModulePermissionType modulePermissionType) {
        return modulePermissionMap.get(modulePermissionType);
    }

    public SymbolDetailData getBelowGraphData() {
        return belowGraphData;
    }

}
