/*
 * Holds trade contracts as a SymbolCollection, together with a separate list of their distinct
 * underlying securities. load runs three steps in order: parse the "l" array, refresh the
 * contracts from the symbol repository and portal properties, then sort by the chosen order. The
 * underlying-securities list is built during parsing and sorted in natural order on every sortBy
 * call. toJSON writes only the contracts, because fromJSON rebuilds the securities list from them.
 */
package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.collection.SymbolCollection;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.utilities.text.StringComparator;

public class TradeContractList extends SymbolCollection<TradeContract> {
    public enum SortOrder {
        /**
         * The integer codes are what fromCode matches against.
         */
        NONE(0), ALPHABETIC(1), UNDERLYING_SECURITY(2);

        int code;

        SortOrder(int i) {
            this.code = i;
        }

        public static SortOrder fromCode(int i) {
            for (SortOrder sortOrder : values()) {
                if (sortOrder.code == i) {
                    return sortOrder;
                }
            }
            // An unmatched code falls back to ALPHABETIC; for example, fromCode(5) gives
            // ALPHABETIC and fromCode(0) gives NONE.
            return ALPHABETIC;
        }
    }

    private List<String> underlyingSecurities;

    public TradeContractList() {
        super(TradeContract.EMPTY);
        this.underlyingSecurities = new ArrayList();
    }

    public static TradeContractList initMaps() {
        return new TradeContractList();
    }

    public static TradeContractList load(JSONObject json, SortOrder order, SymbolRepository repository, PortalProperty portalProperty) throws JSONException {
        TradeContractList instance = new TradeContractList();
        instance.fromJSON(json);
        instance.updateFromSymbols(repository, portalProperty);
        instance.sortBy(order);
        return instance;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        JSONArray instancesArray = json.getJSONArray("l");
        for (int i = 0; i < instancesArray.length(); i++) {
            TradeContract tradeContract = TradeContract.createFromJSON(instancesArray.getJSONObject(i));
            // contains keeps each underlying security once, in first-seen order, until sortBy
            // reorders the list.
            if (!this.underlyingSecurities.contains(tradeContract.getUnderlyingSecurity())) {
                this.underlyingSecurities.add(tradeContract.getUnderlyingSecurity());
            }
            addSymbol(tradeContract);
        }
    }

    public void sortBy(SortOrder order) {
        // NONE matches no case, so the contracts keep their parsed order. A null order throws
        // NullPointerException in the switch.
        switch (order) {
            case UNDERLYING_SECURITY:
                sort(TradeContract.USC_COMPARATOR);
                break;
            case ALPHABETIC:
                sort(TradeContract.ALPHABETIC_COMPARATOR);
                break;
        }
        // Runs for every order, including NONE, so the underlying-securities list always ends up
        // in natural order.
        Collections.sort(this.underlyingSecurities, StringComparator.NATURAL_ORDER);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray temp = new JSONArray();
        // Contracts are written in their current, possibly sorted, order under the same "l" key
        // that fromJSON reads.
        for (int i = 0; i < getSymbols().size(); i++) {
            temp.put(getSymbols().get(i).toJSON());
        }
        json.put("l", temp);
        return json;
    }
}
