/*
 * Stacks two children in a FrameLayout: a MidRotatingPieChartView filling the frame, and a center
 * layout inflated on top of it. Chart events go to a private listener that forwards each click to
 * the listener set from outside. When the chart reports onCalculate, the middle view is resized to
 * the chart's middle text bounds after a 100 ms delay and centered. Data, colors and queries are
 * passed straight through to the chart view.
 */
package com.mirovel.android.core.view.piechartwithmidindicator;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mirovel.android.core.view.R;

import java.util.List;

public class PieChartWithMidIndicator<T> extends FrameLayout {

    /**
     * Created in init, so it is never null once a constructor has returned.
     */
    MidRotatingPieChartView<T> pieChartView;
    View middleView;
    MidRotatingPieChartView.MidRotatingPieChartListener<T> midRotatingPieChartListener;

    /**
     * Registered on the chart in init; each click callback dereferences
     * midRotatingPieChartListener with no null check, so setMidRotatingPieChartListener must be
     * called before the chart can deliver a click.
     */
    private MidRotatingPieChartView.MidRotatingPieChartListener<T> pieChartListener = new MidRotatingPieChartView.MidRotatingPieChartListener<T>() {
        @Override
        public void onSliceClick(int position, T item) {
            midRotatingPieChartListener.onSliceClick(position, item);
        }

        @Override
        public void onMiddleItemClick() {
            midRotatingPieChartListener.onMiddleItemClick();
        }

        @Override
        public void onOutsideClick() {
            midRotatingPieChartListener.onOutsideClick();
        }

        @Override
        public void onCalculate() {
            // Resize the middle view to the chart's middle text bounds once layout has settled
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 100 ms after onCalculate on the thread that created the Handler; the
                    // int cast drops fractions, so bounds 120.7 by 48.2 give a 120 by 48 view.
                    middleView.getLayoutParams().width = (int) pieChartView.getRectMiddleTextBounds().width();
                    middleView.getLayoutParams().height = (int) pieChartView.getRectMiddleTextBounds().height();
                    ((LayoutParams) middleView.getLayoutParams()).gravity = Gravity.CENTER;
                    // The layout params were changed in place, so a new layout pass must be
                    // requested for the new size and gravity to apply.
                    middleView.requestLayout();
                }
            }, 100);
        }
    };

    public PieChartWithMidIndicator(Context context) {
        super(context);
        init();
    }

    public PieChartWithMidIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChartWithMidIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * The chart is added before the center layout is inflated into this frame, so the center view
     * is the later child and is drawn above the chart; findViewById only works after that inflate
     * has attached it.
     */
    private void init() {
        pieChartView = new MidRotatingPieChartView<>(getContext());
        pieChartView.setMidRotatingPieChartListener(pieChartListener);
        addView(pieChartView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        inflate(getContext(), R.layout.layout_piechartwithmidindicator_center, this);
        middleView = findViewById(R.id.layoutPieChartWithMidIndicator_linearLayout_content);
    }


    /**
     * Stored as is; the internal forwarding listener reads this field on every chart event.
     */
    public void setMidRotatingPieChartListener(MidRotatingPieChartView.MidRotatingPieChartListener midRotatingPieChartListener) {
        this.midRotatingPieChartListener = midRotatingPieChartListener;
    }


    public void setColors(int greenColor, int redColor, int yellowColor, int grayColor) {
        pieChartView.setColors(greenColor, redColor, yellowColor, grayColor);
    }


    public float getTotalData() {
        return pieChartView.getTotalData();
    }

    public float getMaxPositiveColorValue() {
        return pieChartView.getMaxPositiveColorValue();
    }

    public float getMinNegativeColorValue() {
        return pieChartView.getMinNegativeColorValue();
    }

    public List<Integer> getColorList() {
        return pieChartView.getColorList();
    }

    public View getMiddleView() {
        return middleView;
    }

    /**
     * Hands the list and its value provider to the chart, which replaces any previous data.
     */
    public void updatePieChart(List<T> array, PieChartValueProvider<T> pieChartValueProvider) {
        pieChartView.setData(array, pieChartValueProvider);
    }

    public void setMiddleBackgroundColor(int middleBackgroundColor) {
        pieChartView.setMiddleBackgroundColor(middleBackgroundColor);
    }

}
