/*
 * Supplies the top rows of a stock portfolio list on top of TradePortfolioAdapter, which adds the
 * sub-item rows and the empty-message row. Each row shows the item's name, then three attribute
 * values looked up with the configured column keys. A click is mapped through the holder's adapter
 * position back to its PortfolioItem and handed to the listener, if one is set. The setters only
 * change state, so the caller must notify the adapter afterward, as StockPortfolioRecyclerView
 * does.
 */
package com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItem;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

public class StockPortfolioAdapter extends TradePortfolioAdapter<StockPortfolioAdapter.StockPortfolioViewHolder> {

    public interface PortfolioItemClickListener {
        void onPortfolioItemClicked(PortfolioItem selectedItem);
    }

    /**
     * Column keys start empty and decide which attribute each of the three value columns shows.
     */
    private String firstColumnKey = "";
    private String secondColumnKey = "";
    private String thirdColumnKey = "";
    private List<PortfolioItem> items;
    private PortfolioItemClickListener listener;
    private Context context;


    public StockPortfolioAdapter(Context context) {
        super(context);
        this.context = context;
        // The adapter keeps its own list, so setPortfolioItems fills it rather than keeping the
        // caller's list.
        items = new ArrayList<>();
    }

    /**
     * The position indexes items directly, because portfolio rows take positions 0 to count-1,
     * ahead of any sub-items.
     */
    private PortfolioItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public StockPortfolioViewHolder createPortfolioViewHolder(ViewGroup parent) {
        return new StockPortfolioViewHolder(LayoutInflater.from(context).inflate(R.layout.row_portfolio_item, parent, false));
    }

    public void setFirstColumnKey(String firstColumnKey) {
        this.firstColumnKey = firstColumnKey;
    }

    public void setSecondColumnKey(String secondColumnKey) {
        this.secondColumnKey = secondColumnKey;
    }

    public void setThirdColumnKey(String thirdColumnKey) {
        this.thirdColumnKey = thirdColumnKey;
    }

    /**
     * The contents are replaced in place, so later changes to the passed list do not reach the
     * adapter.
     */
    public void setPortfolioItems(List<PortfolioItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setItemClickListener(PortfolioItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindPortfolioItem(StockPortfolioViewHolder holder, int position) {
        holder.textView_column1.setText(getItem(position).getName());
        holder.textView_column2.setText(getItem(position).getAttributes().get(firstColumnKey));
        holder.textView_column3.setText(getItem(position).getAttributes().get(secondColumnKey));
        holder.textView_column4.setText(getItem(position).getAttributes().get(thirdColumnKey));
    }

    @Override
    public int getPortfolioItemCount() {
        // The base adapter builds its layout from this count; zero makes it show the empty-message
        // row at position 0.
        return items.size();
    }

    public class StockPortfolioViewHolder extends PortfolioViewHolder {

        @BindView(R.id.rowPortfolioItem_textView_column1)
        TextView textView_column1;

        @BindView(R.id.rowPortfolioItem_textView_column2)
        TextView textView_column2;

        @BindView(R.id.rowPortfolioItem_textView_column3)
        TextView textView_column3;

        @BindView(R.id.rowPortfolioItem_textView_column4)
        TextView textView_column4;

        public StockPortfolioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rowPortfolioItem_linearLayout_content)
        public void onClickPortfolio() {
            if (listener != null) {
                listener.onPortfolioItemClicked(items.get(getAdapterPosition()));
            }
        }
    }

}
