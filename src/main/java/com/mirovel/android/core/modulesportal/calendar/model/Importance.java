package com.mirovel.android.core.modulesportal.calendar.model;

/**
 * Importance of a calendar entry, sent by the feed as 0..3. Any other value is NONE.
 */
public enum Importance {
	NONE(0),
	LOW(1),
	MEDIUM(2),
	HIGH(3);

	private final int value;

	Importance(int value) {
		this.value = value;
	}

	public static Importance fromValue(int value) {
		for (Importance importance : values()) {
			if (importance.value == value) {
				return importance;
			}
		}
		return NONE;
	}

	public int getValue() {
		return value;
	}
}
