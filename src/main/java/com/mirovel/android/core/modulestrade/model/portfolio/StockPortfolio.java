package com.mirovel.android.core.modulestrade.model.portfolio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stock portfolio parsed by PortfolioParser: the items in XML order, a sortable copy of them, the
 * sub items and the gain/loss and volume totals of the items.
 */
public class StockPortfolio {

    protected List<PortfolioItem> items = new ArrayList<>();
    protected List<PortfolioItem> sortedItems = new ArrayList<>();
    protected List<PortfolioSubItem> subItems = new ArrayList<>();

    protected double totalGainLoss;
    protected double totalVolume;

    /**
     * A null comparator restores sortedItems to the order of items. Otherwise sortedItems is
     * sorted in place and items is left untouched.
     */
    public void sort(Comparator<PortfolioItem> comparator) {
        if (comparator == null) {
            this.sortedItems.clear();
            this.sortedItems.addAll(this.items);
        } else {
            Collections.sort(this.sortedItems, comparator);
        }
    }

    public List<PortfolioItem> getItems() {
        return items;
    }

    public List<PortfolioSubItem> getSubItems() {
        return subItems;
    }
}
