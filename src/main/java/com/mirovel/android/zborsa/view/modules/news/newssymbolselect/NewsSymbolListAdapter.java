/*
 * Adapter that shows symbols as rows, each with a code and a check marker, and highlights one
 * selected row. Rows are inflated from the row layout and filled from the symbols list by
 * position. A tap, routed through the holder's onRowClick, records the tapped position as
 * selectedPosition, reports that symbol to the registered OnSymbolSelectListener and redraws all
 * rows. selectedPosition is the only selection state, shared between binding and click handling.
 */
package com.mirovel.android.zborsa.view.modules.news.newssymbolselect;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

public class NewsSymbolListAdapter extends RecyclerView.Adapter<NewsSymbolListAdapter.NewsSymbolListViewHolder> {

    private LayoutInflater inflater;
    /**
     * Index into symbols of the highlighted row. An int field starts at 0, so the first row is
     * drawn as selected until a row is tapped.
     */
    private int selectedPosition;
    private List<Symbol> symbols = new ArrayList<>();
    private NewsSymbolListRecyclerView.OnSymbolSelectListener callback;
    private Resources resources;

    @Override public NewsSymbolListAdapter.NewsSymbolListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(NewsSymbolListAdapter.NewsSymbolListViewHolder holder, int position) {
        bindRow(holder, position);
    }

    public NewsSymbolListViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        return new NewsSymbolListViewHolder(inflater.inflate(R.layout.row_news_list_symbol, parent, false));
    }


    public void bindRow(NewsSymbolListViewHolder viewHolder, int position) {
        Symbol symbol = symbols.get(position);
        viewHolder.textView_symbolCode.setText(symbol.getCode());

        // The selected row gets the checked marker and the accent text color, and every other row
        // gets the unchecked marker and the light text color. Because both branches set the icon
        // and the color, a recycled holder never keeps the look of its previous row.
        if (selectedPosition == position) {
            viewHolder.imageView_checkImage.setImageResource(R.drawable.icon_marker_checked);
            viewHolder.textView_symbolCode.setTextColor(this.resources.getColor(R.color.colorAccent));

        } else {
            viewHolder.imageView_checkImage.setImageResource(R.drawable.icon_marker_unchecked);
            viewHolder.textView_symbolCode.setTextColor(resources.getColor(R.color.colorPrimaryLight));
        }
    }

    /**
     * The list starts empty, so a view that asks for items before any are given gets none.
     */
    @Override public int getItemCount() {
        return symbols.size();
    }

    public void setOnSymbolSelectListener(NewsSymbolListRecyclerView.OnSymbolSelectListener callback) {
        this.callback = callback;
    }

    protected class NewsSymbolListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rowNewsListSymbol_relativeLayout_container) RelativeLayout relativeLayout_container;
        @BindView(R.id.rowNewsListSymbol_textView_symbolCode) TextView textView_symbolCode;
        @BindView(R.id.rowNewsListSymbol_imageView_checkImage) ImageView imageView_checkImage;

        public NewsSymbolListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rowNewsListSymbol_relativeLayout_container)
        public void onRowClick() {
            // getAdapterPosition gives the row's current place in the adapter, and that index is
            // used below to pick the symbol passed to the callback.
            selectedPosition = getAdapterPosition();
            if (callback != null) {
                callback.onSymbolSelected(symbols.get(selectedPosition));
            }
            // Redraws every row rather than just the tapped one, which is what clears the checked
            // marker from the previously selected row.
            notifyDataSetChanged();
        }
    }
}
