/*
 * Connects MainActivity's annotated fields and tab clicks to the views under a given root view,
 * and undoes that on unbind. The constructor looks up each required view and stores it in the
 * activity; for the five tabs it also keeps the view here and installs a debouncing listener that
 * calls the matching tab handler on the activity.
 */
package com.mirovel.android.zborsa.view.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

import cv.ContainerLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewMyPageTab;

  private View viewMarketsTab;

  private View viewECalendarTab;

  private View viewNewsTab;

  private View viewBuySellTab;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with the given description, naming the field and
    // method, so a layout lacking any of these ids fails at construction.
    target.containerLayout_mainContainer = Utils.findRequiredViewAsType(source, R.id.activityMain_containerLayout_mainContainer, "field 'containerLayout_mainContainer'", ContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutMainTab_linearLayout_myPageTab, "field 'linearLayout_mypageTab' and method 'onTabMyPageClick'");
    target.linearLayout_mypageTab = Utils.castView(view, R.id.layoutMainTab_linearLayout_myPageTab, "field 'linearLayout_mypageTab'", LinearLayout.class);
    // Tab views are kept here as well as in the activity, because unbind nulls the activity fields
    // first and still needs them to remove the listeners.
    viewMyPageTab = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabMyPageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMainTab_linearLayout_marketsTab, "field 'linearLayout_marketsTab' and method 'onTabMarketsClick'");
    target.linearLayout_marketsTab = Utils.castView(view, R.id.layoutMainTab_linearLayout_marketsTab, "field 'linearLayout_marketsTab'", LinearLayout.class);
    viewMarketsTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabMarketsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMainTab_linearLayout_ecalendar, "field 'linearLayout_ecalendarTab' and method 'onTabECalendarClick'");
    target.linearLayout_ecalendarTab = Utils.castView(view, R.id.layoutMainTab_linearLayout_ecalendar, "field 'linearLayout_ecalendarTab'", LinearLayout.class);
    viewECalendarTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabECalendarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMainTab_linearLayout_newsTab, "field 'linearLayout_newsTab' and method 'onTabNewsClick'");
    target.linearLayout_newsTab = Utils.castView(view, R.id.layoutMainTab_linearLayout_newsTab, "field 'linearLayout_newsTab'", LinearLayout.class);
    viewNewsTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabNewsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMainTab_linearLayout_buysellTab, "field 'linearLayout_buysellTab' and method 'onTabBuySellClick'");
    target.linearLayout_buysellTab = Utils.castView(view, R.id.layoutMainTab_linearLayout_buysellTab, "field 'linearLayout_buysellTab'", LinearLayout.class);
    viewBuySellTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabBuySellClick();
      }
    });
    // The tab container has no click handler, so it is only looked up and stored.
    target.view_tabContainer = Utils.findRequiredView(source, R.id.activityMain_layout_tabContainer, "field 'view_tabContainer'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout_mainContainer = null;
    target.linearLayout_mypageTab = null;
    target.linearLayout_marketsTab = null;
    target.linearLayout_ecalendarTab = null;
    target.linearLayout_newsTab = null;
    target.linearLayout_buysellTab = null;
    target.view_tabContainer = null;

    // Listeners are removed so the tab views no longer call into the released activity.
    viewMyPageTab.setOnClickListener(null);
    viewMyPageTab = null;
    viewMarketsTab.setOnClickListener(null);
    viewMarketsTab = null;
    viewECalendarTab.setOnClickListener(null);
    viewECalendarTab = null;
    viewNewsTab.setOnClickListener(null);
    viewNewsTab = null;
    viewBuySellTab.setOnClickListener(null);
    viewBuySellTab = null;
  }
}
