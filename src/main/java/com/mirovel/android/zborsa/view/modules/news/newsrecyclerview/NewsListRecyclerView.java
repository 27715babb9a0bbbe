/*
 * A vertical RecyclerView that creates its own NewsListAdapter and drives it. setEntities replaces
 * the rows, turns on the trailing row, clears loading and stores the has-more flag. showLoading
 * switches the trailing row to its spinner. Both methods end with notifyDataSetChanged, so every
 * visible row is rebound.
 */
package com.mirovel.android.zborsa.view.modules.news.newsrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;

import java.util.List;

public class NewsListRecyclerView extends RecyclerView {

    private NewsListAdapter adapter;

    /**
     * This is the constructor that layout inflation calls, passing the XML attributes.
     */
    public NewsListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        this.adapter = new NewsListAdapter(getContext());
        this.setAdapter(adapter);
        this.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setEntities(List<NewsEntity> entities, boolean hasMoreItems) {
        adapter.setEntities(entities);
        adapter.setShowPreviousRow(true);
        // Loading set by showLoading stays on until the next page arrives through this method.
        adapter.setLoading(false);
        adapter.setHasMoreItems(hasMoreItems);
        adapter.notifyDataSetChanged();
    }

    public void showLoading() {
        adapter.setLoading(true);
        adapter.notifyDataSetChanged();
    }

    public void setCallback(NewsListCallback callback) {
        adapter.setCallback(callback);
    }


    public interface NewsListCallback {
        void onEntityClick(NewsEntity entity);

        /**
         * Receives the has-more flag that the adapter stored from the last setEntities call.
         */
        void onLoadMore(boolean shouldLoad);
    }
}
