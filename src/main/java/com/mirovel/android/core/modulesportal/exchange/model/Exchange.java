package com.mirovel.android.core.modulesportal.exchange.model;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * Döviz çiftlerine ait bilgileri tutan veri nesnesidir.
 */
@Parcel
public class Exchange {

    protected String symbolCode;
    protected String firstExchange;
    protected String secondExchange;
    protected double lastValue;

    /**
     * Fields start as empty text and zero, so an instance from createEmpty or the parcel reader
     * never holds null strings.
     */
    protected Exchange() {
        symbolCode = "";
        firstExchange = "";
        secondExchange = "";
        lastValue = 0d;
    }

    public static Exchange createEmpty() {
        Exchange exchange = new Exchange();
        return exchange;
    }

    /**
     * Missing keys do not throw: optString gives an empty string and optDouble gives NaN, so an
     * absent "las" shows up as NaN, not 0.
     */
    public static Exchange createFromJSON(JSONObject exchangeReceive) {

        Exchange exchange = new Exchange();

        //Döviz çiftine ait sembol kodunu setler
        exchange.symbolCode = exchangeReceive.optString("cod");
        //Döviz çiftine ait ilk döviz kodunu setler
        exchange.firstExchange = exchangeReceive.optString("fir");
        //Döviz çiftine ait ikinci döviz kodunu setler
        exchange.secondExchange = exchangeReceive.optString("sec");
        //Döviz çiftine ait son değeri setler
        exchange.lastValue = exchangeReceive.optDouble("las");

        return exchange;
    }

    public String getSymbolCode() {
        return symbolCode;
    }

    public String getFirstExchange() {
        return firstExchange;
    }

    public String getSecondExchange() {
        return secondExchange;
    }

    public double getLastValue() {
        return lastValue;
    }
}
