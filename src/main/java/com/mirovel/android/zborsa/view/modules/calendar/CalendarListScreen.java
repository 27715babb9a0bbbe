/*
 * Shows a list of calendar entries in one of two modes, chosen by the constructor arguments.
 * Without a "BUNDLE_CALENDAR" extra, it creates a CalendarPresenter and loads data. The presenter
 * then drives the StateLayout through the CalendarListView callbacks: progress, content, or
 * message. With the extra, it shows the parcelled entry's children directly and runs no presenter.
 * Tapping a section that has children pushes another CalendarListScreen carrying that entry, so
 * nesting repeats level by level, while a detail tap pushes CalendarDetailScreen.
 */
package com.mirovel.android.zborsa.view.modules.calendar;

import android.os.Bundle;

import butterknife.BindView;

import com.mirovel.android.core.modulesportal.calendar.presenter.CalendarListView;
import com.mirovel.android.core.modulesportal.calendar.presenter.CalendarPresenter;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarFilter;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;

import cv.StateLayout;

import java.util.List;

import org.parceler.Parcels;

public class CalendarListScreen extends BaseScreenView {

    @BindView(R.id.screenCalendarList_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;
    @BindView(R.id.screenCalendarList_calendarListRecyclerView)
    CalendarListRecyclerView calendarListRecyclerView;
    @BindView(R.id.screenCalendarList_akbankStateLayout)
    StateLayout stateLayout;


    /**
     * Stays null when the screen is opened with a parent entry, because only the root screen loads
     * through the presenter.
     */
    private CalendarPresenter presenter;

    private CalendarListRecyclerView.CalendarItemListener itemListener = new CalendarListRecyclerView.CalendarItemListener() {
        @Override
        public void onSectionClick(CalendarEntity entity) {
            // Sections with a null or empty child list are ignored, so a nested screen is never
            // opened onto an empty list.
            if (entity.getChildList() != null && entity.getChildList().size() > 0) {
                history().goTo(CalendarListScreen.class).withExtraParcelable("BUNDLE_CALENDAR", Parcels.wrap(entity)).commit();
            }
        }

        @Override
        public void onDetailClick(CalendarEntity entity) {
            history().goTo(CalendarDetailScreen.class).withExtraParcelable("BUNDLE_CALENDAR", Parcels.wrap(entity)).commit();
        }
    };

    private CalendarListView screenListener = new CalendarListView() {
        @Override
        public void showProgress() {
            stateLayout.showProgress();
        }

        @Override
        public void showCalendar(List<CalendarEntity> model, List<String> importanceList, List<String> countryList, CalendarFilter filter) {
            calendarListRecyclerView.setEntries(model);
            stateLayout.showContent();
        }

        @Override
        public void showError(FailureKind err, CalendarFilter filter) {
            stateLayout.showMessage().setMessage("");
        }
    };

    public CalendarListScreen(ScreenProperties properties, Bundle args) {
        super(properties, args);
        setContentAndBind(R.layout.screen_calendar_list);
        setupToolbar(ZBorsaToolbar);
        ZBorsaToolbar.setTitle(getContext().getString(R.string.E_Takvim));
        addSettingsMenu();

        // Set before any entries arrive, so the first rows shown already route their clicks here.
        calendarListRecyclerView.setCallback(itemListener);
        // Opened with a parent entry: show its children instead of loading the calendar
        if (args != null && args.containsKey("BUNDLE_CALENDAR")) {
            showBackButton();
            // No presenter runs in this mode, so nothing else would switch the StateLayout to its
            // content state.
            stateLayout.showContent();
            CalendarEntity entity = Parcels.unwrap(args.getParcelable("BUNDLE_CALENDAR"));
            // A null unwrapped entity or a null child list leaves the list empty instead of
            // failing.
            if (entity != null && entity.getChildList() != null) {
                calendarListRecyclerView.setEntries(entity.getChildList());
            }
        } else {
            presenter = CalendarPresenter.create(screenListener);
            presenter.load();
        }
    }
}
