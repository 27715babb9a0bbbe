/*
 * Holds the settings for a news request, with defaults for every field. Only count, autoRefresh
 * and symbol can be changed, through chained setters that return this object. setCount rejects
 * values outside 1 to 100.
 */
package com.mirovel.android.core.modulesportal.news.model;

import com.mirovel.android.core.configuration.model.Symbol;

import java.util.Arrays;
import java.util.List;

public class NewsRequest {

    private static final String[] defaultTypes = new String[] { "d", "r", "h", "s" };

    private static final String[] allTypes = new String[] { "d", "r", "h", "s", "news" };

    private int pageSize = 30;
    private int count = 30;
    /**
     * Arrays.asList gives a fixed-size view over the static array. Adding or removing through
     * getTypes throws UnsupportedOperationException, and set would write into the shared array.
     */
    private List<String> types = Arrays.asList(defaultTypes);
    private Symbol symbol = null;
    private boolean autoRefresh = true;
    private boolean cacheEnabled = true;
    private int pollIntervalMillis = 500;
    /**
     * 1 * 60 * 60 gives 3600 seconds, one hour.
     */
    private int cacheTtlSeconds = 1 * 60 * 60;

    private NewsRequest() {

    }

    public static NewsRequest create() {
        return new NewsRequest();
    }

    // Getters
    public Symbol getSymbol() { return symbol; }

    public int getPageSize() { return pageSize; }
    public int getCount() { return count; }
    public List<String> getTypes() { return types; }
    public boolean isAutoRefresh() { return autoRefresh; }
    public boolean isCacheEnabled() { return cacheEnabled; }
    public int getPollIntervalMillis() { return pollIntervalMillis; }
    public int getCacheTtlSeconds() { return cacheTtlSeconds; }

    // Setters with fluent interface
    public NewsRequest setCount(int count) {
        // The bounds are inclusive: 1 and 100 are accepted, while 0 or 101 throw and leave the
        // current count unchanged.
        if (count < 1 || count > 100) {
            throw new IllegalArgumentException("Count cannot be greater than 100 and lower than 1");
        }
        this.count = count;
        return this;
    }

    public NewsRequest setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        return this;
    }

    public NewsRequest setSymbol(Symbol symbol) {
        this.symbol = symbol;
        return this;
    }
}
