/*
 * Lists research reports loaded by ResearchReportsPresenter and opens ResearchReportDetailScreen
 * for the tapped one. The constructor binds views, attaches an adapter over the screen's own
 * reports list, shows the progress state and starts the presenter, whose results come back through
 * reportsListener. Loaded reports are copied into that same list in place, so the adapter keeps
 * its reference and only needs to be notified.
 */
package com.mirovel.android.zborsa.view.modules.news.researchreports;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.modules.news.researchreports.ResearchReport;
import com.mirovel.android.zborsa.model.modules.news.researchreports.ResearchReportsPresenter;
import com.mirovel.android.zborsa.model.modules.news.researchreports.ResearchReportsView;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;

import cv.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ResearchReportsListScreen extends BaseScreenView {

    @BindView(R.id.screenGedikAuthorList_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.screenGedikAuthorList_mirovelToolbar)
    ZBorsaToolbar zBorsaToolbar;

    @BindView(R.id.screenGedikAuthorList_listView)
    ListView listView;

    /**
     * Backing list handed to the adapter in the constructor; it is only cleared and refilled,
     * never reassigned, so the adapter and this field share one list.
     */
    private List<ResearchReport> reports;

    private ResearchReportsPresenter reportsLoader;

    private ResearchReportsView reportsListener = new ResearchReportsView() {
        @Override
        public void showReports(List<ResearchReport> reportList) {
            stateLayout.showContent();
            // Clearing and refilling replaces the contents without swapping the list object the
            // adapter holds; assigning a new list here would leave the adapter showing stale rows.
            reports.clear();
            reports.addAll(reportList);
            ((ResearchReportsListAdapter) listView.getAdapter()).notifyDataSetChanged();
        }

        @Override
        public void showEmpty() {

        }

        @Override
        public void showError(RequestResult result) {
            // An error also leaves the progress state, so the list as it stands is shown; an alert
            // is raised only when the result's read time equals 1.
            stateLayout.showContent();

            if (result.getReadTime() == 1) {
                showAlert(getString(R.string.Beklenmedik_bir_hata_olustu));
            }
        }
    };


    public ResearchReportsListScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        setContentAndBind(R.layout.screen_gedik_author_list);
        setupToolbar(zBorsaToolbar);
        zBorsaToolbar.setTitle(R.string.Arastirma_Raporlari);
        addSettingsMenu();
        showBackButton();
        // The list must exist before the adapter is built from it, and the adapter must be set
        // before the presenter can deliver results.
        reports = new ArrayList<>();
        listView.setAdapter(new ResearchReportsListAdapter(getActivity(), reports));
        stateLayout.showProgress();

        reportsLoader = ResearchReportsPresenter.create();
        reportsLoader.setView(reportsListener);
        // Results arrive through reportsListener, which swaps the progress state for content.
        reportsLoader.execute();
    }

    @OnItemClick(R.id.screenGedikAuthorList_listView)
    public void onItemClickList(int position) {
        // The position comes from the click listener attached in the view binding; the item is
        // read back from the adapter.
        ResearchReport selectedItem = (ResearchReport) ((ResearchReportsListAdapter) listView.getAdapter()).getItem(position);
        // The report is wrapped with Parceler under BUNDLE_REPORT, the key the detail screen
        // checks before unwrapping.
        history().goTo(ResearchReportDetailScreen.class).withExtraParcelable("BUNDLE_REPORT", Parcels.wrap(selectedItem)).commit();
    }

}
