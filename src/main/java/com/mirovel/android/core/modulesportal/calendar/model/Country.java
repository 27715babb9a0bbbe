package com.mirovel.android.core.modulesportal.calendar.model;

import com.mirovel.android.core.utilities.text.StringUtils;

/**
 * Country of a calendar entry, found by its code or else by the display name the feed sent for
 * it. The display name is not fixed: CalendarData sets it from the feed.
 */
public enum Country {
	TR("TR"),
	US("US"),
	EU("EU"),
	DE("DE"),
	GB("GB"),
	FR("FR"),
	IT("IT"),
	ES("ES"),
	CH("CH"),
	JP("JP"),
	CN("CN"),
	CA("CA"),
	AU("AU"),
	NZ("NZ"),
	RU("RU"),
	BR("BR"),
	IN("IN"),
	KR("KR"),
	UNDEFINED("");

	private final String code;
	private String name;

	Country(String code) {
		this.code = code;
	}

	/**
	 * Matches the code first, then the name, both ignoring case. Anything else is UNDEFINED.
	 */
	public static Country of(String code, String name) {
		if (!StringUtils.isBlank(code)) {
			for (Country country : values()) {
				if (country != UNDEFINED && country.code.equalsIgnoreCase(code.trim())) {
					return country;
				}
			}
		}
		if (!StringUtils.isBlank(name)) {
			for (Country country : values()) {
				if (country != UNDEFINED && country.name != null && country.name.equalsIgnoreCase(name.trim())) {
					return country;
				}
			}
		}
		return UNDEFINED;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The display name when the feed has given one, otherwise the code.
	 */
	public String getSortKey() {
		return StringUtils.isBlank(name) ? code : name;
	}
}
