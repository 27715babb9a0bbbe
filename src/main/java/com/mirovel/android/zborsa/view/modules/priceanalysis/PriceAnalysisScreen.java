/*
 * Shows a price analysis for one symbol in two tabs, a table and a chart, both fed from the same
 * response. The constructor binds views, registers the two pages on the pager, links the tabs to
 * it, sets each recycler view's display mode and shows the progress state. It then creates a
 * PriceAnalysisPresenter from the symbol and module permission in the extras. The presenter is
 * started on each screen resume and stopped on each pause, and each detail result it reports
 * replaces the data in both views and reveals the content.
 */
package com.mirovel.android.zborsa.view.modules.priceanalysis;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.priceanalysis.presenter.PriceAnalysisListener;
import com.mirovel.android.core.modulesportal.priceanalysis.presenter.PriceAnalysisPresenter;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysis;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysisRequestProperty;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.priceanalysis.recyclerview.PriceAnalysisRecyclerView;

import cv.StateLayout;
import cv.ViewViewPager;

import org.parceler.Parcels;

public class PriceAnalysisScreen extends BaseScreenView {

    @BindView(R.id.screenPriceAnalysis_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;


    @BindView(R.id.screenPriceAnalysis_tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.screenPriceAnalysis_viewPager)
    ViewViewPager viewViewPager;

    @BindView(R.id.screenPriceAnalysis_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.screenPriceAnalysis_priceAnalysisRecyclerView_list)
    PriceAnalysisRecyclerView priceAnalysisRecyclerView_list;

    @BindView(R.id.screenPriceAnalysis_view_listViewHeader)
    View view_listViewHeader;

    @BindView(R.id.screenPriceAnalysis_priceAnalysisRecyclerView_bar)
    PriceAnalysisRecyclerView priceAnalysisRecyclerView_bar;


    /**
     * Created only when extras are present, yet both onScreenResume and onScreenPause call it
     * directly, so this screen relies on being opened with extras.
     */
    private PriceAnalysisPresenter analysisLoader;


    private PriceAnalysisListener analysisListener = new PriceAnalysisListener() {
        // The summary notification and status updates leave the screen unchanged; only the detail
        // callback updates it.
        @Override
        public void notifyAnalysis(RequestResult requestResult, PriceAnalysisRequestProperty requestProperty) {

        }

        @Override
        public void notifyAnalysisDetail(RequestResult requestResult, PriceAnalysisRequestProperty requestProperty, PriceAnalysis response) {
            // Both recycler views get the same response object so table and chart match; content
            // is shown only after both are set.
            priceAnalysisRecyclerView_list.setAnalysis(response);
            priceAnalysisRecyclerView_bar.setAnalysis(response);
            stateLayout.showContent();
        }

        @Override
        public void notifyStatus(RequestTiming status) {

        }
    };


    public PriceAnalysisScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        setContentAndBind(R.layout.screen_price_analysis);
        setupToolbar(ZBorsaToolbar);
        showBackButton();
        ZBorsaToolbar.setTitle(getContext().getString(R.string.Kademe_Analizi));
        // addItem returns the adapter, so the two pages are chained: the Tablo page maps to the
        // list container and the Grafik page to the bar container. The pages must be in place
        // before setupWithViewPager reads them to build the tabs.
        viewViewPager.getAdapter().addItem(getContext().getString(R.string.Tablo), R.id.screenPriceAnalysis_frameLayout_listViewContainer).addItem(getContext().getString(R.string.Grafik), R.id.screenPriceAnalysis_linearLayout_barViewContainer).notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewViewPager);
        // The mode picks how each view draws the shared response: BAR for the chart page, LIST for
        // the table page, which also gets the floating header view.
        priceAnalysisRecyclerView_bar.setMode(PriceAnalysisRecyclerView.DisplayMode.BAR);
        priceAnalysisRecyclerView_list.setMode(PriceAnalysisRecyclerView.DisplayMode.LIST);
        priceAnalysisRecyclerView_list.setFloatingView(view_listViewHeader);
        // Progress stays up until the first detail result calls showContent.
        stateLayout.showProgress();


        if (extras != null) {
            // Both extras are unwrapped with Parceler; the keys EXTRAS_SYMBOL and
            // EXTRAS_MODULE_PERMISSION must match the ones the caller put in the bundle.
            analysisLoader = PriceAnalysisPresenter.create((Symbol) Parcels.unwrap(extras.getParcelable("EXTRAS_SYMBOL")), analysisListener, (ModulePermission) Parcels.unwrap(extras.getParcelable("EXTRAS_MODULE_PERMISSION")));
        }


    }


    @Override
    public void onScreenResume() {
        super.onScreenResume();
        // Requests run only while the screen is visible: this start pairs with the stop in
        // onScreenPause.
        analysisLoader.start();
    }

    @Override
    public void onScreenPause() {
        super.onScreenPause();
        analysisLoader.stop();
    }

}
