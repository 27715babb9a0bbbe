/*
 * Opens a symbol's detail screen from a My Page row of the main screen started by
 * MarketJobsTest.startMain, then checks its price, rows, news and chart against the stub server.
 * Storage is reset before and after each test. openFromMyPage polls until the row exists, taps its
 * ROW-tagged view and polls until a SymbolDetailScreen appears. allTexts binds every item after
 * the top view into a new holder, so items off screen are read too.
 */
package com.mirovel.android.zborsa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.db.chart.view.LineChartView;
import com.mirovel.android.zborsa.view.main.MainActivity;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.symbollist.SymbolDataRecyclerView;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailScreen;
import com.mirovel.android.zborsa.view.modules.symbol.datarecyclerview.SymbolDetailRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** A symbol's detail screen, opened from a My Page row. */
public class SymbolDetailTest extends AppTestBase {
    /**
     * The warning the chart area shows when the graph licence is missing. The granted test checks
     * that it is absent.
     */
    static final String NO_LICENCE = "Bu ozellik icin lisansiniz bulunmamaktadir.";

    @Before
    @After
    public void freshStorage() throws Exception {
        // The two annotations make this run both before and after each test.
        MarketJobsTest.resetStorage();
    }

    /** Taps the My Page row of code and answers the detail screen it opened. */
    static SymbolDetailScreen openFromMyPage(MainActivity main, String code) {
        SymbolDataRecyclerView list = MarketJobsTest.find(main.getWindow().getDecorView(), SymbolDataRecyclerView.class);
        assertTrue("no My Page row " + code, MarketJobsTest.until(() -> MarketJobsTest.rowView(list, code) != null, 8000));
        MarketJobsTest.click(MarketJobsTest.rowView(list, code).findViewWithTag("ROW"));
        // A one-element array carries the found screen out of the polling lambda.
        SymbolDetailScreen[] screen = new SymbolDetailScreen[1];
        assertTrue("the row opened no detail screen",
                MarketJobsTest.until(() -> (screen[0] = MarketJobsTest.find(main.getWindow().getDecorView(), SymbolDetailScreen.class)) != null, 5000));
        return screen[0];
    }

    /** The texts of every item below the top view, bound one by one (not only those on screen). */
    static List<String> allTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Starts at 1 because item 0 is the top view, which the tests read through
        // getSymbolDetailTopView.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            // A new holder for each item, so binding leaves the views on screen untouched.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.addAll(texts(holder.itemView));
        }
        return out;
    }

    @Test
    public void detailShowsPricesRowsNewsAndRefusesTheGraphWithTheServersWarning() throws Exception {
        // Log size before the start, so only this test's requests are checked for intraday.
        int logStart = server.getRequestLog().size();
        MainActivity main = MarketJobsTest.startMain();
        SymbolDetailScreen detail = openFromMyPage(main, "GARAN");
        SymbolDetailRecyclerView list = MarketJobsTest.findAny(detail, SymbolDetailRecyclerView.class);
        View top = list.getSymbolDetailTopView();
        // Waits until the top view shows the name and the rows hold Yuksek, 260.22 and a news line
        // starting with the name.
        assertTrue("no price, data rows and related news: " + allTexts(list), MarketJobsTest.until(() -> {
            List<String> t = allTexts(list);
            return texts(top).contains("Garanti Bankasi") && t.contains("Yuksek") && t.contains("260.22")
                    && t.stream().anyMatch(s -> s.startsWith("Garanti Bankasi yonetim kurulu"));
        }, 8000));
        assertTrue("the chart does not show the server's warning: " + texts(top), texts(top).contains(NO_LICENCE));
        // Without the licence, no intraday data is requested.
        assertFalse(server.getRequestLog().subList(logStart, server.getRequestLog().size()).stream().anyMatch(r -> r.contains("/intraday")));
        TextView last = top.findViewById(R.id.layoutSymbolDetailTop_textView_last);
        // Keeps the first price shown and waits up to 6000 ms for a different one, which shows
        // that the price refreshes.
        String price = last.getText().toString();
        assertTrue("the price did not refresh", MarketJobsTest.until(() -> !last.getText().toString().equals(price), 6000));
        StartUpTest.show(main, "d-j15");
    }

    @Test
    public void aGrantedGraphDrawsTheIntradayChart() throws Exception {
        // Grants graph for this test only; the finally block revokes it even when an assertion
        // fails.
        server.grant("graph");
        try {
            MainActivity main = MarketJobsTest.startMain();
            SymbolDetailScreen detail = openFromMyPage(main, "THYAO");
            // The wait needs both a chart view and the loading text gone.
            assertTrue("no chart drawn", MarketJobsTest.until(() -> MarketJobsTest.find(detail, LineChartView.class) != null
                    && !texts(detail).contains("Yükleniyor"), 8000));
            // The chart's data comes from an intraday request for THYAO.E.
            assertTrue(server.getRequestLog().stream().anyMatch(r -> r.contains("/cloud/historical-service/intraday") && r.contains("code=THYAO.E")));
            assertFalse(texts(detail).contains(NO_LICENCE));
            StartUpTest.show(main, "d-j15-chart");
        } finally {
            server.revoke("graph");
        }
    }
}
