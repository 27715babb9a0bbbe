/*
 * Supplies the top rows of a Viop portfolio list, with TradePortfolioAdapter adding the sub-item
 * rows and the empty-message row after them. Each row shows the item's name, then three attribute
 * values chosen by the configured column keys. A tapped row is mapped by its adapter position back
 * to its ViopPortfolioItem and passed to the listener, if one is set. The setters only store
 * state, so the caller must call notifyDataSetChanged afterward, as ViopPortfolioRecyclerView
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

import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolioItem;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

public class ViopPortfolioAdapter extends TradePortfolioAdapter<ViopPortfolioAdapter.ViopTradePortfolioViewHolder> {

    public interface PortfolioItemClickListener {
        void onPortfolioItemClicked(ViopPortfolioItem selectedItem);
    }

    /**
     * Column keys start empty and pick which attribute each of the three value columns displays.
     */
    private String firstColumnKey = "";
    private String secondColumnKey = "";
    private String thirdColumnKey = "";
    private List<ViopPortfolioItem> items;
    private PortfolioItemClickListener listener;
    private Context context;


    public ViopPortfolioAdapter(Context context) {
        super(context);
        this.context = context;
        // The adapter owns this list, so setViopItems fills it rather than keeping the caller's
        // list.
        items = new ArrayList<>();
    }

    /**
     * Portfolio rows take positions 0 to count-1, before any sub-item, so the position indexes
     * items directly.
     */
    private ViopPortfolioItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public ViopTradePortfolioViewHolder createPortfolioViewHolder(ViewGroup parent) {
        return new ViopTradePortfolioViewHolder(LayoutInflater.from(context).inflate(R.layout.row_portfolio_item, parent, false));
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
     * The contents are replaced in place, so changes made later to the passed list do not reach
     * the adapter.
     */
    public void setViopItems(List<ViopPortfolioItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setItemClickListener(PortfolioItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindPortfolioItem(ViopTradePortfolioViewHolder holder, int position) {
        holder.textView_column1.setText(getItem(position).getName());
        holder.textView_column2.setText(getItem(position).getAttributes().get(firstColumnKey));
        holder.textView_column3.setText(getItem(position).getAttributes().get(secondColumnKey));
        holder.textView_column4.setText(getItem(position).getAttributes().get(thirdColumnKey));
    }

    @Override
    public int getPortfolioItemCount() {
        // The base adapter builds its layout from this count; returning zero makes it show the
        // empty-message row first.
        return items.size();
    }

    public class ViopTradePortfolioViewHolder extends PortfolioViewHolder {

        @BindView(R.id.rowPortfolioItem_textView_column1)
        TextView textView_column1;

        @BindView(R.id.rowPortfolioItem_textView_column2)
        TextView textView_column2;

        @BindView(R.id.rowPortfolioItem_textView_column3)
        TextView textView_column3;

        @BindView(R.id.rowPortfolioItem_textView_column4)
        TextView textView_column4;

        public ViopTradePortfolioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rowPortfolioItem_linearLayout_content)
        public void onClickPortfolio() {
            // getAdapterPosition can be used directly as the index into items because portfolio
            // rows come first.
            if (listener != null) {
                listener.onPortfolioItemClicked(items.get(getAdapterPosition()));
            }
        }
    }

}
