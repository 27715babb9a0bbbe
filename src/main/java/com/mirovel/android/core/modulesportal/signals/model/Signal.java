/*
 * Holds one chart-pattern signal: time (X) and price (Y) coordinates for support and resistance
 * lines, a predicted price and time range, integer scores and flags, and the Symbol it belongs to.
 * createFromJSON builds each instance from a JSON object and looks the Symbol up in a
 * SymbolRepository. Signal$$Parcelable writes the same fields directly and restores them through
 * the protected constructor. Apart from setSymbol and setPercent, callers only read values.
 * dataMap also keeps the raw text of every top-level JSON value, and getData looks values up in
 * it.
 */
package com.mirovel.android.core.modulesportal.signals.model;

import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.utilities.date.DateTime;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * The Parceler annotation marks this class for field-by-field parceling, which Signal$$Parcelable
 * performs in a fixed field order.
 */
@Parcel
public class Signal {


    /**
     * Defaults to -1 when the JSON has no "age" key, so a missing age can be told apart from 0.
     */
    protected int age;

    protected int breakout;
    protected int clarity;
    protected String patternImageUrl;
    protected DateTime resistanceX1;
    protected DateTime resistanceX0;
    protected double resistanceY0;
    protected double resistanceY1;
    /**
     * Resolved from the repository when the signal is built from JSON, and replaceable later
     * through setSymbol.
     */
    protected Symbol symbol;
    protected DateTime supportX1;
    protected int length;
    protected DateTime supportX0;
    protected double supportY1;
    protected double supportY0;
    protected String pattern;
    protected double targetPrice;
    protected int quality;
    protected int demoMinuteDelay;
    protected int resultUID;
    protected String patternType;

    protected int completed;
    protected int democandledelay;
    protected String key;
    protected int estimatedTimeInSeconds;
    protected String symbolKey;
    protected double predictionPriceTo;
    protected String trend;
    protected String exchange;
    /**
     * Set only from the "OurFavourite" block, and otherwise left at 0.0 unless setPercent changes
     * it.
     */
    protected double percent;
    protected int initialTrend;
    protected double preditionPriceFrom;
    protected String sessionId;
    protected String clickThroughUrl;
    protected DateTime predictionTimeTo;
    protected DateTime predictionTimeFrom;
    protected int timeZoneOffset;
    protected int interval;
    protected int relevant;
    protected int uniformity;
    protected int volumeIncrease;
    protected DateTime patternEndTime;
    protected double stopLoss;
    protected String symbolCode;
    protected String type;
    /**
     * Raw string form of the top-level JSON values, keyed by their JSON names, without the
     * "OurFavourite" entry.
     */
    protected Map<String, String> dataMap;
    protected String patternTypeLabel;

    protected int direction;

    /**
     * Not public: instances come from createFromJSON, or from Signal$$Parcelable.read in the same
     * package, which fills the fields itself.
     */
    protected Signal() {

    }

    /**
     * Copies each known key into its field using org.json's opt accessors, so a missing key never
     * throws. A missing int becomes 0, a missing string becomes "", and a missing double becomes
     * NaN. The only exceptions are age, which defaults to -1, and percent, which is not read from
     * the top level. After the fields, it resolves the symbol, reads the optional favourite
     * percent, and finally copies all other top-level values into dataMap.
     */
    public static Signal createFromJSON(final SymbolRepository symbolRepository, final JSONObject jsonObject) {

        final Signal signal = new Signal();
        signal.democandledelay = jsonObject.optInt("democandledelay");
        signal.symbolKey = jsonObject.optString("symbol");
        signal.patternImageUrl = jsonObject.optString("patternimageurl");
        signal.predictionPriceTo = jsonObject.optDouble("predictionpriceto");
        signal.trend = jsonObject.optString("trend");
        signal.pattern = jsonObject.optString("pattern");
        signal.uniformity = jsonObject.optInt("uniformity");
        signal.preditionPriceFrom = jsonObject.optDouble("predictionpricefrom");
        signal.sessionId = jsonObject.optString("sessionid");
        // Times arrive in seconds and are scaled to milliseconds; for example, 1500 becomes
        // 1,500,000 ms. A missing key gives 0, and 0 is what gets passed on.
        signal.predictionTimeTo = DateTime.fromNullableMillis(jsonObject.optLong("predictiontimeto") * 1000);
        signal.resistanceX1 = DateTime.fromNullableMillis(jsonObject.optLong("resistancex1") * 1000);
        signal.resistanceX0 = DateTime.fromNullableMillis(jsonObject.optLong("resistancex0") * 1000);
        signal.supportX0 = DateTime.fromNullableMillis(jsonObject.optLong("supportx0") * 1000);
        signal.demoMinuteDelay = jsonObject.optInt("demominutedelay");
        signal.supportX1 = DateTime.fromNullableMillis(jsonObject.optLong("supportx1") * 1000);
        signal.predictionTimeFrom = DateTime.fromNullableMillis(jsonObject.optLong("predictiontimefrom") * 1000);
        signal.timeZoneOffset = jsonObject.optInt("timezoneoffset");
        signal.patternEndTime = DateTime.fromNullableMillis(jsonObject.optLong("patternendtime") * 1000);
        signal.resultUID = jsonObject.optInt("resultuid");
        signal.direction = jsonObject.optInt("direction");
        signal.stopLoss = jsonObject.optDouble("stoploss");
        signal.symbolCode = jsonObject.optString("symbolcode");
        signal.initialTrend = jsonObject.optInt("initialtrend");
        signal.length = jsonObject.optInt("length");
        signal.volumeIncrease = jsonObject.optInt("volumeincrease");
        signal.completed = jsonObject.optInt("completed");
        signal.quality = jsonObject.optInt("quality");
        signal.relevant = jsonObject.optInt("relevant");
        signal.resistanceY0 = jsonObject.optDouble("resistancey0");
        signal.breakout = jsonObject.optInt("breakout");
        signal.resistanceY1 = jsonObject.optDouble("resistancey1");
        signal.clarity = jsonObject.optInt("clarity");
        signal.supportY1 = jsonObject.optDouble("supporty1");
        signal.clickThroughUrl = jsonObject.optString("clickthroughurl");
        signal.supportY0 = jsonObject.optDouble("supporty0");
        signal.exchange = jsonObject.optString("exchange");
        signal.interval = jsonObject.optInt("interval");

        // Keys with a leading underscore are read the same way. For example, "_estimatedTime"
        // fills estimatedTimeInSeconds.
        signal.type = jsonObject.optString("_type");
        signal.key = jsonObject.optString("_key");
        signal.estimatedTimeInSeconds = jsonObject.optInt("_estimatedTime");
        signal.targetPrice = jsonObject.optDouble("_targetPrice");
        signal.patternType = jsonObject.optString("_patternType");
        signal.patternTypeLabel = jsonObject.optString("_patternTypeLabel");
        // The explicit fallback of -1 applies only here. Every other int field falls back to 0.
        signal.age = jsonObject.optInt("age", -1);

        // The lookup uses the value read from "_key", so this line has to stay after key is
        // assigned. The result is whatever the repository returns for that string.
        signal.symbol = symbolRepository.getSymbolByKey(signal.key);

        // percent is changed only when the block is present. jsFav is the nested object under that
        // name.
        if (jsonObject.has("OurFavourite")) {
            JSONObject jsFav = jsonObject.optJSONObject("OurFavourite");
            signal.percent = jsFav.optDouble("percent");
        }

        // Keys already copied into typed fields are stored here again as text. Through optString,
        // a number such as "interval": 5 is stored as "5".
        final Map<String, String> dataMap = new HashMap<>();

        Iterator<String> nameItr = jsonObject.keys();

        // every top-level value except the favourite block is kept as raw text
        while (nameItr.hasNext()) {
            String name = nameItr.next();
            // The nested favourite object is left out. Only its percent is kept, in its own field.
            if (!"OurFavourite".equals(name)) {
                dataMap.put(name, jsonObject.optString(name));
            }
        }

        // The map is always non-null after JSON parsing. It may be empty when the JSON object has
        // no keys other than "OurFavourite".
        signal.dataMap = dataMap;

        return signal;
    }

    public int getDemocandledelay() {
        return democandledelay;
    }

    public String getSymbolKey() {
        return symbolKey;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public String getPatternImageUrl() {
        return patternImageUrl;
    }

    public double getPredictionPriceTo() {
        return predictionPriceTo;
    }

    public String getTrend() {
        return trend;
    }

    public String getPattern() {
        return pattern;
    }

    public int getUniformity() {
        return uniformity;
    }

    public double getPreditionPriceFrom() {
        return preditionPriceFrom;
    }

    public String getSessionId() {
        return sessionId;
    }

    public DateTime getPredictionTimeTo() {
        return predictionTimeTo;
    }

    public DateTime getResistanceX1() {
        return resistanceX1;
    }

    public DateTime getResistanceX0() {
        return resistanceX0;
    }

    public DateTime getSupportX0() {
        return supportX0;
    }

    public int getDemoMinuteDelay() {
        return demoMinuteDelay;
    }

    public DateTime getSupportX1() {
        return supportX1;
    }

    public DateTime getPredictionTimeFrom() {
        return predictionTimeFrom;
    }

    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public DateTime getPatternEndTime() {
        return patternEndTime;
    }

    public int getResultUID() {
        return resultUID;
    }

    public int getDirection() {
        return direction;
    }

    public double getStopLoss() {
        return stopLoss;
    }

    public String getSymbolCode() {
        return symbolCode;
    }

    public int getInitialTrend() {
        return initialTrend;
    }

    public int getLength() {
        return length;
    }

    public int getVolumeIncrease() {
        return volumeIncrease;
    }

    public int getCompleted() {
        return completed;
    }

    public int getQuality() {
        return quality;
    }

    public int getRelevant() {
        return relevant;
    }

    public double getResistanceY0() {
        return resistanceY0;
    }

    public int getBreakout() {
        return breakout;
    }

    public double getResistanceY1() {
        return resistanceY1;
    }

    public int getClarity() {
        return clarity;
    }

    public double getSupportY1() {
        return supportY1;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public double getSupportY0() {
        return supportY0;
    }

    public String getExchange() {
        return exchange;
    }

    public int getInterval() {
        return interval;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public int getEstimatedTimeInSeconds() {
        return estimatedTimeInSeconds;
    }

    public double getTargetPrice() {
        return targetPrice;
    }

    public double getPercent() {
        return percent;
    }

    /**
     * Replaces the Symbol that createFromJSON looked up, for example when the repository lookup
     * returned a different or missing symbol.
     */
    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public String getPatternType() {
        return patternType;
    }

    public String getPatternTypeLabel() {
        return this.patternTypeLabel;
    }

    public int getAge() {
        return age;
    }

    /**
     * Returns the map itself rather than a copy, so changes made by a caller show up in later
     * getData calls.
     */
    public Map<String, String> getDataMap() {
        return dataMap;
    }

    /**
     * Returns the stored text for key, or "" when the key is absent. For example, with "interval":
     * 5 in the source JSON, getData("interval") gives "5", and getData("missing") gives "".
     */
    public String getData(String key){
        if(dataMap.containsKey(key)){
            return dataMap.get(key);
        }
        return "";
    }
}
