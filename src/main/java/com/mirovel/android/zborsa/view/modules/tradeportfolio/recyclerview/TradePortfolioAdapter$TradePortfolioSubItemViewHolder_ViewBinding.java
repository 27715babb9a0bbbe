/*
 * Connects a sub-item row holder to its inflated layout by looking up the container layout and the
 * name and value text views, each of which must exist with the expected type. unbind nulls those
 * three holder fields and the stored target. It can therefore run once, and a second call throws
 * IllegalStateException.
 */
package com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class TradePortfolioAdapter$TradePortfolioSubItemViewHolder_ViewBinding implements Unbinder {
    private TradePortfolioAdapter.TradePortfolioSubItemViewHolder target;

    public TradePortfolioAdapter$TradePortfolioSubItemViewHolder_ViewBinding(TradePortfolioAdapter.TradePortfolioSubItemViewHolder target, View source) {
        this.target = target;

        // The container is bound as well because bindSubItem sets its background to stripe
        // alternate sub-item rows.
        target.linearLayout_container = Utils.findRequiredViewAsType(source, R.id.rowPortfolioSubItem_linearLayout_container, "field 'linearLayout_container'", LinearLayout.class);
        target.textView_name = Utils.findRequiredViewAsType(source, R.id.rowPortfolioSubItem_textView_name, "field 'textView_name'", TextView.class);
        target.textView_value = Utils.findRequiredViewAsType(source, R.id.rowPortfolioSubItem_textView_value, "field 'textView_value'", TextView.class);
    }

    @Override
    public void unbind() {
        TradePortfolioAdapter.TradePortfolioSubItemViewHolder target = this.target;
        // A null target means an earlier unbind already ran, so the field clearing below is not
        // repeated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout_container = null;
        target.textView_name = null;
        target.textView_value = null;
    }
}
