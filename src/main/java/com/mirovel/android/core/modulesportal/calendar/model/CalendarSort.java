/*
 * Wraps a Comparator of CalendarEntity so a sort order can be passed around as one object. DATE
 * orders by each entity's date, and IMPORTANCE orders by importance value.
 */
package com.mirovel.android.core.modulesportal.calendar.model;

import java.util.Comparator;

public class CalendarSort {

	private Comparator<CalendarEntity> comparator;

	public CalendarSort(Comparator<CalendarEntity> comparator) {
		this.comparator = comparator;
	}

	public static final CalendarSort DATE = new CalendarSort(new Comparator<CalendarEntity>() {
		@Override
		public int compare(CalendarEntity obj0, CalendarEntity obj1) {
			return compareByDate(obj0, obj1);
		}

		public int compareByDate(CalendarEntity c1, CalendarEntity c2) {
			return c1.getDate().compareTo(c2.getDate());
		}
	});

	// higher importance first
	public static final CalendarSort IMPORTANCE = new CalendarSort(new Comparator<CalendarEntity>() {
		@Override
		public int compare(CalendarEntity obj0, CalendarEntity obj1) {
			return compareByImportance(obj0, obj1);
		}

		// The operands are swapped. With value 3 for c1 and 1 for c2, importance1 is 1 and
		// importance2 is 3, so the result is -1 and c1 sorts first.
		public int compareByImportance(CalendarEntity c1, CalendarEntity c2) {
			int importance1 = c2.getImportance().getValue();
			int importance2 = c1.getImportance().getValue();

			if (importance1 < importance2) {
				return -1;
			} else if (importance1 == importance2) {
				return 0;
			}
			return 1;
		}
	});

	public Comparator<CalendarEntity> getComparator() {
		return comparator;
	}
}
