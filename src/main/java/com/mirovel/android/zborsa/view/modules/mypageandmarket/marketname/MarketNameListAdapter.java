/*
 * Adapter that shows each Market as a row with its name and, when the market allows it, a short
 * description underneath. The adapter owns its list: setMarkets copies the given markets into it,
 * and the caller must notify the adapter afterwards. A tap reaches the holder's onMarketClick,
 * which looks up the market at the holder's current position and passes it to the listener, if one
 * is set.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.marketname;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

public class MarketNameListAdapter extends RecyclerView.Adapter<MarketNameListAdapter.BaseViewHolder> {

    protected class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Inner rather than static, so it reads the adapter's clickListener and markets directly.
     */
    protected class MarketListViewHolder extends BaseViewHolder {

        @BindView(R.id.rowSingleTextWithSubtitle_textView_text)
        TextView textView_marketName;

        @BindView(R.id.rowSingleTextWithSubtitle_textView_subtitle)
        TextView textView_licenseDescription;


        public MarketListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rowSingleTextWithSubtitle_linearLayout_container)
        public void onMarketClick() {
            if (clickListener != null) {
                // getAdapterPosition maps the holder to its current index in markets, so the
                // listener gets the Market this row is showing.
                clickListener.onMarketClick(markets.get(getAdapterPosition()));
            }
        }
    }

    private MarketClickListener clickListener;

    private LayoutInflater inflater;
    private List<Market> markets;


    public MarketNameListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        markets = new ArrayList<>();
    }

    // Every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * viewType is ignored, so every position inflates the same row layout. Because types equal
     * positions, a recycled holder is reused only for the position it was first made for.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketListViewHolder(inflater.inflate(R.layout.row_single_text_with_subtitle, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder creates only MarketListViewHolder.
        MarketListViewHolder marketListViewHolder = (MarketListViewHolder) holder;
        Market market = markets.get(position);

        marketListViewHolder.textView_marketName.setText(market.getName());
        // When isShowDesc is false the subtitle is set to an empty string instead of shortDesc.
        marketListViewHolder.textView_licenseDescription.setText(market.isShowDesc() ? market.getShortDesc() : "");
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    public void setMarkets(List<Market> markets) {
        // Clearing and refilling keeps the same list instance. Nothing is redrawn until
        // notifyDataSetChanged is called, as MarketNameListRecyclerView.updateMarkets does.
        this.markets.clear();
        this.markets.addAll(markets);
    }

    public void setClickListener(MarketClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
