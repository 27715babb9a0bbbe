/*
 * Turns a JSON array of calendar rows into a two-level list of CalendarEntity objects and keeps it
 * together with the countries, country names and period names found in those rows, plus the date
 * range of the filter used to load it. load must run before the getters and filter() are used;
 * create does this. isStale compares a later filter's range with the stored one so callers can
 * tell when a reload is needed, and filter() either narrows and sorts a copy or sorts the stored
 * list.
 */
package com.mirovel.android.core.modulesportal.calendar.model;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.text.StringComparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarData {


	private List<CalendarEntity> entities = new ArrayList<>();
	private List<String> countryNames;

	/**
	 * Epoch placeholders until load copies the filter's range.
	 */
	private DateTime startDate = DateUtils.fromMillis(0);
	private DateTime endDate = DateUtils.fromMillis(0);

	/**
	 * One static instance sorts period and country names for all objects, using the locale that
	 * DateTime exposes.
	 */
	private static final Collator collator = Collator.getInstance(DateTime.locale);
	private List<String> periodNames = new ArrayList<>();
	private List<Country> countries = new ArrayList<>();

	private CalendarData() {
	}

	public static CalendarData create(CalendarFilter filter, JSONArray rows) throws
			JSONException {
		CalendarData data = new CalendarData();
		data.load(filter, rows);
		return data;
	}

	public void load(CalendarFilter filter, JSONArray rows) throws JSONException {

		CalendarEntity[] datas = new CalendarEntity[rows.length()];
		for (int i = 0; i < rows.length(); i++) {
			final JSONObject row = rows.getJSONObject(i);
			datas[i] = CalendarEntity.createFromJSON(row);
		}

		// attach children to their top-level entry and drop them from the top level
		for (int z = 0; z < datas.length; z++) {
			// Rows whose parentId is 0 count as top-level. Each row whose parentId equals that
			// top-level row's groupId is moved under it and nulled out, so later passes skip it; a
			// row whose parent is not in the array stays at the top level. The nested scan is
			// quadratic in the row count.
			CalendarEntity lg0 = datas[z];
			if (lg0 != null && lg0.getParentId() == 0) { // Main
				for (int i = 0; i < datas.length; i++) {
					CalendarEntity lg = datas[i];
					if (lg != null && lg.getParentId() == lg0.getGroupId()) {
						lg0.addChild(lg);
						datas[i] = null;
					}
				}
			}
		}

		countries = new ArrayList<>();
		entities = new ArrayList<>();

		final Set<String> usedCountries = new HashSet<>();
		final Set<String> periods = new HashSet<>();
		// Only top-level rows reach this loop; each one adds its period name to a set and may
		// record its country.
		for (int i = 0; i < datas.length; i++) {
			if (datas[i] != null) {
				entities.add(datas[i]);
			} else {
				continue;
			}

			Country cb = datas[i].getCountry();

			final String countryName = datas[i].getCountryName();

			// A country is recorded only the first time its name appears and only when it is not
			// UNDEFINED; the Country object then has its name set to that row's country name.
			if (!usedCountries.contains(datas[i].getCountryName())) {
				if (!countries.contains(cb) && datas[i].getCountry() != Country.UNDEFINED) {
					cb.setName(countryName);
					countries.add(cb);
					usedCountries.add(countryName);
				}
			}

			String period = datas[i].getPeriodName();
			periods.add(period);
		}


		// Built from usedCountries, so names from UNDEFINED rows are left out.
		countryNames = new ArrayList<>(usedCountries);
		periodNames = new ArrayList<>(periods);

		Collections.sort(countries, StringComparator.of(Country::getSortKey));
		Collections.sort(periodNames, collator);
		Collections.sort(countryNames, collator);

		// TR is moved to the front of the sorted list, and is added there even when no row
		// referenced it.
		countries.remove(Country.TR);
		countries.add(0, Country.TR);

		this.startDate = filter.getStartDate();
		this.endDate = filter.getEndDate();

	}

	public List<String> getCountryNames() {
		return countryNames;
	}

	public List<String> getPeriodNames() {
		return periodNames;
	}

	/**
	 * True when the given filter's start or end differs, by equals, from the range stored by the
	 * last load.
	 */
	public boolean isStale(CalendarFilter filter) {
		return !filter.getStartDate().equals(startDate) || !filter.getEndDate().equals(endDate);
	}

	@Override
	public String toString() {
		return "";
	}

	/**
	 * Builds and returns a new filtered list only when needsRefresh is true; otherwise it sorts
	 * the stored entity list in place and returns that same list, which the caller then shares.
	 */
	public List<CalendarEntity> filter(CalendarFilter filter) {
		DateTime now = DateUtils.now();

		final boolean refresh = filter.needsRefresh();

		if (refresh) {
			List<CalendarEntity> filtered = new ArrayList<>();
			for (int i = 0; i < entities.size(); i++) {
				boolean add = true;
				CalendarEntity entity = entities.get(i);

				// An empty criterion list places no restriction on that attribute; a non-empty one
				// requires the entity's value to be in it.
				if (filter.getCountries().size() > 0 && !filter.getCountries().contains(entity
						.getCountry())) {
					add = false;
				}
				if (filter.getPeriodNames().size() > 0 && !filter.getPeriodNames().contains(entity
						.getPeriodName())) {
					add = false;
				}
				if (filter.getImportances().size() > 0 && !filter.getImportances().contains(entity
						.getImportance())) {
					add = false;
				}

				// skip past entries
				if (filter.isDirty()) {
					// Every row is compared against the single time taken at the start of the
					// call, so all rows use the same cut-off.
					if (entity.getDate().compareTo(now) < 0) {
						add = false;
					}
				}
				if (add) {
					filtered.add(entity);
				}
			}

			Collections.sort(filtered, filter.getSortOrder().getComparator());

			return filtered;
		}

		Collections.sort(entities, filter.getSortOrder().getComparator());
		return entities;
	}
}
