/*
 * Holds the detail view of one symbol: a title, a subtitle, an integer type, a map of every raw
 * field value and three lists of display items picked out by a GroupConfig. updateFromJSON fills
 * all of this from JSON after clearing the earlier content, so one instance can be refreshed in
 * place; createFromJSON and createEmpty are the factories. Lookups by position and by key go to
 * dataList, while getValue and contains go to the raw map.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

import com.mirovel.android.core.configuration.model.GroupConfig;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.index.IndexedList;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class SymbolDetailData {
    private static final String TAG = "SymbolDetailData";

    /**
     * Placeholders shown until JSON is parsed; updateFromJSON falls back to the same "-" when
     * "desc" or "clo" is absent.
     */
    protected String title          = "-";
    protected String subTitle       = "-";

    protected int type;

    /**
     * Each list is built with SymbolDetailDataItem.EMPTY. These fields are read and assigned
     * directly by SymbolDetailData$$Parcelable in the same package, so renaming or retyping them
     * means changing that class too.
     */
    protected IndexedList<SymbolDetailDataItem> dataList = new IndexedList<>(SymbolDetailDataItem.EMPTY);
    protected Map<String, String>               dataMap  = new HashMap<>();

    protected IndexedList<SymbolDetailDataItem> warrantDataList = new IndexedList<>(
            SymbolDetailDataItem.EMPTY);

    protected IndexedList<SymbolDetailDataItem> warrantStructDataList = new IndexedList<>(
            SymbolDetailDataItem.EMPTY);

    protected SymbolDetailData() {

    }

    protected SymbolDetailData(final JSONObject json, final GroupConfig symbolDetailConfig)
            throws JSONException {
        this();
        this.updateFromJSON(json, symbolDetailConfig);
    }

    public static SymbolDetailData createFromJSON(final JSONObject json,
            final GroupConfig symbolDetailConfig)
            throws JSONException {
        return new SymbolDetailData(json, symbolDetailConfig);
    }

    public void updateFromJSON(final JSONObject json, final GroupConfig symbolDetailConfig)
            throws JSONException {

        title    = json.optString("desc", "-");
        subTitle = json.optString("clo", "-");
        type     = json.optInt("type", 0);

        // Clearing first keeps keys absent from this JSON from lingering after a previous update.
        dataList.clear();
        warrantDataList.clear();
        warrantStructDataList.clear();
        dataMap.clear();

        String key, value;
        // getJSONObject throws JSONException when "fields" is missing, and by then the title,
        // subtitle and type are already set and all collections already emptied.
        JSONObject fieldsObject = json.getJSONObject("fields");
        Iterator<String> iterator = fieldsObject.keys();

        while (iterator.hasNext()) {
            key = iterator.next();
            value = fieldsObject.getString(key);
            if (value != null) {
                value = value.trim();
            }
            // Every trimmed value goes into dataMap, including empty ones and "-", so contains
            // reports such a key even though it is kept out of the lists below.
            dataMap.put(key, value);

            // Only non-empty values other than "-" become items; one key can land in all three
            // lists, each time with the name and position from that config lookup.
            if (!StringUtils.isNotEmpty((CharSequence) value) || "-".equals(value)) {
                continue;
            }

            GroupConfig.ValueIndex smVI = symbolDetailConfig.findDetail(key);
            if (smVI != null) {
                dataList.add(SymbolDetailDataItem.create(key, smVI.getValue(), value,
                        smVI.getPosition()));
            }


            smVI = symbolDetailConfig.findDataItem(key);
            if (smVI != null) {
                warrantDataList.add(SymbolDetailDataItem.create(key, smVI.getValue(), value,
                        smVI.getPosition()));
            }

            smVI = symbolDetailConfig.findStructItem(key);
            if (smVI != null) {
                warrantStructDataList.add(SymbolDetailDataItem.create(key, smVI.getValue(), value,
                        smVI.getPosition()));
            }
        }

        // Sorts ascending by priority, which holds the config position, so items at positions 3,
        // 1, 2 come out as 1, 2, 3; the two sorts below use the same order.
        dataList.sort((symbolDetailDataItem, symbolDetailDataItem2) -> {
            if(symbolDetailDataItem.getPriority()<symbolDetailDataItem2.getPriority()){
                return -1;
            }
            if(symbolDetailDataItem.getPriority()==symbolDetailDataItem2.getPriority()){
                return 0;
            }
            return 1;
        });

        warrantDataList.sort((symbolDetailDataItem, symbolDetailDataItem2) -> {
            if(symbolDetailDataItem.getPriority()<symbolDetailDataItem2.getPriority()){
                return -1;
            }
            if(symbolDetailDataItem.getPriority()==symbolDetailDataItem2.getPriority()){
                return 0;
            }
            return 1;
        });

        warrantStructDataList.sort((symbolDetailDataItem, symbolDetailDataItem2) -> {
            if(symbolDetailDataItem.getPriority()<symbolDetailDataItem2.getPriority()){
                return -1;
            }
            if(symbolDetailDataItem.getPriority()==symbolDetailDataItem2.getPriority()){
                return 0;
            }
            return 1;
        });

        LogFacade.logError(TAG, "this: " + this.toString());
    }

    public static SymbolDetailData createEmpty() {
        return new SymbolDetailData();
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the detail data items as a list.
     *
     * @return the detail data items as list.
     */
    public List<SymbolDetailDataItem> getDataAsList() {
        return dataList.getItems();
    }

    public IndexedList<SymbolDetailDataItem> getWarrantDataList() {
        return warrantDataList;
    }

    public IndexedList<SymbolDetailDataItem> getWarrantStructDataList() {
        return warrantStructDataList;
    }

    /**
     * Returns symbol data at specific position.
     *
     * @param index the index of element to return.
     *
     * @return the element at the specified position in this indexed list.
     */
    public SymbolDetailDataItem get(int index) {
        return dataList.getAt(index);
    }

    /**
     * Looks an item up by its key, which is what SymbolDetailDataItem.getIndex returns; keys
     * filtered out above or not found in the config are not in dataList.
     */
    public SymbolDetailDataItem get(String key) {
        return dataList.getByIndex(key);
    }

    /**
     * @param key the key of value to return
     *
     * @return the value for the key, or "-" if it is empty
     */
    public String getValue(String key) {

        // A stored value that was only whitespace was trimmed to empty during update, so it also
        // yields "-" here.
        String value = dataMap.get(key);
        if (StringUtils.isEmpty(value)) {
            return "-";
        }
        return value;
    }

    public boolean contains(String key) {
        return dataMap.containsKey(key);
    }

    /**
     * Returns the number of elements in this indexed list.
     *
     * @return the number of elements in this list.
     */
    public int size() {
        return dataList.size();
    }

    /**
     * The null check covers a dataList restored by the parcel reader, which assigns whatever
     * readParcelable returns.
     */
    public boolean hasValue(){
        return dataList != null && dataList.size() > 0;
    }

    @Override
    public String toString() {
        return "SymbolDetailData{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", dataList=" + dataList +
                '}';
    }
}
