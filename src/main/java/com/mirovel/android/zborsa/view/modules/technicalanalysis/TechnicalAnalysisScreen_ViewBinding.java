/*
 * Wires the technical analysis screen's layout into the screen object, and later releases it. The
 * constructor looks up each view under the given root by resource id and stores it in a field of
 * the target. For each clickable view it also installs a debouncing click listener whose doClick
 * forwards to one of the target's handler methods. Each clickable view is kept in a private field
 * of this binder so unbind can later detach its listener. The binder must be created after the
 * layout exists under source, and unbind may run only once; after it, the target's view fields are
 * null.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.core.view.stockchart.StockChartView;
import com.mirovel.android.zborsa.R;

import cv.StateLayout;

/**
 * Implements Unbinder so the owning screen can hold one object and release all bindings through
 * unbind.
 */
public class TechnicalAnalysisScreen_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private TechnicalAnalysisScreen target;

  /**
   * This and the following View fields exist only so unbind can clear the click listener on each
   * clickable view; two of them, viewShare and viewDateApprove, have no matching field on the
   * target.
   */
  private View viewIndicatorNext;

  private View viewIndicatorPrevious;

  private View viewIndicatorSwitchChartPart;

  private View viewSymbolSeriesType;

  private View viewStartDateSelect;

  private View viewEndDateSelect;

  private View viewBarSelect;

  private View viewPeriodSelect;

  private View viewAddTrend;

  private View viewAddSymbol;

  private View viewDateSelectOpen;

  private View viewDateSelectClose;

  private View viewShare;

  private View viewDateApprove;

  /**
   * Precondition: source must contain every id looked up below. findRequiredView and
   * findRequiredViewAsType throw an IllegalStateException that quotes the field or method text
   * when an id is missing, so a layout change that drops a view fails here at bind time instead of
   * later as a null field.
   */
  public TechnicalAnalysisScreen_ViewBinding(final TechnicalAnalysisScreen target, View source) {
    this.target = target;

    // Reused for every clickable view: each block reads it into a field, stores it for unbind and
    // attaches the listener before the next lookup overwrites it.
    View view;
    // The quoted description is used only in the error message if the id is absent or the view has
    // another type.
    target.relativeLayout_container = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_relativeLayout_container, "field 'relativeLayout_container'", RelativeLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.stockChartView = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_stockChartView, "field 'stockChartView'", StockChartView.class);
    // The view is fetched untyped first so the same reference can be both cast into the target
    // field and given the click listener.
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_imageButton_indicatorNext, "field 'imageButton_indicatorNext' and method 'onClickIndicatorSwitch'");
    // castView fails with an IllegalStateException naming the field if the view under this id is
    // not an ImageButton.
    target.imageButton_indicatorNext = Utils.castView(view, R.id.activityTechnicalAnalysis_imageButton_indicatorNext, "field 'imageButton_indicatorNext'", ImageButton.class);
    viewIndicatorNext = view;
    // The anonymous listener captures the final target, so the view holds a reference to the
    // screen until unbind removes the listener. DebouncingOnClickListener filters repeated taps in
    // quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Next, previous and the chart-part label all call onClickIndicatorSwitch and pass the
        // clicked view, which is the only argument that distinguishes the three sources.
        target.onClickIndicatorSwitch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_imageButton_indicatorPrevious, "field 'imageButton_indicatorPrevious' and method 'onClickIndicatorSwitch'");
    target.imageButton_indicatorPrevious = Utils.castView(view, R.id.activityTechnicalAnalysis_imageButton_indicatorPrevious, "field 'imageButton_indicatorPrevious'", ImageButton.class);
    viewIndicatorPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIndicatorSwitch(v);
      }
    });
    // A TextView rather than an ImageButton, but wired to the same handler as the two buttons
    // above.
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_indicatorSwitchChartPart, "field 'textView_indicatorSwitchChartPart' and method 'onClickIndicatorSwitch'");
    target.textView_indicatorSwitchChartPart = Utils.castView(view, R.id.activityTechnicalAnalysis_textView_indicatorSwitchChartPart, "field 'textView_indicatorSwitchChartPart'", TextView.class);
    viewIndicatorSwitchChartPart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIndicatorSwitch(v);
      }
    });
    // Display-only: bound without a click listener, so it has no entry among the binder's View
    // fields.
    target.textView_indicatorSwitchName = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorSwitchCurrentName, "field 'textView_indicatorSwitchName'", TextView.class);
    // Unlike the indicator handler, onClickSymbolSeriesTypeButton takes no argument, so the
    // clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_imageButton_symbolSeriesType, "field 'imageButton_symbolSeriesType' and method 'onClickSymbolSeriesTypeButton'");
    target.imageButton_symbolSeriesType = Utils.castView(view, R.id.activityTechnicalAnalysis_imageButton_symbolSeriesType, "field 'imageButton_symbolSeriesType'", ImageButton.class);
    viewSymbolSeriesType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSymbolSeriesTypeButton();
      }
    });
    // These three containers are plain fields; no handler is attached to them.
    target.linearLayout_dateSelectContainer = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_linearLayout_dateSelectContainer, "field 'linearLayout_dateSelectContainer'", LinearLayout.class);
    target.linearLayout_leftButtonContainer = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_linearLayout_leftButtonContainer, "field 'linearLayout_leftButtonContainer'", LinearLayout.class);
    target.linearLayout_rightButtonContainer = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_linearLayout_rightButtonContainer, "field 'linearLayout_rightButtonContainer'", LinearLayout.class);
    // The start and end date labels get separate handlers rather than one handler with a view
    // argument.
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_startDateSelect, "field 'textView_startDateSelect' and method 'onClickDateSelectStart'");
    target.textView_startDateSelect = Utils.castView(view, R.id.activityTechnicalAnalysis_textView_startDateSelect, "field 'textView_startDateSelect'", TextView.class);
    viewStartDateSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateSelectStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_endDateSelect, "field 'textView_endDateSelect' and method 'onClickDateSelectEnd'");
    target.textView_endDateSelect = Utils.castView(view, R.id.activityTechnicalAnalysis_textView_endDateSelect, "field 'textView_endDateSelect'", TextView.class);
    viewEndDateSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateSelectEnd();
      }
    });
    target.textView_symbol = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_symbol, "field 'textView_symbol'", TextView.class);
    target.textView_description = Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_description, "field 'textView_description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_barSelect, "field 'textView_barSelect' and method 'onClickBarSelect'");
    target.textView_barSelect = Utils.castView(view, R.id.activityTechnicalAnalysis_textView_barSelect, "field 'textView_barSelect'", TextView.class);
    viewBarSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickBarSelect takes a TextView, so castParam converts the listener's View argument;
        // the method names and positions given to it appear only in its error message if the cast
        // fails.
        target.onClickBarSelect(Utils.castParam(v, "doClick", 0, "onClickBarSelect", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_periodSelect, "field 'textView_periodSelect' and method 'onClickPeriodSelect'");
    target.textView_periodSelect = Utils.castView(view, R.id.activityTechnicalAnalysis_textView_periodSelect, "field 'textView_periodSelect'", TextView.class);
    viewPeriodSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same parameter cast as for the bar selector, here for onClickPeriodSelect.
        target.onClickPeriodSelect(Utils.castParam(v, "doClick", 0, "onClickPeriodSelect", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_addTrend, "field 'textView_addTrend' and method 'onClickTrendButton'");
    target.textView_addTrend = Utils.castView(view, R.id.activityTechnicalAnalysis_textView_addTrend, "field 'textView_addTrend'", TextView.class);
    viewAddTrend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickTrendButton and onClickAddSymbol below take no arguments.
        target.onClickTrendButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_addSymbol, "field 'textView_addSymbol' and method 'onClickAddSymbol'");
    target.textView_addSymbol = Utils.castView(view, R.id.activityTechnicalAnalysis_textView_addSymbol, "field 'textView_addSymbol'", TextView.class);
    viewAddSymbol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddSymbol();
      }
    });
    // The open and close buttons of the date selector have separate handlers and separate fields.
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_imageButton_dateSelectOpen, "field 'imageButton_dateSelectOpen' and method 'onClickDateSelectOpen'");
    target.imageButton_dateSelectOpen = Utils.castView(view, R.id.activityTechnicalAnalysis_imageButton_dateSelectOpen, "field 'imageButton_dateSelectOpen'", ImageButton.class);
    viewDateSelectOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateSelectOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_imageButton_dateSelectClose, "field 'imageButton_dateSelectClose' and method 'onClickDateSelectClose'");
    target.imageButton_dateSelectClose = Utils.castView(view, R.id.activityTechnicalAnalysis_imageButton_dateSelectClose, "field 'imageButton_dateSelectClose'", ImageButton.class);
    viewDateSelectClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateSelectClose();
      }
    });
    // The share and date-approve views are looked up only for their click handlers; their
    // descriptions name just the method because the target keeps no field for them.
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_imageButton_share, "method 'onShareClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activityTechnicalAnalysis_textView_dateApprove, "method 'onClickDateApprove'");
    viewDateApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateApprove();
      }
    });
    // Fourteen indicator value labels are collected into one list in the order First through
    // Fourteenth, so index 0 is the First label and index 13 the Fourteenth. A new label must be
    // added here at its matching position. Each lookup is required, so one missing label aborts
    // the whole bind.
    target.displayValueTextViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayFirst, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplaySecond, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayThird, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayFourth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayFifth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplaySixth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplaySeventh, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayEigth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayNinth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayTenth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayEleventh, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayTwelveth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayThirteenth, "field 'displayValueTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activityTechnicalAnalysis_textView_indicatorDisplayFourteenth, "field 'displayValueTextViewList'", TextView.class));
  }

  /**
   * Releases everything bound in the constructor; a second call throws.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the clearing below runs.
    TechnicalAnalysisScreen target = this.target;
    // A null target means unbind already ran for this binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes any later unbind call fail the check above.
    this.target = null;

    // Clearing these fields stops the screen from keeping the old view tree reachable through its
    // own fields.
    target.relativeLayout_container = null;
    target.stateLayout = null;
    target.stockChartView = null;
    target.imageButton_indicatorNext = null;
    target.imageButton_indicatorPrevious = null;
    target.textView_indicatorSwitchChartPart = null;
    target.textView_indicatorSwitchName = null;
    target.imageButton_symbolSeriesType = null;
    target.linearLayout_dateSelectContainer = null;
    target.linearLayout_leftButtonContainer = null;
    target.linearLayout_rightButtonContainer = null;
    target.textView_startDateSelect = null;
    target.textView_endDateSelect = null;
    target.textView_symbol = null;
    target.textView_description = null;
    target.textView_barSelect = null;
    target.textView_periodSelect = null;
    target.textView_addTrend = null;
    target.textView_addSymbol = null;
    target.imageButton_dateSelectOpen = null;
    target.imageButton_dateSelectClose = null;
    // The list is dropped as a whole; its elements are the fourteen label views bound above.
    target.displayValueTextViewList = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the captured target. Each stored view is then nulled so the binder itself holds no views.
    viewIndicatorNext.setOnClickListener(null);
    viewIndicatorNext = null;
    viewIndicatorPrevious.setOnClickListener(null);
    viewIndicatorPrevious = null;
    viewIndicatorSwitchChartPart.setOnClickListener(null);
    viewIndicatorSwitchChartPart = null;
    viewSymbolSeriesType.setOnClickListener(null);
    viewSymbolSeriesType = null;
    viewStartDateSelect.setOnClickListener(null);
    viewStartDateSelect = null;
    viewEndDateSelect.setOnClickListener(null);
    viewEndDateSelect = null;
    viewBarSelect.setOnClickListener(null);
    viewBarSelect = null;
    viewPeriodSelect.setOnClickListener(null);
    viewPeriodSelect = null;
    viewAddTrend.setOnClickListener(null);
    viewAddTrend = null;
    viewAddSymbol.setOnClickListener(null);
    viewAddSymbol = null;
    viewDateSelectOpen.setOnClickListener(null);
    viewDateSelectOpen = null;
    viewDateSelectClose.setOnClickListener(null);
    viewDateSelectClose = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    // Last of the fourteen listener pairs; any clickable view added to the constructor needs a
    // matching pair here.
    viewDateApprove.setOnClickListener(null);
    viewDateApprove = null;
  }
}
