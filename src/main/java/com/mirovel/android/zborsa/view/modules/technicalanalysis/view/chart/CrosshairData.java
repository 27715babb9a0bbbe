/*
 * Holds the values shown at one crosshair position: its DateTime, the bar's open, close, high, low
 * and volume, and indicator readings for the upper area, the lower area and extra symbols. The
 * prices start at 0 and the date at null until set. The three lists start empty and have no
 * setters; their getters return the live lists, so callers fill them by adding to what they get
 * back. toString prints every field for logging.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

import com.mirovel.android.core.utilities.date.DateTime;

import java.util.ArrayList;
import java.util.List;

public class CrosshairData {

    private DateTime dateTime = null;

    private double open = 0;

    private double close = 0;

    private double high = 0;

    private double low = 0;

    private double volume = 0;

    /**
     * Returned by reference, so whatever a caller adds through the getter ends up here.
     */
    private List<CrosshairIndicatorData> upperAreaIndicatorDataList = new ArrayList<>();

    private List<CrosshairIndicatorData> lowerAreaIndicatorDataList = new ArrayList<>();

    private List<CrosshairIndicatorData> extraSymbolDataList = new ArrayList<>();


    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public double getOpen() {
        return open;
    }

    public double getClose() {
        return close;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getVolume() {
        return volume;
    }

    public List<CrosshairIndicatorData> getUpperAreaIndicatorDataList() {
        return upperAreaIndicatorDataList;
    }

    public List<CrosshairIndicatorData> getLowerAreaIndicatorDataList() {
        return lowerAreaIndicatorDataList;
    }

    public List<CrosshairIndicatorData> getExtraSymbolDataList() {
        return extraSymbolDataList;
    }

    @Override
    public String toString() {
        return "CrosshairData{"
                + "dateTime=" + dateTime
                + ", open=" + open
                + ", close=" + close
                + ", high=" + high
                + ", low=" + low
                + ", volume=" + volume
                + ", crosshairUpperAreaIndicatorDataList=" + upperAreaIndicatorDataList
                + ", crosshairLowerAreaIndicatorDataList=" + lowerAreaIndicatorDataList
                + ", crosshairExtraSymbolDataList=" + extraSymbolDataList
                + '}';
    }
}
