/*
 * Adapter that lists news types, one text row each, showing the type's description. It keeps its
 * own list of NewsType, filled through setNewsTypes, and binds rows from that list by position. A
 * row tap goes through the holder's onNewsCategoryClick, which looks up the tapped type and passes
 * it to the registered OnNewsTypeClickListener. setNewsTypes does not notify the RecyclerView, so
 * callers must call notifyDataSetChanged afterwards, as NewsTypeListRecyclerView does.
 */
package com.mirovel.android.zborsa.view.modules.news.newstype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.NewsType;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

public class NewsTypeListAdapter extends RecyclerView.Adapter<NewsTypeListAdapter.NewsCategoryViewHolder> {

    private LayoutInflater inflater;
    private OnNewsTypeClickListener listener;
    private List<NewsType> newsTypes;

    @Override
    public NewsCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(NewsCategoryViewHolder holder, int position) {
        bindCategory(holder, position);
    }

    public NewsTypeListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.newsTypes = new ArrayList<>();
    }

    public NewsCategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        return new NewsCategoryViewHolder(inflater.inflate(R.layout.row_single_text, parent, false));
    }

    public void bindCategory(NewsCategoryViewHolder viewHolder, int position) {
        NewsType newsType = newsTypes.get(position);
        viewHolder.textView_name.setText(newsType.getDesc());
    }

    @Override
    public int getItemCount() {
        return newsTypes.size();
    }

    public void setOnNewsTypeClickListener(OnNewsTypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter until this is called again.
     */
    public void setNewsTypes(List<NewsType> newsTypes) {
        this.newsTypes.clear();
        this.newsTypes.addAll(newsTypes);
    }

    protected class NewsCategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rowSingleText_textView_text) TextView textView_name;

        public NewsCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rowSingleText_linearLayout_container)
        public void onNewsCategoryClick() {
            // Without a listener a tap does nothing. The position is read at tap time, so it
            // matches the row's current place in the list.
            if (listener != null) {
                listener.onNewsTypeClick(newsTypes.get(getAdapterPosition()));
            }
        }
    }
}
