/*
 * Renders the line chart onto a Canvas, using geometry that the other helpers have already
 * computed (grids, positions, labels, plot area, last indicator, touch) and styling taken from the
 * properties. doDraw is the entry point and does nothing while the helpers report they are
 * calculating. Below progress 1 it draws every layer straight to the canvas and scales the main
 * line and fill up from the plot bottom. At progress 1 or more it paints grid, line, labels and
 * outer grid once into an off-screen ARGB bitmap held through a soft reference, and reuses that
 * bitmap until forceRedraw is passed or the bitmap has been reclaimed. The last-value indicator
 * and the crosshair are drawn over the canvas on each cached call and are never part of the
 * bitmap. Gradient shaders are built lazily and remembered by flags, which are reset only when the
 * bitmap is rebuilt.
 */
package com.mirovel.android.core.view.linechart.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.view.linechart.LineChart;
import com.mirovel.android.core.view.linechart.datamodel.ChartData;
import com.mirovel.android.core.view.linechart.datamodel.LabelData;
import com.mirovel.android.core.view.linechart.datamodel.LineData;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * line chartta grafiğin çizilmesinden sorumlu. Grafiğin line, label, grid gibi elementlerinın çizilme işlemini yönetir.
 * EmptyPaint: önbellekteki bitmap objesi çizilirken kullanılır.
 */
public class HelperDraw extends BaseLineChartHelper {

    private Paint      emptyPaint;
    /**
     * Holds the full cached render; the soft reference lets the runtime reclaim it under memory
     * pressure, and the next doDrawCache call then rebuilds it.
     */
    private SoftReference<Bitmap> bitmapSoftReference;
    /**
     * True once the fill gradient has been installed for full progress; it stops the shader from
     * being recreated on every cached redraw.
     */
    private boolean isFillGradientSet     = false;
    private boolean isLineGradientSet     = false;
    /**
     * Per compare-line key, whether that line's paint already has its gradient; a missing key
     * counts as not set.
     */
    private Map<String, Boolean> isLineGradientSetMap = new HashMap<>();
    /**
     * Reusable paths, matrix and rectangles for animated frames, so a frame's scaled geometry is
     * written into existing objects instead of new ones.
     */
    private static class LineAnimationProperties {

        private Path  linePath            = new Path();
        private Path  fillPath            = new Path();
        private Matrix scaleMatrix        = new Matrix();
        private RectF sourceRect = new RectF();
        private RectF destRect   = new RectF();

        /**
         * With progress below 1 and both paths present, measures the line path, builds a target
         * rectangle with the same left, right and bottom but a height scaled by progress, and maps
         * both paths into the internal paths through that matrix; otherwise it stores the given
         * paths as they are.
         */
        private void calculate(Path fillPath, Path linePath, float progress) {
            if (progress < 1 && linePath != null && fillPath != null) {
                // Source bounds come from the line path, not the fill path. They are measured on
                // every animated frame, so changed data or positions are picked up.
                linePath.computeBounds(sourceRect, true);
                destRect.bottom = sourceRect.bottom;
                destRect.left = sourceRect.left;
                destRect.right = sourceRect.right;
                // Example: source top 100 and bottom 500 at progress 0.25 give a target top of 500
                // - 400 * 0.25 = 400, so the chart appears squeezed into the lowest 100 pixels.
                destRect.top = sourceRect.bottom - sourceRect.height() * progress;
                scaleMatrix.setRectToRect(sourceRect, destRect, Matrix.ScaleToFit.FILL);
                // transform with a destination writes the mapped path into the internal path and
                // leaves the source path unchanged.
                fillPath.transform(scaleMatrix, this.fillPath);
                linePath.transform(scaleMatrix, this.linePath);
            } else {
                this.fillPath = fillPath;
                this.linePath = linePath;
            }
        }

        /**
         * Returns the height used for the top of the fill gradient: the scaled height while
         * animating, else the measured source height, which drawLine refreshes first at full
         * progress.
         */
        public float getFillPathHeight(float progress) {
            if (progress < 1) {
                return destRect.height();
            } else {
                return sourceRect.height();
            }
        }

        public Path getFillPath() {
            return fillPath;
        }

        public Path getLinePath() {
            return linePath;
        }
    }

    /**
     * One instance reused across all frames.
     */
    private LineAnimationProperties lineAnimationProperties = new LineAnimationProperties();

    public HelperDraw(LineChartHelpers helpers, LineChartProperties properties) {
        super(helpers, properties);
    }

    /**
     * Scratch rectangle for measuring the crosshair label, reused on every draw.
     */
    private Rect textBoundsTemp;
    {
        textBoundsTemp = new Rect();
        emptyPaint = new Paint();
    }

    /**
     * Çizim işlemini başlatan metod
     *
     * @param lineChart chart view nesnesi
     * @param canvas çizim işlemini temsil edecek nesne
     * @param forceRedraw Çiziecek grafiğin yenilenmesi gerektiğini bildirir
     * @param progress Grafiğin çizilme yüzdesi. Animasyon işlemlerinde kullanılır.
     *                 1 den küçük değer verildiğinde grafik çizimi animasyonlu yapılır.
     */
    public void doDraw(LineChart lineChart, Canvas canvas, boolean forceRedraw, float progress) {
        // Skips the whole frame while geometry is being recomputed, so partially updated data is
        // never drawn; the canvas receives nothing on this call.
        if (helpers().isCalculating()) return;
        if (progress < 1) {
            doDrawAnimate(lineChart, canvas, progress);
        } else {
            doDrawCache(lineChart, canvas, forceRedraw);
        }
    }

    /**
     * Progress değeri 1 den büyük veya 1 e eşit olduğu durumda line chart üzerindeki grafik tamamen çizilmiş demektir.
     * Eğer grafiğe tekrar çizim işlemi yapmamız geretkiyorse bu durumda animasyona çizim yapılmamalı ve bitmap üzerinden
     * çizim yapılmalıdır.
     *
     * @param lineChart chart view nesnesi
     * @param canvas çizim işlemini temsil edecek nesne
     * @param forceRedraw Çiziecek grafiğin yenilenmesi gerektiğini bildirir
     */
    public void doDrawCache(LineChart lineChart, Canvas canvas, boolean forceRedraw) {
        // Start time for the elapsed drawing time logged below.
        long tempTime = System.currentTimeMillis();
        // The bitmap is rebuilt when forced, when it was never built, or when the soft reference
        // has been cleared.
        if (forceRedraw || bitmapSoftReference == null || bitmapSoftReference.get() == null) {
            // Recycles the old bitmap before replacing it so its pixel memory is released right
            // away.
            if (bitmapSoftReference != null && bitmapSoftReference.get() != null) bitmapSoftReference.get().recycle();
            // Clears all gradient flags so the shaders are rebuilt against the current plot area;
            // otherwise a resized chart would keep gradients computed for the old bounds.
            isFillGradientSet = false;
            isLineGradientSet = false;
            isLineGradientSetMap.clear();
            // Sized to the view's current width and height; Bitmap.createBitmap throws
            // IllegalArgumentException when either is zero.
            bitmapSoftReference = new SoftReference<>(Bitmap.createBitmap(
                    lineChart.getWidth(), lineChart.getHeight(), Bitmap.Config.ARGB_8888
            ));
            // Layer order matters: inner grid below the line, then labels, then the outer grid on
            // top of everything.
            Canvas draw = new Canvas(bitmapSoftReference.get());
            drawInnerGrid(draw);
            // Progress 1 makes drawLine use the helpers' full paths and lets the fill gradient
            // flag be set.
            drawLine(draw, 1);

            drawYLabels(draw);
            drawXLabels(draw);
            drawOuterGrid(draw);
        }

        // Blits the cached layers, then draws the indicator and crosshair on top, so touch changes
        // never require rebuilding the bitmap.
        canvas.drawBitmap(bitmapSoftReference.get(), 0, 0, emptyPaint);
        Log.w("Draw", "Diference: " + (System.currentTimeMillis() - tempTime));
        drawLastIndicator(canvas);
        drawCrossair(canvas);

    }

    /**
     * Çizim işlemi devam ettiği sürece(progress < 1) animasyon çizim metodu kullanılır.
     *
     * @param lineChart chart view nesnesi
     * @param canvas çizim işlemini temsil edecek nesne
     * @param progress Grafiğin çizilme yüzdesi. Animasyon işlemlerinde kullanılır.
     *                 1 den küçük değer verildiğinde grafik çizimi animasyonlu yapılır.
     */
    public void doDrawAnimate(LineChart lineChart, Canvas canvas, float progress) {
        // Animated frames draw every layer directly with no cache and no crosshair.
        drawInnerGrid(canvas);
        drawLine(canvas, progress);

        drawYLabels(canvas);
        drawXLabels(canvas);
        drawOuterGrid(canvas);
        drawLastIndicator(canvas);
    }

    /**
     * Draws only the interior grid lines, skipping the first and last entries, which drawOuterGrid
     * draws with its start and end paints. Example: a list of five draws indices 1 to 3, and a
     * list of one or two draws nothing.
     */
    protected void drawInnerGrid(Canvas canvas) {
        if (properties().gridY().isDrawGrid() && helpers().grids().getLineDataListY().size() > 0) {
            for (int i = 1; i < helpers().grids().getLineDataListY().size() - 1; i++) {
                LineData gridLine = helpers().grids().getLineDataListY().get(i);
                canvas.drawLine(gridLine.getStartX(), gridLine.getStartY(), gridLine.getEndX(), gridLine.getEndY(), properties().gridY().getGridPaint());
            }
        }
        if (properties().gridX().isDrawGrid() && helpers().grids().getLineDataListX().size() > 0) {
            for (int i = 1; i < helpers().grids().getLineDataListX().size() - 1; i++) {
                LineData gridLine = helpers().grids().getLineDataListX().get(i);
                canvas.drawLine(gridLine.getStartX(), gridLine.getStartY(), gridLine.getEndX(), gridLine.getEndY(), properties().gridX().getGridPaint());
            }
        }
    }

    /**
     * Grafiğin çizilme işlemini yönetir.
     *
     * @param canvas çizim işlemini temsil edecek nesne
     * @param progress Grafiğin çizilme yüzdesi. Animasyon işlemlerinde kullanılır.
     *                 1 den küçük değer verildiğinde grafik çizimi animasyonlu yapılır.
     */
    protected void drawLine(Canvas canvas, float progress) {
        Path fillPath = null;
        Path linePath = null;
        LogFacade.logInfo("HelperDraw", (Object) ("DrawLine: " + properties().getCompareLinePropertyMap()));
        // Animated frames use the scaled copies; at full progress the helpers' paths are drawn
        // directly.
        if (progress < 1) {
            lineAnimationProperties.calculate(helpers().positions().getFillPath(), helpers().positions().getLinePath(), progress);
            fillPath = lineAnimationProperties.getFillPath();
            linePath = lineAnimationProperties.getLinePath();
        } else {
            fillPath = helpers().positions().getFillPath();
            linePath = helpers().positions().getLinePath();
        }

        // Fill is drawn before the line so the stroke sits above the filled area.
        if (fillPath != null) {
            if (properties().line().isFillGradient()) {
                if (!isFillGradientSet) {
                    // At full progress sourceRect may be unset or left over from the last animated
                    // frame, so it is recomputed from the current line path before
                    // getFillPathHeight reads it.
                    if (progress >= 1 && linePath != null) linePath.computeBounds(lineAnimationProperties.sourceRect, true);
                    // Vertical gradient running from one line-height above the plot bottom down to
                    // the bottom, start color at the top and end color reached at 99%. Example:
                    // plot bottom 600 with height 400 spans y 200 to 600.
                    LinearGradient gradient = new LinearGradient(
                            helpers().plotArea().getRectPlot().left,
                            helpers().plotArea().getRectPlot().bottom - lineAnimationProperties.getFillPathHeight(progress),
                            helpers().plotArea().getRectPlot().left,
                            helpers().plotArea().getRectPlot().bottom,
                            new int[]{properties().line().getFillStartColor(), properties().line().getFillEndColor()},
                            new float[]{0, 0.99f},
                            Shader.TileMode.CLAMP
                    );

                    properties().line().getFillPaint().setShader(gradient);
                    // While animating the flag stays false, so the gradient is rebuilt each frame
                    // to follow the growing height.
                    if (progress >= 1) isFillGradientSet = true;
                }

            }

            canvas.drawPath(fillPath, properties().line().getFillPaint());
        }
        if (linePath != null) {
            if (properties().line().isLineGradient()) {
                if (!isLineGradientSet) {
                    // Diagonal gradient from bottom-left to top-right of the plot, switching
                    // colors between 45% and 55% of that diagonal; it is set once even during
                    // animation.
                    LinearGradient gradient = new LinearGradient(
                            helpers().plotArea().getRectPlot().left,
                            helpers().plotArea().getRectPlot().bottom,
                            helpers().plotArea().getRectPlot().right,
                            helpers().plotArea().getRectPlot().top,
                            new int[]{properties().line().getLineStartColor(), properties().line().getLineEndColor()},
                            new float[]{0.45f, 0.55f},
                            Shader.TileMode.CLAMP
                    );
                    properties().line().getLinePaint().setShader(gradient);
                    isLineGradientSet = true;
                }

            }
            canvas.drawPath(linePath, properties().line().getLinePaint());
        }

        // Compare lines are drawn only at full progress, never animated, and each needs a matching
        // PropertyLine in the map or it is skipped.
        if (progress >= 1 && !helpers().positions().getCompareLinePath().isEmpty()) {
            for (Map.Entry<String, Path> pathEntry : helpers().positions().getCompareLinePath().entrySet()) {
                Path path = pathEntry.getValue();
                PropertyLine lineProperty = properties().getCompareLinePropertyMap().get(pathEntry.getKey());
                if (path != null && lineProperty != null) {
                    if (lineProperty.isLineGradient()) {
                        // A null or false entry means this key's gradient has not been built since
                        // the last reset.
                        if (isLineGradientSetMap.get(pathEntry.getKey()) == null || isLineGradientSetMap.get(pathEntry.getKey()) == false) {
                            LinearGradient gradient = new LinearGradient(
                                    helpers().plotArea().getRectPlot().left,
                                    helpers().plotArea().getRectPlot().bottom,
                                    helpers().plotArea().getRectPlot().right,
                                    helpers().plotArea().getRectPlot().top,
                                    new int[]{lineProperty.getLineStartColor(), lineProperty.getLineEndColor()},
                                    new float[]{0.45f, 0.55f},
                                    Shader.TileMode.CLAMP
                            );
                            lineProperty.getLinePaint().setShader(gradient);
                            isLineGradientSetMap.put(pathEntry.getKey(), true);
                        }

                    }
                    canvas.drawPath(path, lineProperty.getLinePaint());
                }
            }
        }
    }

    /**
     * Draws the Y labels in list order, optionally skipping the first and last entries. The
     * alignment HelperLabel chose is applied to the shared paint on each call. Example: four
     * labels with drawStart off draws indices 1 to 3.
     */
    protected void drawYLabels(Canvas canvas) {
        if (properties().labelY().isDrawLabel() && helpers().labels().getyLabelDataList() != null && helpers().labels().getyLabelDataList().size() > 0) {
            properties().labelY().getLabelPaint().setTextAlign(helpers().labels().getAlignY());
            for (int i = 0; i < helpers().labels().getyLabelDataList().size(); i++) {
                if ((i == 0 && !properties().labelY().isDrawStart()) || (i == helpers().labels().getyLabelDataList().size() - 1 && !properties().labelY().isDrawEnd())) continue;

                LabelData labelData = helpers().labels().getyLabelDataList().get(i);
                canvas.drawText(labelData.getValue(), labelData.getX(), labelData.getY(), properties().labelY().getLabelPaint());
            }
        }
    }

    /**
     * Same as the Y labels: the X list is sorted left to right, so the skipped start and end
     * entries are the leftmost and rightmost labels.
     */
    protected void drawXLabels(Canvas canvas) {
        if (properties().labelX().isDrawLabel() && helpers().labels().getxLabelDataList() != null && helpers().labels().getxLabelDataList().size() > 0) {
            properties().labelX().getLabelPaint().setTextAlign(helpers().labels().getAlignX());
            for (int i = 0; i < helpers().labels().getxLabelDataList().size(); i++) {
                if ((i == 0 && !properties().labelX().isDrawStart()) || (i == helpers().labels().getxLabelDataList().size() - 1 && !properties().labelX().isDrawEnd()))
                    continue;

                LabelData labelData = helpers().labels().getxLabelDataList().get(i);
                canvas.drawText(labelData.getValue(), labelData.getX(), labelData.getY(), properties().labelX().getLabelPaint());
            }
        }
    }

    /**
     * Draws only the first and last entry of each grid list with the start and end paints; with a
     * single entry the same line is drawn by both.
     */
    protected void drawOuterGrid(Canvas canvas) {
        if (properties().gridY().isDrawStart() && helpers().grids().getLineDataListY().size() > 0) {
            LineData outerGridStart = helpers().grids().getLineDataListY().get(0);
            canvas.drawLine(outerGridStart.getStartX(), outerGridStart.getStartY(), outerGridStart.getEndX(), outerGridStart.getEndY(), properties().gridY().getStartPaint());
        }
        if (properties().gridY().isDrawEnd() && helpers().grids().getLineDataListY().size() > 0) {
            LineData outerGridEnd = helpers().grids().getLineDataListY().get(helpers().grids().getLineDataListY().size() - 1);
            canvas.drawLine(outerGridEnd.getStartX(), outerGridEnd.getStartY(), outerGridEnd.getEndX(), outerGridEnd.getEndY(), properties().gridY().getEndPaint());
        }
        if (properties().gridX().isDrawStart() && helpers().grids().getLineDataListX().size() > 0) {
            LineData outerGridStart = helpers().grids().getLineDataListX().get(0);
            canvas.drawLine(outerGridStart.getStartX(), outerGridStart.getStartY(), outerGridStart.getEndX(), outerGridStart.getEndY(), properties().gridX().getStartPaint());
        }
        if (properties().gridX().isDrawEnd() && helpers().grids().getLineDataListX().size() > 0) {
            LineData outerGridEnd = helpers().grids().getLineDataListX().get(helpers().grids().getLineDataListX().size() - 1);
            canvas.drawLine(outerGridEnd.getStartX(), outerGridEnd.getStartY(), outerGridEnd.getEndX(), outerGridEnd.getEndY(), properties().gridX().getEndPaint());
        }

    }

    /**
     * Draws the last-value line and, if enabled, its background and label; both draw paths call
     * it, and outside the bitmap, so it reflects current data.
     */
    protected void drawLastIndicator(Canvas canvas) {
        if (properties().lastIndicator().isDraw()) {
            canvas.drawPath(helpers().lastIndicator().getLinePath(), properties().lastIndicator().getPaintLine());
            if (properties().lastIndicator().isShowLabel()) {
                canvas.drawPath(helpers().lastIndicator().getBackgroundPath(), properties().lastIndicator().getPaintBackground());
                canvas.drawText(
                        helpers().lastIndicator().getLabelData().getValue(),
                        helpers().lastIndicator().getLabelData().getX(),
                        helpers().lastIndicator().getLabelData().getY(),
                        properties().lastIndicator().getPaintLabel()
                );
            }
        }
    }

    /**
     * Draws the crosshair at the last touched data position and returns early if none exists. It
     * needs entries under the key "MAIN" in both position maps, because unboxing a missing value
     * throws NullPointerException.
     */
    protected void drawCrossair(Canvas canvas) {
        if (!properties().crossair().isShouldDraw() || helpers().touch().getLastChartDataPosition() == null)
            return;
        float xp = helpers().touch().getLastChartDataPosition().getxPositionMap().get("MAIN");
        float yp = helpers().touch().getLastChartDataPosition().getyPositionMap().get("MAIN");
        // A dashed line is used only when both the dash gap and the dash width are non-zero;
        // otherwise a single solid line is drawn.
        if (properties().crossair().getVerticalDashGap() != 0 && properties().crossair().getVerticalDashWidth() != 0) {
            float startY = helpers().plotArea().getRectPlot().top;
            float endY = helpers().plotArea().getRectPlot().bottom;
            Path line = new Path();
            // Example: top 0, bottom 100, width 10, gap 5 start dashes at 0, 15, ..., 90; a dash
            // starting near the bottom can extend up to one width past it.
            for (; startY <= endY; startY += properties().crossair().getVerticalDashGap() + properties().crossair().getVerticalDashWidth()) {
                line.moveTo(xp, startY);
                line.lineTo(xp, startY + properties().crossair().getVerticalDashWidth());
            }
            canvas.drawPath(line, properties().crossair().getVerticalPaint());
        } else {
            canvas.drawLine(xp, helpers().plotArea().getRectPlot().top, xp, helpers().plotArea().getRectPlot().bottom, properties().crossair().getVerticalPaint());
        }

        if (properties().crossair().getHorizontalDashGap() != 0 && properties().crossair().getHorizontalDashWidth() != 0) {
            float startX = helpers().plotArea().getRectPlot().left;
            float endX = helpers().plotArea().getRectPlot().right;
            Path line = new Path();
            for (; startX <= endX; startX += properties().crossair().getHorizontalDashGap() + properties().crossair().getHorizontalDashWidth()) {
                line.moveTo(startX, yp);
                line.lineTo(startX + properties().crossair().getHorizontalDashWidth(), yp);
            }
            line.close();
            canvas.drawPath(line, properties().crossair().getHorizontalPaint());
        } else {
            canvas.drawLine(helpers().plotArea().getRectPlot().left, yp, helpers().plotArea().getRectPlot().right, yp, properties().crossair().getHorizontalPaint());
        }

        // Compare lines that lack positions or have an empty value get no circle. The main series
        // circle is drawn last, so it sits above the others.
        if (properties().crossair().isShouldDrawIndicator()) {
            for (Map.Entry<String, PropertyLine> compareData : properties().getCompareLinePropertyMap().entrySet()) {
                if (!helpers().touch().getLastChartDataPosition().getxPositionMap().containsKey(compareData.getKey())
                        || !helpers().touch().getLastChartDataPosition().getyPositionMap().containsKey(compareData.getKey())
                        || helpers().touch().getLastChartDataPosition().getCompareData().get(compareData.getKey()) == null
                        || helpers().touch().getLastChartDataPosition().getCompareData().get(compareData.getKey()).isValueEmpty())
                    continue;
                float lineXp = helpers().touch().getLastChartDataPosition().getxPositionMap().get(compareData.getKey());
                float lineYp = helpers().touch().getLastChartDataPosition().getyPositionMap().get(compareData.getKey());
                // Recolors the shared outer paint with each line's start color just before its
                // circle is drawn.
                properties().crossair().getIndicatorPaintOuter().setColor(properties().getCompareLinePropertyMap().get(compareData.getKey()).getLineStartColor());
                canvas.drawCircle(lineXp, lineYp, properties().crossair().getIndicatorRadius(), properties().crossair().getIndicatorPaintInner());
                canvas.drawCircle(lineXp, lineYp, properties().crossair().getIndicatorRadius(), properties().crossair().getIndicatorPaintOuter());
            }
            float lineXp = helpers().touch().getLastChartDataPosition().getxPositionMap().get("MAIN");
            float lineYp = helpers().touch().getLastChartDataPosition().getyPositionMap().get("MAIN");
            properties().crossair().getIndicatorPaintOuter().setColor(properties().line().getLineStartColor());
            canvas.drawCircle(lineXp, lineYp, properties().crossair().getIndicatorRadius(), properties().crossair().getIndicatorPaintInner());
            canvas.drawCircle(lineXp, lineYp, properties().crossair().getIndicatorRadius(), properties().crossair().getIndicatorPaintOuter());
        }

        // The label text comes from the date of the main series entry and is placed just above the
        // plot bottom.
        if (properties().crossair().isShouldDrawLabel()) {
            String label = properties().crossair().getLabelDisplayProvider().getLabel(helpers().touch().getLastChartDataPosition().getCompareData().get("MAIN").getDate());
            properties().crossair().getLabelPaint().getTextBounds(label, 0, label.length(), textBoundsTemp);
            // Subtracting the descent plus 2 pixels keeps descenders above the plot's bottom edge.
            float textY = helpers().plotArea().getRectPlot().bottom - properties().crossair().getLabelPaint().descent() - 2f;
            float textX;
            // The label sits right of the crosshair if it fits before the right edge, else it
            // flips left. Example: xp 300, width 80, padding 8, right 380 gives 388, which does
            // not fit, so textX = 300 - 8 - 80 = 212.
            if (xp + textBoundsTemp.width() + properties().crossair().getLabelPadding() < helpers().plotArea().getRectPlot().right) {
                textX = xp + properties().crossair().getLabelPadding();
            } else {
                textX = xp - properties().crossair().getLabelPadding() - textBoundsTemp.width();
            }
            canvas.drawText(label, textX, textY, properties().crossair().getLabelPaint());
        }
    }
}
