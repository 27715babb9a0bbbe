/*
 * Walks from My Page into a symbol's detail and through its "Analiz" menu to the price-step
 * analysis and the balance sheet and income statement screens. It checks their lists, bar chart,
 * term spinner and consolidated box against the stub server's data. analysis does the navigation
 * and returns the decor view, and described, count and firstValue read the resulting tree. The
 * licensed screen gets its licence granted and then revoked in finally, because the server is
 * shared.
 */
package com.mirovel.android.zborsa;

import static com.mirovel.android.zborsa.DepthJobsTest.dialogView;
import static com.mirovel.android.zborsa.DepthJobsTest.find;
import static com.mirovel.android.zborsa.DepthJobsTest.findText;
import static com.mirovel.android.zborsa.DepthJobsTest.shows;
import static com.mirovel.android.zborsa.DepthJobsTest.startMain;
import static com.mirovel.android.zborsa.DepthJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.mirovel.android.zborsa.view.main.MainActivity;
import com.mirovel.android.zborsa.view.modules.balanceandincome.BalanceAndIncomeScreen;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.MyPageScreen;
import com.mirovel.android.zborsa.view.modules.priceanalysis.PriceAnalysisScreen;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the program's start: My Page -> a symbol's detail -> its "Analiz" toolbar
 * button -> price-level analysis, or balance sheet and income statement (a licensed module).
 */
public class AnalysisJobsTest extends AppTestBase {

    /** Opens the code's detail from My Page and picks the entry of its "Analiz" menu. */
    static View analysis(MainActivity main, String code, String entry) {
        View root = main.getWindow().getDecorView();
        assertTrue(code, runUntil(() -> findText(find(root, MyPageScreen.class), code) != null, 15000));
        tap(find(root, MyPageScreen.class), code);
        // The menu acts once the detail has loaded.
        assertTrue("analysis menu", runUntil(() -> {
            // Runs on every looper pass and clicks only while the detail screen exists and the
            // entry is not yet showing, so a click made before the detail loaded is simply
            // repeated.
            View button = find(root, SymbolDetailScreen.class) == null ? null : described(root, "Analiz");
            if (button != null && !shows(dialogView(), entry)) {
                button.performClick();
            }
            return shows(dialogView(), entry);
        }, 15000));
        tap(dialogView(), entry);
        runUntil(() -> false, 300);
        return root;
    }

    static View described(View view, String description) {
        // String.valueOf turns a missing description into "null", so such views never match a real
        // description; children are searched depth-first, and the first match wins.
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = described(((ViewGroup) view).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int count(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A list with no adapter yet counts as empty, so polling conditions stay false until data
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String firstValue(View root) {
        RecyclerView list = root.findViewById(R.id.screenBalanceAndIncome_balanceAndIncomeRecyclerView_balanceSheet);
        // Joins the texts of the first attached row, or gives "" while none is laid out; tests
        // compare the value before and after a change to see that new figures arrived.
        return list.getChildCount() == 0 ? "" : String.join("|", texts(list.getChildAt(0)));
    }

    @Test
    public void priceAnalysisShowsTheTableAndTheBarChartOfTheDaysPriceSteps() {
        View root = analysis(startMain(), "THYAO", "Kademe Analizi");
        assertTrue("price analysis", runUntil(() -> find(root, PriceAnalysisScreen.class) != null
                && count(root, R.id.screenPriceAnalysis_priceAnalysisRecyclerView_list) > 0, 15000));
        // THYAO's day (low 309.14, high 315.89, price step 0.25) in at most twelve steps of 0.75.
        assertEquals(10, count(root, R.id.screenPriceAnalysis_priceAnalysisRecyclerView_bar));
        assertTrue(count(root, R.id.screenPriceAnalysis_priceAnalysisRecyclerView_list) >= 10);
        assertTrue(texts(root).toString(), shows(root, "309") && shows(root, "Kademe Analizi"));
        // Each heading stands over a column that the rows fill: the total's above it, the steps' below.
        RecyclerView list = root.findViewById(R.id.screenPriceAnalysis_priceAnalysisRecyclerView_list);
        // Row 3 sets the number of cells, and rows 0, 1 and 2 must have the same number.
        int columns = ((ViewGroup) list.getChildAt(3)).getChildCount();
        assertEquals(columns, ((ViewGroup) list.getChildAt(1)).getChildCount());
        assertEquals(columns, ((ViewGroup) list.getChildAt(0)).getChildCount());
        assertEquals(columns, ((ViewGroup) list.getChildAt(2)).getChildCount());
    }

    @Test
    public void balanceSheetAndIncomeStatementByTermAndConsolidated() {
        server.grant("balanceSheetIncomeStatement");
        try {
            View root = analysis(startMain(), "THYAO", "Bilanço ve Gelir");
            assertTrue("balance sheet", runUntil(() -> find(root, BalanceAndIncomeScreen.class) != null && shows(root, "Donen Varliklar"), 15000));
            Spinner terms = root.findViewById(R.id.screenBalanceAndIncome_termSpinner_balanceSheet);
            // The last period 2026-9 and the quarters of five years before it.
            assertEquals("2026-9", terms.getSelectedItem());
            // 4 * 5 + 3 is 23: four quarters for each of five earlier years plus three periods of
            // the latest year up to the selected one.
            assertEquals(4 * 5 + 3, terms.getCount());
            String consolidated = firstValue(root);

            // The first figures are consolidated, and the box says so; unchecking it shows the
            // company alone.
            CheckBox box = root.findViewById(R.id.screenBalanceAndIncome_checkBox_consolidatedBalanceSheet);
            assertTrue(box.isChecked());
            box.setChecked(false);
            // Also waits for "Donen" to show again, so that a list still loading with different
            // text does not pass as the new figures.
            assertTrue("single " + consolidated, runUntil(() -> !firstValue(root).equals(consolidated) && shows(root, "Donen"), 5000));
            String single = firstValue(root);

            // Index 1 is the term after the selected first one, and the figures must change again.
            terms.setSelection(1);
            assertTrue("2026-6 " + single, runUntil(() -> !firstValue(root).equals(single) && shows(root, "Donen"), 5000));

            ((TabLayout) root.findViewById(R.id.screenBalanceAndIncome_tabLayout)).getTabAt(1).select();
            assertTrue("income statement", runUntil(() -> shows(root, "Satis Gelirleri"), 5000));
        } finally {
            server.revoke("balanceSheetIncomeStatement");
        }
    }

    @Test
    public void balanceSheetNeedsItsLicenceAndShowsNoTermsForACompanyWithoutFinancials() {
        MainActivity main = startMain();
        View root = analysis(main, "GARAN", "Bilanço ve Gelir");
        // Without the grant, the server's licence warning shows and the screen never opens.
        assertTrue("no licence", runUntil(() -> shows(dialogView(), "lisansiniz bulunmamaktadir"), 3000));
        assertTrue(find(root, BalanceAndIncomeScreen.class) == null);
        ShadowDialog.getLatestDialog().dismiss();
        // Goes back, grants the licence, and then takes the same path again.
        main.onBackPressed();
        server.grant("balanceSheetIncomeStatement");
        try {
            analysis(main, "GARAN", "Bilanço ve Gelir");
            assertTrue(runUntil(() -> find(root, BalanceAndIncomeScreen.class) != null
                    && server.getRequestLog().stream().anyMatch(r -> r.contains("lastperiod?code=GARAN.E")), 5000));
            // Waits another 1.5 s so that late answers land before the empty spinner and list are
            // checked.
            runUntil(() -> false, 1500);
            assertEquals(0, ((Spinner) root.findViewById(R.id.screenBalanceAndIncome_termSpinner_balanceSheet)).getCount());
            assertEquals(0, count(root, R.id.screenBalanceAndIncome_balanceAndIncomeRecyclerView_balanceSheet));
        } finally {
            server.revoke("balanceSheetIncomeStatement");
        }
    }
}
