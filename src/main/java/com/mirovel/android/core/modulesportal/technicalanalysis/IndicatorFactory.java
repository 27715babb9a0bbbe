package com.mirovel.android.core.modulesportal.technicalanalysis;

import com.mirovel.android.core.configuration.model.StringPair;
import com.mirovel.android.core.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds Indicator instances whose parameter names and order form the key that PriceBar looks up
 * in each bar's indicator results. Renaming a parameter or reordering addParam calls changes that
 * key.
 */
public class IndicatorFactory {

    /**
     * Doğrusal Hareketli Ortalama (Simple Moving Average)
     *
     * @param per Ortalamanın hesaplanacağı gün sayısı
     * @return Indicator instance for SMA indicator
     */
    public static Indicator sma(int per) {
        return new Indicator(IndicatorType.SMA, newParams()
                .addParam("per", per)
                .getParams());
    }

    /**
     * Normalize Doğrusal Hareketli Ortalama (Weighted Moving Average)
     *
     * @param per Ortalamanın hesaplanacağı gün sayısı
     * @return Indicator instance for WMA indicator
     */
    public static Indicator wma(int per) {
        return new Indicator(IndicatorType.WMA, newParams()
                .addParam("per", per)
                .getParams());
    }

    /**
     * Ağırlıklandırılmış Hareketli Ortalama (Exponential Moving Average)
     *
     * @param per Ortalamanın hesaplanacağı gün sayısı
     * @return Indicator instance for EMA indicator
     */
    public static Indicator ema(int per) {
        return new Indicator(IndicatorType.EMA, newParams()
                .addParam("per", per)
                .getParams());
    }

    /**
     * @return Indicator instance for CCI indicator
     */
    public static Indicator cci(int per) {
        return new Indicator(IndicatorType.CCI, newParams()
                .addParam("per", per)
                .getParams());
    }

    /**
     * Parabolik Dönüm Noktası (Parabolic SAR)
     *
     * @param acc acceleration
     * @param max maximum acceleration
     * @return Indicator instance for Parabolic SAR indicator
     */
    public static Indicator parabolicSar(float acc, float max) {
        // acc and max are the only genuine floats here. A fractional value such as 0.02 is written
        // as "0.02", while a whole value such as 1 is written as "1".
        return new Indicator(IndicatorType.SAR, newParams()
                .addParam("acc", acc)
                .addParam("max", max)
                .getParams());
    }

    /**
     * Average Directional Movement Index Indicator
     *
     * @return Indicator instance for ADX indicator
     */
    public static Indicator adx(int per) {
        return new Indicator(IndicatorType.ADX, newParams()
                .addParam("per", per)
                .getParams());
    }

    /**
     * Moving Average Convergence Divergence
     *
     * @param fast   Fast Period
     * @param slow   Slow Period
     * @param signal Signal Period
     * @return Indicator instance for MACD indicator
     */
    public static Indicator macd(int fast, int slow, int signal) {
        // The parameter order is fixed as fast, slow, sig. For example, macd(12, 26, 9) gives the
        // key "MACD=fast:12-slow:26-sig:9".
        return new Indicator(IndicatorType.MACD, newParams()
                .addParam("fast", fast)
                .addParam("slow", slow)
                .addParam("sig", signal)
                .getParams());
    }

    /**
     * Relative Strength Index (RSI)
     *
     * @return Indicator instance for RSI indicator
     */
    public static Indicator rsi(int per) {
        return new Indicator(IndicatorType.RSI, newParams()
                .addParam("per", per)
                .getParams());
    }

    /**
     * Stochastic - Slow (STOCHSLOW)
     *
     * @return Indicator instance for STOCHSLOW indicator
     */
    public static Indicator stochSlow(int fastK, int slowK, int slowD) {
        // Example: stochSlow(5, 3, 3) gives the key "STOS=fastk:5-slowk:3-slowd:3".
        return new Indicator(IndicatorType.STOCHSLOW, newParams()
                .addParam("fastk", fastK)
                .addParam("slowk", slowK)
                .addParam("slowd", slowD)
                .getParams());
    }

    /**
     * Time Series Forecast (TSF)
     *
     * @return Indicator instance for TSF indicator
     */
    public static Indicator tsf(int per) {
        return new Indicator(IndicatorType.TSF, newParams()
                .addParam("per", per)
                .getParams());
    }

    /**
     * Bollinger Bantları (Bollinger)
     *
     * @return Indicator instance for BOLLINGER indicator
     */
    public static Indicator bollinger(int per, int devUp, int devDown) {
        // devUp and devDown are ints, so bollinger(20, 2, 2) gives the key
        // "BOL=per:20-devu:2-devd:2".
        return new Indicator(IndicatorType.BOLLINGER, newParams()
                .addParam("per", per)
                .addParam("devu", devUp)
                .addParam("devd", devDown)
                .getParams());
    }

    /**
     * Aroon
     *
     * @return Indicator instance for AROON indicator
     */
    public static Indicator aroon(int per) {
        return new Indicator(IndicatorType.AROON, newParams()
                .addParam("per", per)
                .getParams());
    }

    private static ParamBuilder newParams() {
        return new ParamBuilder();
    }

    /**
     * Collects parameters in the order they are added. getParams hands that same list to Indicator
     * without copying it.
     */
    private static class ParamBuilder {
        private List<StringPair> params;

        private ParamBuilder() {
            this.params = new ArrayList<>();
        }

        /**
         * Int arguments arrive widened to float, and whole values up to 2^24 stay exact. Example:
         * 14 becomes "14" rather than "14.0", and 0.02f becomes "0.02" via Float.toString.
         */
        private ParamBuilder addParam(String name, float value) {
            String val;
            // whole numbers are sent without a fractional part
            if (Math.round(value) == value) {
                val = Integer.toString((int) value);
            } else {
                val = Float.toString(value);
            }
            LogFacade.logVerbose("IndicatorFactory", "Name: " + name + " - Value: " + val);
            params.add(StringPair.create(name, val));
            return this;
        }

        private List<StringPair> getParams() {
            return params;
        }
    }
}
