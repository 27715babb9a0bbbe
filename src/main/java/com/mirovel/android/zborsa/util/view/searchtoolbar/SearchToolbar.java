/*
 * A search bar showing symbol suggestions in an auto-complete drop-down. The host fills the list
 * shared with the adapter through showResults and hears back through the callback on edits, focus,
 * the keyboard search action and a picked suggestion; picking one or tapping clear empties both
 * text and list.
 */
package com.mirovel.android.zborsa.util.view.searchtoolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.zborsa.R;

import java.util.List;

public class SearchToolbar extends RelativeLayout {


    @BindView(R.id.layoutSearchToolbar_autoCompleteTextView_search)
    AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.layoutSearchToolbar_imageButton_clear)
    ImageView clearImageView;
    private SearchToolbarAutoCompleteAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so changes made here show up in the
     * drop-down after notifyDataSetChanged.
     */
    private List<SymbolSearchItem> items;
    private SearchToolbarCallback callback;


    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.layout_search_toolbar, this);
        ButterKnife.bind(this);

        items = new DefaultList<>(SymbolSearchItem.EMPTY);

        adapter = new SearchToolbarAutoCompleteAdapter(getContext(), items);
        autoCompleteTextView.setAdapter(adapter);

        // The listener fields are set by their initializers before the constructor body runs, so
        // they are non-null here.
        autoCompleteTextView.setOnEditorActionListener(editorActionListener);
        autoCompleteTextView.setOnItemClickListener(itemClickListener);
    }


    public void setCallback(SearchToolbarCallback callback) {
        this.callback = callback;
    }

    /**
     * The list is refilled in place rather than replaced, keeping it shared with the adapter.
     */
    public void showResults(String searchQuery, List<SymbolSearchItem> symbolSearchItems) {
        adapter.setSearchText(searchQuery);
        items.clear();
        items.addAll(symbolSearchItems);
        adapter.notifyDataSetChanged();
    }


    public void clearSearch() {
        items.clear();
        // This fires onTextChanged with empty text, hiding the clear icon; adapter.clear only
        // resets its search text, so items is emptied directly.
        autoCompleteTextView.setText(null);
        adapter.clear();
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.layoutSearchToolbar_imageButton_clear)
    public void onClearClick() {
        clearSearch();
    }

    @OnFocusChange(R.id.layoutSearchToolbar_autoCompleteTextView_search)
    public void onFocusChanged(boolean hasFocus) {
        // callback is used without a null check, so setCallback must come first if the field can
        // take focus.
        if (hasFocus) {
            LogFacade.logInfo("Alex", "onFocusChanged autoComplete");
            callback.onFocusGained();
            autoCompleteTextView.showDropDown();
        }
    }

    @OnTextChanged(R.id.layoutSearchToolbar_autoCompleteTextView_search)
    public void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            clearImageView.setVisibility(View.VISIBLE);
        } else {
            clearImageView.setVisibility(View.GONE);
        }
        if (callback != null) {
            callback.onTextChanged2(s != null ? s.toString() : "");
        }
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The query is the text given to the last showResults, not what is currently
                // typed.
                String query = adapter.getSearchText();
                if (callback != null) {
                    callback.onSearch(query, new DefaultList<>(items));
                }
            }


            // Returning false leaves the action unhandled, so the default IME behavior still runs.
            return false;
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getWidth is the width from the previous layout, so the drop-down matches the field as
        // last laid out.
        autoCompleteTextView.setDropDownWidth(autoCompleteTextView.getWidth());
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogFacade.logError("SearchToolbar", "onItemClick: position: " + position + " item: " + items.get(position));
            // position indexes the shared list, which the adapter shows unfiltered.
            SymbolSearchItem selectedItem = items.get(position);
            List<SymbolSearchItem> searchResponseItemList = new DefaultList<>(SymbolSearchItem.EMPTY);
            searchResponseItemList.add(selectedItem);
            String query = selectedItem.getCode();

            if (callback != null) {
                callback.onSearch(query, searchResponseItemList);
            }
            // The caller gets a new one-item list, so clearing items afterwards doesn't touch it.
            clearSearch();
        }
    };

    public String getText() {
        return autoCompleteTextView.getText().toString();
    }

    public void setHint(int hint) {
        autoCompleteTextView.setHint(hint);
    }


    /**
     * onTextChanged2 gets every edit, onSearch the keyboard search or a picked suggestion,
     * onFocusGained each gain of focus.
     */
    public interface SearchToolbarCallback {

        void onClear();

        void onTextChanged2(String text);

        void onSearch(String q, List<SymbolSearchItem> results);

        void onFocusGained();
    }
}
