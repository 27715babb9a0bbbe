/*
 * Connects a ViopPortfolioAdapter.ViopTradePortfolioViewHolder to its inflated row. The
 * constructor finds the four column text views by id and stores them in the holder. It also
 * attaches a listener to the content layout that calls the holder's onClickPortfolio. unbind
 * clears those fields and removes the listener. Since the first unbind drops the target, a later
 * call throws instead of clearing again.
 */
package com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class ViopPortfolioAdapter$ViopTradePortfolioViewHolder_ViewBinding implements Unbinder {
    private ViopPortfolioAdapter.ViopTradePortfolioViewHolder target;

    /**
     * Kept so that unbind can remove the click listener set below.
     */
    private View contentView;

    public ViopPortfolioAdapter$ViopTradePortfolioViewHolder_ViewBinding(final ViopPortfolioAdapter.ViopTradePortfolioViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup requires a TextView with this id in the row; otherwise it raises an error
        // naming the quoted field.
        target.textView_column1 = Utils.findRequiredViewAsType(source, R.id.rowPortfolioItem_textView_column1, "field 'textView_column1'", TextView.class);
        target.textView_column2 = Utils.findRequiredViewAsType(source, R.id.rowPortfolioItem_textView_column2, "field 'textView_column2'", TextView.class);
        target.textView_column3 = Utils.findRequiredViewAsType(source, R.id.rowPortfolioItem_textView_column3, "field 'textView_column3'", TextView.class);
        target.textView_column4 = Utils.findRequiredViewAsType(source, R.id.rowPortfolioItem_textView_column4, "field 'textView_column4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rowPortfolioItem_linearLayout_content, "method 'onClickPortfolio'");
        contentView = view;
        // The debouncing listener ignores a repeated tap that arrives before the earlier click is
        // handled, so quick double taps call onClickPortfolio once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPortfolio();
            }
        });
    }

    @Override
    public void unbind() {
        ViopPortfolioAdapter.ViopTradePortfolioViewHolder target = this.target;
        // A null target shows the bindings were already cleared, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_column1 = null;
        target.textView_column2 = null;
        target.textView_column3 = null;
        target.textView_column4 = null;

        // The listener is removed first so the row no longer calls back into a holder whose fields
        // are now null.
        contentView.setOnClickListener(null);
        contentView = null;
    }
}
