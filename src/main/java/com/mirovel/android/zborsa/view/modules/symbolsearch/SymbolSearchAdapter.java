/*
 * Shows SymbolSearchItem rows. Each row has the item's code, its trimmed description, and an
 * add/remove button whose icon follows the item's isInMyPage flag. Rows are recycled through a
 * SearchViewHolder stored as the view's tag. The holder records its row's position, so its click
 * handlers can fetch the current item and pass it to the listener given to setCallback. setItems
 * replaces the contents in one step.
 */
package com.mirovel.android.zborsa.view.modules.symbolsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.zborsa.R;

import java.util.List;

/**
 * A simple adapter backed by symbol_search data.
 */
public class SymbolSearchAdapter extends ArrayAdapter<SymbolSearchItem> {

    private LayoutInflater inflater;
    /**
     * May be null; row and button clicks are then ignored.
     */
    private SymbolSearchResultView.SearchResultListener callback;

    public SymbolSearchAdapter(Context context) {
        super(context, R.layout.row_symbol_search_result, new DefaultList<>(SymbolSearchItem.EMPTY));
        inflater = LayoutInflater.from(context);
    }

    public class SearchViewHolder {

        /**
         * Rewritten on every getView call, because a recycled holder may now show a different row.
         */
        private int position;
        @BindView(R.id.rowSymbolSearchResult_textView_symbolCode)
        TextView textView_symbolCode;
        @BindView(R.id.rowSymbolSearchResult_textView_symbolDescription)
        TextView textView_symbolDescription;
        @BindView(R.id.rowSymbolSearchResult_textView_groupName)
        TextView textView_groupName;
        @BindView(R.id.rowSymbolSearchResult_imageButton_addRemove)
        ImageButton imageButton_addRemove;

        public SearchViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The item is fetched at click time from the stored position, so the listener gets the
         * item shown now, not the one the holder was first built for.
         */
        @OnClick(R.id.rowSymbolSearchResult_linearLayout_container)
        public void onClickRow() {
            if (callback != null) {
                callback.onRowSelected(getItem(position));
            }
        }

        @OnClick(R.id.rowSymbolSearchResult_imageButton_addRemove)
        public void onClickAddRemove() {
            if (callback != null) {
                callback.onAddRemoveClicked(getItem(position));
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final SymbolSearchItem item = getItem(position);

        SearchViewHolder holder = null;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.row_symbol_search_result, parent, false);
            holder = new SearchViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }

        // Must be set on every bind, or a recycled row would report its old position when clicked.
        holder.position = position;
        holder.textView_symbolCode.setText(item.getCode());
        // getDescription must not return null here, since trim is called on it directly.
        holder.textView_symbolDescription.setText(item.getDescription().trim());

        // Both branches set the icon, so a recycled row never keeps the previous row's checked
        // state.
        if (isItemInMyPage(item)) {
            holder.imageButton_addRemove.setImageResource(R.drawable.selector_checked);
        } else {
            holder.imageButton_addRemove.setImageResource(R.drawable.selector_unchecked);
        }

        return convertView;
    }

    /**
     * Protected so a subclass can decide membership another way. Here it reads the item's own
     * flag.
     */
    protected boolean isItemInMyPage(SymbolSearchItem item) {
        return item.isInMyPage();
    }


    public void setCallback(SymbolSearchResultView.SearchResultListener callback) {
        this.callback = callback;
    }

    /**
     * Under ArrayAdapter's default notify-on-change setting, clear and addAll each notify attached
     * views.
     */
    public void setItems(List<SymbolSearchItem> items) {
        clear();
        addAll(items);
    }

}
