/*
 * Turns a list of news entities into rows, with an optional trailing row after them for loading
 * older items. Position decides the view type: entity indices get type 0 and the index just past
 * the list gets type 1. onCreateViewHolder and onBindViewHolder both branch on that type. The
 * setters only store state; the owning list view calls notifyDataSetChanged after them. Taps on
 * either kind of row go to the shared callback when one is set.
 */
package com.mirovel.android.zborsa.view.modules.news.newsrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsListBaseViewHolder> {

    private LayoutInflater inflater;
    /**
     * The adapter's own list; setEntities replaces its contents rather than the reference.
     */
    private List<NewsEntity> entities;
    private NewsListRecyclerView.NewsListCallback callback;
    /**
     * Chooses between the spinner and the text in the trailing row.
     */
    private boolean loading;
    private boolean showPreviousRow;
    /**
     * Not used for layout; it is passed unchanged to onLoadMore when the trailing row is tapped.
     */
    private boolean hasMoreItems;

    public NewsListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.entities = new ArrayList<>();
    }

    @Override
    public NewsListBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 gets an entity row; any other type, which getItemViewType only ever gives as 1,
        // gets the trailing-row layout.
        if (viewType == 0) {
            return new NewsListEntityViewHolder(inflater.inflate(R.layout.row_news_list, parent, false));
        } else
            return new NewsListPreviousViewHolder(inflater.inflate(R.layout.row_news_list_previous, parent, false));

    }

    @Override
    public void onBindViewHolder(NewsListBaseViewHolder holder, int position) {
        if (holder instanceof NewsListEntityViewHolder) {

            NewsListEntityViewHolder entityViewHolder = (NewsListEntityViewHolder) holder;
            // Here position is always below the entity count, because only such positions get type
            // 0.
            NewsEntity entity = entities.get(position);
            // The entity is stored on every bind, so a tap on a recycled holder reports the entity
            // it currently shows.
            entityViewHolder.entity = entity;
            entityViewHolder.textView_newsTitle.setText(entity.getHeader());
            entityViewHolder.textView_newsTime.setText(DateUtils.format(entity.getDate(), "DD.MM.YYYY, hh:mm:ss"));

        } else {
            NewsListPreviousViewHolder previousViewHolder = (NewsListPreviousViewHolder) holder;
            // While loading, the trailing row shows only its spinner; otherwise it shows only its
            // text.
            if (loading) {
                previousViewHolder.progressBar.setVisibility(View.VISIBLE);
                previousViewHolder.textView.setVisibility(View.GONE);
            } else {
                previousViewHolder.progressBar.setVisibility(View.GONE);
                previousViewHolder.textView.setVisibility(View.VISIBLE);
            }
        }


    }

    // One extra row at the end loads older news.
    @Override
    public int getItemCount() {
        // With 3 entities and the flag set, the count is 4 and position 3 is the trailing row.
        // With no entities the count is 0 even when the flag is set, so the trailing row never
        // appears on its own.
        if (entities.size() > 0 && showPreviousRow)
            return entities.size() + 1;
        else if (entities.size() > 0)
            return entities.size();
        else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For 3 entities, positions 0 to 2 are entities and position 3 is the trailing row.
        if (position < entities.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Copies the entries into the adapter's list, so later structural changes to the caller's list
     * do not reach it. Nothing is redrawn until notifyDataSetChanged is called.
     */
    public void setEntities(List<NewsEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
    }

    public void setCallback(NewsListRecyclerView.NewsListCallback callback) {
        this.callback = callback;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setShowPreviousRow(boolean showPreviousRow) {
        this.showPreviousRow = showPreviousRow;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
    }

    protected class NewsListEntityViewHolder extends NewsListBaseViewHolder {
        NewsEntity entity;

        @BindView(R.id.rowNewsList_textView_newsTitle)
        TextView textView_newsTitle;
        @BindView(R.id.rowNewsList_textView_newsTime)
        TextView textView_newsTime;

        public NewsListEntityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rowNewsList_linearLayout_container)
        public void onRowClick() {
            // Taps that arrive before a callback is set are ignored.
            if (callback != null)
                callback.onEntityClick(entity);
        }
    }

    protected class NewsListPreviousViewHolder extends NewsListBaseViewHolder {
        @BindView(R.id.rowNewsListPrevious_progressBar)
        ProgressBar progressBar;

        @BindView(R.id.rowNewsListPrevious_textView)
        TextView textView;

        public NewsListPreviousViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rowNewsList_frameLayout_container)
        public void onPreviousRowClick() {
            // Passes the stored has-more flag on; the callback decides whether to load more or
            // show an alert.
            if (callback != null)
                callback.onLoadMore(hasMoreItems);
        }

    }

    /**
     * A common base type lets one adapter type parameter cover both row kinds.
     */
    protected static class NewsListBaseViewHolder extends RecyclerView.ViewHolder {

        public NewsListBaseViewHolder(View itemView) {
            super(itemView);
        }
    }


}
