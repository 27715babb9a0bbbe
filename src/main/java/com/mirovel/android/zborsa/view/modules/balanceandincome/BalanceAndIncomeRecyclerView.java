/*
 * RecyclerView that, on XML inflation, creates its own BalanceAndIncomeAdapter with a
 * LinearLayoutManager and forwards new statement entries to it.
 */
package com.mirovel.android.zborsa.view.modules.balanceandincome;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity;

import java.util.List;

public class BalanceAndIncomeRecyclerView extends RecyclerView {

    private BalanceAndIncomeAdapter adapter;

    public BalanceAndIncomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    /**
     * Called from the constructor, so adapter is non-null once the view exists.
     */
    private void initAdapter() {
        adapter = new BalanceAndIncomeAdapter(getContext());
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
    }

    /**
     * Replaces the adapter's entries, then forces a full rebind, since the adapter's setEntries
     * does not notify.
     */
    public void setEntries(List<FinancialStatementEntity> financialStatement) {
        adapter.setEntries(financialStatement);
        adapter.notifyDataSetChanged();
    }
}
