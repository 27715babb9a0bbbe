/*
 * Adds live trading data to a stock: prices, limits, price steps and depth levels. A detail starts
 * from a symbol, from explicit codes or from JSON. updateFromJSON then overwrites only the groups
 * whose keys are present, so repeated calls refine one object. Depth levels arrive separately
 * through updateDepths or clearDepths, and getPriceNext and getPricePrevious walk the price list
 * held in priceSteps to move a price by one step. The Parcelable wrapper in this package reads and
 * writes these fields directly.
 */
package com.mirovel.android.core.configuration.model;

import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel;
import com.mirovel.android.core.modulestrade.model.PriceSteps;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.utilities.number.NumberUtils;
import com.mirovel.android.core.utilities.index.DefaultList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * Marks the class for Parceler. The matching wrapper builds it with the no-argument constructor
 * and assigns each field, so a field added here crosses a parcel only if that wrapper writes and
 * reads it.
 */
@Parcel
public class TradeStockDetail extends TradeStock {
    protected boolean isPriceRefresh;
    protected boolean isDepthRefresh;
    /**
     * Count of depth levels last passed to updateDepths, and zero after clearDepths.
     */
    protected int depthSize = 0;
    protected String stockGroupType;
    protected String stockBistMarketCode;
    protected String stockMirovelMarketCode;
    protected boolean isPermitted;
    protected PriceSteps priceSteps;
    protected String lastUpdate;
    protected double lastPrice;
    protected double buyPrice;
    protected double sellPrice;
    protected double dailyDifference;
    protected double floorPrice;
    protected double ceilPrice;
    protected boolean isInBist30;
    protected boolean hasDepth;
    protected TradePrice lastTradePrice;
    protected TradePrice buyTradePrice;
    protected TradePrice sellTradePrice;
    protected List<SymbolDepthLevel> symbolDepthLevelList;

    protected TradeStockDetail() {
    }

    protected TradeStockDetail(Symbol symbol) {
        super(symbol);
    }

    protected TradeStockDetail(String code, String searchCode, String searchDisplayCode, int digitCount, String searchMarketId, String issuer, String cloudCode, String groupId) {
        super(code, searchCode, searchDisplayCode, digitCount, searchMarketId, issuer, cloudCode, groupId);
    }

    /**
     * Superclass construction runs first, then updateFromJSON fills the trading fields from the
     * same object.
     */
    protected TradeStockDetail(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        updateFromJSON(jsonObject);
    }

    public static TradeStockDetail create(String code, String searchCode, String searchDisplayCode, int digitCount, String searchMarketId, String issuer, String cloudCode, String groupId) {
        return new TradeStockDetail(code, searchCode, searchDisplayCode, digitCount, searchMarketId, issuer, cloudCode, groupId);
    }

    public static TradeStockDetail createDetailFromJSON(JSONObject jsonObject) throws JSONException {
        return new TradeStockDetail(jsonObject);
    }

    public static TradeStockDetail createFromSymbol(Symbol symbol) {
        return new TradeStockDetail(symbol);
    }

    public void updateFromJSON(JSONObject jsonObject) throws JSONException {
        // Text fields are trimmed, and a missing key becomes an empty string.
        this.stockGroupType = jsonObject.optString("gco", "").trim();
        this.stockBistMarketCode = jsonObject.optString("sum", "").trim();
        this.stockMirovelMarketCode = jsonObject.optString("shm", "").trim();
        this.isPermitted = jsonObject.optBoolean("permitted", false);

        // Without a steps object, the prices, digit count and trade prices keep their previous
        // values.
        if (jsonObject.has("steps")) {
            JSONObject steps = jsonObject.getJSONObject("steps");

            this.lastUpdate = steps.optString("clo");
            // The digit count defaults to the string 3 when dco is absent. It is set before the
            // trade prices below so that they use it.
            this.digitCount = NumberUtils.toInt(steps.optString("dco", "3"));
            this.lastPrice = NumberUtils.toDouble(steps.optString("las", ""));
            this.buyPrice = NumberUtils.toDouble(steps.optString("buy", ""));
            this.sellPrice = NumberUtils.toDouble(steps.optString("sel", ""));
            this.floorPrice = NumberUtils.toDouble(steps.optString("flo", ""));
            this.ceilPrice = NumberUtils.toDouble(steps.optString("cei", ""));
            this.dailyDifference = NumberUtils.toDouble(steps.optString("pdd", ""));
            this.isPriceRefresh = steps.optBoolean("refresh", false);
            this.lastTradePrice = TradePrice.create(lastPrice, digitCount);
            this.buyTradePrice = TradePrice.create(buyPrice, digitCount);
            this.sellTradePrice = TradePrice.create(sellPrice, digitCount);

            // Price steps are created once and then updated in place on later calls.
            if (priceSteps == null) {
                priceSteps = PriceSteps.create();
            }

            priceSteps.updateFromJSON(steps);
        }

        // Creates the depth list on the first update. clearDepths and updateDepths use this list
        // without a null check, so they need it in place first.
        if (symbolDepthLevelList == null) {
            symbolDepthLevelList = new DefaultList<>(SymbolDepthLevel.EMPTY);
        }

        // Membership is recomputed only when indices is present: it resets to false and becomes
        // true if any entry equals XU030 exactly.
        if (jsonObject.has("indices")) {
            isInBist30 = false;
            JSONArray jsonArray = jsonObject.getJSONArray("indices");

            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getString(i).equals("XU030")) {
                    isInBist30 = true;
                }
            }
        }
    }

    public void clearDepths() {
        this.depthSize = 0;
        this.symbolDepthLevelList.clear();
        this.hasDepth = false;
    }

    /**
     * Copies the given levels into the held list rather than keeping the caller's list. In the
     * else branch the argument is null or empty, so depthSize becomes 0 and hasDepth keeps its
     * earlier value; only clearDepths sets it false.
     */
    public void updateDepths(List<SymbolDepthLevel> symbolDepthLevelList) {
        if (symbolDepthLevelList != null && symbolDepthLevelList.size() > 0) {
            this.depthSize = symbolDepthLevelList.size();
            this.symbolDepthLevelList.clear();
            this.symbolDepthLevelList.addAll(symbolDepthLevelList);
            this.hasDepth = true;
        } else {
            this.depthSize = symbolDepthLevelList == null ? 0 : symbolDepthLevelList.size();
            this.symbolDepthLevelList.clear();
        }
    }

    public String getStockGroupType() {
        return this.stockGroupType;
    }

    public String getStockBistMarketCode() {
        return stockBistMarketCode;
    }

    public String getStockMirovelMarketCode() {
        return stockMirovelMarketCode;
    }

    public boolean isPermitted() {
        return isPermitted;
    }

    public PriceSteps getPriceSteps() {
        return priceSteps;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public double getDailyDifference() {
        return dailyDifference;
    }

    public TradePrice getLastTradePrice() {
        return lastTradePrice;
    }

    public TradePrice getBuyTradePrice() {
        return buyTradePrice;
    }

    public TradePrice getSellTradePrice() {
        return sellTradePrice;
    }

    public double getFloorPrice() {
        return floorPrice;
    }

    public double getCeilPrice() {
        return ceilPrice;
    }

    public boolean isDepthRefresh() {
        return isDepthRefresh;
    }

    public boolean isHasDepth() {
        return hasDepth;
    }

    public boolean isPriceRefresh() {
        return isPriceRefresh;
    }

    public boolean isInBist30() {
        return isInBist30;
    }

    /**
     * Finds the given price by exact double comparison, keeping the last match if values repeat,
     * and returns the next entry. Example: with 1.00, 1.05, 1.10, passing 1.05 gives 1.10, while
     * passing 1.10 or a value not in the list gives back the argument itself.
     */
    public TradePrice getPriceNext(TradePrice tradePrice) {
        if (tradePrice == null) {
            return null;
        }

        if (getPriceList() == null || getPriceList().size() == 0) {
            return tradePrice;
        }

        int position = -1;

        for (int i = 0; i < getPriceList().size(); i++) {
            if (getPriceList().get(i).getValue() == tradePrice.getValue()) {
                position = i;
            }
        }

        if (position != -1) {
            position++;

            if (position >= getPriceList().size() || position < 0) {
                return tradePrice;
            }
        }

        if (position == -1) {
            return tradePrice;
        }

        return getPriceList().get(position);
    }

    /**
     * Mirror of getPriceNext. With 1.00, 1.05, 1.10, passing 1.05 gives 1.00, while passing 1.00
     * moves to position -1 and returns the argument.
     */
    public TradePrice getPricePrevious(TradePrice tradePrice) {
        if (tradePrice == null) {
            return null;
        }

        if (getPriceList() == null || getPriceList().size() == 0) {
            return tradePrice;
        }

        int position = -1;

        for (int i = 0; i < getPriceList().size(); i++) {
            if (getPriceList().get(i).getValue() == tradePrice.getValue()) {
                position = i;
            }
        }

        if (position != -1) {
            position--;

            if (position < 0 || position >= getPriceList().size()) {
                return tradePrice;
            }
        }

        if (position == -1) {
            return tradePrice;
        }

        return getPriceList().get(position);
    }

    /**
     * Returns the shared EMPTY level instead of null when there are no depth levels.
     */
    public SymbolDepthLevel getFirstDepth() {
        if (symbolDepthLevelList == null || symbolDepthLevelList.size() == 0) {
            return SymbolDepthLevel.EMPTY;
        }

        return symbolDepthLevelList.get(0);
    }

    public List<SymbolDepthLevel> getSymbolDepthLevelList() {
        return symbolDepthLevelList;
    }

    /**
     * Without price steps each call returns a new empty list, so anything added to it is lost.
     */
    public List<TradePrice> getPriceList() {
        return priceSteps != null ? priceSteps.getTradePriceList() : new ArrayList<TradePrice>();
    }
}
