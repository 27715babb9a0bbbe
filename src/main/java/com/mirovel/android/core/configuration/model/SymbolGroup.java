/*
 * Represents a named watch group of symbols with an id and a last-modified stamp, backed by a
 * SymbolCollection. Groups come from JSON, as {"name","id","list":[symbol...]}, or from a
 * SymbolList2. Afterwards the refresh methods update each contained symbol in place, from the
 * repository, from portal labels, or for Vertx. Every mutating method restamps lastModified with
 * System.nanoTime. addSymbol and addSymbols hold the group at 150 entries, but the creation and
 * init paths copy straight into the collection without that check. getIndex returns the name, so
 * an IndexedList of groups, as in SymbolGroupSet, is keyed by group name.
 */
package com.mirovel.android.core.configuration.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.collection.SymbolCollection;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.utilities.json.JsonSerializable;
import com.mirovel.android.core.utilities.index.Indexed;
import com.mirovel.android.core.utilities.storage.FormatId;
import com.mirovel.android.core.utilities.storage.Stringifiable;
import com.mirovel.android.core.utilities.storage.StringifyPayload;
import com.mirovel.android.core.utilities.text.StringUtils;

/**
 * A group of symbols (already limited to a maximum number)
 */
public class SymbolGroup implements Indexed, JsonSerializable, Stringifiable {

    /**
     * Sentinel passed as the default to SymbolGroupSet's IndexedList. Its name stays blank, so
     * isEmpty returns true for it.
     */
    public static SymbolGroup EMPTY = new SymbolGroup();

    private long id;

    /**
     * Starts blank so that isEmpty treats any group that was never named as empty.
     */
    private String name = "";

    /**
     * A System.nanoTime reading is only comparable with other readings from the same process run.
     * It is also not written by toJSON, so every load stamps it afresh.
     */
    private long lastModified;

    private SymbolCollection<Symbol> symbols;

    protected SymbolGroup() {
        // Symbol.EMPTY is passed to the collection as its default element.
        symbols = new SymbolCollection<Symbol>(Symbol.EMPTY);
    }

    //region Factory methods

    public static SymbolGroup createFromJSON(JSONObject json) throws JSONException {
        SymbolGroup instance = new SymbolGroup();
        instance.fromJSON(json);
        instance.lastModified = System.nanoTime();
        return instance;
    }

    public static SymbolGroup create(String name, SymbolList2 source) {
        SymbolGroup instance = new SymbolGroup();
        // The name's int hash is widened to long and added to the current nanoTime; for example, a
        // hash of 3 and a nanoTime of 1000 give id 1003. The id therefore differs between runs for
        // the same name, and a null name throws NullPointerException.
        instance.id = name.hashCode() + System.nanoTime();
        instance.name = name;
        // A null source gives an empty group. Symbols are added to the collection directly, so the
        // 150 limit in addSymbol is not applied here.
        if (source != null) {
            for (int x = 0; x < source.getCount(); x++) {
                instance.symbols.addSymbol(source.getSymbol(x));
            }
        }
        instance.lastModified = System.nanoTime();
        return instance;
    }

    /**
     * Init inner symbols from passed symbol list
     */
    public void initSymbols(SymbolList2 symbolList) {
        // Fills the group only while it is empty, so a later call leaves existing symbols
        // untouched. It does not update lastModified.
        if (symbols == null || symbols.size() == 0) {
            if (symbolList != null) {
                for (int x = 0; x < symbolList.getCount(); x++) {
                    symbols.addSymbol(symbolList.getSymbol(x));
                }
            }
        }
    }

    /**
     * Refreshes the group's symbols from the repository
     */
    public void updateFromSymbols(SymbolRepository symbolRepository) {
        if (symbols != null && symbols.size() > 0) {
            for (int x = 0; x < symbols.size(); x++) {
                // Each contained symbol is looked up in the repository by its mobile code, and the
                // result is merged into that same object, so list order and size stay unchanged.
                symbols.getSymbol(x).updateFromSymbol(symbolRepository.getSymbolByTicker(symbols.getSymbol(x).getMobileCode()));
            }
        }
    }

    /**
     * Update inner symbols labels
     */
    public void updateLabels(PortalProperty portalProperty) {
        if (symbols != null && symbols.size() > 0) {
            for (int x = 0; x < symbols.size(); x++) {
                // Every symbol is given the portal's full label list and updates its own labels
                // from it.
                symbols.getSymbol(x).updateFromLabel(portalProperty.getLabelList());
            }
        }
    }

    /**
     * Update group symbols for Vertx
     */
    public void refreshForVertx() {
        if (symbols != null && symbols.size() > 0) {
            for (int x = 0; x < symbols.size(); x++) {
                symbols.getSymbol(x).updateForVertx();
            }
        }
    }

    //endregion

    //region JSON overrides

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        // A missing name becomes "". A missing id falls back to the same name-hash-plus-nanoTime
        // formula that create uses. "list" is required, and getJSONArray throws JSONException
        // without it.
        name = json.optString("name", "");
        id = json.optLong("id", name.hashCode() + System.nanoTime());
        // This local variable shadows the field, which is why the loop below adds through
        // this.symbols.
        final JSONArray symbols = json.getJSONArray("list");
        for (int x = 0; x < symbols.length(); x++) {
            final Symbol symbol = Symbol.createFromJSON(symbols.getJSONObject(x));
            this.symbols.addSymbol(symbol);
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        // Only name, id and the symbols are written; lastModified is left out.
        json.put("id", id);
        final JSONArray symbolArray = new JSONArray();
        for (int x = 0; x < symbols.size(); x++) {
            symbolArray.put(symbols.getSymbol(x).toJSON());
        }
        json.put("list", symbolArray);
        return json;
    }

    @Override
    public void readFromStringify(StringifyPayload source) throws JSONException {
        // The payload must be JSON object text. Parsed symbols are appended to any already held.
        fromJSON(new JSONObject(source.getPayload()));
    }

    @Override
    public StringifyPayload writeToStringify() throws JSONException {
        return StringifyPayload.create(FormatId.JSON_OBJECT, 0, toJSON().toString());
    }

    //endregion

    /**
     * Gets a symbol. Input indexes start from 0
     */
    public Symbol getSymbol(int index) {
        return symbols.getSymbol(index);
    }

    public String getName() {
        return name;
    }


    public <T extends Symbol> boolean containsSymbol(T symbol) {
        // Membership is decided by mobile code, not by object identity: the group contains the
        // symbol when the lookup by that code returns a non-empty Symbol. A null argument throws
        // NullPointerException.
        return !Symbol.isEmpty(symbols.getByMobileCode(symbol.getMobileCode()));
    }

    public boolean hasSymbol(Symbol symbol) {
        return containsSymbol(symbol);
    }

    /**
     * Adds a symbol to the list
     *
     * @return Whether the item has been correctly added
     */
    public <T extends Symbol> boolean addSymbol(T symbol) {
        // The check happens before the insert, so at most 150 entries arrive through this method.
        // At 150 the call returns false and changes nothing, including lastModified.
        if (size() < 150) {
            symbols.addSymbol(symbol);
            lastModified = System.nanoTime();
            return true;
        }
        return false;
    }

    /**
     * Adds a list of new symbols to the list, capped at 150
     */
    public void addSymbols(List<? extends Symbol> newSymbols) {
        for (int x = 0; x < newSymbols.size(); x++) {
            // Only the first 150 items of the argument are tried, and addSymbol still enforces the
            // total. For example, a group holding 100 symbols given 80 new ones accepts 50 and
            // rejects 30. lastModified is restamped even when nothing was added.
            if (x < 150) {
                addSymbol(newSymbols.get(x));
            }
        }
        lastModified = System.nanoTime();
    }

    /**
     * Removes a symbol from inner symbols list
     */
    public <T extends Symbol> void removeSymbol(T symbol) {
        for (int x = 0; x < symbols.size(); x++) {
            Symbol tempSymbol = symbols.getSymbol(x);
            // Matching uses getCode, not the mobile code that containsSymbol uses. A null symbol
            // or a null code removes nothing, but lastModified is still restamped.
            if (symbol != null && symbol.getCode() != null && symbol.getCode().equals(tempSymbol.getCode())) {
                symbols.removeAt(x);
            }
        }
        lastModified = System.nanoTime();
    }

    /**
     * Clears the list
     */
    public void clear() {
        symbols.clear();
        lastModified = System.nanoTime();
    }

    /**
     * Gets up to max codes in this group at once, separated by the tilde character (~);
     * unless dropGroupId is set, each code is prefixed by its group id and a vertical pipe (|)
     */
    public String getCodes(int max, boolean dropGroupId) {
        // The output holds at most min(max, size()) codes; a max of 0 or less gives "". For
        // example, with max 2 and two symbols having group ids 1 and 3 and mobile codes A and B,
        // the result is "1|A~3|B", or "A~B" when dropGroupId is true.
        StringBuilder res = new StringBuilder();
        if (dropGroupId) {
            for (int x = 0; x < size() && x < max; x++) {
                if (x != 0) {
                    res.append("~");
                }
                res.append(getSymbol(x).getMobileCode());
            }
        } else {
            for (int x = 0; x < size() && x < max; x++) {
                if (x != 0) {
                    res.append("~");
                }
                res.append(getSymbol(x).getGroupId());
                res.append("|");
                res.append(getSymbol(x).getMobileCode());
            }
        }
        return res.toString();
    }

    /**
     * Returns the symbols list
     */
    public List<Symbol> getSymbols() {
        return symbols.getSymbols();
    }

    public int size() {
        return symbols.size();
    }

    @Override
    public String getIndex() {
        // The name is the lookup key, so SymbolGroupSet.findGroup finds a group by its name.
        return name;
    }

    public static boolean isEmpty(SymbolGroup instance) {
        // A group counts as empty when it is null or its name is blank; the symbol count plays no
        // part.
        return instance == null || StringUtils.isBlank(instance.name);
    }
}
