/*
 * Holds the criteria for one symbol search and answers whether a symbol passes them. Callers build
 * it with create() and chained add/set calls, each returning the same instance. The search
 * runnable then reads the return mode, minimum query length, sort type and result cap. It calls
 * matchesAll to screen each candidate and matchesFilter to flag it, and uses getFilterNames to
 * label the result. Group, market and share-type conditions are ANDed across sets and ORed within
 * a set.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.DerivativeProduct;
import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.ModulePermissionFilter;
import com.mirovel.android.core.configuration.model.SearchMarket;
import com.mirovel.android.core.configuration.model.ShareType;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.utilities.index.DefaultList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchFilter {

    private boolean favoritesOnly = false;
    private boolean historyOnly = false;

    /**
     * The default 1 picks the code ordering described on setSortType; the runnable passes this
     * value to SymbolCodeComparator.setSortMode.
     */
    private int sortType = 1;

    private Set<Group> groups = new HashSet<>();
    /**
     * Share types matched against a symbol's serial code, but only for symbols in the BIST group
     * (see matchesAll).
     */
    private Set<ShareType> symbolCodes = new HashSet<>();
    private Set<DerivativeProduct> extraFilters = new HashSet<>();

    private Set<SearchMarket> markets = new HashSet<>();

    /**
     * -1 means no cap; searchByText truncates only when this is not -1.
     */
    private int maxResults = -1;
    private int minQueryLength = 2;

    /**
     * With the default RETURN_EMPTY, a query shorter than minQueryLength yields an empty list
     * rather than every symbol.
     */
    private SearchMode returnMode = SearchMode.RETURN_EMPTY;
    /**
     * When non-null, matchesAll accepts every symbol and the runnable draws candidates from these
     * filters.
     */
    private List<ModulePermissionFilter> permissionFilters;

    /**
     * When null, matchesFilter reports false for every symbol.
     */
    private SymbolFilter symbolFilter;

    protected SearchFilter() {
    }

    public static SearchFilter create() {
        return new SearchFilter();
    }

    /**
     * Metin araması yapılmadığında ne döndürülsün
     */
    public SearchFilter setReturnMode(SearchMode returnMode) {
        this.returnMode = returnMode;
        return this;
    }

    /**
     * Sonuç döndürülmeden önce sorgu boyu, varsayılan 2
     */
    public SearchFilter setMinQueryLength(int minQueryLength) {
        this.minQueryLength = minQueryLength;
        return this;
    }


    /**
     * Null is ignored; being a HashSet, the set keeps a value equal to one already present only
     * once.
     */
    public SearchFilter addMarket(SearchMarket market) {
        if (market != null) markets.add(market);
        return this;
    }

    public SearchFilter addGroup(Group group) {
        if (group != null) groups.add(group);
        return this;
    }

    public SearchFilter addSymbolCode(ShareType code) {
        if (code != null) {
            // So a filter that only adds share types still limits matchesAll to BIST symbols, and
            // getCandidates narrows to the BIST group when it is the only group.
            groups.add(Group.BIST); //pay kodları için borsa grubunu zorunlu yapalım
            symbolCodes.add(code);
        }
        return this;
    }

    /**
     * Only markets are cleared; groups and share types stay.
     */
    public SearchFilter clearMarkets() {
        markets.clear();
        return this;
    }

    /**
     * 2 sorts results by display code; any other value sorts by code.
     */
    public SearchFilter setSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }

    public int getSortType() {
        return sortType;
    }

    public Set<Group> getGroups() {
        return groups;
    }

    public boolean isFavoritesOnly() {
        return favoritesOnly;
    }

    public boolean isHistoryOnly() {
        return historyOnly;
    }

    /**
     * Market names come first, then group names, each in HashSet iteration order, so the order
     * within each part is not fixed.
     */
    public List<String> getFilterNames() {
        List<String> filterNames = new DefaultList<>("");
        for (SearchMarket m : markets) {
            filterNames.add(m.getName());
        }
        for (Group g : groups) {
            filterNames.add(g.getName());
        }

        return filterNames;
    }

    public int getMaxResults() {
        return maxResults;
    }

    public SearchMode getReturnMode() {
        return returnMode;
    }

    public int getMinQueryLength() {
        return minQueryLength;
    }

    public boolean matchesFilter(Symbol symbol) {
        if (symbolFilter != null) return symbolFilter.accept(symbol);

        return false;
    }

    /**
     * Returns true at once when permission filters are set, skipping every other check. Otherwise
     * an empty set imposes no condition. Example with groups {BIST}, no markets and share types
     * {X}: a BIST symbol with serial code X passes, a BIST symbol with another code fails, and a
     * non-BIST symbol fails on the group check.
     */
    public boolean matchesAll(Symbol symbol) {
        if (getPermissionFilters() != null) {
            return true;
        }
        boolean result = true;
        if (groups.size() != 0) result &= matchesGroup(symbol);
        if (markets.size() != 0) result &= matchesMarket(symbol);

        // The share-type check is skipped for a null symbol and for symbols outside BIST.
        if (symbol != null && Group.BIST.getId().equals(symbol.getGroupId())) {
            if (symbolCodes.size() != 0) {
                result &= matchesSymbolCode(symbol);
            }
        }
        return result;
    }

    /**
     * True when the symbol's group id equals any group's id; expects a non-null symbol with a
     * non-null group id.
     */
    private boolean matchesGroup(Symbol symbol) {
        for (Group grp : groups) {
            if (symbol.getGroupId().equals(grp.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as matchesGroup, using the symbol's search-market id against each market's id.
     */
    private boolean matchesMarket(Symbol symbol) {
        for (SearchMarket mkt : markets) {
            if (symbol.getSearchMarketId().equals(mkt.getId())) {
                return true;
            }
        }
        return false;
    }


    private boolean matchesSymbolCode(Symbol symbol) {
        for (ShareType code : symbolCodes) {
            if (symbol.getSerialCode().equals(code.getCode())) {
                return true;
            }
        }
        return false;
    }

    public List<ModulePermissionFilter> getPermissionFilters() {
        return permissionFilters;
    }
}
