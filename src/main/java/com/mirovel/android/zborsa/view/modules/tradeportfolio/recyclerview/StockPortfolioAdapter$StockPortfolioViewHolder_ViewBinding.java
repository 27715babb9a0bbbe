/*
 * Connects a StockPortfolioAdapter.StockPortfolioViewHolder to its inflated row. The constructor
 * looks up the four column text views by id, stores them in the holder's fields, and sends clicks
 * on the content layout to the holder's onClickPortfolio. unbind undoes this by clearing the
 * holder fields and removing the click listener. It can run only once per binding, because the
 * first call drops the target reference.
 */
package com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class StockPortfolioAdapter$StockPortfolioViewHolder_ViewBinding implements Unbinder {
    private StockPortfolioAdapter.StockPortfolioViewHolder target;

    /**
     * Kept so that unbind can remove the click listener this constructor installs.
     */
    private View contentView;

    public StockPortfolioAdapter$StockPortfolioViewHolder_ViewBinding(final StockPortfolioAdapter.StockPortfolioViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup requires a view with this id and type in the row; the quoted text names the
        // field in the error raised when it is missing.
        target.textView_column1 = Utils.findRequiredViewAsType(source, R.id.rowPortfolioItem_textView_column1, "field 'textView_column1'", TextView.class);
        target.textView_column2 = Utils.findRequiredViewAsType(source, R.id.rowPortfolioItem_textView_column2, "field 'textView_column2'", TextView.class);
        target.textView_column3 = Utils.findRequiredViewAsType(source, R.id.rowPortfolioItem_textView_column3, "field 'textView_column3'", TextView.class);
        target.textView_column4 = Utils.findRequiredViewAsType(source, R.id.rowPortfolioItem_textView_column4, "field 'textView_column4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rowPortfolioItem_linearLayout_content, "method 'onClickPortfolio'");
        contentView = view;
        // A debouncing listener ignores a repeated tap that arrives before the previous click has
        // been handled, so quick double taps reach onClickPortfolio once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPortfolio();
            }
        });
    }

    @Override
    public void unbind() {
        StockPortfolioAdapter.StockPortfolioViewHolder target = this.target;
        // The first unbind sets target to null, so any second call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_column1 = null;
        target.textView_column2 = null;
        target.textView_column3 = null;
        target.textView_column4 = null;

        // The listener is removed before the reference is dropped, so the row view no longer calls
        // back into the holder.
        contentView.setOnClickListener(null);
        contentView = null;
    }
}
