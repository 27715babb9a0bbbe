/*
 * Feeds a symbol detail list in which position 0 is always a single shared top view and every
 * later position shows one SymbolNewsItem as a header, a name/value data row or a news row.
 * getItemViewType maps each item's type to a view-type number, createHolder turns that number into
 * a holder, and bindHolder fills the holder only when the item type and holder class agree. The
 * callback set on the adapter goes to the top view at once and into each news holder at bind time,
 * where a click on the row reports its news entity.
 */
package com.mirovel.android.zborsa.view.modules.symbol.datarecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailDataItem;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.modules.symbolnews.SymbolNewsItem;

import java.util.List;

public class SymbolDetailDataAdapter extends RecyclerView.Adapter<SymbolDetailDataAdapter.BaseViewHolder> {

    private List<SymbolNewsItem> items;
    private LayoutInflater inflater;

    private SymbolDetailCallback callback;

    /**
     * Created once with the adapter and reused, so callers configure the same instance that the
     * list shows at position 0.
     */
    private SymbolDetailTopView topView;
    private TopViewHolder topViewHolder;

    public SymbolDetailDataAdapter(Context applicationContext) {
        this.inflater = LayoutInflater.from(applicationContext);
        this.items = new DefaultList<>();
        this.topView = new SymbolDetailTopView(applicationContext);
        // Only one holder wraps the top view. This works because only position 0 has view type 0.
        this.topViewHolder = new TopViewHolder(topView);
    }

    /**
     * Returns the adapter so calls can be chained. News holders that are already bound keep the
     * old callback until they are bound again.
     */
    public SymbolDetailDataAdapter setCallback(SymbolDetailCallback callback) {
        this.callback = callback;
        this.topView.setCallback(this.callback);

        return this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The view-type numbers must match getItemViewType: 0 is the top view, 1 a header, 3 news, and
     * any other number, in practice 2, a data row.
     */
    public BaseViewHolder createHolder(final ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return topViewHolder;
        } else if (viewType == 1) {
            return new SymbolDetailDataHeaderViewHolder(inflater.inflate(R.layout.row_symbol_detail_data_header, parent, false));
        } else if (viewType == 3) {
            return new NewsItemViewHolder(inflater.inflate(R.layout.row_news_list, parent, false));
        }
        return new SymbolDetailDataItemViewHolder(inflater.inflate(R.layout.row_symbol_detail_data_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * The position is shifted by getItem to index the list. A null item, or an item whose type
     * does not match the holder class, leaves the holder as it is.
     */
    public void bindHolder(BaseViewHolder holder, int position) {
        SymbolNewsItem item = getItem(position);

        if (item == null) {
            return;
        }

        if (item.getType() == SymbolNewsItem.ItemType.TITLE && holder instanceof SymbolDetailDataHeaderViewHolder) {
            SymbolDetailDataHeaderViewHolder headerViewHolder = (SymbolDetailDataHeaderViewHolder) holder;

            headerViewHolder.textView_title.setText(item.getTitleHeader().getTitle());
            headerViewHolder.textView_subTitle.setText(item.getTitleHeader().getSubTitle());
        } else if (item.getType() == SymbolNewsItem.ItemType.DATA && holder instanceof SymbolDetailDataItemViewHolder) {
            SymbolDetailDataItem dataItem = item.getDataItem();
            SymbolDetailDataItemViewHolder itemViewHolder = (SymbolDetailDataItemViewHolder) holder;

            // The current text is read before it is overwritten, so a recycled row can tell
            // whether it is showing the same name with a new value.
            String oldName = itemViewHolder.textView_name.getText() != null ? itemViewHolder.textView_name.getText().toString() : null;
            String oldValue = itemViewHolder.textView_value.getText() != null ? itemViewHolder.textView_value.getText().toString() : null;

            String newDataName = dataItem.getName();
            String newDataValue = dataItem.getValue();

            itemViewHolder.textView_name.setText(newDataName);
            itemViewHolder.textView_value.setText(newDataValue);

            // The row fades only when the old name is the same and a non-empty old value differs.
            // For example, a row whose value goes from "12,50" to "12,55" dims to half opacity for
            // 300 ms and then comes back.
            if (oldName != null && oldName.length() > 0 && oldName.equals(newDataName)
                    && oldValue != null && oldValue.length() > 0 && !oldValue.equals(newDataValue)) {
                itemViewHolder.textView_value.animate().alpha(0.5f).setDuration(300);
                itemViewHolder.textView_value.animate().alpha(1.0f).setStartDelay(300).setDuration(300);
            }
        } else if (item.getType() == SymbolNewsItem.ItemType.NEWS && holder instanceof NewsItemViewHolder) {
            NewsEntity news = item.getNews();
            NewsItemViewHolder itemViewHolder = (NewsItemViewHolder) holder;

            itemViewHolder.textView_newsTitle.setText(news.getHeader());
            itemViewHolder.textView_newsTime.setText(DateUtils.formatShort(news.getDate()));

            // The holder keeps the entity and callback so its click handler can report this news
            // item.
            itemViewHolder.newsEntity = news;
            itemViewHolder.callback = callback;
        }
    }

    /**
     * The list is offset by one, so position 1 reads index 0 and position n reads index n − 1.
     */
    public SymbolNewsItem getItem(int position) {
        // position 0 is taken by the top view
        return items.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // One extra position for the top view, so even an empty item list still shows the top
        // view.
        return items.size() + 1;
    }

    /**
     * Position 0 never reaches getItem. For other positions, TITLE maps to 1, NEWS to 3, and every
     * other type to 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (getItem(position).getType() == SymbolNewsItem.ItemType.TITLE) {
            return 1;
        } else if (getItem(position).getType() == SymbolNewsItem.ItemType.NEWS) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not show. The caller must notify the adapter after this call.
     */
    public void setItems(List<SymbolNewsItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public SymbolDetailTopView getTopView() {
        return this.topView;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class TopViewHolder extends BaseViewHolder {

        public TopViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SymbolDetailDataHeaderViewHolder extends BaseViewHolder {

        @BindView(R.id.rowSymbolDetailDataHeader_textView_title)
        TextView textView_title;

        @BindView(R.id.rowSymbolDetailDataHeader_textView_subtitle)
        TextView textView_subTitle;

        public SymbolDetailDataHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class SymbolDetailDataItemViewHolder extends BaseViewHolder {

        @BindView(R.id.rowSymbolDetailDataItem_textView_name)
        TextView textView_name;

        @BindView(R.id.rowSymbolDetailDataItem_textView_value)
        TextView textView_value;

        public SymbolDetailDataItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class NewsItemViewHolder extends BaseViewHolder {

        @BindView(R.id.rowNewsList_linearLayout_container)
        LinearLayout linearLayout_container;

        @BindView(R.id.rowNewsList_textView_newsTitle)
        TextView textView_newsTitle;

        @BindView(R.id.rowNewsList_textView_newsTime)
        TextView textView_newsTime;

        /**
         * Both fields are set in bindHolder, so before the first bind a click finds no callback
         * and does nothing.
         */
        private NewsEntity newsEntity;
        private SymbolDetailCallback callback;

        public NewsItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reached through the generated binding's listener on the container. It does nothing when
         * no callback has been stored.
         */
        @OnClick(R.id.rowNewsList_linearLayout_container)
        protected void onNewsItemClick() {
            if (callback != null) {
                callback.onNewsSelected(newsEntity);
            }
        }
    }
}
