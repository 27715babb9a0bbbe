/*
 * Binds the header holder's text view by id in the constructor and nulls it on unbind; a second
 * unbind throws because target is cleared first.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.symbolsearch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class SymbolSearchHeaderAdapter$SearchHeaderViewHolder_ViewBinding implements Unbinder {
    private SymbolSearchHeaderAdapter.SearchHeaderViewHolder target;

    public SymbolSearchHeaderAdapter$SearchHeaderViewHolder_ViewBinding(SymbolSearchHeaderAdapter.SearchHeaderViewHolder target, View source) {
        this.target = target;

        // Throws if the header layout lacks this id, so the layout and the holder must stay in
        // step.
        target.textView_header = Utils.findRequiredViewAsType(source, R.id.rowSymbolSearchHeader_textView_header, "field 'textView_header'", TextView.class);
    }

    @Override
    public void unbind() {
        SymbolSearchHeaderAdapter.SearchHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_header = null;
    }
}
