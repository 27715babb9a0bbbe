/*
 * Lays one DepthSnapshot out as a single flat list: a depth header, one row per price level, a
 * transactions header and one row per recent transaction. Positions map to four view types: 0 for
 * the depth header, 1 for the transactions header, 2 for a level and 3 for a transaction.
 * createRowViewHolder inflates a layout for each type, and bindRow copies the matching level or
 * transaction into the row's views. Level rows also keep their buy and sell prices and pass them
 * to the registered SymbolDepthClickListener when tapped.
 */
package com.mirovel.android.zborsa.view.modules.symboldepth.recyclerview;

import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.symboldepth.model.DepthSnapshot;
import com.mirovel.android.core.modulesportal.symboldepth.model.DepthTransaction;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel;
import com.mirovel.android.zborsa.R;

public class SymbolDepthAdapter extends RecyclerView.Adapter<SymbolDepthAdapter.HeaderViewHolder> {

    /**
     * Null until the first setData. getItemCount reports zero rows then, so RecyclerView does not
     * ask the position methods about a null snapshot.
     */
    private DepthSnapshot data = null;
    private SymbolDepthClickListener clickListener;

    /**
     * Replaces the snapshot without notifying observers, so the caller must notify the adapter
     * afterwards; SymbolDepthRecyclerView.setData does so right after this call.
     */
    public void setData(DepthSnapshot data) {

        LogFacade.logInfo("SymbolDepthAdapter", (Object) "updateData");

        this.data = data;
    }

    public void setClickListener(SymbolDepthClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {


        // Position 0 is always the depth header. With 3 levels, positions 1 to 3 are levels (type
        // 2), position 4 is the transactions header (type 1) and positions 5 onward are
        // transactions (type 3).
        if (position == 0)
            return 0;

        // With no levels this check matches position 1, so the transactions header comes directly
        // after the depth header.
        if (position == data.getLevels().size() + 1)
            return 1;

        if (position > 0 && position < data.getLevels().size() + 1)
            return 2;

        return 3;
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        bindRow(holder, position);
    }

    @Override
    public int getItemCount() {
        if (data == null)
            return 0;

        // The transactions header is counted only when there are transactions or when both lists
        // are empty. With 3 levels and 2 transactions the count is 7; with 3 levels and no
        // transactions it is 4, so no position reaches type 1.
        if (data.getLevels().size() > 0 && data.getTransactions().size() > 0) {
            //Derinlik baslik sayısı +  Son Islemler baslik sayısı + Derinlik satır sayısı + Son islemlerin satır sayısı
            return 2 + data.getLevels().size() + data.getTransactions().size();

        } else if (data.getLevels().size() > 0) {
            //Derinlik baslik sayısı + Derinlik satır sayısı
            return 1 + data.getLevels().size();
        } else if (data.getTransactions().size() > 0) {
            //Derinlik baslik sayısı + Son islemler baslik sayısı + Son islemlerin satır sayısı
            return 2 + data.getTransactions().size();
        } else
            //Derinlik baslik sayısı + Son islemler baslik sayısı
            return 2;
    }

    /**
     * Both header types use the base HeaderViewHolder, since headers have no fields to bind. Any
     * type other than 0, 1 or 2 falls through to a transaction row.
     */
    public HeaderViewHolder createRowViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0)
            return new HeaderViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.row_symbol_depth_header, parent, false)));

        else if (viewType == 1)
            return new HeaderViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.row_symbol_depth_transaction_header, parent, false)));

        else if (viewType == 2)
            return new SymbolDepthRow(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_symbol_depth, parent, false));

        else
            return new SymbolDepthTransactionRow(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_symbol_depth_transaction, parent, false));
    }

    /**
     * Recomputes the view type from the position, so the holder's class must match what
     * createRowViewHolder built for that type. Header positions bind nothing.
     */
    public void bindRow(HeaderViewHolder holder, int position) {

        switch (getItemViewType(position)) {

            case 2:
                SymbolDepthRow depthRow = (SymbolDepthRow) holder;

                // Level rows start at position 1, so subtracting one for the depth header gives
                // the list index.
                SymbolDepthLevel depthrecord = data.getLevels().get(position - 1);
                // Stored so a tap reports the prices this row shows. Because holders are recycled,
                // these follow the last level bound to this holder.
                depthRow.buyPrice = depthrecord.getValueBuy();
                depthRow.textView_depthBuyOrderCount.setText(depthrecord.getOrderCountBuy());
                depthRow.textView_depthBuyAmount.setText(depthrecord.getAmountBuy());
                depthRow.textView_depthBuyPrice.setText(depthrecord.getValueBuy());
                depthRow.textView_depthBuyTime.setText(depthrecord.getLastUpdateBuy());

                depthRow.sellPrice = depthrecord.getValueSell();
                depthRow.textView_depthSellOrderCount.setText(depthrecord.getOrderCountSell());
                depthRow.textView_depthSellAmount.setText(depthrecord.getAmountSell());
                depthRow.textView_depthSellPrice.setText(depthrecord.getValueSell());
                depthRow.textView_depthSellTime.setText(depthrecord.getLastUpdateSell());

                // When the snapshot flags the buy side as changed, the background transition runs
                // forward and is then asked to reverse, so the highlight fades back instead of
                // staying on. The sell side below works the same way.
                if (depthrecord.isBuyUpdated()) {
                    ((SymbolDepthRow) holder).buyBackground.startTransition(400);
                    ((SymbolDepthRow) holder).buyBackground.reverseTransition(800);
                }

                if (depthrecord.isSellUpdated()) {
                    ((SymbolDepthRow) holder).sellBackground.startTransition(400);
                    ((SymbolDepthRow) holder).sellBackground.reverseTransition(800);
                }

                break;
            case 3:
                SymbolDepthTransactionRow transRow = (SymbolDepthTransactionRow) holder;

                // Transactions come after the depth header, every level and the transactions
                // header. With 3 levels, position 5 maps to index 0.
                DepthTransaction transrecord = data.getTransactions().get(position - (2 + data.getLevels().size()));
                transRow.textView_transactionTime.setText(transrecord.getRawSequence());
                transRow.textView_transactionPrice.setText(transrecord.getQuantity());
                transRow.textView_transactionAmount.setText(transrecord.getQuantityText());

                break;
        }
    }

    /**
     * Plain holder used for both header layouts. It is also the shared base type the adapter is
     * declared over, so one onBindViewHolder signature covers every row.
     */
    protected class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for one price level, showing the buy side and the sell side next to each other.
     */
    protected class SymbolDepthRow extends HeaderViewHolder {

        @BindView(R.id.rowSymbolDepth_view_depthBuy)
        View view_depthBuy;


        @BindView(R.id.rowSymbolDepth_textView_depthBuyOrderCount)
        TextView textView_depthBuyOrderCount;


        @BindView(R.id.rowSymbolDepth_textView_depthBuyAmount)
        TextView textView_depthBuyAmount;


        @BindView(R.id.rowSymbolDepth_textView_depthBuyPrice)
        TextView textView_depthBuyPrice;


        @BindView(R.id.rowSymbolDepth_textView_depthBuyTime)
        TextView textView_depthBuyTime;


        @BindView(R.id.rowSymbolDepth_view_depthSell)
        View view_depthSell;

        @BindView(R.id.rowSymbolDepth_textView_depthSellPrice)
        TextView textView_depthSellPrice;

        @BindView(R.id.rowSymbolDepth_textView_depthSellAmount)
        TextView textView_depthSellAmount;

        @BindView(R.id.rowSymbolDepth_textView_depthSellOrderCount)
        TextView textView_depthSellOrderCount;

        @BindView(R.id.rowSymbolDepth_textView_depthSellTime)
        TextView textView_depthSellTime;


        /**
         * Taken from the layout backgrounds at construction. Both views must have transition
         * drawables as backgrounds, or the casts in the constructor fail.
         */
        protected TransitionDrawable buyBackground;
        protected TransitionDrawable sellBackground;

        protected String buyPrice;
        protected String sellPrice;


        public SymbolDepthRow(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class. The fields are null
            // before this call, so the background casts below must come after it.
            ButterKnife.bind(this, itemView);

            buyBackground = (TransitionDrawable) view_depthBuy.getBackground();
            sellBackground = (TransitionDrawable) view_depthSell.getBackground();
        }

        // Passes the row's buy and sell prices to the click listener

        @OnClick(R.id.rowSymbolDepth_linearLayout_depth_container)
        public void onDepthRowClicked() {
            // With no listener registered, taps are ignored.
            if (clickListener != null)
                clickListener.onDepthClicked(buyPrice, sellPrice);
        }
    }

    /**
     * Holder for one recent-transaction row; it has no click handling.
     */
    protected class SymbolDepthTransactionRow extends HeaderViewHolder {

        @BindView(R.id.rowSymbolDepthTransaction_textView_time)
        TextView textView_transactionTime;

        @BindView(R.id.rowSymbolDepthTransaction_textView_price)
        TextView textView_transactionPrice;

        @BindView(R.id.rowSymbolDepthTransaction_textView_amount)
        TextView textView_transactionAmount;

        public SymbolDepthTransactionRow(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
