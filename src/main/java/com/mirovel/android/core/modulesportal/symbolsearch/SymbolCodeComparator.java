/*
 * Orders search items by code, using a natural-order string comparison, and uses the display code
 * instead when sort mode 2 is set.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.utilities.text.StringComparator;

import java.util.Comparator;

public class SymbolCodeComparator implements Comparator {
    private StringComparator<String> codeComparator;
    private int sortMode;

    @Override
    public int compare(Object o1, Object o2) {
        final SymbolSearchItem item1 = (SymbolSearchItem) o1;
        final SymbolSearchItem item2 = (SymbolSearchItem) o2;

        return compareItems(item1, item2);
    }

    /**
     * Must run before any comparison, because this is the only place codeComparator is assigned;
     * it returns this so it can be chained.
     */
    public SymbolCodeComparator setSortMode(int sort) {
        this.sortMode = sort;
        this.codeComparator = StringComparator.NATURAL_ORDER;
        return this;
    }

    public int compareItems(SymbolSearchItem item1, SymbolSearchItem item2) {
        // Mode 2 compares display codes, and any other value, including the default 0, compares
        // codes.
        if (sortMode == 2) {
            return this.codeComparator.compare(item1.getDisplayCode(), item2.getDisplayCode());
        } else {
            return this.codeComparator.compare(item1.getCode(), item2.getCode());
        }
    }

}
