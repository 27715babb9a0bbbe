/*
 * Holds Markets in an IndexedList built from a JSON array, or from a built-in default array
 * through createDefault. getMarket looks a market up by id. updateFromJSON changes existing
 * markets or their sub-markets whose id matches an entry's "num". toJSONArray writes the top-level
 * markets back in list order.
 */
package com.mirovel.android.core.configuration.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.index.IndexedList;
import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;

public class MarketList extends JsonArrayPersistable {
    private IndexedList<Market> markets;

    private MarketList() {
        this.markets = new IndexedList(Market.EMPTY);
    }

    private MarketList(IndexedList<Market> markets) {
        // Wraps the given list as it is; createEmpty uses this with a fresh list.
        this.markets = markets;
    }

    public static MarketList create(JSONArray marketJsonArray) throws JSONException {
        MarketList marketList = new MarketList();
        marketList.fromJSONArray(marketJsonArray);
        return marketList;
    }

    @Override
    public void fromJSONArray(JSONArray marketJsonArray) throws JSONException {
        for (int i = 0; i < marketJsonArray.length(); i++) {
            JSONObject jsonObject = marketJsonArray.getJSONObject(i);
            // Each entry is appended as parsed, and no duplicate ids are checked for here.
            this.markets.add(Market.createFromJSON(jsonObject));
        }
    }

    public static MarketList createEmpty() {
        return new MarketList(new IndexedList(Market.EMPTY));
    }

    public static MarketList createDefault() {
        // The built-in array holds 23 market entries, each with num, name, desc, overrideSymbols,
        // showDesc and licenseDesc. Their list order is kept as written, so "07" comes first and
        // "120" comes before "111". Any JSONException, whether from parsing the literal or from
        // Market.createFromJSON, yields an empty list instead of an exception.
        try {
            return create(new JSONArray("[{\"num\":\"07\",\"name\":\"BIST Endeksler\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"1\",\"licenseDesc\":\"BIST Endeks verileri en az 15 dakika gecikmeli gösteriliyor.\"},{\"num\":\"00\",\"name\":\"BIST\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"0\",\"licenseDesc\":\"\"},{\"num\":\"01\",\"name\":\"BIST Yükselenler\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":true,\"showDesc\":\"0\",\"licenseDesc\":\"\"},{\"num\":\"02\",\"name\":\"BIST Düşenler\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":true,\"showDesc\":\"0\",\"licenseDesc\":\"\"},{\"num\":\"03\",\"name\":\"BIST Hacme Göre\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":true,\"showDesc\":\"0\",\"licenseDesc\":\"\"},{\"num\":\"04\",\"name\":\"BIST Varantlar\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"0\",\"licenseDesc\":\"\"},{\"num\":\"05\",\"name\":\"BIST Sertifikalar\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"0\",\"licenseDesc\":\"\"},{\"num\":\"101\",\"name\":\"BIST Pay Vadeli İşlemler\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"1\",\"licenseDesc\":\"VIOP verileri en az 15 dakika gecikmeli gösteriliyor.\"},{\"num\":\"102\",\"name\":\"BIST Emtia Vadeli İşlemler\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"1\",\"licenseDesc\":\"VIOP verileri en az 15 dakika gecikmeli gösteriliyor.\"},{\"num\":\"103\",\"name\":\"BIST Döviz Vadeli İşlemler\",\"desc\":\"\",\"overrideSymbols\":false,\"showDesc\":\"0\",\"licenseDesc\":\"\"},{\"num\":\"104\",\"name\":\"BIST Endeks Vadeli İşlemler\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"1\",\"licenseDesc\":\"VIOP verileri en az 15 dakika gecikmeli gösteriliyor.\"},{\"num\":\"105\",\"name\":\"BIST Elektrik Vadeli İşlemler\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"1\",\"licenseDesc\":\"VIOP verileri en az 15 dakika gecikmeli gösteriliyor.\"},{\"num\":\"106\",\"name\":\"BIST K.Maden Vadeli İşlemler\",\"desc\":\"\",\"overrideSymbols\":false,\"showDesc\":\"0\",\"licenseDesc\":\"\"},{\"num\":\"107\",\"name\":\"BIST Metal Vadeli İşlemler\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"1\",\"licenseDesc\":\"VIOP verileri en az 15 dakika gecikmeli gösteriliyor.\"},{\"num\":\"108\",\"name\":\"BIST Y.Endeksler Vadeli İşlemler\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"1\",\"licenseDesc\":\"VIOP verileri en az 15 dakika gecikmeli gösteriliyor.\"},{\"num\":\"109\",\"name\":\"BIST BYF Vadeli İşlemler\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"1\",\"licenseDesc\":\"VIOP verileri en az 15 dakika gecikmeli gösteriliyor.\"},{\"num\":\"120\",\"name\":\"BIST Repo Oranı Vadeli İşlemler\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"1\",\"licenseDesc\":\"VIOP verileri en az 15 dakika gecikmeli gösteriliyor.\"},{\"num\":\"111\",\"name\":\"BIST Pay Opsiyon\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"1\",\"licenseDesc\":\"VIOP verileri en az 15 dakika gecikmeli gösteriliyor.\"},{\"num\":\"112\",\"name\":\"BIST Endeks Opsiyon\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"1\",\"licenseDesc\":\"VIOP verileri en az 15 dakika gecikmeli gösteriliyor.\"},{\"num\":\"113\",\"name\":\"BIST Döviz Opsiyon\",\"desc\":\"\",\"overrideSymbols\":false,\"showDesc\":\"0\",\"licenseDesc\":\"\"},{\"num\":\"2\",\"name\":\"Pariteler\",\"desc\":\"\",\"overrideSymbols\":false,\"showDesc\":\"0\",\"licenseDesc\":\"\"},{\"num\":\"3\",\"name\":\"Dünya Borsa Endeksleri\",\"desc\":\"\",\"overrideSymbols\":false,\"showDesc\":\"0\",\"licenseDesc\":\"\"},{\"num\":\"4\",\"name\":\"Serbest Piyasa\",\"desc\":\"15dk Gecikmeli\",\"overrideSymbols\":false,\"showDesc\":\"0\",\"licenseDesc\":\"\"}]"));
        } catch (JSONException e) {
            return createEmpty();
        }
    }

    public Market getMarket(String marketId) {
        return (Market) this.markets.getByIndex(marketId);
    }

    public List<Market> getMarkets() {
        return this.markets.getItems();
    }

    public void updateFromJSON(JSONArray marketJsonArray) throws JSONException {
        LogFacade.log("MarketList", "updateFromJSON:");
        // Only markets already in the list are updated; an entry whose "num" matches nothing is
        // skipped, and no market is added.
        for (int i = 0; i < marketJsonArray.length(); i++) {
            JSONObject jsonObject = marketJsonArray.getJSONObject(i);
            // "num" is required in each update entry; getString throws JSONException when it is
            // missing.
            String marketId = jsonObject.getString("num");
            // Stops at the first market or sub-market whose id matches.
            marketSearch:
            for (int j = 0; j < this.markets.size(); j++) {
                Market market = (Market) this.markets.getAt(j);
                // Each top-level market is compared before its own sub-markets, and the search
                // moves to the next top-level market only after those. For id "101" held as a
                // sub-market of the second market, the first market and its sub-markets are
                // checked first, then the second market, then its sub-markets.
                if (market.getId().equals(marketId)) {
                    market.fromJSON(jsonObject);
                    // This break leaves the outer market loop, because the inner sub-market loop
                    // has not started yet.
                    break;
                }
                for (int k = 0; k < market.getSubMarketList().size(); k++) {
                    Market subMarket = (Market) market.getSubMarketList().get(k);
                    if (subMarket.getId().equals(marketId)) {
                        subMarket.fromJSON(jsonObject);
                        // The label is needed here because a plain break would only leave the
                        // sub-market loop and keep scanning the remaining markets.
                        break marketSearch;
                    }
                }
            }
        }
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray marketJsonArray = new JSONArray();
        for (int i = 0; i < this.markets.size(); i++) {
            marketJsonArray.put(((Market) this.markets.getAt(i)).toJSON());
        }
        return marketJsonArray;
    }

    @Override
    public String toString() {
        return "";
    }
}
