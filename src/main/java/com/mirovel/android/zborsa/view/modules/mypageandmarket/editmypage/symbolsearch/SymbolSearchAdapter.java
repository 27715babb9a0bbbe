/*
 * Supplies the rows of the symbol search list from SymbolSearchItem objects, starting from a
 * DefaultList seeded with SymbolSearchItem.EMPTY. getView inflates a row only when no recycled
 * view is offered, and it keeps a SearchViewHolder in the view's tag. It then fills the code, the
 * trimmed description and a checked or unchecked icon chosen by isInMyPage. Each holder records
 * the position it last showed, so its click handlers look up the current item at that position and
 * pass it to the listener given to setListener. With no listener set, taps are ignored.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.symbolsearch;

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

public class SymbolSearchAdapter extends ArrayAdapter<SymbolSearchItem> {

    private LayoutInflater inflater;
    private SearchResultListener listener;

    public SymbolSearchAdapter(Context context) {
        super(context, R.layout.row_symbol_search_result, new DefaultList<SymbolSearchItem>(SymbolSearchItem.EMPTY));
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SymbolSearchItem item = getItem(position);

        SearchViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.row_symbol_search_result, parent, false);
            holder = new SearchViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder stored when it was inflated, so no view
            // is looked up by id again.
            holder = (SearchViewHolder) convertView.getTag();
        }

        // This must be refreshed on every call, because a recycled holder may have shown a
        // different row before.
        holder.position = position;

        holder.textView_symbolCode.setText(item.getCode());
        // Only the description is trimmed; the code is shown as it arrives.
        holder.textView_symbolDescription.setText(item.getDescription().trim());

        if (item.isInMyPage()) {
            holder.imageButton_addRemove.setImageResource(R.drawable.selector_checked);
        } else {
            holder.imageButton_addRemove.setImageResource(R.drawable.selector_unchecked);
        }

        return convertView;
    }


    public void setListener(SearchResultListener listener) {
        this.listener = listener;

    }


    /**
     * Replaces the whole content in two steps. ArrayAdapter's clear and addAll notify observers by
     * default, so attached lists redraw.
     */
    public void replaceItems(List<SymbolSearchItem> items) {
        clear();
        addAll(items);
    }

    public class SearchViewHolder {

        @BindView(R.id.rowSymbolSearchResult_textView_symbolCode)
        TextView textView_symbolCode;

        @BindView(R.id.rowSymbolSearchResult_textView_symbolDescription)
        TextView textView_symbolDescription;

        @BindView(R.id.rowSymbolSearchResult_imageButton_addRemove)
        ImageButton imageButton_addRemove;


        /**
         * Index of the item this holder currently shows. Both click handlers read it, so a tap
         * always reports the item bound last, not the one the view was created for.
         */
        private int position;

        public SearchViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.rowSymbolSearchResult_linearLayout_container)
        public void onClickRow() {
            if (listener != null) {
                listener.onRowClick(getItem(position));
            }
        }

        @OnClick(R.id.rowSymbolSearchResult_imageButton_addRemove)
        public void onClickAddRemove() {

            if (listener != null) {
                listener.onAddRemoveClick(getItem(position));
            }
        }

    }
}
