/*
 * Custom View that draws a line chart by delegating calculation, drawing and touch handling to a
 * LineChartHelpers built together with the LineChartProperties in init. Data (setData) and size
 * (onSizeChanged) arrive separately, and process starts a calculation only once both are valid.
 * The helper's completion callback marks the chart ready and then either starts a two-second
 * fade-in or simply invalidates. onDraw draws nothing until that first completion and passes the
 * current animation value to the helper. Down and move touches go to the helper's touch handler,
 * which can report through CrossairCallback, and subclasses hook in through onInit.
 */
package com.mirovel.android.core.view.linechart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.mirovel.android.core.view.linechart.datamodel.ChartData;
import com.mirovel.android.core.view.linechart.helpers.LineChartHelperCallback;
import com.mirovel.android.core.view.linechart.helpers.LineChartHelpers;
import com.mirovel.android.core.view.linechart.helpers.LineChartProperties;
import com.mirovel.android.core.view.linechart.helpers.PropertyLine;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LineChart extends View {

    private LineChartHelpers lineChartHelpers;

    private LineChartProperties lineChartProperties;

    private CrossairCallback crossairCallback;

    /**
     * The two gates checked by process, each taken from the boolean result of the helper's setData
     * and setSizes.
     */
    private boolean isDataSet = false;
    private boolean isSizeSet = false;
    /**
     * The clear flag reported by the last calculation, passed through unchanged to doDraw.
     */
    private boolean clear = false;

    /**
     * Set once the first calculation completes and never reset here, so onDraw skips drawing only
     * before that.
     */
    private boolean isReady = false;

    private ValueAnimator valueAnimator;
    /**
     * Runs from 0 to 1 during the fade-in; addData is ignored until it reaches 1.
     */
    private float animationValue = 0;
    private boolean animationEnabled = true;


    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LineChartHelpers helpers() {
        return this.lineChartHelpers;
    }

    public LineChartProperties properties() {
        return this.lineChartProperties;
    }

    private void init() {

        this.lineChartProperties = new LineChartProperties(getContext());
        this.lineChartHelpers = new LineChartHelpers(getContext(), this.lineChartProperties, new LineChartHelperCallback() {
            @Override
            public void onCalculateComplete(boolean isNewData, boolean clear) {
                LineChart.this.clear = clear;
                isReady = true;
                if (animationEnabled && isNewData)
                    startAnimation();
                else
                    invalidate();
            }
        });

        // The animation runs from 0 to 1 over 2000 ms, and each frame sets alpha and redraws, so
        // the chart fades in while doDraw receives the same value.
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(2 * 1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                animationValue = (float) animator.getAnimatedValue();
                Log.i("LineChart", "AnimationValue: " + animationValue);
                setAlpha(animationValue);
                invalidate();
            }
        });

        // Runs from inside the constructor, after helpers, properties and the animator exist, so
        // an override can use them.
        onInit();

    }

    public void clear() {
        this.lineChartHelpers.clear();
    }


    protected void onInit() {

    }


    /**
     * Disabling snaps the value and alpha to 1, so addData is accepted at once; enabling again
     * does not lower them.
     */
    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
        if (!this.animationEnabled) {
            animationValue = 1;
            setAlpha(animationValue);
        }
    }

    public void setCrossairCallback(CrossairCallback crossairCallback) {
        this.crossairCallback = crossairCallback;
        this.lineChartHelpers.touch().setCrossairCallback(this.crossairCallback);
    }

    /**
     * The touch state is reset so the crosshair does not point into old data; the duration is
     * converted to milliseconds, for example 5 MINUTES gives 300000.
     */
    public void setData(List<ChartData> dataList, int duration, TimeUnit timeUnit) {
        this.isDataSet = this.lineChartHelpers.setData(dataList, timeUnit.toMillis(duration));
        this.lineChartHelpers.touch().reset();
        process();
    }

    public void addData(ChartData chartData) {
        // Points arriving while the fade-in runs, or before it has first finished, are dropped
        // rather than queued; for example at animationValue 0.4 the point is lost.
        if (animationValue >= 1)
            this.lineChartHelpers.doAddData(chartData);
    }

    public void addCompareData(String key, PropertyLine propertyLine, List<ChartData> dataList) {
        // Requires a non-empty key, a line style and at least two points, otherwise nothing
        // happens; reusing a key replaces the stored style.
        if (key != null && key.length() > 0 && propertyLine != null && dataList != null && dataList.size() > 1) {
            this.lineChartProperties.getCompareLinePropertyMap().put(key, propertyLine);
            this.lineChartHelpers.addCompareData(key, dataList);

        }
    }

    public void removeCompareData(String key) {
        if (key != null && key.length() > 0) {
            this.lineChartProperties.getCompareLinePropertyMap().remove(key);
            this.lineChartHelpers.removeCompareData(key);
        }
    }

    private void startAnimation() {
        valueAnimator.start();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes are recomputed on every change and the calculation retried, so whichever of
        // setData and onSizeChanged comes second starts it.
        this.isSizeSet = this.lineChartHelpers.setSizes(this);
        process();
    }

    private void process() {
        if (this.isDataSet && this.isSizeSet) {
            this.lineChartHelpers.doCalculate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isReady) {
            this.lineChartHelpers.doDraw(this, canvas, clear, animationValue);
        }

    }

    public void resetCrossairToBeginning() {
        this.lineChartHelpers.touch().resetToBeginning();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("HelperTouch", event.toString());
        // Only down and move reach the crosshair logic; the event counts as handled and triggers a
        // redraw only when the helper returns true, and other actions go to View.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            boolean r = this.lineChartHelpers.touch().onTouch(event.getX(), event.getY());
            if (r)
                invalidate();
            return r;
        }
        return super.onTouchEvent(event);
    }


    //  region INTERFACES

    public interface CrossairCallback {
        /**
         * Receives the data point under the crosshair together with the matching compare-series
         * data in a map.
         */
        void onDataChanged(ChartData data, Map<String, ChartData> compareData);
    }

    //  endregion
}
