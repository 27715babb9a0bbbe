/*
 * Keeps a selection of at most three symbols on top of the symbol search list, matching symbols by
 * their code. toggleItem asks isSelected, then adds or removes through getItems, and each add or
 * remove calls notifyDataSetChanged so the rows redraw. isItemInMyPage reports the same membership
 * to the base adapter. The selection list is either handed in with setAddedItems and kept by
 * reference, or created empty on the first getItems call. Items are cast to Symbol everywhere, so
 * every item passed in must be a Symbol.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis;

import android.content.Context;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.zborsa.view.modules.symbolsearch.SymbolSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class TechnicalAnalysisSymbolAdapter extends SymbolSearchAdapter {

    private List<SymbolSearchItem> items;

    public TechnicalAnalysisSymbolAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean isItemInMyPage(SymbolSearchItem item) {
        return isSelected((Symbol) item);
    }

    public void setAddedItems(List<SymbolSearchItem> items) {
        this.items = items;
    }

    public List<SymbolSearchItem> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * Returns false only when the item is not selected and three items are already selected;
     * otherwise it flips membership and returns true. For example, with three chosen, toggling a
     * fourth returns false and leaves the list unchanged, while toggling one of the three removes
     * it.
     */
    public boolean toggleItem(SymbolSearchItem item) {
        if (isSelected((Symbol) item)) {
            removeItem((Symbol) item);
        } else {
            // At most three symbols can be selected
            if (items.size() >= 3) {
                return false;
            } else {
                addItem(item);
            }
        }
        return true;
    }

    private void addItem(SymbolSearchItem item) {
        getItems().add(item);
        notifyDataSetChanged();
    }

    private void removeItem(Symbol symbol) {
        final int index = indexOf(symbol);
        if (-1 != index) {
            getItems().remove(index);
        }
        notifyDataSetChanged();
    }

    /**
     * Linear scan by code that returns the first matching position or -1, so if a code appears
     * twice only its first entry is removed.
     */
    private int indexOf(Symbol symbol) {
        for (int i = 0; i < getItems().size(); i++) {
            if (symbol.getCode().equals(getItems().get(i).getCode())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stored entries whose code is null are skipped rather than compared, but the argument's own
     * code is dereferenced, so it must be non-null.
     */
    private boolean isSelected(Symbol symbol) {
        if (symbol == null || getItems().size() <= 0) {
            return false;
        }
        for (SymbolSearchItem item : getItems()) {
            final Symbol model = (Symbol) item;
            if (model.getCode() == null) {
                continue;
            }
            if (symbol.getCode().equals(model.getCode())) {
                return true;
            }
        }
        return false;
    }
}
