/*
 * RecyclerView adapter that shows SearchMarket names in single-text rows. It keeps its own list,
 * which setMarkets replaces. onCreateViewHolder and onBindViewHolder delegate to
 * createMarketViewHolder and bindMarket. A holder's click reads the market from that same list at
 * the holder's current adapter position and passes it to the listener. setMarkets does not notify
 * the RecyclerView, so the caller must.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.marketlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.SearchMarket;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

public class MyPageEditMarketListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * An inner, non-static class, so each holder reads the enclosing adapter's markets and
     * clickListener when clicked.
     */
    protected class MarketListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rowSingleText_textView_text)
        TextView textView_marketName;

        public MarketListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * With no listener set, taps are ignored. Otherwise the market is looked up at tap time by
         * the holder's current adapter position.
         */
        @OnClick(R.id.rowSingleText_linearLayout_container)
        public void onMarketClick() {
            if (clickListener != null)
                clickListener.onMarketSelected(markets.get(getAdapterPosition()));
        }

    }


    private LayoutInflater inflater;

    private MarketClickListener clickListener;

    /**
     * Owned by the adapter; setMarkets copies elements into it, so later changes to a caller's
     * list do not show up here.
     */
    private List<SearchMarket> markets;

    public MyPageEditMarketListAdapter(Context context) {

        super();
        inflater = LayoutInflater.from(context);
        markets = new ArrayList<>();

    }

    /**
     * viewType is unused because every row uses the same single-text layout.
     */
    public MarketListViewHolder createMarketViewHolder(ViewGroup parent, int viewType) {

        return new MarketListViewHolder(inflater.inflate(R.layout.row_single_text, parent, false));

    }

    /**
     * Fills the row from the list at the given position; the click needs nothing here because the
     * holder reads the list itself.
     */
    public void bindMarket(final MarketListViewHolder viewHolder, int position) {

        SearchMarket market = this.markets.get(position);
        viewHolder.textView_marketName.setText(market.getName());

    }

    @Override
    public int getItemCount() {
        return markets.size();

    }

    /**
     * Clears then copies, so the argument must not be null. Passing this adapter's own list would
     * empty it before the copy.
     */
    public void setMarkets(List<SearchMarket> markets) {
        this.markets.clear();
        this.markets.addAll(markets);
    }

    public void setClickListener(MarketClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MarketListViewHolder.
        bindMarket((MarketListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMarketViewHolder(parent, viewType);
    }


}
