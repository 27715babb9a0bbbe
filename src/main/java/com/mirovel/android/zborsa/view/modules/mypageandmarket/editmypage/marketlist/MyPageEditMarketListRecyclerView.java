/*
 * RecyclerView that builds its own MyPageEditMarketListAdapter and a vertical LinearLayoutManager
 * when inflated from XML. Callers reach the adapter only through the listener and data setters
 * below. setMarkets adds the notifyDataSetChanged call that the adapter's own setMarkets leaves
 * out.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.marketlist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mirovel.android.core.configuration.model.SearchMarket;

import java.util.List;

public class MyPageEditMarketListRecyclerView extends RecyclerView {

    private MyPageEditMarketListAdapter adapter;

    public MyPageEditMarketListRecyclerView(Context context, AttributeSet attrs) {

        super(context, attrs);
        setUpAdapter();

    }

    private void setUpAdapter() {

        adapter = new MyPageEditMarketListAdapter(getContext());
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext()));

    }

    /**
     * Forwards to the adapter, which every row holder reads when tapped.
     */
    public void setOnItemClickListener(MarketClickListener clickListener) {

        adapter.setClickListener(clickListener);

    }

    public void setMarkets(List<SearchMarket> markets) {

        adapter.setMarkets(markets);
        // Needed because the adapter's setMarkets changes the data without telling the
        // RecyclerView to redraw.
        adapter.notifyDataSetChanged();

    }

}
