/*
 * Shows one PriceAnalysis as a list: a header at position 0, a totals bar at 1, a sub header at 2,
 * and one row per price step from position 3 on. setPriceAnalysis only stores the model, so the
 * caller must notify the adapter afterwards. getItemCount and getItemViewType decide the row type
 * for each position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * the five text views of the totals and step rows. The totals row and the step rows share one
 * layout and the same five fields, but the fields mean different things in each.
 */
package com.mirovel.android.zborsa.view.modules.priceanalysis.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysis;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceStep;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.zborsa.R;

public class PriceAnalysisAdapter extends RecyclerView.Adapter<PriceAnalysisAdapter.PriceAnalysisRow> {

    private final static String TAG = "PriceAnalysisAdapter";

    /**
     * Null until setPriceAnalysis is called; getItemCount then reports no rows, so binding never
     * reads it while it is null.
     */
    private PriceAnalysis priceAnalysis = null;

    @Override
    public PriceAnalysisRow onCreateViewHolder(ViewGroup parent, int viewType) {
        LogFacade.logInfo(TAG, (Object) ("onCreateViewHolder : " + viewType));

        View inflate;
        // The layouts for types 0 and 1 get no view binding in PriceAnalysisRow; types 2 and 3
        // both use the compound row layout.
        if (viewType == 0) {
            //header
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_price_analysis_header, parent, false);
        } else if (viewType == 1) {
            //sub header
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_price_analysis_header_sub, parent, false);
        } else {
            //compound
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_price_analysis, parent, false);
        }


        PriceAnalysisRow view = new PriceAnalysisRow(inflate, viewType);

        return view;
    }

    /**
     * Does not notify observers, so the caller has to trigger a refresh.
     */
    public void setPriceAnalysis(PriceAnalysis priceAnalysis) {
        LogFacade.logInfo(TAG, (Object) "updateData");
        this.priceAnalysis = priceAnalysis;
    }

    @Override
    public void onBindViewHolder(PriceAnalysisRow holder, int position) {
        LogFacade.logInfo(TAG, (Object) ("onBindViewHolder : " + position));

        // Switches on the type stored in the holder instead of recomputing it from position. Type
        // 0 falls through to default, so both header types are left as inflated.
        switch (holder.viewType) {
            case 1:
                //header
                break;
            // In the totals row the five fields show the weighted average price, the total amount
            // as an integer string, the bid/ask ratio, and the weighted average bid and ask
            // prices.
            case 2:
                //total bar
                holder.typefaceTextView_weightedAverage.setText(FNumber.fromDouble(priceAnalysis.getWeightedAveragePrice()).toString());
                holder.typefaceTextView_totalAmount.setText(FNumber.fromDouble(priceAnalysis.getTotalAmount()).formatIntegerTr());
                holder.typefaceTextView_buySellRatio.setText(FNumber.fromDouble(priceAnalysis.getBidAskRatio()).toString());
                holder.typefaceTextView_bidAverage.setText(FNumber.fromDouble(priceAnalysis.getWeightedAverageBidPrice()).toString());
                holder.typefaceTextView_askAverage.setText(FNumber.fromDouble(priceAnalysis.getWeightedAverageAskPrice()).toString());
                break;
            case 3:
                // Step rows start at position 3, so position 3 reads step 0 and position 3+n reads
                // step n.
                PriceStep priceStep = priceAnalysis.getPriceStepAt(position - 3);

                holder.typefaceTextView_weightedAverage.setText(FNumber.fromDouble(priceStep.getPrice()).toString());
                holder.typefaceTextView_totalAmount.setText(FNumber.fromDouble(priceStep.getAmountSum()).formatIntegerTr());
                // The step's share of the total amount, in percent with two digits. The operands
                // are cast to double so the quotient is not truncated. Example: an amount sum of
                // 250 against a total of 1000 gives 0.25 * 100 = 25.
                holder.typefaceTextView_buySellRatio.setText("%" + FNumber.fromDouble((double) priceStep.getAmountSum() / (double) priceAnalysis.getTotalAmount() * 100.0).setDigits(2).toString());
                // In step rows the bid and ask columns hold the bid and ask share of this step's
                // own amount, not averages. Example: a bid sum of 100 out of an amount sum of 250
                // gives 40, and an ask sum of 150 gives 60.
                holder.typefaceTextView_bidAverage.setText(FNumber.fromDouble((double) priceStep.getBidAmountSum() / (double) priceStep.getAmountSum() * 100.0).setDigits(2).toString());
                holder.typefaceTextView_askAverage.setText(FNumber.fromDouble((double) priceStep.getAskAmountSum() / (double) priceStep.getAmountSum() * 100.0).setDigits(2).toString());
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        LogFacade.logError(TAG, "getItemCount");

        // With no analysis the list is empty. With an analysis but no steps, only positions 0 and
        // 1 (header and totals bar) are shown, without the sub header.
        if (priceAnalysis == null) {
            return 0;
        } else if (priceAnalysis.getPriceStepCount() > 0) {
            // Three fixed rows come before the steps, so 5 steps give 8 items.
            return priceAnalysis.getPriceStepCount() + 3;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 1 maps to the totals bar and position 2 to the sub header, so the numeric order
        // of the types does not follow row order. Every position from 3 on is a step row.
        if (position == 0) {
            //header
            return 0;
        } else if (position == 2) {
            //sub header
            return 1;
        } else if (position == 1) {
            //total bar
            return 2;
        }

        return 3;
    }


    public class PriceAnalysisRow extends RecyclerView.ViewHolder {

        /**
         * Set by the constructor from onCreateViewHolder; onBindViewHolder reads it to decide what
         * to fill.
         */
        private int viewType;

        @BindView(R.id.rowPriceAnalysis_typefaceTextView_weightedAverage)
        TextView typefaceTextView_weightedAverage;
        @BindView(R.id.rowPriceAnalysis_typefaceTextView_totalAmount)
        TextView typefaceTextView_totalAmount;
        @BindView(R.id.rowPriceAnalysis_typefaceTextView_buySellRatio)
        TextView typefaceTextView_buySellRatio;
        @BindView(R.id.rowPriceAnalysis_typefaceTextView_bidAverage)
        TextView typefaceTextView_bidAverage;
        @BindView(R.id.rowPriceAnalysis_typefaceTextView_askAverage)
        TextView typefaceTextView_askAverage;

        public PriceAnalysisRow(View view, int viewType) {
            super(view);

            this.viewType = viewType;
            // Types 0 and 1 inflate header layouts that lack these ids, so binding them would
            // throw; their five fields stay null.
            if (viewType != 0 && viewType != 1) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
