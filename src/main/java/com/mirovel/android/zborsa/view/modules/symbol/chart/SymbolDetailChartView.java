/*
 * Shows the closing prices of a list of candles as a smoothed, gradient-filled line chart inside a
 * frame that also holds a loading text and a message panel with an optional button. At
 * construction the view inflates and binds its children, reads colours (resource defaults,
 * overridden by XML attributes), sets a three-digit grouped label format and sets up the grid.
 * Callers typically show loading first and then either pass data to setChartData or call
 * showMessage. The grid paint and label count are kept in fields so the same grid can be set again
 * on attach and before each data load.
 */
package com.mirovel.android.zborsa.view.modules.symbol.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.log.DimensionUnit;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartCandle;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.screen.ScreenSize;
import com.mirovel.android.core.utilities.screen.ScreenSizeDetector;
import com.db.chart.model.LineSet;
import com.db.chart.model.Point;
import com.db.chart.view.ChartView;
import com.db.chart.view.LineChartView;
import com.mirovel.android.zborsa.R;

import java.text.DecimalFormat;
import java.util.List;

public class SymbolDetailChartView extends FrameLayout {

    @BindView(R.id.layoutSymbolDetailChart_lineChartView)
    LineChartView lineChartView;

    @BindView(R.id.layoutSymbolDetailChart_textView_loading)
    TextView textView_loading;

    @BindView(R.id.layoutSymbolDetailChart_linearLayout_messageContainer)
    LinearLayout linearLayout_messageContainer;

    @BindView(R.id.layoutSymbolDetailChart_textView_messageText)
    TextView textView_messageText;

    @BindView(R.id.layoutSymbolDetailChart_textView_messageButton)
    TextView textView_messageButton;

    /**
     * Shared with the chart, which holds this same instance; setDigitCount changes it and hands it
     * to the chart again.
     */
    private DecimalFormat labelsFormat;

    private int labelsColor;
    private int lineColor;
    private int axisColor;
    private int gridColor;

    private boolean gradientEnabled;

    /**
     * Is 3 on PHONE_320 screens and 5 otherwise. It sets both how many x points carry a date and
     * the grid column count, which is this value plus one.
     */
    private int numberOfLabels;

    private int gradientStartColor;
    private int gradientEndColor;
    private Paint gridPaint;

    public SymbolDetailChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Inflate and bind must run first, because every later step uses the bound chart.
     * readAttributes must run before the colours are applied.
     */
    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_symbol_detail_chart, this);
        ButterKnife.bind(this);

        this.readAttributes(attrs);
        labelsFormat = new DecimalFormat();
        labelsFormat.setMinimumFractionDigits(3);
        labelsFormat.setMaximumFractionDigits(3);

        labelsFormat.setGroupingUsed(true);

        lineChartView.setLabelsFormat(labelsFormat);
        lineChartView.setAxisColor(axisColor);
        lineChartView.setAxisThickness(1f);

        int labelCount;

        if (ScreenSizeDetector.detectScreenSize(getContext()) == ScreenSize.PHONE_320) {
            labelCount = 3;
        } else {
            labelCount = 5;
        }
        numberOfLabels = labelCount;
        lineChartView.setYAxis(false);
        lineChartView.setLabelsColor(labelsColor);
        Paint paint = gridPaint = new Paint();
        paint.setColor(gridColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        // A full grid with 6 rows and labelCount + 1 columns, so 6 columns on PHONE_320 screens
        // and 4 on others.
        lineChartView.setGrid(ChartView.GridType.FULL, 6, labelCount + 1, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The chart drops its grid paint each time it leaves the window (and would then fail to
        // draw), so it is given back on every attach.
        lineChartView.setGrid(ChartView.GridType.FULL, 6, numberOfLabels + 1, gridPaint);
    }

    private void readAttributes(AttributeSet attrs) {
        // Resource colours are the defaults, so the view still has colours when no attribute set
        // is given or an attribute is absent.
        this.labelsColor = getContext().getResources().getColor(R.color.colorPrimaryLight);
        this.lineColor = getContext().getResources().getColor(R.color.chartLine);
        this.axisColor = getContext().getResources().getColor(R.color.chartFillStart);
        this.gridColor = getContext().getResources().getColor(R.color.colorPrimary);
        this.gradientEnabled = true;
        this.gradientStartColor = getContext().getResources().getColor(R.color.chartFillStart);
        this.gradientEndColor = getContext().getResources().getColor(R.color.chartFillEnd);

        if (attrs != null) {
            // Each value is read by its index in the styleable array and keeps the resource
            // default when unset. The array is recycled in the finally block even when a read
            // throws.
            TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SymbolDetailChartView, 0, 0);

            try {
                labelsColor = array.getColor(5, labelsColor);
                lineColor = array.getColor(6, lineColor);
                axisColor = array.getColor(0, axisColor);
                gridColor = array.getColor(3, gridColor);

                gradientEnabled = array.getBoolean(4, gradientEnabled);
                gradientStartColor = array.getColor(2, gradientStartColor);
                gradientEndColor = array.getColor(1, gradientEndColor);

            } finally {
                array.recycle();
            }
        }
    }

    /**
     * Fixes the decimals exactly. For example, 2 digits shows 1234.5 as "1,234.50" in an English
     * locale, because grouping stays on.
     */
    public void setDigitCount(int digitCount) {
        labelsFormat.setMinimumFractionDigits(digitCount);
        labelsFormat.setMaximumFractionDigits(digitCount);

        lineChartView.setLabelsFormat(labelsFormat);
    }

    /**
     * Only reveals the loading text and does not hide the chart or the message panel. setChartData
     * hides the loading text again.
     */
    public void showLoading() {
        textView_loading.setVisibility(View.VISIBLE);
    }

    /**
     * Reveals the message panel. The text row is hidden when the message is null or empty. The
     * button is hidden when its title is null or empty, and a listener is attached only when the
     * button is shown.
     */
    public void showMessage(String message, String buttonTitle, View.OnClickListener buttonClickListener) {
        linearLayout_messageContainer.setVisibility(View.VISIBLE);

        if (message != null && message.length() > 0) {
            textView_messageText.setText(message);
            textView_messageText.setVisibility(View.VISIBLE);
        } else {
            textView_messageText.setVisibility(View.GONE);
        }

        if (buttonTitle != null && buttonTitle.length() > 0) {
            textView_messageButton.setText(buttonTitle);
            textView_messageButton.setVisibility(View.VISIBLE);

            textView_messageButton.setOnClickListener(buttonClickListener);
        } else {
            textView_messageButton.setVisibility(View.GONE);
        }
    }

    /**
     * The list must not be null. At least two candles are needed to draw a line, and a shorter
     * list gets the no-data message instead.
     */
    public void setChartData(List<SymbolChartCandle> chardData) {
        if (chardData.size() > 1) {
            LineSet dataSet = new LineSet();

            float max = Float.MIN_VALUE;
            float min = Float.MAX_VALUE;

            int[] labels = new int[chardData.size()];
            for (int i = 0; i < chardData.size(); i++) {
                // Date spacing example: 20 candles with 5 labels gives an interval of 20 / 5 = 4,
                // so points 0, 4, 8, 12 and 16 get dates. With 4 candles, 4 / 5 = 0 is raised to
                // 1, so every point gets a date.
                float current = (float) chardData.get(i).getClose();
                // Only numberOfLabels evenly spaced points carry their date as the x label.
                String label = i % Math.max(1, chardData.size() / numberOfLabels) == 0 ? DateUtils.format(chardData.get(i).getDate(), "DD.MM.YYYY") : "";
                dataSet.addPoint(new Point(label, (float) chardData.get(i).getClose()));

                if (current < min) {
                    min = current;
                }

                if (current > max) {
                    max = current;
                }

                labels[i] = i;
            }

            dataSet.setColor(this.lineColor);

            if (gradientEnabled) {
                // The fill runs from the start colour at the top of the line to the end colour at
                // 0.99 of the height.
                dataSet.setGradientFill(new int[]{gradientStartColor, gradientEndColor}, new float[]{0.0f, 0.99f});
            }

            dataSet.setSmooth(true);
            dataSet.setThickness(DimensionUnit.DP.toPixels(getContext(), 3));

            // Clears the previous data set before the new one is added. The grid is then set again
            // from the kept paint and column count.
            lineChartView.reset();
            lineChartView.setGrid(ChartView.GridType.FULL, 6, numberOfLabels + 1, gridPaint);
            lineChartView.addData(dataSet);
            // The chart takes whole-number borders whose distance the step divides, so the range
            // is widened to 6 equal steps, which gives the 7 y labels of the 6 grid rows.
            int low = (int) Math.floor(min);
            // Example: closes from 10.4 to 22.7 give low 10, (23 − 10) / 6 ≈ 2.17, rounded up to
            // step 3, so the axis runs from 10 to 28. If every close is 5.0, the range is 0, the
            // step is raised to 1 and the axis runs from 5 to 11.
            int step = Math.max(1, (int) Math.ceil((Math.ceil(max) - low) / 6));
            lineChartView.setAxisBorderValues(low, low + step * 6, step);

            linearLayout_messageContainer.setVisibility(View.GONE);
            textView_loading.setVisibility(View.GONE);

            lineChartView.setVisibility(View.VISIBLE);
            // Called only after the data, grid and borders are all set, so the chart draws with
            // the new values.
            lineChartView.show();
        } else {
            lineChartView.setVisibility(View.GONE);
            textView_loading.setVisibility(View.GONE);

            // Shows a fixed Turkish no-data text with no button. The chart is already hidden, and
            // the loading text is hidden too.
            showMessage("İlgili sembolün grafik verisi bulunmamaktadır.", null, null);
        }
    }
}
