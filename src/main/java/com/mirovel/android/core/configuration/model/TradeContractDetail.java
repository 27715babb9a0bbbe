/*
 * Holds live trading data for a contract: last, buy, sell, floor and ceiling prices, their
 * TradePrice forms, a ladder of price steps, order-book depth levels and refresh flags.
 * updateFromJSON fills these from an optional "steps" object and an optional "depth" object.
 * updateFromSymbol and the constructors copy descriptive fields from another Symbol. getPriceNext
 * and getPricePrevious walk the price-step list to move a price one step up or down. The class is
 * annotated for Parceler, and the generated wrapper in this package reads and writes the protected
 * fields directly.
 */
package com.mirovel.android.core.configuration.model;

import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel;
import com.mirovel.android.core.modulestrade.model.PriceSteps;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.core.utilities.number.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class TradeContractDetail extends TradeContract {

    protected String lastUpdate;
    protected List<SymbolDepthLevel> symbolDepthLevelList;
    protected double lastPrice;
    protected double buyPrice;
    protected double sellPrice;
    protected double floorPrice;
    protected double ceilPrice;
    protected double dailyDifference;
    protected TradePrice lastTradePrice;
    protected TradePrice buyTradePrice;
    protected TradePrice sellTradePrice;
    protected PriceSteps priceSteps;

    /**
     * Holds the size of the last non-empty list passed to updateDepths, and goes back to 0 when
     * the depths are cleared or an empty list arrives.
     */
    protected int depthSize = 0;

    protected boolean isDepthRefresh;
    protected boolean isPriceRefresh;
    protected boolean hasDepth;
    protected boolean isPermitted;

    /**
     * Needed by the generated wrapper, which builds an empty instance and then sets each field.
     */
    protected TradeContractDetail() {
    }

    public TradeContractDetail(Symbol symbol) {
        super(symbol);
    }

    public TradeContractDetail(String code, String serialCode, String type, int contractUnitMultiplier, String underlyingSecurity, String board, String futureOpsiyonType, String expireDate) {
        super(code, serialCode, type, contractUnitMultiplier, underlyingSecurity, board, futureOpsiyonType, expireDate);
    }

    /**
     * The parent constructor parses the shared fields first, and updateFromJSON then adds the
     * trading data from the same object.
     */
    protected TradeContractDetail(JSONObject object) throws JSONException {
        super(object);
        updateFromJSON(object);
    }

    public static TradeContractDetail create(String code, String serialCode, String type, int contractUnitMultiplier, String underlyingSecurity, String board, String futureOpsiyonType, String expireDate) {
        return new TradeContractDetail(code, serialCode, type, contractUnitMultiplier, underlyingSecurity, board, futureOpsiyonType, expireDate);

    }

    public static TradeContractDetail createDetailFromJSON(JSONObject jsonObject) throws JSONException {
        return new TradeContractDetail(jsonObject);
    }

    public static TradeContractDetail createFromSymbol(Symbol symbol) {
        return new TradeContractDetail(symbol);
    }

    public void updateFromJSON(JSONObject jsonObject) throws JSONException {

        if (jsonObject.has("steps")) {
            final JSONObject objectSteps = jsonObject.getJSONObject("steps");

            this.lastUpdate = objectSteps.optString("clo");
            // digitCount defaults to 3 when "dco" is absent, and it must be set before the three
            // TradePrice.create calls below, which use it.
            this.digitCount = NumberUtils.toInt(objectSteps.optString("dco", "3"));
            this.lastPrice = NumberUtils.toDouble(objectSteps.optString("las", ""));
            this.buyPrice = NumberUtils.toDouble(objectSteps.optString("buy", ""));
            this.sellPrice = NumberUtils.toDouble(objectSteps.optString("sel", ""));
            this.floorPrice = NumberUtils.toDouble(objectSteps.optString("flo", ""));
            this.ceilPrice = NumberUtils.toDouble(objectSteps.optString("cei", ""));
            this.dailyDifference = NumberUtils.toDouble(objectSteps.optString("pdd", ""));

            this.lastTradePrice = TradePrice.create(lastPrice, digitCount);
            this.buyTradePrice = TradePrice.create(buyPrice, digitCount);
            this.sellTradePrice = TradePrice.create(sellPrice, digitCount);

            // An existing PriceSteps is kept and updated in place, so repeated updates reuse one
            // instance.
            if (priceSteps == null) priceSteps = PriceSteps.create();
            priceSteps.updateFromJSON(objectSteps);
        }

        // clearDepths and updateDepths call clear() on this list without a null check, so they
        // depend on it having been created here or restored non-null from a parcel.
        if (symbolDepthLevelList == null)
            symbolDepthLevelList = new DefaultList<>(SymbolDepthLevel.EMPTY);

        // Without a "depth" object both flags keep their previous values; with one, a missing key
        // sets that flag to false.
        if (jsonObject.has("depth")) {
            final JSONObject depthObject = jsonObject.getJSONObject("depth");

            isDepthRefresh = depthObject.optBoolean("refresh", false);
            hasDepth = depthObject.optBoolean("hasDepth", false);
        }
    }

    /**
     * The parent handles the common fields; contract-specific fields are copied only when the
     * source is itself a TradeContract.
     */
    @Override
    public void updateFromSymbol(Symbol symbol) {
        super.updateFromSymbol(symbol);

        if (symbol instanceof TradeContract) {
            this.underlyingSecurity = symbol.getUnderlyingSecurity();
            TradeContract futureSymbol = (TradeContract) symbol;
            this.expireDate = futureSymbol.getExpireDate();
            this.board = symbol.getBoard();
            this.futureOpsiyonType = futureSymbol.getFutureOpsiyonType();
        }
    }

    public void clearDepths() {
        depthSize = 0;
        symbolDepthLevelList.clear();
        hasDepth = false;
    }

    /**
     * A non-empty list replaces the contents in place and sets hasDepth; a null or empty list
     * clears the contents but, unlike clearDepths, leaves hasDepth as it was.
     */
    public void updateDepths(List<SymbolDepthLevel> depths) {
        if (depths != null && depths.size() > 0) {

            depthSize = depths.size();
            symbolDepthLevelList.clear();
            symbolDepthLevelList.addAll(depths);
            hasDepth = true;
        } else {
            depthSize = 0;
            symbolDepthLevelList.clear();
        }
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

    public double getFloorPrice() {
        return floorPrice;
    }

    public double getCeilPrice() {
        return ceilPrice;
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

    /**
     * Returns a new empty list when priceSteps is null, so the early return in the step methods
     * covers a contract with no steps loaded.
     */
    public List<TradePrice> getPriceList() {
        return priceSteps != null ? priceSteps.getTradePriceList() : new ArrayList<TradePrice>();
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

    /**
     * Falls back to the shared SymbolDepthLevel.EMPTY entry when the list is null or holds no
     * levels.
     */
    public SymbolDepthLevel getFirstDepth() {
        return symbolDepthLevelList == null || symbolDepthLevelList.size() == 0 ? SymbolDepthLevel.EMPTY : symbolDepthLevelList.get(0);
    }

    public List<SymbolDepthLevel> getSymbolDepthLevelList() {
        return symbolDepthLevelList;
    }

    /**
     * Matches the price by exact == on getValue, scanning the whole list so the last match wins,
     * and returns the entry one position higher. With values 1.00, 1.05 and 1.10, passing 1.05
     * gives 1.10, while passing 1.10 or a value not in the list returns the argument itself. A
     * null argument gives null.
     */
    public TradePrice getPriceNext(TradePrice price) {
        if (price == null) return null;

        if (getPriceList() == null || getPriceList().size() == 0)
            return price;

        int currentPosition = -1;

        for (int position = 0; position < getPriceList().size(); position++) {
            if (getPriceList().get(position).getValue() == price.getValue())
                currentPosition = position;
        }

        if (currentPosition != -1) {
            int nextPosition = currentPosition + 1;
            if (nextPosition < getPriceList().size() && nextPosition >= 0)
                return getPriceList().get(nextPosition);
        }
        return price;
    }

    /**
     * Mirror of getPriceNext moving one position lower: with 1.00, 1.05 and 1.10, passing 1.05
     * gives 1.00, while passing 1.00 or an unmatched value returns the argument.
     */
    public TradePrice getPricePrevious(TradePrice price) {
        if (price == null) return null;

        if (getPriceList() == null || getPriceList().size() == 0)
            return price;

        int currentPosition = -1;
        for (int position = 0; position < getPriceList().size(); position++) {
            if (getPriceList().get(position).getValue() == price.getValue())
                currentPosition = position;
        }

        if (currentPosition != -1) {
            int nextPosition = currentPosition - 1;
            if (nextPosition >= 0 && nextPosition < getPriceList().size())
                return getPriceList().get(nextPosition);
        }

        return price;
    }
}
