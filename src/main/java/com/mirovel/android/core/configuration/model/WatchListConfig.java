/*
 * Parses a watch-list definition made of field names and SymbolGroup2 lists. resolve later turns
 * those lists into Symbols from a SymbolRepository, and into Markets from the portal's market
 * list, each with a numeric limit. Only fields and lists are written by toJSON; the resolved lists
 * stay in memory and are rebuilt by resolve.
 */
package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.utilities.json.JsonUtils;
import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;
import com.mirovel.android.core.utilities.number.NumberUtils;
import com.mirovel.android.core.utilities.text.StringUtils;

public class WatchListConfig extends JsonObjectPersistable {
    /**
     * These resolved lists stay null until resolve runs.
     */
    private List<Symbol> symbols;
    private List<Symbol> structSymbols;
    private List<Market> markets;
    private List<Integer> marketCodes;
    /**
     * fromJSON appends to these two lists, so parsing into the same instance twice duplicates
     * entries.
     */
    private List<String> fields = new ArrayList();
    private List<SymbolGroup2> lists = new ArrayList();

    public static WatchListConfig create(JSONObject jsonObject) throws JSONException {
        WatchListConfig watchListConfig = new WatchListConfig();
        watchListConfig.fromJSON(jsonObject);
        return watchListConfig;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        int i;
        // Both keys are optional; when one is absent, its list keeps whatever it already held.
        if (json.has("fields")) {
            JSONArray fieldJsonArray = json.getJSONArray("fields");
            for (i = 0; i < fieldJsonArray.length(); i++) {
                this.fields.add(fieldJsonArray.getString(i));
            }
        }
        if (json.has("lists")) {
            JSONArray listsJsonArray = json.getJSONArray("lists");
            for (i = 0; i < listsJsonArray.length(); i++) {
                this.lists.add(SymbolGroup2.createFromJSON(listsJsonArray.getJSONObject(i)));
            }
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fields", JsonUtils.toJsonArray(this.fields));
        jsonObject.put("lists", JsonUtils.toJsonArray(this.lists));
        return jsonObject;
    }

    // Rebuilds the resolved symbol and market lists unless all of them are already filled.
    public void resolve(SymbolRepository symbolRepository, PortalProperty portalProperty) {
        // Because every list must be non-empty to skip the rebuild, a configuration with no named
        // ticker entries leaves structSymbols empty, and the whole rebuild then repeats on each
        // call.
        if (this.symbols == null || this.structSymbols == null || this.markets == null || this.structSymbols.size() == 0 || this.markets.size() == 0 || this.symbols.size() == 0) {
            boolean isStructList = false;
            this.symbols = new ArrayList();
            this.structSymbols = new ArrayList();
            this.markets = new ArrayList();
            // marketCodes runs parallel to markets: the code at index i is the limit for the
            // market at index i.
            this.marketCodes = new ArrayList();
            for (int i = 0; i < this.lists.size(); i++) {
                // Entries with an empty market value are resolved ticker by ticker. A named
                // entry sets isStructList, which copies its tickers into structSymbols as well.
                isStructList = false;
                if (!StringUtils.isNotEmpty(((SymbolGroup2) this.lists.get(i)).getMarket())) {
                    if (StringUtils.isNotEmpty(((SymbolGroup2) this.lists.get(i)).getName())) {
                        isStructList = true;
                    }
                    for (int j = 0; j < ((SymbolGroup2) this.lists.get(i)).getSymbols().size(); j++) {
                        // Each ticker's lookup result is added as returned, with no empty check.
                        // For a named entry the same ticker is looked up a second time for
                        // structSymbols.
                        this.symbols.add(symbolRepository.getSymbolByTicker((String) ((SymbolGroup2) this.lists.get(i)).getSymbols().get(j)));
                        if (isStructList) {
                            this.structSymbols.add(symbolRepository.getSymbolByTicker((String) ((SymbolGroup2) this.lists.get(i)).getSymbols().get(j)));
                        }
                    }
                } else {
                    // The market value is looked up as a market id; when the lookup is empty, a
                    // stand-alone Market is built from that id and the entry's name, so the market
                    // and its limit are still added.
                    Market market = portalProperty.getMarketList().getMarket(((SymbolGroup2) this.lists.get(i)).getMarket());
                    if (Market.isEmpty(market)) {
                        market = Market.create(((SymbolGroup2) this.lists.get(i)).getMarket(), ((SymbolGroup2) this.lists.get(i)).getName(), "", "", true, false, new ArrayList());
                    }
                    this.markets.add(market);
                    // The limit text is converted with NumberUtils.toInt and added in step with
                    // the market just added.
                    this.marketCodes.add(Integer.valueOf(NumberUtils.toInt(((SymbolGroup2) this.lists.get(i)).getLimit())));
                }
            }
        }
    }
}
