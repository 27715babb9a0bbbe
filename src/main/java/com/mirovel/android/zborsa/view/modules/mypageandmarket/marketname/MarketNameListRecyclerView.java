/*
 * Vertical list of markets that builds its own adapter and linear layout manager when inflated
 * from a layout. The click listener and the market data pass through this view to that adapter.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.marketname;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mirovel.android.core.configuration.model.Market;

import java.util.List;

public class MarketNameListRecyclerView extends RecyclerView {

    private MarketNameListAdapter adapter;

    /**
     * This is the only constructor, so the view can only be created with attributes, as in layout
     * inflation.
     */
    public MarketNameListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        adapter = new MarketNameListAdapter(getContext());
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setOnItemClickListener(MarketClickListener clickListener) {
        adapter.setClickListener(clickListener);
    }

    public void updateMarkets(List<Market> markets) {
        adapter.setMarkets(markets);
        // setMarkets only replaces the data, so the notify here is what redraws the rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws the rows from the adapter's current data without changing it.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
