/*
 * Connects a search row holder to its layout. The constructor looks up the two text views and the
 * add/remove button by id and stores them on the holder. It also attaches debounced click
 * listeners that send the button tap to onClickAddRemove and the container tap to onClickRow. The
 * clicked views are kept in fields so that unbind can detach those listeners and null every
 * reference. After that, the binding refuses a second unbind.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.symbolsearch;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class SymbolSearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
    private SymbolSearchAdapter.SearchViewHolder target;

    private View viewAddRemove;

    private View viewContainer;

    public SymbolSearchAdapter$SearchViewHolder_ViewBinding(final SymbolSearchAdapter.SearchViewHolder target, View source) {
        this.target = target;

        View view;
        target.textView_symbolCode = Utils.findRequiredViewAsType(source, R.id.rowSymbolSearchResult_textView_symbolCode, "field 'textView_symbolCode'", TextView.class);
        target.textView_symbolDescription = Utils.findRequiredViewAsType(source, R.id.rowSymbolSearchResult_textView_symbolDescription, "field 'textView_symbolDescription'", TextView.class);
        // The button is looked up once as a plain View, so the same reference serves both the
        // typed field and the click listener. findRequiredView throws if the row layout lacks this
        // id.
        view = Utils.findRequiredView(source, R.id.rowSymbolSearchResult_imageButton_addRemove, "field 'imageButton_addRemove' and method 'onClickAddRemove'");
        target.imageButton_addRemove = Utils.castView(view, R.id.rowSymbolSearchResult_imageButton_addRemove, "field 'imageButton_addRemove'", ImageButton.class);
        viewAddRemove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickAddRemove();
            }
        });
        // The container is bound only for its click; no field on the holder receives it.
        view = Utils.findRequiredView(source, R.id.rowSymbolSearchResult_linearLayout_container, "method 'onClickRow'");
        viewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRow();
            }
        });
    }

    @Override
    public void unbind() {
        SymbolSearchAdapter.SearchViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw instead of touching the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_symbolCode = null;
        target.textView_symbolDescription = null;
        target.imageButton_addRemove = null;

        // Listeners are removed before the view references are dropped, because the references are
        // needed to reach them.
        viewAddRemove.setOnClickListener(null);
        viewAddRemove = null;
        viewContainer.setOnClickListener(null);
        viewContainer = null;
    }
}
