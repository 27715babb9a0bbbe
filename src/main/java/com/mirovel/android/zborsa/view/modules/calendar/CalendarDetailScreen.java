/*
 * Shows one calendar entry in detail. The entry is drawn by reusing a CalendarListAdapter row,
 * then a DetailPresenter loads its description into textView_info through loadCallback. The
 * calendar button sends the entry and that description to the device calendar's insert screen. The
 * entity and description fields are shared by the constructor, the callback and the click handler.
 * The description stays null until showDetail runs.
 */
package com.mirovel.android.zborsa.view.modules.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.modulesportal.calendar.presenter.DetailPresenter;
import com.mirovel.android.core.modulesportal.calendar.presenter.DetailView;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;

import cv.StateLayout;

import org.parceler.Parcels;

public class CalendarDetailScreen extends BaseScreenView {
  @BindView(R.id.screenCalendarDetail_mirovelToolbar) ZBorsaToolbar ZBorsaToolbar;
  @BindView(R.id.screenCalendarDetail_stateLayout) StateLayout stateLayout;
  @BindView(R.id.screenCalendarDetail_frameLayout_detail) FrameLayout frameLayout_detail;
  @BindView(R.id.screenCalendarDetail_textView_info) TextView textView_info;
  private CalendarEntity entity;
  private String description;

  public CalendarDetailScreen(ScreenProperties screenProperties,Bundle savedInstanceState) {
    super(screenProperties,savedInstanceState);
    setContentAndBind(R.layout.screen_calendar_detail);
    setupToolbar(ZBorsaToolbar);
    showBackButton();

    // Without this key nothing is bound or loaded, entity stays null, and the calendar button does
    // nothing.
    if (savedInstanceState != null && savedInstanceState.containsKey("BUNDLE_CALENDAR")) {
      ZBorsaToolbar.setTitle(getContext().getString(R.string.E_Takvim));

      // The list row is reused to show the entry, without click handling
      CalendarListAdapter adapter = new CalendarListAdapter(getContext());
      // ViewHolder is an inner class, so it needs an adapter instance. Binding it with clickable
      // false hides the forward and info icons and disables its click handlers, so the adapter's
      // unset item listener is never reached.
      CalendarListAdapter.ViewHolder holder = adapter.new ViewHolder(frameLayout_detail);
      Parcelable parcelable = savedInstanceState.getParcelable("BUNDLE_CALENDAR");
      entity = Parcels.unwrap(parcelable);
      holder.bind(entity,false);

      // loadCallback is a field initializer, which runs before this constructor body, so it is
      // already non-null when the load starts.
      DetailPresenter.create(entity,loadCallback).load();
    }
  }

  @OnClick(R.id.screenCalendarDetail_textView_calendar)
  public void onClickCalendar() {
    // The entity is null when the screen was opened without an entry, so the click is ignored.
    if (entity != null)
      addToCalendar(getContext(),entity,description);
  }

  /**
   * Static so it can be called with any context. The description is passed in rather than read
   * from a field.
   */
  public static void addToCalendar(Context context,CalendarEntity entity,String description) {
    Intent intent = new Intent(Intent.ACTION_INSERT);
    intent.setType("vnd.android.cursor.item/event");
    intent.putExtra(CalendarContract.Events.TITLE,entity.getEvent());
    // The description is null when the detail has not loaded yet or has failed. In that case the
    // event is added without one.
    if (description != null)
      intent.putExtra(CalendarContract.Events.DESCRIPTION,description);
    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,entity.getDate().toMillis(DateTime.timeZone));
    // The event is added with a length of ten minutes
    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,entity.getDate().toMillis(DateTime.timeZone) + DateUtils.MINUTE_IN_MILLIS * 10);
    intent.putExtra(CalendarContract.Events.ACCESS_LEVEL,CalendarContract.Events.ACCESS_PRIVATE);
    // Throws ActivityNotFoundException if no installed app handles the insert intent.
    context.startActivity(intent);
  }

  private DetailView loadCallback = new DetailView() {
    @Override
    public void onDetailLoaded() {
      // When the presenter calls this, the state layout switches to its progress view.
      stateLayout.showProgress();
    }

    @Override
    public void showDetail(String detail) {
      // The detail is stored so a later calendar click can use it as the event description.
      description = detail;
      textView_info.setText(detail);
      stateLayout.showContent();
    }

    @Override
    public void onError(FailureKind kind) {
      // On failure the message state is shown with empty text, and the description stays null.
      stateLayout.showMessage().setMessage("");
    }
  };
}
