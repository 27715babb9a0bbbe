package com.mirovel.android.zborsa;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirovel.android.core.view.stockchart.StockChartView;
import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.points.AbstractPoint;
import com.mirovel.android.core.view.stockchart.series.SeriesBase;
import com.mirovel.android.zborsa.view.main.MainActivity;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailScreen;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.TechnicalAnaylsisActivity;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.TechnicalAnalysisScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Technical analysis, opened from a symbol's detail screen with its licence granted. */
public class TechnicalJobsTest extends AppTestBase {

    @Before
    public void grant() {
        server.grant("technicalAnalysis");
    }

    @After
    public void revoke() {
        server.revoke("technicalAnalysis");
    }

    /** From the program's start to the technical-analysis screen of GARAN, its first bars drawn. */
    static TechnicalAnaylsisActivity openAnalysis() throws Exception {
        MainActivity main = MarketJobsTest.startMain();
        SymbolDetailScreen detail = SymbolDetailTest.openFromMyPage(main, "GARAN");
        assertTrue("the detail did not load", runUntil(() -> texts(detail).contains("Garanti Bankasi"), 8000));
        // The button does nothing until the detail's answer has come; tapped again until it opens.
        Intent[] started = new Intent[1];
        runUntil(() -> {
            click(detail.findViewById(R.id.layoutSymbolDetailTop_imageView_technicalAnalysisButton));
            return (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        }, 8000);
        Intent next = started[0];
        assertNotNull("the button opened nothing", next);
        assertEquals(TechnicalAnaylsisActivity.class.getName(), next.getComponent().getClassName());
        TechnicalAnaylsisActivity ta = open(TechnicalAnaylsisActivity.class, next);
        assertTrue("no bars drawn", runUntil(() -> points(ta, 0, 0) == 100, 8000));
        return ta;
    }

    /** Taps a view and lets the main looper run (taps are debounced until it has). */
    static void click(View view) {
        view.performClick();
        runUntil(() -> false, 100);
    }

    /** The series of one area of the screen's chart (0 the prices, 1 the lower area). */
    @SuppressWarnings("unchecked")
    static List<SeriesBase> series(TechnicalAnaylsisActivity ta, int area) {
        try {
            Field f = StockChartView.class.getDeclaredField("areas");
            f.setAccessible(true);
            return ((List<Area>) f.get(ta.findViewById(R.id.activityTechnicalAnalysis_stockChartView))).get(area).getSeries();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static int points(TechnicalAnaylsisActivity ta, int area, int index) {
        List<SeriesBase> s = series(ta, area);
        return s.size() > index ? s.get(index).getPointCount() : -1;
    }

    static long shownPoints(SeriesBase s) {
        return s.getPoints().stream().filter(AbstractPoint::isVisible).count();
    }

    static String label(TechnicalAnaylsisActivity ta) {
        return ((TextView) ta.findViewById(R.id.activityTechnicalAnalysis_textView_indicatorSwitchCurrentName)).getText().toString();
    }

    static boolean asked(String... parts) {
        return server.getRequestLog().stream().anyMatch(r -> {
            for (String p : parts) {
                if (!r.contains(p)) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void analysisShowsIndicatorsAnAddedOneAndAComparedSymbol() throws Exception {
        TechnicalAnaylsisActivity ta = openAnalysis();
        assertTrue(asked("/cloud/historical-service/indicator/?code=GARAN.E", "period=1440", "last=100", "EMA=per:5", "MACD=fast:12-slow:26-sig:9"));
        // The upper area shows the prices and the default EMA, every bar of it computed.
        assertTrue(series(ta, 0).stream().anyMatch(s -> s.getPointCount() == 100 && shownPoints(s) == 100 && s != series(ta, 0).get(0)));

        // One more indicator: the lower area steps from the volume to RSI, drawn from the same answer.
        click(ta.findViewById(R.id.activityTechnicalAnalysis_imageButton_indicatorNext));
        assertEquals("RSI (14)", label(ta));
        // The code colours the name white: the bar under it is dark enough to read it.
        TextView name = ta.findViewById(R.id.activityTechnicalAnalysis_textView_indicatorSwitchCurrentName);
        int bar = ((android.graphics.drawable.ColorDrawable) ((View) name.getParent()).getBackground()).getColor();
        assertTrue(Integer.toHexString(bar), Color.luminance(bar) < 0.3f && name.getCurrentTextColor() == Color.WHITE);
        SeriesBase rsi = series(ta, 1).get(0);
        assertEquals(100, shownPoints(rsi));
        for (AbstractPoint p : rsi.getPoints()) {
            assertTrue(p.getValueAt(0) > 0 && p.getValueAt(0) < 100);
        }

        // One compared symbol, chosen in the add dialog.
        int before = series(ta, 0).size();
        click(ta.findViewById(R.id.activityTechnicalAnalysis_textView_addSymbol));
        Dialog d = ShadowDialog.getLatestDialog();
        MarketJobsTest.findAny(d.getWindow().getDecorView(), EditText.class).setText("AKBNK");
        // The search's result row of AKBNK, as its list shows it.
        View decor = d.getWindow().getDecorView();
        ArrayList<View> rows = new ArrayList<>();
        assertTrue("no AKBNK in the search: " + texts(decor), runUntil(() -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
            rows.clear();
            decor.findViewsWithText(rows, "AKBNK", View.FIND_VIEWS_WITH_TEXT);
            rows.removeIf(v -> v.getId() != R.id.rowSymbolSearchResult_textView_symbolCode);
            return !rows.isEmpty();
        }, 5000));
        View row = rows.get(0);
        while (row.getId() != R.id.rowSymbolSearchResult_linearLayout_container) {
            row = (View) row.getParent();
        }
        click(row);
        d.dismiss();
        assertTrue("the compared symbol was not drawn", runUntil(() -> series(ta, 0).size() == before + 1
                && shownPoints(series(ta, 0).get(before)) > 0, 8000));
        assertTrue(asked("/cloud/historical-service/intraday", "code=AKBNK.E", "f=d", "f=c"));
        assertEquals(100, shownPoints(series(ta, 0).get(before)));
        StartUpTest.show(ta, "ta-j19");

        // The watermarked screenshot goes to the share chooser once storage may be written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The provider keeps the storage roots it first saw; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Robolectric keeps the public directories outside its external storage root, unlike Android.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        click(ta.findViewById(R.id.activityTechnicalAnalysis_imageButton_share));
        Intent chooser = nextStarted(2000);
        assertNotNull("nothing shared; permission requests: " + shadowOf(ta).getLastRequestedPermission(), chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shot = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shot.toString(), shot.toString().startsWith("content://com.mirovel.android.zborsa.provider/") && shot.toString().contains("-GARAN-TA-"));
    }

    @Test
    public void theChartDrawsItsSeriesToABitmap() throws Exception {
        TechnicalAnaylsisActivity ta = openAnalysis();
        View chart = ta.findViewById(R.id.activityTechnicalAnalysis_stockChartView);
        int ema = ta.getResources().getColor(R.color.indicator_ema);
        assertEquals(ema, series(ta, 0).get(2).getAppearance().getOutlineColor());
        assertTrue(colored(chart, ema) > 50);
        // Without its series the chart draws no such line.
        series(ta, 0).get(2).setVisible(false);
        assertEquals(0, colored(chart, ema));
    }

    /** The pixels near one colour (lines are drawn smoothed) in a drawing of the view. */
    static int colored(View view, int color) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                n += Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 30 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void aDateRangeWithoutDataEmptiesTheChart() throws Exception {
        TechnicalAnaylsisActivity ta = openAnalysis();
        String start = ((TextView) ta.findViewById(R.id.activityTechnicalAnalysis_textView_startDateSelect)).getText().toString();
        click(ta.findViewById(R.id.activityTechnicalAnalysis_imageButton_dateSelectOpen));
        // The picked days, as the pickers' listeners set them (the pickers' own views need the
        // library's font assets, which the test build does not package).
        pick(ta, "selectedStartDate", new DateTime(1990, 1, 2, 0, 0, 0, 0));
        pick(ta, "selectedEndDate", new DateTime(1990, 3, 1, 0, 0, 0, 0));
        click(ta.findViewById(R.id.activityTechnicalAnalysis_textView_dateApprove));
        // The first picked day (midnight of the app's zone) to the last.
        assertTrue("no range asked: " + dialogTexts(), runUntil(() -> asked("/indicator/", "&from=6312", "&to=6362"), 5000));
        assertTrue("the old bars stay", runUntil(() -> points(ta, 0, 0) == 0, 5000));
        assertFalse(asked("/indicator/", "from=", "last="));
        assertEquals(start, ((TextView) ta.findViewById(R.id.activityTechnicalAnalysis_textView_startDateSelect)).getText().toString());
    }

    static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : String.join("|", texts(d.getWindow().getDecorView()));
    }

    static void pick(TechnicalAnaylsisActivity ta, String field, DateTime day) throws Exception {
        TechnicalAnalysisScreen screen = MarketJobsTest.findAny(ta.getWindow().getDecorView(), TechnicalAnalysisScreen.class);
        Field f = TechnicalAnalysisScreen.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(screen, day);
    }
}
