/*
 * Builds a market's price bands and the full list of tradable prices from a JSON quote, then
 * offers step lookups across those bands. updateFromJSON reads the scalar prices first and picks
 * one source for the band list. It then calls generatePriceList, which walks from floorPrice
 * toward ceilPrice one tick at a time, asking getNextStep for the band that contains the current
 * price. priceStepList and tradePriceList are replaced with new lists on each update rather than
 * cleared, so lists handed out earlier by the getters keep their old contents.
 */
package com.mirovel.android.core.modulestrade.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.mirovel.android.core.utilities.number.NumberUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class PriceSteps
{
    protected List<PriceStep> priceStepList = new ArrayList<>();
    protected List<TradePrice> tradePriceList = new ArrayList<>();
    protected List<TradePrice> tradePricePartialList;

    protected String priceStepsString = "";

    /**
     * Number of fraction digits applied to every band and generated price. It is 3 when "dco" is
     * absent.
     */
    protected int digitCount;
    protected double lastPrice;
    protected double buyPrice;
    protected double sellPrice;
    protected double floorPrice;
    protected double ceilPrice;
    protected double minPriceStep;
    protected double middlePrice;
    protected double dailyPercentage;

    protected PriceSteps()
    {
    }

    public static PriceSteps create()
    {
        return new PriceSteps();
    }

    public static PriceSteps createFromJSON(JSONObject jsonObject) throws JSONException
    {
        PriceSteps priceSteps = new PriceSteps();
        priceSteps.updateFromJSON(jsonObject);
        return priceSteps;
    }

    // region Parsing Functions

    public void updateFromJSON(JSONObject jsonObject) throws JSONException
    {
        // The default string is used only when "dco" is missing, giving 3 digits.
        digitCount = NumberUtils.toInt(jsonObject.optString("dco", String.valueOf(3)));

        lastPrice = NumberUtils.toDouble(jsonObject.optString("las", ""));
        dailyPercentage = NumberUtils.toDouble(jsonObject.optString("pdd", ""));

        buyPrice = NumberUtils.toDouble(jsonObject.optString("buy", ""));
        sellPrice = NumberUtils.toDouble(jsonObject.optString("sel", ""));

        floorPrice = NumberUtils.toDouble(jsonObject.optString("flo", ""));
        ceilPrice = NumberUtils.toDouble(jsonObject.optString("cei", ""));

        // The tick size defaults to 0.01 when "pse" is missing, and it drives every fallback band
        // below.
        minPriceStep = NumberUtils.toDouble(jsonObject.optString("pse", String.valueOf(0.01D)));
        priceStepsString = jsonObject.optString("pls", "");

        // The band source is chosen in priority order: the "pla" array, then the "pls" string,
        // then one band from floor to ceiling, then 20 ticks either side of the last, buy or sell
        // price. Only the first source that applies is used; if none applies, the list stays
        // empty.
        priceStepList = new ArrayList<>();
        if (jsonObject.has("pla"))
        {
            JSONArray jsonArray = jsonObject.getJSONArray("pla");
            for (int index = 0; index < jsonArray.length(); index++)
            {
                priceStepList.add(PriceStep.createFromJSON(jsonArray.getJSONObject(index), digitCount));
            }
        }
        else if (priceStepsString != null && priceStepsString.length() > 0)
        {
            // Example: "1|2|0.01:2|5|0.05" yields two bands, 1 to 2 with tick 0.01 and 2 to 5 with
            // tick 0.05. Entries that do not split into exactly three parts are skipped.
            String[] priceStepRawList = priceStepsString.split(":");
            String[] item;
            for (int index = 0; index < priceStepRawList.length; index++)
            {
                // each entry is "floor|ceiling|step"
                item = priceStepRawList[index].split("\\|");
                if (item.length == 3)
                {
                    priceStepList.add(PriceStep.create(
                            NumberUtils.toDouble(item[0]),
                            NumberUtils.toDouble(item[1]),
                            NumberUtils.toDouble(item[2]),
                            digitCount));
                }
            }
        }
        else if (minPriceStep > 0 && floorPrice > 0 && ceilPrice > 0 && floorPrice < ceilPrice)
        {
            // This branch is taken only when the tick, floor and ceiling are all positive and
            // floor is below ceiling.
            priceStepList.add(PriceStep.create(floorPrice, ceilPrice, minPriceStep, digitCount));
        }
        else if (minPriceStep > 0 && lastPrice > 0)
        {
            // Example: lastPrice 10 with minPriceStep 0.05 gives a band from 9.00 to 11.00 with
            // tick 0.05.
            priceStepList.add(PriceStep.create(lastPrice - (20D * minPriceStep), lastPrice + (20D * minPriceStep), minPriceStep, digitCount));
        }
        else if (minPriceStep > 0 && buyPrice > 0)
        {
            priceStepList.add(PriceStep.create(buyPrice - (20D * minPriceStep), buyPrice + (20D * minPriceStep), minPriceStep, digitCount));
        }
        else if (minPriceStep > 0 && sellPrice > 0)
        {
            priceStepList.add(PriceStep.create(sellPrice - (20D * minPriceStep), sellPrice + (20D * minPriceStep), minPriceStep, digitCount));
        }

        // This must run after the bands are set, because the walk looks up each tick in
        // priceStepList.
        generatePriceList();
    }

    /**
     * The walk always starts at floorPrice, even when the bands came from the last, buy or sell
     * fallback. It adds one TradePrice per tick until the current price is no longer below
     * ceilPrice, no band contains it, or 10000 steps have been taken.
     */
    protected void generatePriceList()
    {
        tradePriceList = new ArrayList<>();

        if (priceStepList.size() > 0)
        {
            // Example: floor 1.00, ceil 1.05 and one band from 1.00 to 1.10 with tick 0.01 give
            // 1.00, 1.01, up to 1.05, six prices. The check happens before stepping, so the last
            // price added can reach or pass ceilPrice.
            BigDecimal floor = NumberUtils.toBigDecimal(floorPrice, digitCount);
            BigDecimal ceil = NumberUtils.toBigDecimal(ceilPrice, digitCount);

            // The floor is added before any stepping, so a non-empty band list always yields at
            // least one price.
            tradePriceList.add(TradePrice.create(floor.doubleValue(), digitCount));
            int count = 0;
            BigDecimal next;
            // The 10000 cap limits the list to at most 10001 entries whatever the tick size.
            while (floor.doubleValue() < ceil.doubleValue() && count < 10000)
            {
                next = getNextStep(floor);
                // null means the current price lies in no band, for example a floorPrice below the
                // first band's start, and the list ends there.
                if (next == null)
                {
                    break;
                }
                floor = next;
                count++;
                tradePriceList.add(TradePrice.create(floor.doubleValue(), digitCount));
            }
        }
    }

    // endregion

    // region Steps Functions

    protected BigDecimal getPreviousStep(BigDecimal price)
    {
        // Bands are scanned in list order and the first one containing the price supplies the
        // tick. At a band's floor, this band's tick is used rather than the lower neighbour's. It
        // returns null when no band contains the price.
        for (PriceStep priceStep : priceStepList)
        {
            if (priceStep.contains(price))
            {
                return priceStep.getPreviousStep(price);
            }
        }
        return null;
    }

    /**
     * Uses the same first-match scan as getPreviousStep. A price at or above the last band's
     * ceiling matches nothing and gives null.
     */
    protected BigDecimal getNextStep(BigDecimal price)
    {
        for (PriceStep priceStep : priceStepList)
        {
            if (priceStep.contains(price))
            {
                return priceStep.getNextStep(price);
            }
        }
        return null;
    }

    // endregion

    // region Getter Functions

    public List<PriceStep> getPriceStepList()
    {
        // Returns the live list, so changes made by a caller show up in later step lookups.
        return priceStepList;
    }

    public List<TradePrice> getTradePriceList()
    {
        return tradePriceList;
    }

    public int getDigitCount()
    {
        return digitCount;
    }

    public double getLastPrice()
    {
        return lastPrice;
    }

    public double getBuyPrice()
    {
        return buyPrice;
    }

    public double getSellPrice()
    {
        return sellPrice;
    }

    public double getFloorPrice()
    {
        return floorPrice;
    }

    public double getCeilPrice()
    {
        return ceilPrice;
    }

    public double getMinPriceStep()
    {
        return minPriceStep;
    }

    public double getDailyPercentage()
    {
        return dailyPercentage;
    }

    // endregion
}
