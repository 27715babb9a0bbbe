/*
 * Connects the empty-message row holder to its layout. The constructor finds the required message
 * text view by id and stores it in the holder. unbind clears that field and throws if it is called
 * a second time, because the first call drops the target.
 */
package com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class TradePortfolioAdapter$TradePortfolioEmptyItemViewHolder_ViewBinding implements Unbinder {
    private TradePortfolioAdapter.TradePortfolioEmptyItemViewHolder target;

    public TradePortfolioAdapter$TradePortfolioEmptyItemViewHolder_ViewBinding(TradePortfolioAdapter.TradePortfolioEmptyItemViewHolder target,
            View source) {
        this.target = target;

        // The lookup fails with an error naming textView_emptyText if the row lacks a TextView
        // with this id.
        target.textView_emptyText = Utils.findRequiredViewAsType(source, R.id.rowPortfolioEmptyMessage_textView, "field 'textView_emptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        TradePortfolioAdapter.TradePortfolioEmptyItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field makes any repeated call fail at the null check above.
        this.target = null;

        target.textView_emptyText = null;
    }
}
