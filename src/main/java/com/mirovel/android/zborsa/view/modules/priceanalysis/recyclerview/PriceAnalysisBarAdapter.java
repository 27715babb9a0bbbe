/*
 * Shows each price step of a PriceAnalysis as a row with a price label and a horizontal bar. The
 * view holder colours the bar once when it is created, and bindPriceStep sets the values each time
 * a row is bound, scaling every bar against the largest step amount of the analysis.
 * setPriceAnalysis only stores the model, so the caller must refresh the adapter.
 */
package com.mirovel.android.zborsa.view.modules.priceanalysis.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysis;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceStep;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.zborsa.R;

import cv.SingleBarView;

public class PriceAnalysisBarAdapter extends RecyclerView.Adapter<PriceAnalysisBarAdapter.PriceAnalysisBarViewHolder> {

    protected static class PriceAnalysisBarViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rowPriceAnalysis_textView_price)
        TextView textView_price;
        @BindView(R.id.rowPriceAnalysis_singleBarView)
        SingleBarView singleBarView;

        /**
         * Colours are set once per holder here, so recycled holders keep them and binding only has
         * to set values: the negative colour on the left bar, the positive colour on the right,
         * and white text at size 10.
         */
        public PriceAnalysisBarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            singleBarView.setLeftBarColor(itemView.getContext().getResources().getColor(R.color.valueNegative));
            singleBarView.setRightBarColor(itemView.getContext().getResources().getColor(R.color.valuePositive));
            singleBarView.setTextColor(itemView.getContext().getResources().getColor(R.color.textWhite));
            singleBarView.setTextSize(10);
        }
    }

    private PriceAnalysis priceAnalysis;
    private LayoutInflater layoutInflater;

    public PriceAnalysisBarAdapter(Context context) {
        // The inflater is taken once from the context the adapter is built with and reused for
        // every row.
        layoutInflater = LayoutInflater.from(context);
    }

    public void setPriceAnalysis(PriceAnalysis priceAnalysis) {
        this.priceAnalysis = priceAnalysis;
    }

    /**
     * Every view type gets the same bar row layout; viewType is not used.
     */
    public PriceAnalysisBarAdapter.PriceAnalysisBarViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new PriceAnalysisBarAdapter.PriceAnalysisBarViewHolder(layoutInflater.inflate(R.layout.row_price_analysis_bar, parent, false));
    }

    /**
     * Position is used directly as the step index, with no header offset, unlike in the list
     * adapter.
     */
    public void bindPriceStep(PriceAnalysisBarAdapter.PriceAnalysisBarViewHolder holder, int position) {

        PriceStep priceStep = priceAnalysis.getPriceStepAt(position);

        holder.textView_price.setText(FNumber.fromDouble(priceStep.getPrice()).toString());
        // Passes the largest step amount, the step's ask and bid sums, and the step total as a
        // grouped integer string for the label.
        holder.singleBarView.setValues(
                priceAnalysis.getPriceStepMaxAmount(),
                priceStep.getAskAmountSum(),
                priceStep.getBidAmountSum(),
                FNumber.fromDouble(priceStep.getAmountSum()
                ).setGrouping(true).formatIntegerTr());
        // The string depends only on the analysis and not on the step, so every row receives the
        // same value here.
        holder.singleBarView.setRightTextWidthFromValue(priceAnalysis.getPriceStepMaxAmount() + "MM");
        holder.singleBarView.setBarDividerWidth(3);
        holder.singleBarView.setTextDividerWidth(3);
        // Requests a redraw so the new values appear on a recycled view.
        holder.singleBarView.invalidate();
    }

    @Override
    public PriceAnalysisBarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PriceAnalysisBarViewHolder holder, int position) {
        bindPriceStep(holder, position);
    }

    @Override
    public int getItemCount() {

        // With no analysis set the list is empty, which keeps bindPriceStep from reading a null
        // model.
        if (priceAnalysis == null) return 0;

        return priceAnalysis.getPriceStepCount();
    }
}
