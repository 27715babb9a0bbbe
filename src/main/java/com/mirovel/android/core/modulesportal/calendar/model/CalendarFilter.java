/*
 * Carries the date range, the importance, period-name and country criteria, and the sort order
 * that CalendarData uses to select and order entities. A new filter starts on the current day.
 * setPeriod and setToday clear the dirty flag, which CalendarData.filter reads to decide whether
 * to build a filtered list and drop past entries.
 */
package com.mirovel.android.core.modulesportal.calendar.model;

import java.util.ArrayList;
import java.util.List;

import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;

public class CalendarFilter {

	private boolean fromCache;
	private boolean dirty = false;

	private CalendarSort sortOrder = CalendarSort.DATE;

	public boolean isDirty() {
		return dirty;
	}

	private List<Importance> importances = new ArrayList<>();
	private List<String> periodNames = new ArrayList<>();
	private List<Country> countries = new ArrayList<>();

	private CalendarFilter() {
		setToday(true);
	}

	public static CalendarFilter create() {
		return new CalendarFilter();
	}

	private DateTime startDate, endDate;

	private int limit = -1;

	public CalendarFilter setRange(DateTime start, DateTime end) {
		startDate = start.startOfDay();
		endDate = end.endOfDay();
		return this;
	}


	/**
	 * With skipWeekEnd, a date whose getWeekDay is 7 moves forward two days and one whose value is
	 * 1 moves forward one day; the range then covers that whole day.
	 */
	public CalendarFilter setPeriod(DateTime date, boolean skipWeekEnd) {

		if (skipWeekEnd) {
			if (date.getWeekDay() == 7) {
				date = date.plusDays(2);
			} else if (date.getWeekDay() == 1) {
				date = date.plusDays(1);
			}
		}
		setRange(date.startOfDay(), date.endOfDay());

		dirty = false;
		return this;
	}


	public CalendarFilter setToday(boolean skipWeekEnd) {
		DateTime date = DateUtils.now();
		setPeriod(date, skipWeekEnd);

		dirty = false;
		return this;
	}


	public List<Importance> getImportances() {
		return importances;
	}

	public List<String> getPeriodNames() {
		return periodNames;
	}

	public List<Country> getCountries() {
		return countries;
	}


	public DateTime getStartDate() {
		return startDate;
	}

	public DateTime getEndDate() {
		return endDate;
	}

	/**
	 * True when either flag is set; when it is false, CalendarData.filter skips every criterion
	 * and only sorts its stored list.
	 */
	public boolean needsRefresh() {
		return fromCache || dirty;
	}

	public CalendarSort getSortOrder() {
		return sortOrder;
	}
}
