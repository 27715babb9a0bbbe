/*
 * Holds one price analysis: an array of PriceStep entries plus bid and ask volumes, totals,
 * weighted averages and a ratio. createFromJson reads all of these once from a JSON object, and
 * afterwards they are only exposed through getters. The fields are protected and are read and
 * written directly by PriceAnalysis$$Parcelable, which must be kept in step with any field added
 * here.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class PriceAnalysis {
	/**
	 * Non-null and in JSON order when built by createFromJson; getPriceStepCount and
	 * getPriceStepAt both dereference it.
	 */
	protected PriceStep[] prices;
	protected int bidVolume;
	protected int askVolume;
	protected double weightedAveragePrice;
	protected double weightedAverageBidPrice;
	protected double weightedAverageAskPrice;
	protected int totalAmount;
	protected int totalBidAmount;
	protected int totalAskAmount;
	protected double bidAskRatio;
	/**
	 * Largest amountSum among the steps, or 0 when there are no steps or none is above 0.
	 */
	protected int priceStepMaxAmount;

	/**
	 * Protected: instances come from createFromJson or from the same-package parcel reader.
	 */
	protected PriceAnalysis() {
	}

	public static PriceAnalysis createFromJson(JSONObject json) throws JSONException {
		PriceAnalysis priceAnalysis = new PriceAnalysis();

		// "pr" is the only required key; if it is missing or not an array, getJSONArray throws
		// JSONException.
		JSONArray pricesJson = json.getJSONArray("pr");
		final int count = pricesJson.length();
		priceAnalysis.prices = new PriceStep[count];
		// The running maximum starts at 0: steps with amountSum 5, 12 and 7 leave 12, and an empty
		// array leaves 0.
		priceAnalysis.priceStepMaxAmount = 0;
		for (int i = 0; i < count; i++) {
			PriceStep step = PriceStep.createFromJSON(pricesJson.getJSONObject(i));
			priceAnalysis.prices[i] = step;
			if(step.getAmountSum() > priceAnalysis.priceStepMaxAmount){
				priceAnalysis.priceStepMaxAmount = step.getAmountSum();
			}
		}

		// Missing keys do not fail here: optInt gives 0 and optDouble gives NaN.
		priceAnalysis.bidVolume = json.optInt("bv");
		priceAnalysis.askVolume = json.optInt("av");

		priceAnalysis.weightedAveragePrice = json.optDouble("ap");
		priceAnalysis.weightedAverageBidPrice = json.optDouble("abp");
		priceAnalysis.weightedAverageAskPrice = json.optDouble("aap");

		priceAnalysis.totalAmount = json.optInt("ta");
		priceAnalysis.totalBidAmount = json.optInt("tba");
		priceAnalysis.totalAskAmount = json.optInt("taa");

		priceAnalysis.bidAskRatio = json.optDouble("bar");
		return priceAnalysis;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException for an index outside 0 to getPriceStepCount() - 1.
	 */
	public PriceStep getPriceStepAt(int priceIndex) {
		return prices[priceIndex];
	}

	public int getPriceStepCount() {
		return prices.length;
	}

	public int getBidVolume() {
		return bidVolume;
	}

	public int getAskVolume() {
		return askVolume;
	}

	public double getWeightedAveragePrice() {
		return weightedAveragePrice;
	}

	public double getWeightedAverageBidPrice() {
		return weightedAverageBidPrice;
	}

	public double getWeightedAverageAskPrice() {
		return weightedAverageAskPrice;
	}

	public int getTotalAmount() {
		return totalAmount;
	}

	public int getTotalBidAmount() {
		return totalBidAmount;
	}

	public int getTotalAskAmount() {
		return totalAskAmount;
	}

	public double getBidAskRatio() {
		return bidAskRatio;
	}

	public int getPriceStepMaxAmount() {
		return priceStepMaxAmount;
	}

	@Override
	public String toString() {
		return "";
	}
}
