/*
 * Keeps an ordered list of market symbol rows that can be looked up by key, built from a
 * configured symbol group and then refreshed from JSON quote arrays. update() merges incoming
 * rows, keeping the current order or adopting the order of the array. reorder() rebuilds the list
 * to follow a new symbol group, and updateLabels() reapplies label text to every row. Each of
 * these methods replaces or changes the one shared items list.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.model;

import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.SymbolGroup;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.labels.Labels;
import com.mirovel.android.core.utilities.index.IndexedList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketSymbolList {

    /**
     * Starts empty; SymbolDataItem.EMPTY is handed to the list, and rows are found by ticker in
     * update() and by mobile code in reorder().
     */
    private IndexedList<SymbolDataItem> items = new IndexedList<>(SymbolDataItem.EMPTY);

    @Override
    public String toString() {
        return "";
    }

    protected MarketSymbolList() {

    }

    protected MarketSymbolList(SymbolGroup group) {
        this();
        // A null or empty group leaves the list empty; otherwise each symbol becomes a row and is
        // given its position in the group, 0, 1, 2 and so on.
        if (group != null && group.size() > 0) {
            for (int i = 0; i < group.size(); i++) {
                final Symbol symbol = group.getSymbol(i);
                items.add(SymbolDataItem.createFromSymbol(symbol, i));
            }
        }
    }

    public static MarketSymbolList create(SymbolGroup group) {
        return new MarketSymbolList(group);
    }

    public static MarketSymbolList createEmpty() {
        return new MarketSymbolList();
    }

    /**
     * Every existing row is first marked as having no data, so a row absent from the array keeps
     * its place but shows no data. The array is then merged in, and the method returns the
     * resulting list.
     */
    public List<SymbolDataItem> update(final SymbolRepository symbolRepository, final JSONArray array,
                                       final boolean shouldReorder, final Labels labels) {
        // Holds this object's lock for the whole reset-and-merge, so the no-data reset and the
        // merge run as one step.
        synchronized (this) {
            //Reset all items to NoData state
            for (int i = 0; i < items.size(); i++) {
                items.getAt(i).updateNoData();
            }
            //Update existing and add new elements
            if (!shouldReorder) {

                // Keep-order branch: known tickers are updated in place, and new tickers are
                // appended at the end with their array index i as their position.
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject jsonObject = array.getJSONObject(i);
                        //get ticker
                        String ticker = jsonObject.optString("tke");

                        //add update old or insert new symbol
                        if (items.containsIndex(ticker)) {
                            // An existing row keeps its priority here, so its place in the list
                            // does not change.
                            items.getByIndex(ticker).updateDataFromJSONObject(jsonObject);
                        } else {
                            final SymbolDataItem dataItem = SymbolDataItem.createFromJSONObject(jsonObject, i);
                            final Symbol symbol = symbolRepository.getSymbolByTicker(ticker);
                            dataItem.updateFromSymbol(symbol);

                            // Label text is applied only when the repository has no symbol for the
                            // ticker and the row asks for one.
                            if (Symbol.isEmpty(symbol) && dataItem.needsLabelUpdate())
                                dataItem.updateFromLabel(labels);

                            // A row whose code stays empty after the symbol and label updates is
                            // dropped rather than added.
                            if (!dataItem.getCode().isEmpty())
                                items.add(dataItem);
                        }
                    } catch (Exception e) {
                        // A bad element is logged and skipped; the remaining elements are still
                        // processed.
                        LogFacade.logException(e);
                    }
                }
            } else {
                // Reorder branch: only the rows present in the array survive, and they appear in
                // the order of the array. Here getString is used, so an element without "tke"
                // throws and is skipped by the catch below.
                final List<SymbolDataItem> tempItems = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject jsonObject = array.getJSONObject(i);
                        //get ticker
                        String ticker = jsonObject.getString("tke");
                        SymbolDataItem symbolDataItem;
                        //add update old or insert new symbol
                        if (items.containsIndex(ticker)) {
                            symbolDataItem = items.getByIndex(ticker);
                            symbolDataItem.updateDataFromJSONObject(jsonObject);
                            // Reused rows take their new array position as priority, in the same
                            // way as rows created on the next branch.
                            symbolDataItem.setPriority(i);

                        } else {
                            symbolDataItem = SymbolDataItem.createFromJSONObject(jsonObject, i);
                            // update symbol from repository and label
                            final Symbol symbol = symbolRepository.getSymbolByTicker(ticker);
                            symbolDataItem.updateFromSymbol(symbol);

                            if (Symbol.isEmpty(symbol) && symbolDataItem.needsLabelUpdate())
                                symbolDataItem.updateFromLabel(labels);
                        }
                        // Reused rows pass the same empty-code check, so a known row whose code is
                        // empty is dropped from the rebuilt list.
                        if (!symbolDataItem.getCode().isEmpty())
                            tempItems.add(symbolDataItem);
                    } catch (Exception e) {
                        LogFacade.logException(e);
                    }
                }
                // replace current list with the items in received order
                items.clear();
                // Clearing and refilling swaps in the new order in one pass; rows that were not in
                // the array are discarded.
                items.addAll(tempItems);
            }

            return items.getItems();
        }
    }

    /**
     * Builds the list afresh from newSymbolOrder: rows already present are reused by mobile code
     * with priority i and no data update, while unknown symbols get new rows; rows not in the
     * group are dropped.
     */
    public List<SymbolDataItem> reorder(final SymbolGroup newSymbolOrder) {

        final List<SymbolDataItem> sortedItems = new ArrayList<>();
        for (int i = 0; i < newSymbolOrder.size(); i++) {
            SymbolDataItem it;
            final Symbol symbol = newSymbolOrder.getSymbol(i);
            //add update old or insert new symbol
            if (items.containsIndex(symbol.getMobileCode())) {
                it = items.getByIndex(symbol.getMobileCode());
                it.setPriority(i);//skip update
            } else {
                it = SymbolDataItem.createFromSymbol(symbol, i);
            }
            sortedItems.add(it);
        }
        // The comparison is explicit rather than a subtraction, so extreme priority values cannot
        // overflow. Collections.sort is stable, so equal priorities keep the order of the group.
        Collections.sort(sortedItems, (temp1, temp2)
                -> temp1.getPriority() < temp2.getPriority() ? -1 : (temp1.getPriority() == temp2.getPriority() ? 0 : 1));
        // replace current list with sorted list
        items.clear();
        items.addAll(sortedItems);
        return items.getItems();
    }

    /**
     * Applies the portal's label list to each row, whether or not the row has a matching symbol.
     */
    public void updateLabels(final PortalProperty portalProperty) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                items.getAt(i).updateFromLabel(portalProperty.getLabelList());
            }
        }
    }


    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }
}
