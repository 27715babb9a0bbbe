/*
 * Runnable that performs one symbol search and reports through SearchCallback. Before run() the
 * caller must set the callback and filter, and normally the query and request id. setFilter also
 * pushes the sort type into the list comparator. run picks one of five paths from the return mode
 * and query length; each builds SymbolSearchItem lists from repository symbols and hands them to
 * deliverResult. The volatile requestId acts as a cancellation token: a newer id stops the scan
 * loops early and makes delivery call onCancelled instead of onResults.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.ModulePermissionFilter;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SymbolSearchRunnable implements Runnable {
    private SearchCallback callback;

    private PortalProperty configuration;
    private SymbolRepository symbolRepository;
    private AppPreferences searchDataSource;

    private SymbolCodeComparator listSorter;
    private SymbolPriorityComparator relevanceSorter;

    private SearchFilter filter;
    private SearchScorer matcher;
    /**
     * Volatile so that an id set from another thread is seen by the loop conditions and by
     * deliverResult.
     */
    private volatile int requestId;
    /**
     * run trims this in place, with null becoming empty, so SearchResult carries the trimmed text.
     */
    private String query;

    protected SymbolSearchRunnable(PortalProperty configuration,
                                   SymbolRepository symbolRepository,
                                   AppPreferences searchDataSource,
                                   SearchScorer matcher,
                                   SymbolCodeComparator listSorter,
                                   SymbolPriorityComparator relevanceSorter) {
        this.configuration = configuration;
        this.symbolRepository = symbolRepository;
        this.searchDataSource = searchDataSource;

        this.matcher = matcher;
        this.listSorter = listSorter;
        this.relevanceSorter = relevanceSorter;
    }

    public static SymbolSearchRunnable create(
            PortalProperty configuration,
            SymbolRepository symbolRepository,
            AppPreferences searchDataSource,
            SearchScorer matcher,
            SymbolCodeComparator listSorter,
            SymbolPriorityComparator relevanceSorter) {
        return new SymbolSearchRunnable(configuration, symbolRepository, searchDataSource, matcher, listSorter, relevanceSorter);
    }

    @Override
    public void run() {
        LogFacade.logError("SymbolSearchRunnable", "run");
        callback.onStarted();
        // Snapshot of the id at start, taken with the query under the lock that search holds while
        // it sets both. Later comparisons with the field detect a newer request.
        final int taskRequestId;
        synchronized (this) {
            taskRequestId = requestId;
            query = (query != null) ? query.trim() : "";
        }

        // Text search wins whenever the mode is not SUGGESTIONS and the trimmed query reaches the
        // minimum. Example with minimum 2 and mode RETURN_ALL: "A" lists everything, while "AK"
        // searches by text. SEARCH_HISTORY with a long enough query also searches by text.
        if (filter.getReturnMode() != SearchMode.SUGGESTIONS && query.length() >= filter.getMinQueryLength()) {
            searchByText(taskRequestId);
        } else if (filter.getReturnMode() == SearchMode.RETURN_ALL) {
            listAll(taskRequestId);
        } else if (filter.getReturnMode() == SearchMode.RETURN_EMPTY) {
            returnEmpty(taskRequestId);
        } else if (filter.getReturnMode() == SearchMode.SUGGESTIONS) {
            // suggest and searchHistory read requestId themselves instead of taking the snapshot.
            suggest();
        } else if (filter.getReturnMode() == SearchMode.SEARCH_HISTORY) {
            searchHistory();
        }
    }

    /**
     * Scores each candidate that passes matchesAll, drops those scoring NONE, sorts the rest by
     * relevance and caps them at maxResults.
     */
    private void searchByText(int taskRequestId) {
        String strQ = StringUtils.normalize(query);
        String[] arrQ = null;
        boolean truncated = false;
        // Only the first two space-separated words count. With minimum 2: "ak bank" sends both
        // words as arrQ; "a bank" narrows strQ to "bank"; "a b" keeps the whole normalized query.
        // A double space yields an empty second word, which fails the length test.
        if (query.trim().contains(" ")) {
            String[] tmpArr = query.split(" ");

            if (tmpArr.length > 1) {
                if (tmpArr[0].length() >= filter.getMinQueryLength() && tmpArr[1].length() >= filter.getMinQueryLength()) {
                    arrQ = new String[]{StringUtils.normalize(tmpArr[0]), StringUtils.normalize(tmpArr[1])};
                } else {
                    if (tmpArr[0].length() >= filter.getMinQueryLength()) {
                        strQ = StringUtils.normalize(tmpArr[0]);
                    } else if (tmpArr[1].length() >= filter.getMinQueryLength()) {
                        strQ = StringUtils.normalize(tmpArr[1]);
                    }
                }
            }
        }


        List<? extends Symbol> filteredLst = getCandidates();
        List<SymbolSearchItem> itemsFound = new DefaultList<>(SymbolSearchItem.EMPTY);
        SymbolSearchItem itemToAdd;

        Symbol symbol;
        int size = filteredLst.size();
        int matchResult;
        boolean isFavorite;
        Group group;
        // The loop ends early once requestId changes; the partial list still goes to deliver,
        // which then reports cancellation.
        for (int i = 0; i < size && this.requestId == taskRequestId; i++) {
            symbol = filteredLst.get(i);
            if (filter.matchesAll(symbol)) {
                group = configuration.getGroupList().getGroup(symbol.getGroupId());
                // arrQ stays null unless two long-enough words were found.
                matchResult = matcher.matchScore(strQ, arrQ, symbol, group, filter.getMinQueryLength());
                if (matchResult == SymbolSearchItem.SearchMatchType.NONE.getValue()) continue;
                isFavorite = searchDataSource.getMyPageItems().containsSymbol(symbol);
                // Assumes the group lookup returns a non-null group for the symbol's group id.
                itemToAdd = SymbolSearchItem.create(symbol, group.getName(), isFavorite, filter.matchesFilter(symbol), matchResult);
                itemsFound.add(itemToAdd);
            }
        }

        if (itemsFound.size() > 0) {
            Collections.sort(itemsFound, relevanceSorter);
        }

        // Truncation comes after sorting, so the most relevant items are kept. For example,
        // maxResults 10 and 25 hits give the first 10 and truncated true.
        if (filter.getMaxResults() != -1 && itemsFound.size() > filter.getMaxResults()) {
            truncated = true;
            itemsFound = itemsFound.subList(0, filter.getMaxResults());
        }
        deliver(taskRequestId, itemsFound, truncated, false);
    }

    /**
     * Lists every candidate passing matchesAll without scoring, marks each LIST_ONLY, sorts with
     * listSorter and never truncates.
     */
    private void listAll(int taskRequestId) {
        List<? extends Symbol> filteredLst = getCandidates();
        List<SymbolSearchItem> itemsFound = new DefaultList<>(SymbolSearchItem.EMPTY);
        SymbolSearchItem itemToAdd;
        Symbol symbol;

        int size = filteredLst.size();
        boolean isFavorite;
        Group group;
        for (int i = 0; i < size && this.requestId == taskRequestId; i++) {
            symbol = filteredLst.get(i);
            if (filter.matchesAll(symbol)) {
                group = configuration.getGroupList().getGroup(symbol.getGroupId());
                isFavorite = searchDataSource.getMyPageItems().containsSymbol(symbol);
                itemToAdd = SymbolSearchItem.create(symbol, group.getName(), isFavorite, filter.matchesFilter(symbol), SymbolSearchItem.SearchMatchType.LIST_ONLY.getValue());
                itemsFound.add(itemToAdd);
            }
        }

        if (itemsFound.size() > 0) {
            // The filter's sort type is applied again right before sorting, as setFilter did.
            listSorter.setSortMode(filter.getSortType());
            Collections.sort(itemsFound, listSorter);
        }

        deliver(taskRequestId, itemsFound, false, true);
    }

    /**
     * Even an empty answer goes through the id check, so a superseded request is reported as
     * cancelled.
     */
    private void returnEmpty(int taskRequestId) {
        deliver(taskRequestId, new DefaultList<>(SymbolSearchItem.EMPTY), false, false);
    }

    /**
     * Resolves each stored suggestion ticker in stored order, with no matchesAll screening and no
     * id check inside the loop. Each ticker must resolve to a symbol whose group is known, since
     * the group name is read directly.
     */
    private void suggest() {
        // A change to requestId before this read goes undetected; one made after it still leads to
        // onCancelled.
        final int taskRequestId = requestId;
        SearchSuggestions suggestions = searchDataSource.getSymbolSuggestion();

        List<SymbolSearchItem> result = new ArrayList<SymbolSearchItem>();

        for (String sym : suggestions.getSymbols()) {
            Symbol symbol = suggestions.resolveSymbol(symbolRepository, sym);
            boolean isFavorite = searchDataSource.getMyPageItems().containsSymbol(symbol);

            SymbolSearchItem item = SymbolSearchItem.create(symbol, configuration.getGroupList().getGroup(symbol.getGroupId()).getName(), isFavorite, filter.matchesFilter(symbol), SymbolSearchItem.SearchMatchType.LIST_ONLY.getValue());
            result.add(item);
        }

        deliverResult(taskRequestId, result, false, false, SearchResult.ResultSource.FROM_SUGGESTIONS);

    }

    /**
     * Returns stored history entries in order, screened by matchesAll, and with permission filters
     * also by membership in symbolsFromFilters.
     */
    private void searchHistory() {
        final int taskRequestId = requestId;
        SearchHistory history = searchDataSource.getSymbolSearchHistory();

        List<SymbolSearchItem> result = new ArrayList<>();

        if (filter.getPermissionFilters() != null && filter.getPermissionFilters().size() > 0) {
            List<Symbol> filteredLst = symbolsFromFilters();
            for (String sym : history.getSymbols()) {
                Symbol symbol = history.resolveSymbol(symbolRepository, sym);

                // Because matchesAll returns true whenever permission filters are set, membership
                // in filteredLst alone decides here.
                if (filteredLst.contains(symbol) && filter.matchesAll(symbol)) {
                    boolean isFavorite = searchDataSource.getMyPageItems().containsSymbol(symbol);
                    SymbolSearchItem item = SymbolSearchItem.create(symbol, configuration.getGroupList().getGroup(symbol.getGroupId()).getName(), isFavorite, filter.matchesFilter(symbol), SymbolSearchItem.SearchMatchType.LIST_ONLY.getValue());
                    result.add(item);
                }
            }

        } else {
            for (String sym : history.getSymbols()) {
                Symbol symbol = history.resolveSymbol(symbolRepository, sym);
                if (filter.matchesAll(symbol)) {
                    boolean isFavorite = searchDataSource.getMyPageItems().containsSymbol(symbol);
                    SymbolSearchItem item = SymbolSearchItem.create(symbol, configuration.getGroupList().getGroup(symbol.getGroupId()).getName(), isFavorite, filter.matchesFilter(symbol), SymbolSearchItem.SearchMatchType.LIST_ONLY.getValue());
                    result.add(item);
                }
            }
        }

        deliverResult(taskRequestId, result, false, false, SearchResult.ResultSource.FROM_HISTORY);

    }

    private void deliver(int taskRequestId, List<SymbolSearchItem> itemsFound, boolean truncated, boolean listAll) {
        deliverResult(taskRequestId, itemsFound, truncated, listAll, SearchResult.ResultSource.FROM_ALL);
    }

    /**
     * Equal ids mean no newer request arrived, so the items go to onResults with a SearchResult
     * holding the trimmed query and the current filter names. Otherwise the items are dropped and
     * onCancelled is called.
     */
    private void deliverResult(int taskRequestId, List<SymbolSearchItem> itemsFound, boolean truncated, boolean listAll, SearchResult.ResultSource source) {
        if (this.requestId == taskRequestId) {
            SearchResult searchResult = SearchResult.create(query, listAll, truncated, filter.getFilterNames(), source);
            LogFacade.logInfo("SymbolSearchRunnable", (Object) ("Search Complete: size: " + itemsFound.size()));
            callback.onResults(itemsFound, searchResult);
        } else {
            LogFacade.logInfo("SymbolSearchRunnable", (Object) "Search Cancel");
            callback.onCancelled();
        }
    }

    /**
     * Chooses the symbol source in priority order. Both flags give the trade stock list plus the
     * trade contract list; favoritesOnly alone gives the trade stock list; historyOnly alone gives
     * the trade contract list. Next come the permission filters, then a single group with a
     * non-empty id. Anything else, including a null filter, falls back to all symbols. For
     * example, groups {BIST} alone give getSymbolsByGroup(BIST).
     */
    private List<? extends Symbol> getCandidates() {
        if (filter != null) {
            if (filter.isHistoryOnly() && filter.isFavoritesOnly()) {
                List<Symbol> candidateLst = new ArrayList<>();
                candidateLst.addAll(symbolRepository.getTradeStockList().getSymbols());
                candidateLst.addAll(symbolRepository.getTradeContractList().getSymbols());
                return candidateLst;

            } else if (filter.isFavoritesOnly()) {
                return symbolRepository.getTradeStockList().getSymbols();

            } else if (filter.isHistoryOnly()) {
                return symbolRepository.getTradeContractList().getSymbols();

            } else if (filter.getPermissionFilters() != null && filter.getPermissionFilters().size() > 0) {
                return symbolsFromFilters();
            } else if (filter.getGroups().size() == 1) {
                final Group group = filter.getGroups().iterator().next();
                // A null group or an empty id falls through to all symbols.
                if (group != null && group.getId().length() > 0) {
                    return symbolRepository.getSymbolsByGroup(group);
                }
            }
        }
        return symbolRepository.getAllSymbols();

    }


    /**
     * Builds the union of symbols allowed by each permission filter. A filter with serial codes
     * contributes only that group's symbols whose serial code is listed; one without contributes
     * the whole group. Filters whose group id maps to Group.EMPTY are skipped. A symbol named by
     * two filters appears twice.
     */
    private List<Symbol> symbolsFromFilters() {
        List<Symbol> filteredSymbols = new ArrayList<>();
        ModulePermissionFilter f;
        for (int i = 0; i < filter.getPermissionFilters().size(); i++) {
            f = filter.getPermissionFilters().get(i);
            final Group group = Group.getById(f.getGroupId());
            if (Group.EMPTY.equals(group)) continue;
            List<Symbol> groupSymbols = symbolRepository.getSymbolsByGroup(group);

            if (f.getSerialCodeList().size() > 0) {
                for (int j = 0; j < groupSymbols.size(); j++) {
                    final Symbol s = groupSymbols.get(j);
                    if (f.getSerialCodeList().contains(s.getSerialCode())) {
                        filteredSymbols.add(s);
                    }
                }
            } else {
                //group id var, serial codes boş
                filteredSymbols.addAll(groupSymbols);
            }
        }
        return filteredSymbols;
    }


    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * A null filter throws here, on getSortType.
     */
    public void setFilter(SearchFilter filter) {
        this.filter = filter;
        listSorter.setSortMode(filter.getSortType());
    }

    public void setCallback(SearchCallback callback) {
        this.callback = callback;
    }

    /**
     * Changing this while run is in progress cancels it: the loops stop and deliverResult calls
     * onCancelled.
     */
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /**
     * All three methods run on the thread executing run(). onStarted comes first, then, for each
     * of the five modes, one of onResults or onCancelled.
     */
    public interface SearchCallback {
        void onCancelled();

        void onResults(List<SymbolSearchItem> itemsFound, SearchResult searchResult);

        void onStarted();
    }

}
