/*
 * A base adapter that shows portfolio rows supplied by a subclass, followed by sub-item rows that
 * it holds itself. When the subclass reports zero rows, a single empty-message row takes position
 * 0. getItemViewType chooses the row kind from the position, and onCreateViewHolder and
 * onBindViewHolder dispatch on that kind. Subclasses therefore only count, create and bind their
 * own rows. Sub-item positions are shifted by getDataCount to index the sub-item list, and rows
 * alternate between two backgrounds starting from the first sub-item.
 */
package com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioSubItem;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.zborsa.R;

import java.util.List;

public abstract class TradePortfolioAdapter<VH extends PortfolioViewHolder> extends RecyclerView.Adapter<PortfolioViewHolder> {

    private Context context;
    private List<PortfolioSubItem> items;
    private LayoutInflater inflater;
    private String emptyMessage;

    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_SUBITEM = 2;
    private static final int VIEW_TYPE_EMPTY = 3;


    public TradePortfolioAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new DefaultList<>(new PortfolioSubItem());
    }

    /**
     * The existing list is refilled in place; callers must notify the adapter afterward for the
     * rows to refresh.
     */
    public void setSubItems(List<PortfolioSubItem> subItems) {
        this.items.clear();
        this.items.addAll(subItems);
    }

    public void setEmptyMessage(String emptyMessage){
        this.emptyMessage = emptyMessage;
    }

    @Override
    public final PortfolioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            return createPortfolioViewHolder(parent);
        } else if(viewType == VIEW_TYPE_EMPTY){
            return createEmptyItemViewHolder(parent);
        } else {
            return createSubItemViewHolder(parent);
        }
    }


    @Override
    public final void onBindViewHolder(PortfolioViewHolder holder, int position) {
        // The type is recomputed for each position, so each cast matches the holder kind created
        // for that type; the VH cast relies on createPortfolioViewHolder supplying the ITEM
        // holders.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindPortfolioItem((VH)holder, position);
        } else if(getItemViewType(position) == VIEW_TYPE_EMPTY){
            bindEmptyItem((TradePortfolioEmptyItemViewHolder)holder, position);
        } else {
            bindSubItem((TradePortfolioSubItemViewHolder) holder, position);
        }
    }

    @Override
    public final int getItemCount() {
        // Example: 3 portfolio rows and 2 sub-items give 5 rows; 0 portfolio rows and 2 sub-items
        // give 3, one of them the empty-message row.
        return getPortfolioItemCount() == 0 ? getSubItemCount() + 1 : getPortfolioItemCount() + getSubItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 0 portfolio rows this test never passes, so position 0 falls to EMPTY and positions
        // 1 and above become sub-items.
        if (position < getPortfolioItemCount()) {
            return VIEW_TYPE_ITEM;
        } else if(getPortfolioItemCount() == 0 && position == 0){
            return VIEW_TYPE_EMPTY;
        }
        else {
            return VIEW_TYPE_SUBITEM;
        }
    }

    public abstract int getPortfolioItemCount();

    public abstract VH createPortfolioViewHolder(ViewGroup parent);

    public abstract void bindPortfolioItem(VH holder, int position);



    public final TradePortfolioSubItemViewHolder createSubItemViewHolder(ViewGroup parent) {
        return new TradePortfolioSubItemViewHolder(inflater.inflate(R.layout.row_portfolio_sub_item, parent, false));
    }

    public final TradePortfolioEmptyItemViewHolder createEmptyItemViewHolder(ViewGroup parent){
        return new TradePortfolioEmptyItemViewHolder(inflater.inflate(R.layout.row_portfolio_empty_message, parent, false));
    }

    /**
     * This is the number of rows ahead of the sub-items: the portfolio rows, or 1 for the
     * empty-message row when there are none.
     */
    public int getDataCount(){
        return getPortfolioItemCount() == 0 ? 1 : getPortfolioItemCount();
    }

    public final void bindSubItem(TradePortfolioSubItemViewHolder holder, int position) {
        holder.textView_name.setText(getSubItem(position).getName());
        holder.textView_value.setText(getSubItem(position).getValue());
        // Striping counts from the first sub-item. With getDataCount 3, position 3 gives 0 and the
        // divider color, and position 4 gives 1 and white.
        if((position-getDataCount())%2 == 0){
            holder.linearLayout_container.setBackgroundResource(R.color.divider);
        } else {
            holder.linearLayout_container.setBackgroundResource(R.color.white);
        }
    }

    public final void bindEmptyItem(TradePortfolioEmptyItemViewHolder holder, int position){
        holder.textView_emptyText.setText(emptyMessage);
    }


    public int getSubItemCount() {
        return items.size();
    }

    public PortfolioSubItem getSubItem(int position) {
        // Sub items come after the portfolio rows (or the single empty row); clamp into range
        position -= getDataCount();
        // Example: with getDataCount 3 and 2 sub-items, position 6 shifts to 3 and is clamped to
        // 1.
        position = position >= getSubItemCount() ? getSubItemCount() - 1 : position;
        // Negative offsets, such as position 1 with getDataCount 3, become 0; with no sub-items
        // the upper clamp gives -1, which this line also raises to 0.
        position = position < 0 ? 0 : position;
        return items.get(position);
    }


    protected static class TradePortfolioSubItemViewHolder extends PortfolioViewHolder {
        @BindView(R.id.rowPortfolioSubItem_linearLayout_container)
        LinearLayout linearLayout_container;

        @BindView(R.id.rowPortfolioSubItem_textView_name)
        TextView textView_name;

        @BindView(R.id.rowPortfolioSubItem_textView_value)
        TextView textView_value;

        public TradePortfolioSubItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected static class TradePortfolioEmptyItemViewHolder extends PortfolioViewHolder {
        @BindView(R.id.rowPortfolioEmptyMessage_textView)
        TextView textView_emptyText;

        public TradePortfolioEmptyItemViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
