/*
 * Builds a LineChart over thirty rising prices, lays it out at 400 by 300 pixels and redraws it
 * into a bitmap until the series colour appears, because the chart computes on its own thread and
 * posts the result to the main looper. redColumns reduces the bitmap to the first and last columns
 * holding that colour, and the test checks that they lie far apart and that the right end sits
 * higher than the left.
 */
package com.mirovel.android.core.view.linechart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.mirovel.android.core.view.linechart.datamodel.ChartData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A line chart given rising prices draws its line in the series colour, rising left to right. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LineChartTest {

    @Test
    public void drawsTheSeriesFromData() throws Exception {
        LineChart chart = new LineChart(RuntimeEnvironment.getApplication());
        chart.setAnimationEnabled(false);
        chart.properties().line().setLineColor(Color.RED).setLineSize(8);
        List<ChartData> data = new ArrayList<>();
        long start = 1_700_000_000_000L;
        for (int i = 0; i < 30; i++) {
            // Prices run 100, 102, … 158, one minute apart, matching the one-minute interval
            // passed to setData.
            data.add(ChartData.create(100 + i * 2, start + i * 60_000L));
        }
        chart.setData(data, 1, TimeUnit.MINUTES);
        // Exact measure specs and the matching layout give the view the bitmap's size, so whatever
        // the chart draws lands inside the bitmap.
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 300);

        // the calculation runs on the chart's own thread and reports back on the main looper
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        int[] firstAndLast = null;
        // Each pass idles the main looper so a posted result is delivered, then erases and
        // redraws, so no earlier frame is counted; after ten seconds without a red pixel
        // firstAndLast stays null and the first assert fails.
        for (long end = System.currentTimeMillis() + 10_000; firstAndLast == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            bitmap.eraseColor(Color.TRANSPARENT);
            chart.draw(new Canvas(bitmap));
            firstAndLast = redColumns(bitmap);
        }
        assertTrue("no pixel of the series colour was drawn", firstAndLast != null);
        // Slots 0 and 2 are the first and last red columns, so the line must cover more than 150
        // of the 400 pixels.
        assertTrue("the line spans the plot", firstAndLast[2] - firstAndLast[0] > 150);
        // Smaller y is higher on screen, so with prices rising left to right the last column's red
        // pixel must sit above the first column's.
        assertTrue("rising data rises to the right", firstAndLast[3] < firstAndLast[1]);
    }

    /** {x, y} of the leftmost and the rightmost red pixel, or null when there is none. */
    private static int[] redColumns(Bitmap bitmap) {
        int[] found = null;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == Color.RED) {
                    // Because of the break, only the topmost pixel exactly equal to Color.RED
                    // counts in each column; the first such column fills all four slots, and each
                    // later one overwrites slots 2 and 3.
                    if (found == null) found = new int[]{x, y, x, y};
                    found[2] = x;
                    found[3] = y;
                    break;
                }
            }
        }
        return found;
    }
}
