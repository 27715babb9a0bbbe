/*
 * Connects SymbolSearchScreen to its layout. The constructor finds each annotated view by id and
 * stores it on the screen. It also hooks the search field's editor actions and text changes, and
 * the clear button's clicks, to the screen's handlers. The search field, the clear button and the
 * TextWatcher are kept in fields, because unbind needs those exact objects to detach the
 * listeners. unbind nulls the screen's view fields and listeners, and it may run only once.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.symbolsearch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.StateLayout;
import cv.TouchableImageButton;

public class SymbolSearchScreen_ViewBinding implements Unbinder {
    private SymbolSearchScreen target;

    private View viewSearch;

    private TextWatcher textWatcher;

    private View viewClear;

    public SymbolSearchScreen_ViewBinding(final SymbolSearchScreen target, View source) {
        this.target = target;

        View view;
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenMyPageEditSymbolSearch_stateLayout, "field 'stateLayout'", StateLayout.class);
        target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenMyPageEditSymbolSearch_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
        // One lookup serves both as the typed field and as the source for both listeners.
        view = Utils.findRequiredView(source, R.id.screenMyPageEditSymbolSearch_editText_search, "field 'editText_search', method 'onEditTextEditonAction', and method 'onTextChanged'");
        target.editText_search = Utils.castView(view, R.id.screenMyPageEditSymbolSearch_editText_search, "field 'editText_search'", EditText.class);
        viewSearch = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The screen's return value goes back to the framework; true means the action was
                // handled.
                return target.onEditTextEditonAction(actionId);
            }
        });
        // Only onTextChanged forwards to the screen; the before and after hooks do nothing.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.onTextChanged(text);
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        // The result view is bound only as a field; it wires its own row callbacks.
        target.symbolSearchResultView = Utils.findRequiredViewAsType(source, R.id.screenMyPageEditSymbolSearch_searchResultView, "field 'symbolSearchResultView'", SymbolSearchResultView.class);
        view = Utils.findRequiredView(source, R.id.screenMyPageEditSymbolSearch_imageButton_clear, "field 'touchableImageButton_clear' and method 'onClickClose'");
        target.touchableImageButton_clear = Utils.castView(view, R.id.screenMyPageEditSymbolSearch_imageButton_clear, "field 'touchableImageButton_clear'", TouchableImageButton.class);
        viewClear = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling onClickClose.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickClose();
            }
        });
    }

    @Override
    public void unbind() {
        SymbolSearchScreen target = this.target;
        // target is nulled before the views are touched, so a second call throws rather than
        // detaching again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateLayout = null;
        target.ZBorsaToolbar = null;
        target.editText_search = null;
        target.symbolSearchResultView = null;
        target.touchableImageButton_clear = null;

        ((TextView) viewSearch).setOnEditorActionListener(null);
        ((TextView) viewSearch).removeTextChangedListener(textWatcher);
        // Dropped only after removeTextChangedListener, which needs the same instance that was
        // added.
        textWatcher = null;
        viewSearch = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
    }
}
