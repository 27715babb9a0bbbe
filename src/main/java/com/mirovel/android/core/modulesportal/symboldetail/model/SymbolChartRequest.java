/*
 * Holds the parameters of a chart data request, starting from defaults of period 1440, count 100,
 * request type LAST and chart type LINE, with only the symbol settable through the chainable
 * withSymbol. The request type decides which getters may be called: getCount works only for LAST,
 * getFromDate and getToDate only for FROM_TO, and each otherwise throws IllegalStateException. The
 * nested SymbolChartType enum lists, for each chart type, the JSON keys to read by position.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;

import java.util.Arrays;
import java.util.List;

public class SymbolChartRequest {

    private int                    period      = 1440;
    private int                    count       = 100;
    private SymbolChartRequestType requestType = SymbolChartRequestType.LAST;
    private DateTime               fromDate    = null;
    private DateTime               toDate      = null;
    private String                 symbol      = "";

    private SymbolChartType chartType = SymbolChartType.LINE;
    private boolean         fillGaps  = true;

    private SymbolChartRequest() {

    }

    public static SymbolChartRequest create() {
        return new SymbolChartRequest();
    }

    public SymbolChartType getChartType() {
        return this.chartType;
    }

    public SymbolChartRequestType getRequestType() {
        return requestType;
    }

    public int getPeriod() {
        return period;
    }

    public int getCount() {

        switch (requestType) {
            case LAST:
                return this.count;
            default:
                throw new IllegalStateException("Request type is not LAST.");
        }
    }

    /**
     * The date goes out as the decimal text of the millisecond value from DateUtils.toMillis, not
     * as a number; getToDate does the same for toDate.
     */
    public String getFromDate() {
        switch (requestType) {
            case FROM_TO:
                return String.valueOf(DateUtils.toMillis(fromDate));
            default:
                throw new IllegalStateException("Request type is not FROM_TO.");
        }
    }

    public String getToDate() {
        switch (requestType) {
            case FROM_TO:
                return String.valueOf(DateUtils.toMillis(toDate));
            default:
                throw new IllegalStateException("Request type is not FROM_TO.");
        }
    }

    public String getDelay() {
        return symbol;
    }

    /**
     * Sets the symbol and returns this same instance, so the call can be chained straight after
     * create().
     */
    public SymbolChartRequest withSymbol(String symbol) {
        this.symbol = symbol;
        return this;
    }

    public enum SymbolChartType {

        LINE(new String[]{"d", "c"}),
        OHLC(new String[]{"d", "o", "l", "h", "c"}),
        OHLC_WITH_VOLUME(new String[]{"d", "o", "h", "l", "c", "v"});

        /**
         * A fixed-size list view over the constructor's array, so key count and order are those of
         * the literal: LINE has 2 keys, OHLC 5 and OHLC_WITH_VOLUME 6.
         */
        private List<String> keys;

        SymbolChartType(String[] keys) {
            this.keys = Arrays.asList(keys);

        }

        public int getKeyCount() {
            return keys.size();
        }

        public String getKey(int index) {
            return this.keys.get(index);
        }

    }

    public enum SymbolChartRequestType {
        LAST, FROM_TO;
    }

}
