/*
 * Holds one named signal with a direction and a numeric value. It is built either from explicit
 * arguments or from a JSON cell, and it is made parcelable through its wrapper, which uses the
 * no-argument constructor and then sets the fields directly.
 */
package com.mirovel.android.core.modulesportal.smartsignals.model;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class SmartSignal {

    protected SignalType type;
    protected double value;
    protected String name;

    protected SmartSignal() {
        this.type = SignalType.BOTH;
        this.value = 0;
        this.name = "";
    }

    protected SmartSignal(SignalType type, double value, String name) {
        this.type = type;
        this.value = value;
        this.name = name;
    }

    public static SmartSignal create(SignalType type, double value, String name) {
        return new SmartSignal(type, value, name);
    }

    public static SmartSignal createFromJSON(JSONObject json) {
        int buy = json.optInt("buy");
        int sell = json.optInt("sell");

        // buy is checked first, so {"buy":1,"sell":2} gives BUY; missing or non-positive values
        // for both give BOTH.
        final SignalType type = buy > 0
                ? SignalType.BUY
                : sell > 0
                ? SignalType.SELL
                : SignalType.BOTH;

        double value = json.optDouble("value", 0);
        String name = json.optString("name", "");

        return new SmartSignal(type, value, name);
    }

    public SignalType getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
