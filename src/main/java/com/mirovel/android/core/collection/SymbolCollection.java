/*
 * Keeps a list of symbols together with lookup maps that stay in step with it. Four maps hold one
 * symbol per key: code, cloud code, mobile code and price alarm code. Three maps hold a list per
 * key: code, group id and search market id. Every container is built with nullSymbol passed in as
 * its default. Additions go through insertSymbol, which fills the list and all seven maps.
 * findSymbol and getByCodeAndSerial combine these maps into fallback searches, and parceling
 * writes only the sentinel and the list, so the maps are rebuilt on read.
 */
package com.mirovel.android.core.collection;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.core.utilities.index.DefaultMap;
import com.mirovel.android.core.utilities.json.JsonSerializable;
import com.mirovel.android.core.utilities.storage.FormatId;
import com.mirovel.android.core.utilities.storage.Stringifiable;
import com.mirovel.android.core.utilities.storage.StringifyPayload;
import com.mirovel.android.core.utilities.text.StringComparator;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

public class SymbolCollection<T extends Symbol> implements Parcelable, JsonSerializable, Stringifiable {
    /**
     * Creates instances through the Parcel constructor, which rebuilds every index from the
     * parceled symbols.
     */
    public static final Parcelable.Creator<SymbolCollection> CREATOR = new Parcelable.Creator<SymbolCollection>() {
        public SymbolCollection createFromParcel(Parcel source) {
            return new SymbolCollection(source);
        }

        public SymbolCollection[] newArray(int size) {
            return new SymbolCollection[size];
        }
    };
    /**
     * Taken only by insertSymbol.
     */
    private final Object lock;
    /**
     * Sentinel returned on a miss by findSymbol and getByCodeAndSerial, and passed as the default
     * to every container. It stays null when the no-argument constructor is used.
     */
    private T nullSymbol;
    private List<T> symbols;
    private Map<String, T> symbolsByCode;
    private Map<String, T> symbolsByCloudCode;
    private Map<String, T> symbolsByMobileCode;
    private Map<String, T> symbolsByPriceAlarmCode;
    private Map<String, List<T>> symbolListsByCode;
    private Map<String, List<T>> symbolListsByGroupId;
    private Map<String, List<T>> symbolListsBySearchMarketId;

    public SymbolCollection() {
        this.lock = new Object();
        this.initMaps();
    }

    /**
     * Reads in the order writeToParcel writes: a presence flag, the optional sentinel, the count,
     * then each symbol.
     */
    protected SymbolCollection(Parcel in) {
        this.lock = new Object();
        if (in.readInt() > 0) {
            this.nullSymbol = Parcels.unwrap(in.readParcelable(SymbolCollection.class.getClassLoader()));
        }

        // Must run after nullSymbol is read, because initMaps passes the sentinel into the
        // containers it creates.
        this.initMaps();
        int symbolCount = in.readInt();
        if (symbolCount > 0) {
            for (int i = 0; i < symbolCount; ++i) {
                T symbol = Parcels.unwrap(in.readParcelable(SymbolCollection.class.getClassLoader()));
                // Position -1 appends, and each symbol is indexed as it is read, so the maps match
                // the list again.
                this.insertSymbol(-1, symbol);
            }
        }

    }

    public SymbolCollection(T nullSymbol) {
        this.lock = new Object();
        this.nullSymbol = nullSymbol;
        this.initMaps();
    }

    /**
     * Replaces every container, so any content already held is dropped. nullSymbol must be set
     * first.
     */
    private void initMaps() {
        this.symbols = new DefaultList<>(this.nullSymbol);
        this.symbolsByCode = new DefaultMap<>(this.nullSymbol);
        this.symbolsByCloudCode = new DefaultMap<>(this.nullSymbol);
        this.symbolsByMobileCode = new DefaultMap<>(this.nullSymbol);
        this.symbolsByPriceAlarmCode = new DefaultMap<>(this.nullSymbol);
        this.symbolListsByCode = new DefaultMap<>(new DefaultList<>(this.nullSymbol));
        this.symbolListsByGroupId = new DefaultMap<>(new DefaultList<>(this.nullSymbol));
        this.symbolListsBySearchMarketId = new DefaultMap<>(new DefaultList<>(this.nullSymbol));
    }

    /**
     * Returns the backing list itself, so adding or removing through it skips the lookup maps.
     */
    public List<T> getSymbols() {
        return this.symbols;
    }

    /**
     * Goes through removeSymbol so that every index is updated as well as the list.
     */
    public void removeAt(int i) {
        Symbol symbol = this.symbols.get(i);
        this.removeSymbol((T) symbol);
    }

    public void removeSymbol(T symbol) {
        this.symbols.remove(symbol);
        this.symbolsByCode.remove(symbol.getCode());
        this.symbolsByCloudCode.remove(symbol.getCloudCode());
        this.symbolsByMobileCode.remove(symbol.getMobileCode());
        this.symbolsByPriceAlarmCode.remove(symbol.getPriceAlarmCode());
        this.symbolListsByCode.get(symbol.getCode()).remove(symbol);
        this.symbolListsByGroupId.get(symbol.getGroupId()).remove(symbol);
        this.symbolListsBySearchMarketId.get(symbol.getSearchMarketId()).remove(symbol);
    }

    public void addSymbol(T symbol) {
        this.insertSymbol(-1, symbol);
    }

    /**
     * With position -1 the symbol is appended, otherwise it is inserted at that index. If symbols
     * A and then B share code X, getByCode("X") keeps A because of the containsKey check. If they
     * also share a cloud code, getByCloudCode returns B, since the other single maps take the last
     * symbol added. The list maps hold both.
     */
    private void insertSymbol(int position, T symbol) {
        synchronized (this.lock) {
            if (position == -1) {
                this.symbols.add(symbol);
            } else {
                this.symbols.add(position, symbol);
            }

            if (!this.symbolsByCode.containsKey(symbol.getCode())) {
                this.symbolsByCode.put(symbol.getCode(), symbol);
            }

            this.symbolsByCloudCode.put(symbol.getCloudCode(), symbol);
            this.symbolsByMobileCode.put(symbol.getMobileCode(), symbol);
            this.symbolsByPriceAlarmCode.put(symbol.getPriceAlarmCode(), symbol);
            this.addToIndex(symbol.getCode(), symbol, this.symbolListsByCode);
            this.addToIndex(symbol.getGroupId(), symbol, this.symbolListsByGroupId);
            this.addToIndex(symbol.getSearchMarketId(), symbol, this.symbolListsBySearchMarketId);
        }
    }

    /**
     * Checks containsKey instead of relying on get, so that each new key gets its own new list.
     */
    private void addToIndex(String key, T symbol, Map<String, List<T>> map) {
        if (map.containsKey(key)) {
            List<T> list = map.get(key);
            list.add(symbol);
        } else {
            List<T> list = new DefaultList<>(this.nullSymbol);
            list.add(symbol);
            map.put(key, list);
        }

    }

    public int size() {
        return this.symbols.size();
    }

    public T getSymbol(int position) {
        return this.symbols.get(position);
    }

    public T getByCode(String symbolCode) {
        return this.symbolsByCode.get(symbolCode);
    }

    public T getByCloudCode(String cloudCode) {
        return this.symbolsByCloudCode.get(cloudCode);
    }

    public T getByMobileCode(String mobileCode) {
        return this.symbolsByMobileCode.get(mobileCode);
    }

    public T getByPriceAlarmCode(String priceAlarmCode) {
        return this.symbolsByPriceAlarmCode.get(priceAlarmCode);
    }

    /**
     * When no list is stored, a fresh empty list is returned. Otherwise the live index list is
     * returned.
     */
    public List<T> getListByGroupId(String groupId) {
        List<T> list = this.symbolListsByGroupId.get(groupId);
        return list == null ? new DefaultList<>(this.nullSymbol) : list;
    }

    /**
     * Updates each symbol in place from the label list in settings. List order and map keys are
     * not touched.
     */
    public void updateLabels(PortalProperty settings) {
        for (int i = 0; i < this.symbols.size(); ++i) {
            Symbol symbol = this.symbols.get(i);
            symbol.updateFromLabel(settings.getLabelList());
        }

    }

    /**
     * For each symbol, fetches the repository entry under its cloud code and merges it in. Labels
     * are applied afterwards, so they come on top of the merged data.
     */
    public void updateFromSymbols(SymbolRepository symbols, PortalProperty settings) {
        for (int i = 0; i < this.symbols.size(); ++i) {
            Symbol symbol = this.symbols.get(i);
            Symbol coderSymbol = symbols.getSymbolByKey(this.symbols.get(i).getCloudCode());
            symbol.updateFromSymbol(coderSymbol);
            symbol.updateFromLabel(settings.getLabelList());
        }

    }

    /**
     * Reorders only the list, so getSymbol positions change but map lookups do not.
     */
    public void sortByDisplayCode() {
        this.sort(StringComparator.of(Symbol::getDisplayCode));

    }

    /**
     * Empties every container but keeps nullSymbol.
     */
    public void clear() {
        this.symbols.clear();
        this.symbolsByCode.clear();
        this.symbolsByCloudCode.clear();
        this.symbolsByMobileCode.clear();
        this.symbolsByPriceAlarmCode.clear();
        this.symbolListsByCode.clear();
        this.symbolListsByGroupId.clear();
        this.symbolListsBySearchMarketId.clear();
    }

    /**
     * An empty code returns the sentinel. For code "ABC" with serials ("1","2"), if the entries
     * under "ABC" have serial codes "3" and then "2", the second is returned. With no match, or
     * with no serials given, the search falls back to getByCodeOrDefault. A miss there is turned
     * into nullSymbol.
     */
    public T getByCodeAndSerial(String symbolCode, String... serialCodeTests) {
        if (StringUtils.isEmpty(symbolCode)) {
            return this.nullSymbol;
        } else {
            T symbol = null;
            List<T> symbolList = this.symbolListsByCode.get(symbolCode);

            for (int i = 0; i < symbolList.size(); ++i) {
                // The first entry in list order whose serial code is among the given values wins.
                if (symbolList.get(i).getCode().equals(symbolCode) && Arrays.asList(serialCodeTests).contains(symbolList.get(i).getSerialCode())) {
                    symbol = symbolList.get(i);
                    break;
                }
            }

            if (this.isNullSymbol(symbol)) {
                symbol = this.getByCodeOrDefault(symbolCode);
            }

            if (this.isNullSymbol(symbol)) {
                return this.nullSymbol;
            } else {
                return symbol;
            }
        }
    }

    /**
     * Runs the map lookups and suffix rules only, without the substring scan.
     */
    public T getByCodeOrDefault(String code) {
        return this.findSymbol(code, false);
    }

    /**
     * Returns the result of the last lookup tried. An empty code returns the sentinel at once.
     */
    public T findSymbol(String code, boolean tryAllPossibilities) {
        if (StringUtils.isEmpty(code)) {
            return this.nullSymbol;
        } else {
            // Lookup order: cloud code, code, mobile code, price alarm code, then the code without its suffix.
            T symbol = this.getByCloudCode(code);
            if (this.isNullSymbol(symbol)) {
                symbol = this.getByCode(code);
            }

            if (this.isNullSymbol(symbol)) {
                symbol = this.getByMobileCode(code);
            }

            if (this.isNullSymbol(symbol)) {
                symbol = this.getByPriceAlarmCode(code);
            }

            // "ABCEN" becomes getByCode("ABC"). replace removes every "EN" in the code, not only
            // the one at the end.
            if (this.isNullSymbol(symbol) && code.endsWith("EN")) {
                symbol = this.getByCode(code.replace("EN", ""));
            }

            // Drops one trailing V, G or F, so "ABCV" is looked up as "ABC".
            if (this.isNullSymbol(symbol) && (code.endsWith("V") || code.endsWith("G") || code.endsWith("F"))) {
                symbol = this.getByCode(code.substring(0, code.length() - 1));
            }

            // There is no break, so the last symbol in list order whose code contains the input
            // wins. With input "AB" and codes "XAB" then "ABY", the result is "ABY".
            if (this.isNullSymbol(symbol) && tryAllPossibilities) {
                for (T realSymbol : this.symbols) {
                    if (realSymbol.getCode().contains(code)) {
                        symbol = realSymbol;
                    }
                }
            }

            return symbol;
        }

    }

    /**
     * Counts both null and the sentinel as a miss, so the checks work whether or not a sentinel
     * was supplied.
     */
    private boolean isNullSymbol(T symbol) {
        return symbol == this.nullSymbol || symbol == null;
    }

    public void sort(Comparator<T> comparator) {
        Collections.sort(this.symbols, comparator);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A flag of 1 or 0 marks whether the sentinel follows. Then come the count and each symbol
     * wrapped by Parcels. The maps are not written, because the reading constructor rebuilds them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (this.nullSymbol != null) {
            dest.writeInt(1);
            dest.writeParcelable(Parcels.wrap(this.nullSymbol), flags);
        } else {
            dest.writeInt(0);
        }

        dest.writeInt(this.symbols.size());
        if (this.symbols.size() > 0) {
            for (int i = 0; i < this.symbols.size(); ++i) {
                T symbol = this.symbols.get(i);
                dest.writeParcelable(Parcels.wrap(symbol), flags);
            }
        }

    }

    /**
     * Parses the payload as a JSON object and hands it to fromJSON. The base fromJSON throws, so
     * this works only where a subclass overrides it.
     */
    public void readFromStringify(StringifyPayload payload) throws JSONException {
        JSONObject json = new JSONObject(payload.getPayload());
        this.fromJSON(json);
    }

    /**
     * Builds the payload text from toJSON, which likewise throws unless a subclass overrides it.
     */
    public StringifyPayload writeToStringify() throws JSONException {
        return StringifyPayload.create(FormatId.JSON_ARRAY, 0, this.toJSON().toString());
    }

    /**
     * Throws IllegalStateException. A subclass supplies the real JSON mapping for this and for
     * toJSON.
     */
    public void fromJSON(JSONObject json) throws JSONException {
        throw new IllegalStateException("Must be overrided");
    }

    public JSONObject toJSON() throws JSONException {
        throw new IllegalStateException("Must be overrided");
    }
}
