/*
 * Builds the daily stock orders query: a type element followed by a sortBy element carrying
 * isAscending as an attribute, reported under the STOCK market.
 */
package com.mirovel.android.core.modulestrade.model.order.request;

import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.RequestType;
import com.mirovel.android.core.utilities.xml.XmlBuilder;

public class DailyOrdersRequest implements Request {
	private String isAscending = null;
	private String sortBy = null;

	/**
	 * The private constructor leaves create() as the only way to get an instance.
	 */
	private DailyOrdersRequest() {
	}

	public static DailyOrdersRequest create() {
		return new DailyOrdersRequest();
	}

	@Override
	public String toQueryString() {
		return XmlBuilder.element("type", RequestType.DAILY_ORDERS) + XmlBuilder.elementWithAttribute("sortBy", sortBy, "isAscending", isAscending);
	}

	@Override
	public TradeType getMarket() {
		return TradeType.STOCK;
	}
}
