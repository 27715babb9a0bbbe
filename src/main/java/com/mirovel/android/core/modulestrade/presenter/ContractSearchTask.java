/*
 * Runs one contract search off the caller's thread and delivers three lists to a
 * ContractsLoadedListener. From the product list it keeps the products of the selected option
 * type. From the contract list it collects the distinct underlyings available under the board and
 * option-type filters, and it gathers the contracts that pass every filter including the search
 * text. Each contract that passes is tagged with how its search code or underlying matched the
 * text. Contracts are then ordered by that match type, and the underlyings are sorted in natural
 * string order before the listener is called once.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.configuration.model.DerivativeProduct;
import com.mirovel.android.core.configuration.model.DerivativeProductList;
import com.mirovel.android.core.configuration.model.DerivativeType;
import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.configuration.model.TradeContractList;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.utilities.text.StringComparator;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Filters trade contracts by underlying, board, option type and search text and reports them sorted by match quality.
 */
public class ContractSearchTask implements Runnable {

    /**
     * Read without a null check once run passes its guard, so it must be non-null whenever a
     * contract list and a listener are supplied.
     */
    protected DerivativeProductList contractSource;
    protected String underlyingFilter;
    protected DerivativeProduct boardFilter;
    protected DerivativeType optionTypeFilter;
    protected String searchText;
    protected TradeContractList contractProvider;
    /**
     * A non-empty search text shorter than this matches every contract and leaves each at
     * LIST_ONLY; with 3, the text "AB" lists all contracts that pass the other filters.
     */
    protected int minLength = 0;
    protected ContractsLoadedListener resultListener;
    /**
     * Orders entries by match type only, so contracts with the same match type keep the contract
     * list's order, because Collections.sort is stable.
     */
    private Comparator<SearchEntry> comparator = (o1, o2) -> ContractSearchTask.compareByMatch(o1, o2);

    /**
     * The search text is normalized once here; a null underlying, board or option type disables
     * that filter.
     */
    public ContractSearchTask(DerivativeProductList contractSource, String underlying, DerivativeType optionType, DerivativeProduct board, String searchText, TradeContractList contractProvider, ContractsLoadedListener resultListener, int 	minimumTextLength) {

        this.contractSource = contractSource;
        this.underlyingFilter = underlying;
        this.boardFilter = board;
        this.optionTypeFilter = optionType;
        this.searchText = StringUtils.normalize(searchText);
        this.contractProvider = contractProvider;
        this.resultListener = resultListener;
        this.minLength = minimumTextLength;
    }

    @Override
    public void run() {
        // With no contract list or no listener, nothing is computed and the listener is never
        // called.
        if (contractProvider != null && resultListener != null) {
            List<SearchEntry> filteredContracts = new ArrayList<>();
            List<String> underlyingFilter = new ArrayList<>();
            List<DerivativeProduct> productList = new ArrayList<>();

            // Products are filtered only by option type, and UNKNOWN counts as no filter, so the
            // board and underlying filters do not narrow this list.
            for(int i=0; i<contractSource.getProducts().size(); i++) {
                if(optionTypeFilter != null && optionTypeFilter != DerivativeType.UNKNOWN && (contractSource.getProducts().get(i).getType() != optionTypeFilter))
                    continue;
                productList.add(contractSource.getProducts().get(i));
            }

            // This local list of underlyings shadows the underlyingFilter field, while
            // matchesUnderlying still reads the field's single value.
            for (int i = 0; i < contractProvider.getSymbols().size(); i++) {
                TradeContract c = contractProvider.getSymbols().get(i);

                // Underlyings are collected before the underlying and text filters apply, so the
                // list offers every underlying available for the current board and option type.
                if (!underlyingFilter.contains(c.getUnderlyingSecurity()) && matchesBoard(c) && matchesOptionType(c)) {
                    underlyingFilter.add(c.getUnderlyingSecurity());
                }

                if (matchesUnderlying(c) && matchesBoard(c) && matchesOptionType(c)) {
                    SearchEntry entry = new SearchEntry();
                    entry.contract = c;

                    if (matchesSearchText(entry))
                        filteredContracts.add(entry);
                }
            }

            Collections.sort(underlyingFilter, StringComparator.NATURAL_ORDER);
            Collections.sort(filteredContracts, comparator);
            List<TradeContract> filtered = new ArrayList<>();
            for (SearchEntry entry : filteredContracts)
                filtered.add(entry.contract);
            resultListener.onContractsLoaded(filtered, underlyingFilter, productList);
        }
    }


    /**
     * Ascending by the match type's numeric value: values 1 and 3 give -1, so the lower value
     * sorts first.
     */
    private static int compareByMatch(SearchEntry o1, SearchEntry o2) {
        int m1 = o1.matchType.getValue();
        int m2 = o2.matchType.getValue();
        return m1 < m2 ? -1 : (m1 == m2 ? 0 : 1);
    }


    protected boolean matchesUnderlying(TradeContract c) {
        return underlyingFilter == null || underlyingFilter.equals(c.getUnderlyingSecurity());
    }


    protected boolean matchesBoard(TradeContract c) {
        return boardFilter == null || boardFilter.getCode().equals(c.getBoard());
    }


    protected boolean matchesOptionType(TradeContract c) {
        // Compares the filter's code with the contract's getFutureOpsiyonType string, whereas the
        // product loop compares DerivativeType values directly.
        return !(optionTypeFilter != null && DerivativeType.UNKNOWN != optionTypeFilter && !optionTypeFilter.getCode().equals(c.getFutureOpsiyonType()));
    }


    // An empty or too short search text lets every contract through.
    protected boolean matchesSearchText(SearchEntry entry) {
        if (searchText != null && searchText.length() != 0) {

            if(searchText.length() < minLength)
                return true;

            // Tests run from strongest to weakest and stop at the first hit; with text "AB", code
            // "AB" is EXACT_MATCH, "ABC" is STARTS_WITH_CODE, "XABC" is CONTAINS_CODE, and code
            // "XYZ" with underlying "CAB" is CONTAINS_GROUP.
            if (entry.contract.getSearchCode().equals(searchText)) {
                entry.matchType = SymbolSearchItem.SearchMatchType.EXACT_MATCH;
                return true;

            } else if (entry.contract.getSearchCode().startsWith(searchText)) {
                entry.matchType = SymbolSearchItem.SearchMatchType.STARTS_WITH_CODE;
                return true;

            } else if (entry.contract.getSearchCode().contains(searchText)) {
                entry.matchType = SymbolSearchItem.SearchMatchType.CONTAINS_CODE;
                return true;

            } else if (entry.contract.getUnderlyingSecurity().contains(searchText)) {
                entry.matchType = SymbolSearchItem.SearchMatchType.CONTAINS_GROUP;
                return true;

            } else {
                return false;
            }
        } else {
            return true;
        }
    }


    private class SearchEntry {
        private TradeContract contract;
        /**
         * Remains LIST_ONLY when the text filter is skipped because the text is empty or shorter
         * than minLength.
         */
        private SymbolSearchItem.SearchMatchType matchType = SymbolSearchItem.SearchMatchType.LIST_ONLY;
    }
}
