/*
 * Holds one calendar row parsed from a JSON object, plus any child rows that CalendarData attaches
 * through addChild. The JSON constructor replaces missing or null values with zero, false or empty
 * strings, derives the country, and combines the row's day with its hhmm time. The no-argument
 * constructor serves CalendarEntity$$Parcelable, which fills the fields directly.
 */
package com.mirovel.android.core.modulesportal.calendar.model;

import java.util.ArrayList;

import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.text.StringUtils;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class CalendarEntity {

	protected boolean hasChild, hasInfo, status, visible;
	protected int id, groupId, descId, tsiInt, kriter, parentId, sendStatus, periodId, marketEffect, countryId;
	protected String actual, event, forecast, previous, commentary, detail;
	protected String tsiString, countryName;

	protected String periodName;

	protected Country country;
	protected String countryCode;

	protected DateTime date, sentDate, lastUpdateDate;
	protected ArrayList<CalendarEntity> childList;
	protected Importance importance;

	protected CalendarEntity() {
	}


	/**
	 * Missing keys fall back to optInt's 0 and optBoolean's false, and a missing date becomes the
	 * epoch. String fields pass through checkNull, so a JSON null, which optString returns as the
	 * text "null", ends up empty.
	 */
	protected CalendarEntity(JSONObject row) {
		id = row.optInt("cid");
		parentId = row.optInt("parentID");
		groupId = row.optInt("groupId");
		descId = row.optInt("descId");

		countryId = row.optInt("countryId");
		periodId = row.optInt("periodId");

		date = DateUtils.fromMillis(row.optLong("date"));
		lastUpdateDate = DateUtils.fromMillis(row.optLong("lastUpdateDate"));
		sentDate = DateUtils.fromMillis(row.optLong("sentDate"));


		status = row.optBoolean("status");
		visible = row.optBoolean("visible");

		sendStatus = row.optInt("sendStatus");
		kriter = row.optInt("kriter");
		marketEffect = row.optInt("marketEffect");
		tsiInt = row.optInt("tsiInt", 0);
		tsiString = checkNull(row.optString("tsi", ""));

		countryName = checkNull(row.optString("country", ""));
		countryCode = checkNull(row.optString("countryCode", ""));

		// Country is resolved from code and name together; when the row has no code, the resolved
		// country's code fills it in.
		country = Country.of(countryCode, countryName);

		if (StringUtils.isBlank(countryCode)) {
			countryCode = country.getCode();
		}


		periodName = checkNull(row.optString("period", ""));

		// A missing importance is looked up as 0.
		importance = Importance.fromValue(row.optInt("importance", 0));
		event = checkNull(row.optString("event", ""));

		forecast = checkNull(row.optString("forecast", ""));
		actual = checkNull(row.optString("actual", ""));
		previous = checkNull(row.optString("previous", ""));
		commentary = checkNull(row.optString("commentary", ""));
		detail = "";

		// Starts empty so addChild can append; hasChild stays false until a child is added.
		childList = new ArrayList<>();
		hasInfo = descId != 0;

		// tsiInt holds the time as hhmm
		date = date.startOfDay()
				.withOverflow(0, 0, 0, tsiInt / 100, tsiInt % 100, 0, 0, DateTime.OverflowMode.LastDay);
	}

	public static CalendarEntity createFromJSON(JSONObject row) {
		return new CalendarEntity(row);
	}

	@Override
	public String toString() {
		return "";
	}

	public int getId() {
		return id;
	}

	public Country getCountry() {
		return country;
	}

	public String getCountryName() {
		return countryName;
	}

	public DateTime getDate() {
		return date;
	}

	public String getActual() {
		return actual;
	}

	public String getPeriodName() {
		return periodName;
	}

	public String getForecast() {
		return forecast;
	}

	public String getEvent() {
		return event;
	}

	public String getPrevious() {
		return previous;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public Importance getImportance() {
		return importance;
	}

	public ArrayList<CalendarEntity> getChildList() {
		return childList;
	}

	public void addChild(CalendarEntity calendar) {
		hasChild = true;
		childList.add(calendar);
	}

	public int getParentId() {
		return parentId;
	}

	public int getGroupId() {
		return groupId;
	}

	public int getDescId() {
		return descId;
	}

	public boolean hasChild() {
		return hasChild;
	}

	public boolean hasInfo() {
		return hasInfo;
	}

	/**
	 * Both null and the text "null" become an empty string, so these getters return an empty
	 * string rather than null on a JSON-built entity.
	 */
	private String checkNull(String s) {
		if (s == null || s.equals("null")) {
			return "";
		}
		return s;
	}
}
