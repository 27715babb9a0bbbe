/*
 * Describes one delivered search, built by SymbolSearchRunnable.deliverResult: the trimmed query,
 * whether it is a list-all response, whether it was truncated, the filter names, and which source
 * produced the items. The items themselves travel separately in the callback.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import java.util.List;

public class SearchResult {
    private String query;
    private boolean listAll;
    private boolean truncated;
    private List<String> filterNames;

    /**
     * FROM_ALL marks text-search, list-all and empty responses; the other two mark the suggestion
     * and history modes.
     */
    public static enum ResultSource {
        FROM_SUGGESTIONS,
        FROM_HISTORY,
        FROM_ALL
    }

    private ResultSource source;

    private SearchResult(String query, boolean listAll, boolean truncated, List<String> filterNames, ResultSource source) {
        this.query = query;
        this.listAll = listAll;
        this.truncated = truncated;
        this.filterNames = filterNames;
        this.source = source;
    }

    public static SearchResult create(String query, boolean listAll, boolean truncated, List<String> filterNames, ResultSource source) {
        return new SearchResult(query, listAll, truncated, filterNames, source);
    }

    public String getQuery() {
        return query;
    }

    public boolean isListAll() {
        return listAll;
    }

    public List<String> getFilterNames() {
        return filterNames;
    }
}
