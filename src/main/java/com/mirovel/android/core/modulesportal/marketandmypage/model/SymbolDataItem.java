package com.mirovel.android.core.modulesportal.marketandmypage.model;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.ChangeDirection;
import com.mirovel.android.core.modulesportal.signals.model.Signal;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.number.NumberUtils;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * One row of a market or my-page list: the symbol plus the field values the server sent for it,
 * keyed by field code ("las", "pdd", ...). Rows are indexed by ticker, like Symbol.
 */
public class SymbolDataItem extends Symbol {

    public static final SymbolDataItem EMPTY = new SymbolDataItem();

    private int priority;
    final Map<String, String> data = new HashMap<>();
    private ChangeDirection updateDirection = ChangeDirection.NONE;
    private boolean updated = false;
    private String lastUpdate = "";
    private Signal signal;

    protected SymbolDataItem() {
        super();
    }

    protected SymbolDataItem(Symbol symbol, int priority) {
        super(symbol);
        this.priority = priority;
    }

    protected SymbolDataItem(JSONObject jsonObject, int priority) {
        super(jsonObject);
        this.priority = priority;
        putData(jsonObject);
    }

    public static SymbolDataItem createFromSymbol(Symbol symbol, int priority) {
        return new SymbolDataItem(symbol, priority);
    }

    /**
     * Reads the symbol keys ("tke", and "cod"/"gro" when they were asked for) and keeps every key
     * of the row as a field value.
     */
    public static SymbolDataItem createFromJSONObject(JSONObject jsonObject, int priority) {
        return new SymbolDataItem(jsonObject, priority);
    }

    /**
     * Takes the new field values of this row. The update direction follows the change of "las";
     * the row counts as updated when any value changed.
     */
    public void updateDataFromJSONObject(JSONObject jsonObject) {
        final String previousLast = getData("las");
        final boolean changed = putData(jsonObject);
        if (jsonObject.has("las")) {
            updateDirection = ChangeDirection.determine(NumberUtils.toDouble(previousLast), NumberUtils.toDouble(getData("las")));
        }
        updated = changed;
        if (changed) {
            lastUpdate = DateUtils.formatShort(DateUtils.now());
        }
    }

    /**
     * Marks that no new data came for this row in the last response.
     */
    public void updateNoData() {
        updated = false;
    }

    private boolean putData(JSONObject jsonObject) {
        boolean changed = false;
        final Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            final String value = jsonObject.optString(key, "");
            if (!value.equals(data.get(key))) {
                changed = true;
            }
            data.put(key, value);
        }
        return changed;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * The value sent for the field key, or "" when none came.
     */
    public String getData(String key) {
        final String value = data.get(key);
        return value == null ? "" : value;
    }

    /**
     * Sign of the daily change ("pdd"); the symbol's own value is used until a row value came.
     */
    public ChangeDirection getDailyChangeDirection() {
        final String change = StringUtils.isEmpty(getData("pdd")) ? getSymbolDailyDifferencePercentage() : getData("pdd");
        return ChangeDirection.determine(NumberUtils.toDouble(change));
    }

    public ChangeDirection getUpdateDirection() {
        return updateDirection;
    }

    public boolean isUpdated() {
        return updated;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    /**
     * The signal last received for this symbol, or null.
     */
    public Signal getSignal() {
        return signal;
    }

    public void setSignal(Signal signal) {
        this.signal = signal;
    }
}
