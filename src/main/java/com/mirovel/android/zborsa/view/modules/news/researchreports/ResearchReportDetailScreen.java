/*
 * Shows one research report received through the screen's extras: the subject goes in the header,
 * the date in the time line, and the summary followed by the report link in the body as HTML.
 * Views must be bound by setContentAndBind before the toolbar or any text view is touched. The
 * report comes wrapped by Parceler under the key BUNDLE_REPORT, which is how
 * ResearchReportsListScreen sends it. Without that key an alert is shown and the text views keep
 * their layout contents.
 */
package com.mirovel.android.zborsa.view.modules.news.researchreports;

import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.widget.TextView;

import butterknife.BindView;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.modules.news.researchreports.ResearchReport;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;

import org.parceler.Parcels;

public class ResearchReportDetailScreen extends BaseScreenView {


    @BindView(R.id.screenResearchReportDetail_mirovelToolbar)
    ZBorsaToolbar zBorsaToolbar;

    @BindView(R.id.screenResearchReportDetail_textView_header)
    TextView textView_header;

    @BindView(R.id.screenResearchReportDetail_textView_time)
    TextView textView_time;

    @BindView(R.id.screenResearchReportDetail_textView_content)
    TextView textView_content;


    public ResearchReportDetailScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        // Binding has to come first; until it runs, the @BindView fields are null and the toolbar
        // setup below would fail.
        setContentAndBind(R.layout.screen_research_report_detail);
        setupToolbar(zBorsaToolbar);
        zBorsaToolbar.setTitle(R.string.Arastirma_Raporlari);
        showBackButton();
        addSettingsMenu();

        if (extras != null && extras.containsKey("BUNDLE_REPORT")) {
            // Parcels.unwrap reverses the Parcels.wrap done by the list screen on item click, so
            // the key string must match on both sides.
            ResearchReport report = Parcels.unwrap(extras.getParcelable("BUNDLE_REPORT"));
            textView_header.setText(report.getSubject());
            textView_time.setText(report.getDate());
            textView_content.setText(Html.fromHtml(buildContentHtml(report)));
            // Linkify scans the shown text for web addresses and makes the matches clickable,
            // which includes the visible link text written by buildContentHtml.
            Linkify.addLinks(textView_content, Linkify.WEB_URLS);
        } else {
            showAlert(getString(R.string.Beklenmedik_bir_hata_olustu));
        }
    }


    // Appends the report link below the summary
    private String buildContentHtml(ResearchReport report) {
        // The link is written twice, as the href and as the visible text; the summary is inserted
        // as is, so any markup it contains is rendered by Html.fromHtml.
        return report.getSummary() + "<br/>" + "<a href='" + report.getLink() + "'>" + report.getLink() + "</a>";
    }

}
