/*
 * Opens CalendarDetailScreen as the activity's only screen and returns that history for
 * HistoryProvider. When savedInstanceState holds "BUNDLE_CALENDAR", that parcelable is passed to
 * the screen as an extra; otherwise the screen opens without it.
 */
package com.mirovel.android.zborsa.view.modules.calendar;

import android.os.Bundle;

import com.mirovel.android.core.view.screenview.History;
import com.mirovel.android.core.view.screenview.HistoryBuilders;
import com.mirovel.android.zborsa.view.base.NotificationSingleScreenActivity;
import com.mirovel.android.zborsa.view.base.HistoryProvider;

public class CalendarDetailActivity extends NotificationSingleScreenActivity implements HistoryProvider {
  @Override
  protected void onCreateScreen(Bundle savedInstanceState) {
    HistoryBuilders.GoToBuilder goToBuilder = history().goTo(CalendarDetailScreen.class);
    if (savedInstanceState != null && savedInstanceState.containsKey("BUNDLE_CALENDAR")) {
      goToBuilder.withExtraParcelable("BUNDLE_CALENDAR",savedInstanceState.getParcelable("BUNDLE_CALENDAR"));
    }
    goToBuilder.commit();
  }

  @Override
  public History getHistory() {
    return history();
  }
}
