/*
 * Holds the parsed ViopPortfolioItem list, a separately ordered copy of it and the sub items, and
 * sort reorders the copy in place or, with a null comparator, rebuilds it in the order of items.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ViopPortfolio {

    protected List<ViopPortfolioItem> items = new ArrayList<>();
    protected List<ViopPortfolioItem> sortedItems = new ArrayList<>();
    protected List<PortfolioSubItem> subItems = new ArrayList<>();

    public void sort(Comparator<ViopPortfolioItem> comparator) {
        if (comparator == null) {
            this.sortedItems.clear();
            this.sortedItems.addAll(this.items);
        } else {
            // Collections.sort is stable, so items that compare equal keep their current relative
            // order.
            Collections.sort(this.sortedItems, comparator);
        }
    }

    public List<ViopPortfolioItem> getSortedItems() {
        return sortedItems;
    }

    public List<PortfolioSubItem> getSubItems() {
        return subItems;
    }
}
