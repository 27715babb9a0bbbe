package com.mirovel.android.core.modulesportal.priceanalysis.model;

import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.utilities.date.DateTime;

/**
 * Holds the query settings for one price analysis request: a time window taken from the server's
 * current day, plus a delay and a fallback delay with fixed defaults.
 */
public class PriceAnalysisRequestProperty {
	private DateTime from;
	private DateTime to;
	private int delay;
	private int fallbackDelay;

	protected PriceAnalysisRequestProperty(AppInfo info) {
		// from and to span the start to the end of the day of the server time that AppInfo
		// reports; each line calls getServerTime separately.
		this.from = info.getServerTime().startOfDay();
		this.to = info.getServerTime().endOfDay();
		this.delay = 15;
		this.fallbackDelay = 10;
	}

	public static PriceAnalysisRequestProperty create(AppInfo info) {
		return new PriceAnalysisRequestProperty(info);
	}

	public DateTime getFrom() {
		return from;
	}

	public DateTime getTo() {
		return to;
	}

	public int getDelay() {
		return delay;
	}

	/**
	 * Returns this, so it can be chained after create.
	 */
	public PriceAnalysisRequestProperty setDelay(int delay) {
		this.delay = delay;
		return this;
	}

	public int getFallbackDelay() {
		return fallbackDelay;
	}
}
