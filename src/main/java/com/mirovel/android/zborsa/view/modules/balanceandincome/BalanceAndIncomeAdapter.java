/*
 * Lists FinancialStatementEntity rows as a description and a formatted value. setEntries replaces
 * the entries, onCreateViewHolder inflates row_balance_and_income_row through newViewHolder, and
 * onBindViewHolder passes each holder to fillRow, which writes the texts.
 */
package com.mirovel.android.zborsa.view.modules.balanceandincome;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.zborsa.R;

import java.util.List;

public class BalanceAndIncomeAdapter extends RecyclerView.Adapter {


    private LayoutInflater inflater;
    private List<FinancialStatementEntity> entries;

    public BalanceAndIncomeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // A DefaultList given FinancialStatementEntity.EMPTY; this one instance is never replaced,
        // and setEntries only clears and refills it.
        entries = new DefaultList<>(FinancialStatementEntity.EMPTY);
    }

    protected static class BalanceAndIncomeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rowBalanceAndIncome_textView_name)
        TextView textView_name;
        @BindView(R.id.rowBalanceAndIncome_textView_value)
        TextView textView_value;

        public BalanceAndIncomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public BalanceAndIncomeViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new BalanceAndIncomeViewHolder(inflater.inflate(R.layout.row_balance_and_income_row, parent, false));
    }

    public void fillRow(BalanceAndIncomeViewHolder holder, int pos) {
        // pos comes from onBindViewHolder, so it lies below getItemCount.
        FinancialStatementEntity entity = entries.get(pos);
        holder.textView_name.setText(entity.getDescription());
        // Values that are empty or only whitespace show empty text and skip FNumber.parse; other
        // values are parsed with the TR separators and passed through setDigits(2) before
        // toString.
        if (entity.getValue().trim().length() > 0) {
            holder.textView_value.setText(FNumber.parse(entity.getValue(), FNumber.Separators.TR).setDigits(2).toString());
        } else {
            holder.textView_value.setText("");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillRow((BalanceAndIncomeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * Copies the given entries into the existing list without notifying;
     * BalanceAndIncomeRecyclerView.setEntries calls notifyDataSetChanged right after.
     */
    public void setEntries(List<FinancialStatementEntity> financialStatement) {
        entries.clear();
        entries.addAll(financialStatement);
    }
}
