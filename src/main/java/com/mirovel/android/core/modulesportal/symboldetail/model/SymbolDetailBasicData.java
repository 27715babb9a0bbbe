/*
 * Keeps the latest price snapshot from one detail row, plus the previous price and time. Each
 * update uses them to tell which way the price moved and whether the time changed. SymbolDetail
 * feeds it through update and reads it through the getters.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

import com.mirovel.android.core.log.ChangeDirection;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.core.utilities.number.NumberUtils;

import org.parceler.Parcel;

@Parcel
public class SymbolDetailBasicData {
    /**
     * -1 means no price seen yet; the first update replaces it with the parsed price.
     */
    protected double beforeLast = -1.0;
    /**
     * -1 means no time seen yet; otherwise it holds the last time as a number.
     */
    protected int beforeUpdate = -1;
    protected int type = 0;
    protected boolean isUpdated = false;
    protected String lastPrice = "";
    protected String dailyDifferencePercentage = "-";
    protected String dailyDifference = "";
    protected String time = "-";
    protected String buyPrice = "-";
    protected String sellPrice = "-";
    protected ChangeDirection updateDirection = ChangeDirection.NEUTRAL;
    protected ChangeDirection dailyChangeDirection = ChangeDirection.NEUTRAL;

    public void update(SymbolDetailData data) {

        type = data.getType();
        time = data.getSubTitle();
        lastPrice = data.getValue("");
        dailyDifferencePercentage = data.getValue("");
        dailyDifference = data.getValue("");
        buyPrice = data.getValue("buy");
        sellPrice = data.getValue("");

        double currentPrice = FNumber.parse(lastPrice).getValue();

        // On the first update the previous price is set to the current one, so the direction comes
        // from two equal values. Parsed prices 10 then 12 compare 10 with 10 first, then 10 with
        // 12.
        if (beforeLast == -1) {
            beforeLast = currentPrice;
        }

        updateDirection = ChangeDirection.determine(beforeLast, currentPrice);
        beforeLast = currentPrice;

        // time as a number, e.g. "12:30" -> 1230
        int currentUpdate = NumberUtils.toInt(time.replace(":", "").replace("-", "0"));

        // True only when a previous time exists and differs: times 1230, 1230, 1231 give false,
        // false, true, and a time of "-" becomes 0.
        if (beforeUpdate == -1 || beforeUpdate == currentUpdate) {
            isUpdated = false;
        } else {
            isUpdated = true;
        }
        beforeUpdate = currentUpdate;

        // The daily direction comes from the parsed daily difference alone, not from earlier
        // updates.
        dailyChangeDirection = ChangeDirection.determine(FNumber.parse(dailyDifference).getValue());
    }

    public double getBeforeLast() {
        return beforeLast;
    }

    public int getBeforeUpdate() {
        return beforeUpdate;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getDailyDifferencePercentage() {
        return dailyDifferencePercentage;
    }

    public String getDailyDifference() {
        return dailyDifference;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public ChangeDirection getUpdateDirection() {
        return updateDirection;
    }

    public ChangeDirection getDailyChangeDirection() {
        return dailyChangeDirection;
    }

    public boolean isUpdated() {
        return isUpdated;
    }
}
