/*
 * Base row holder type that lets TradePortfolioAdapter treat item, sub-item and empty-message rows
 * as a single holder type.
 */
package com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PortfolioViewHolder extends RecyclerView.ViewHolder {

    public PortfolioViewHolder(View itemView) {
        super(itemView);
    }

}
