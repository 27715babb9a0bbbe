/*
 * RecyclerView for the news type list. When inflated from layout XML, it builds its own
 * NewsTypeListAdapter and a vertical LinearLayoutManager, then forwards the click listener and new
 * data to that adapter.
 */
package com.mirovel.android.zborsa.view.modules.news.newstype;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mirovel.android.core.configuration.model.NewsType;

import java.util.List;

public class NewsTypeListRecyclerView extends RecyclerView {

    private NewsTypeListAdapter adapter;

    public NewsTypeListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new NewsTypeListAdapter(getContext());
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setOnNewsTypeClickListener(OnNewsTypeClickListener listener) {
        adapter.setOnNewsTypeClickListener(listener);
    }

    /**
     * Replaces the adapter's items and then notifies it, because setNewsTypes alone would leave
     * the displayed rows stale.
     */
    public void updateNewsTypes(List<NewsType> newsTypes) {
        adapter.setNewsTypes(newsTypes);
        adapter.notifyDataSetChanged();
    }
}
