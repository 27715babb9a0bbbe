/*
 * Shows trade contracts as a vertical RecyclerView list, one contract code per row, and reports
 * the contract of a tapped row. setContracts refills the adapter's list and rebinds all rows. The
 * listener lives on the adapter and is read when a tap happens, so a listener set after rows are
 * bound still receives their taps. ContractViewHolder finds the row's TextView once, so binding
 * only sets text and a click handler.
 */
package com.mirovel.android.zborsa.view.modules.tradeviopbuysell;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of trade contracts, one code per row. A tapped row reports its contract to the
 * ItemClickListener.
 */
public class ViopContractSelectionRecyclerView extends RecyclerView {

    /**
     * The adapter owns both the contract list and the listener, and the view's setters write into
     * it directly.
     */
    private ContractAdapter adapter;

    public ViopContractSelectionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ContractAdapter();
        setAdapter(adapter);
        // LinearLayoutManager built this way lays rows out vertically.
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Keeps its own copy of the list.
     */
    public void setContracts(List<TradeContract> contracts) {
        adapter.contracts.clear();
        adapter.contracts.addAll(contracts);
        // notifyDataSetChanged rebinds every visible row, since the whole list may differ.
        adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        adapter.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(TradeContract contract);
    }

    private static class ContractAdapter extends RecyclerView.Adapter<ContractViewHolder> {

        /**
         * Final, so it is cleared and refilled rather than replaced.
         */
        private final List<TradeContract> contracts = new ArrayList<>();
        private ItemClickListener listener;

        @Override
        public ContractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching gives the row its layout params;
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trade_symbol_select, parent, false);
            return new ContractViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ContractViewHolder holder, int position) {
            TradeContract contract = contracts.get(position);
            holder.textView.setText(contract.getCode());
            // Taps made before a listener is set are ignored.
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) listener.onItemClick(contract);
            });
        }

        @Override
        public int getItemCount() {
            return contracts.size();
        }
    }

    private static class ContractViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        ContractViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.rowTradeSymbolSelect_textView);
        }
    }
}
