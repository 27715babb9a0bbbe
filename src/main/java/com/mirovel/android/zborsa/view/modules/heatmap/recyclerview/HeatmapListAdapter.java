/*
 * Fills a list with heatmap nodes, one row each. A row shows the symbol code, the last value, the
 * change percentage on a background tinted with the node's calculation colour, the description and
 * the node's weight. Rows are loaded only through setHeatmapItems, which replaces the items and
 * sums their calculation values into totalValue. getView divides by totalValue to get each weight.
 * Rows reuse recycled views, keeping their bound ViewHolder in the view tag.
 */
package com.mirovel.android.zborsa.view.modules.heatmap.recyclerview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapNode;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.zborsa.R;

import java.util.List;

public class HeatmapListAdapter extends ArrayAdapter<HeatmapNode> {

    private LayoutInflater inflater;
    /**
     * Sum of getCalculation over the current items; stays 0 until setHeatmapItems runs.
     */
    private double totalValue = 0;

    public HeatmapListAdapter(Context context) {
        super(context, R.layout.row_heatmap_item);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HeatmapListAdapter.ViewHolder viewHolder;

        // Only a fresh view is inflated and bound; a recycled one already carries its holder in
        // the tag, so the lookups are skipped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_heatmap_item, parent, false);
            viewHolder = new HeatmapListAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HeatmapListAdapter.ViewHolder) convertView.getTag();
        }

        // Every row field reads the same item through getItem(position).
        viewHolder.textView_symbol.setText(getItem(position).getSymbol().getCode());

        viewHolder.textView_last.setText(FNumber.fromDouble(getItem(position).getLast()).setMaxFractionDigits(2).formatDoubleTr());

        viewHolder.textView_changePercentage.setText("%" + FNumber.fromDouble(getItem(position).getChangePercentage()).setMaxFractionDigits(2).formatDoubleTr());

        viewHolder.textView_description.setText(getItem(position).getSymbol().getDescription());

        ((GradientDrawable) viewHolder.textView_changePercentage.getBackground()).setColor(getItem(position).getCalculationColor());

        // Weight is the item's share of the total in percent. For example, calculation 25 with
        // totalValue 200 gives 12.5, shown as "%12.5". With totalValue 0 the double division
        // yields NaN or infinity rather than throwing.
        double weight = getItem(position).getCalculation() * 100 / totalValue;
        viewHolder.textView_weight.setText("%" + FNumber.fromDouble(weight).setMaxFractionDigits(2).formatDoubleTr());

        return convertView;
    }

    public void setHeatmapItems(List<HeatmapNode> nodeList) {
        // Reset before summing so the total covers only the new list.
        totalValue = 0;
        this.clear();
        for (HeatmapNode node : nodeList) {
            add(node);
            totalValue += node.getCalculation();
        }
    }

    /**
     * Holds a row's five TextViews; the constructor fills them from the row's view ids.
     */
    public static class ViewHolder {
        @BindView(R.id.rowHeatmapItem_textView_symbol) TextView textView_symbol;
        @BindView(R.id.rowHeatmapItem_textView_last) TextView textView_last;
        @BindView(R.id.rowHeatmapItem_textView_changePercentage) TextView textView_changePercentage;
        @BindView(R.id.rowHeatmapItem_textView_weight) TextView textView_weight;
        @BindView(R.id.rowHeatmapItem_textView_description) TextView textView_description;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
