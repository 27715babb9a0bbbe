/*
 * Connects the side menu layout to a SideMenuView. The constructor looks up the version-name
 * TextView and ten clickable layouts in the source view. It gives each layout a debouncing click
 * listener that forwards to one handler method on the target. Each clickable view is kept in its
 * own field only so unbind can later remove its listener. Unbind may run once after construction,
 * and a second call throws.
 */
package com.mirovel.android.zborsa.view.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class SideMenuView_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value here marks the bindings as already cleared.
   */
  private SideMenuView target;

  /**
   * Each view field below keeps one clickable layout so unbind can detach its listener; the fields
   * are written only in the constructor.
   */
  private View viewCalendar;

  private View viewAlarmList;

  private View viewRisk;

  private View viewMailto;

  private View viewHeatMap;

  private View viewLicenseBuy;

  private View viewAbout;

  private View viewLicenseInfo;

  private View viewLoginOrRegister;

  private View viewVote;

  public SideMenuView_ViewBinding(SideMenuView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the given field description, if the id is missing or
    // the view is not a TextView. The target field is assigned directly, so it cannot be private
    // in SideMenuView.
    target.textView_versionName = Utils.findRequiredViewAsType(source, R.id.layoutSideMenu_textView_versionName, "field 'textView_versionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_calendar, "method 'onClickCalendar'");
    viewCalendar = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread has handled the current one, so a double tap calls onClickCalendar once; the
    // same holds for every listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_alarmList, "method 'onClickAlarmList'");
    viewAlarmList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlarmList();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_heatMap, "method 'onClickHeatmap'");
    viewHeatMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeatmap();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_licenseBuy, "method 'onClickLicenseBuy'");
    viewLicenseBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLicenseBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_licenseInfo, "method 'onClickLicenseInfo'");
    viewLicenseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLicenseInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_loginOrRegister, "method 'onClickLoginOrRegister'");
    viewLoginOrRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLoginOrRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_about, "method 'onAboutClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_mailto, "method 'onMailToClicked'");
    viewMailto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMailToClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_vote, "method 'onVoteClicked'");
    viewVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoteClicked();
      }
    });
    // Each lookup throws on its own if its id is absent, so the order of these blocks only decides
    // which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_risk, "method 'onRiskClicked'");
    viewRisk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRiskClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SideMenuView target = this.target;
    // Reading target into a local first lets the field be nulled before the views are cleared, and
    // the null check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets the TextView be released with its layout instead of staying held by
    // the SideMenuView.
    target.textView_versionName = null;

    // Removing each listener drops the anonymous listener's captured reference to target, so the
    // view tree no longer keeps the SideMenuView reachable; nulling the field then releases the
    // view from this binding.
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
    viewAlarmList.setOnClickListener(null);
    viewAlarmList = null;
    viewHeatMap.setOnClickListener(null);
    viewHeatMap = null;
    viewLicenseBuy.setOnClickListener(null);
    viewLicenseBuy = null;
    viewLicenseInfo.setOnClickListener(null);
    viewLicenseInfo = null;
    viewLoginOrRegister.setOnClickListener(null);
    viewLoginOrRegister = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewMailto.setOnClickListener(null);
    viewMailto = null;
    viewVote.setOnClickListener(null);
    viewVote = null;
    viewRisk.setOnClickListener(null);
    viewRisk = null;
  }
}
