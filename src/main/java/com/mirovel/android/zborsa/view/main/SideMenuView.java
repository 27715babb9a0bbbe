/*
 * Side menu panel that inflates its layout into itself and turns each menu row click into an
 * outgoing intent. Calendar, alarms and heat map open in-app activities; license info, login or
 * register, about and risk text open WebViewActivity with a title and URL; license purchase, mail
 * and store rating go to whatever app handles ACTION_VIEW. The license rows share one query string
 * built by getLicenseURL.
 */
package com.mirovel.android.zborsa.view.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.view.modules.alarm.AlarmListActivity;
import com.mirovel.android.zborsa.view.modules.calendar.CalendarListActivity;
import com.mirovel.android.zborsa.view.modules.heatmap.HeatmapActivity;
import com.mirovel.android.zborsa.view.modules.webview.WebViewActivity;

public class SideMenuView extends FrameLayout {

    @BindView(R.id.layoutSideMenu_textView_versionName)
    TextView textView_versionName;

    @OnClick(R.id.layoutSideMenu_linearLayout_calendar)
    public void onClickCalendar() {
        // These start their activity with the view's context and pass no extras.
        getContext().startActivity(new Intent(getContext(), CalendarListActivity.class));
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_alarmList)
    public void onClickAlarmList() {
        getContext().startActivity(new Intent(getContext(), AlarmListActivity.class));
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_heatMap)
    public void onClickHeatmap() {
        getContext().startActivity(new Intent(getContext(), HeatmapActivity.class));
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_licenseBuy)
    public void onClickLicenseBuy() {
        // Opens the license URL in whatever app handles ACTION_VIEW; any exception, including no
        // matching app, is logged and the click does nothing more.
        try {
            String url = getLicenseURL();
            Uri config = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(config);
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            LogFacade.logException(ex);
        } catch (Exception ex) {
            LogFacade.logException(ex);
        }
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_licenseInfo)
    public void onClickLicenseInfo() {
        String url = getLicenseURL();
        // Same license URL plus an info=1 parameter, shown inside WebViewActivity rather than an
        // external app.
        url += "&info=1";
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("EXTRAS_TITLE", "Lisans Bilgisi");
        intent.putExtra("EXTRAS_URL", url);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_loginOrRegister)
    public void onClickLoginOrRegister() {
        // Unlike onClickLicenseInfo, the license URL is shown unchanged.
        String url = getLicenseURL();
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("EXTRAS_TITLE", "Giriş / Kayıt");
        intent.putExtra("EXTRAS_URL", url);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_about)
    public void onAboutClicked() {
        Intent i = new Intent(getContext(), WebViewActivity.class);
        i.putExtra("EXTRAS_TITLE", "Hakkımızda");
        // The address comes from the endpoint settings at click time, as in onRiskClicked.
        i.putExtra("EXTRAS_URL", MirovelCore.getEndpointSettings().getAboutUrl());
        getContext().startActivity(i);
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_mailto)
    public void onMailToClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("mailto:contact@company.example");
        intent.setData(uri);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_vote)
    public void onVoteClicked() {
        String appPackageName = getContext().getPackageName();
        // Tries the store app's market: URI first; if no app handles it, falls back to the web
        // store page for the same package name.
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_risk)
    public void onRiskClicked() {
        Intent i = new Intent(getContext(), WebViewActivity.class);
        i.putExtra("EXTRAS_TITLE", "Çekince İbaresi");
        i.putExtra("EXTRAS_URL", MirovelCore.getEndpointSettings().getBistWarningUrl());
        getContext().startActivity(i);
    }

    /**
     * Parameters are appended straight onto the configured license URL without adding a separator,
     * so that URL must already end in one. Example: base L? with api code A and device id D gives
     * L?apicode=A&udid=D&company=FRK&lng=tr.
     */
    private String getLicenseURL() {
        String licenseURL = MirovelCore.getEndpointSettings().getLicenseUrl();
        String apiCode = MirovelCore.getGeneralSettings().getApiCode();
        String udid = MirovelCore.getSessionSettings().getDeviceId();
        String linkUrl = licenseURL + "apicode=" + apiCode;
        linkUrl += "&udid=" + udid;
        linkUrl += "&company=FRK";
        linkUrl += "&lng=tr";
        return linkUrl;
    }

    /**
     * Builds an instance without inflating the layout or binding views, so no click handlers are
     * attached on this path.
     */
    protected SideMenuView() {
        super(null);
    }

    public SideMenuView(Context context, AttributeSet attrs) {
        // The layout is inflated with this view as parent before binding, so the bound ids are
        // found among the inflated children.
        super(context, attrs);
        inflate(context, R.layout.layout_side_menu, this);
        ButterKnife.bind(this);
    }
}
