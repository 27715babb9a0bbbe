/*
 * One price level with its total, bid and ask amounts, built from a JSON object by createFromJSON
 * and parceled by PriceStep$$Parcelable.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.model;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class PriceStep {
	protected double price;
	protected int amountSum;
	protected int bidAmountSum;
	protected int askAmountSum;

	protected PriceStep() {
	}

	public static PriceStep createFromJSON(JSONObject json) {
		PriceStep priceStep = new PriceStep();
		// No key is required: a missing "p" gives NaN, and missing amounts give 0.
		priceStep.price = json.optDouble("p");
		priceStep.amountSum = json.optInt("as");
		priceStep.bidAmountSum = json.optInt("bas");
		priceStep.askAmountSum = json.optInt("aas");
		return priceStep;
	}

	public double getPrice() {
		return price;
	}

	public int getAmountSum() {
		return amountSum;
	}

	public int getBidAmountSum() {
		return bidAmountSum;
	}

	public int getAskAmountSum() {
		return askAmountSum;
	}
}
