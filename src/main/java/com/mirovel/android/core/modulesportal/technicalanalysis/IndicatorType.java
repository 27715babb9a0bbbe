/*
 * Lists the supported indicators, each with a code, a name and the Details describing its output
 * fields. The code is the prefix of every Indicator key, e.g. "SMA" in "SMA=per:20". The Details
 * list sets how many zero entries IndicatorResult.empty creates for a bar that has no data.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis;

import com.mirovel.android.core.configuration.model.Detail;

import java.util.ArrayList;
import java.util.List;

public enum IndicatorType {
    ADX("ADX", "ADX", Detail.create("result", "a")),
    APO("APO", "APO", Detail.create("result", "a")),
    PPO("PPO", "PPO", Detail.create("result", "p")),
    VOLATILITY("VOL", "VOLATILITY", Detail.create("result", "v")),
    WILLR("WIL", "WILLR", Detail.create("result", "w")),
    AROON("ARO", "AROON", Detail.create("upper", "u"), Detail.create("lower", "l")),
    BOLLINGER("BOL", "BOLLINGER", Detail.create("upper", "u"), Detail.create("middle", "m"), Detail.create("lower", "l")),
    CCI("CCI", "APO", Detail.create("result", "c")),
    EMA("EMA", "Exponential Moving Average", Detail.create("result", "m")),
    SMA("SMA", "SMA", Detail.create("result", "m")),
    WMA("WMA", "WMA", Detail.create("result", "m")),
    ENVELOPEWMA("ENVW", "ENVELOPEWMA", Detail.create("upper", "u"), Detail.create("lower", "l")),
    ENVELOPEEMA("ENVE", "ENVELOPEEMA", Detail.create("upper", "u"), Detail.create("lower", "l")),
    ENVELOPESMA("ENVS", "ENVELOPESMA", Detail.create("upper", "u"), Detail.create("lower", "l")),
    MACD("MACD", "MACD", Detail.create("macd", "m"), Detail.create("signal", "s"), Detail.create("histogram", "h")),
    MOMENTUM("MOM", "MOMENTUM", Detail.create("result", "m")),
    RSI("RSI", "RSI", Detail.create("result", "r")),
    SAR("SAR", "SAR", Detail.create("result", "s")),
    STOCHSLOW("STOS", "STOCHSLOW", Detail.create("slowD", "d"), Detail.create("slowK", "k")),
    STOCHFAST("STOF", "STOCHFAST", Detail.create("fastD", "d"), Detail.create("fastK", "k")),
    TSF("TSF", "TSF", Detail.create("result", "t"));

    private String code;
    private String name;
    private List<Detail> parameters;

    /**
     * The varargs are copied into a new list in declaration order; getParameters returns this list
     * itself, so callers share it.
     */
    IndicatorType(String code, String name, Detail... parameters) {
        this.code = code;
        this.name = name;
        this.parameters = new ArrayList<>();
        for (int i = 0; i < parameters.length; i++) {
            this.parameters.add(parameters[i]);
        }
    }

    public String getCode() {
        return code;
    }

    public List<Detail> getParameters() {
        return parameters;
    }
}
