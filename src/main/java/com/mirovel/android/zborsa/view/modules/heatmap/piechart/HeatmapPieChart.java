/*
 * Shows a heatmap node as an animated pie chart. The centre carries the node's symbol description
 * and change percentage, and each slice is one of its direct children. showHeatmap is the single
 * entry point: it sets the centre text and colour, then builds one PieChartItem per child. Each
 * item's value provider exposes the child, its label and its slice size. The list goes to
 * setDataSet, and only then does animateForward start. Every colour is a node's calculation colour
 * blended with the theme's primary dark colour.
 */
package com.mirovel.android.zborsa.view.modules.heatmap.piechart;

import android.content.Context;
import android.util.AttributeSet;

import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapNode;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.core.view.piechartwithtext.PieChartItem;
import com.mirovel.android.core.view.piechartwithtext.PieChartValueProvider;
import com.mirovel.android.core.view.piechartwithtext.PieChartWithTextView;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;

public class HeatmapPieChart extends PieChartWithTextView<HeatmapNode> {

    public HeatmapPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showHeatmap(HeatmapNode heatmapNode) {

        // Read once per call and reused as the second blend input for the centre and for every
        // slice.
        int alfaColor = getContext().getResources().getColor(R.color.colorPrimaryDark);

        // The centre label is the description, then " %", then the change formatted by FNumber
        // with two digits; each slice's text is built the same way.
        setMiddleText(heatmapNode.getSymbol().getDescription()
                + " %"
                + FNumber.fromDouble(heatmapNode.getChangePercentage()).setDigits(2).toString());

        setMiddleColor(HeatmapNode.blendColors(heatmapNode.getCalculationColor(), alfaColor));

        ArrayList<PieChartItem<HeatmapNode>> itemList = new ArrayList<>();
        // Slices follow the children's order; a node without children yields an empty data set.
        for (final HeatmapNode child : heatmapNode.getChildren()) {
            itemList.add(new PieChartItem(HeatmapNode.blendColors(child.getCalculationColor(), alfaColor), new PieChartValueProvider() {
                @Override
                public Object getValue() {
                    // Returns the child node itself rather than a number, so whoever reads the
                    // value gets the HeatmapNode.
                    return getNode();
                }

                @Override
                public String getText() {
                    return child.getSymbol().getDescription()
                            + " %"
                            + FNumber.fromDouble(child.getChangePercentage()).setDigits(2).toString();
                }

                @Override
                public float getPieValue() {
                    // Slice size comes from the child's calculation value, narrowed to float.
                    return (float) child.getCalculation();
                }

                public HeatmapNode getNode() {
                    return child;
                }
            }));
        }

        // The data set is replaced before animating, so the animation runs over the new slices.
        setDataSet(itemList);
        animateForward();
    }

}
