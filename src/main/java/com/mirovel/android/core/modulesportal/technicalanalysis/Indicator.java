/*
 * Pairs an IndicatorType with its ordered name/value parameters and derives from them the key that
 * identifies the indicator's results in chart JSON.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis;

import com.mirovel.android.core.configuration.model.StringPair;

import java.util.List;

public class Indicator {

    private IndicatorType type;
    private List<StringPair> parameters;
    private String key;

    protected Indicator(IndicatorType type, List<StringPair> parameters) {
        this.type = type;
        this.parameters = parameters;
        this.key = null;
    }

    /**
     * The key is built once and cached, so later edits to the parameters list do not change it;
     * e.g. SMA with per 20 gives "SMA=per:20", and MACD with 12, 26, 9 gives
     * "MACD=fast:12-slow:26-sig:9".
     */
    public String getKey() {
        if (key == null) {
            StringBuilder key = new StringBuilder();
            key.append(type.getCode()).append("=");
            for (int i = 0; i < parameters.size(); i++) {
                key.append(parameters.get(i).getFirst()).append(":").append(parameters.get(i).getSecond());
                if (i < parameters.size() - 1) {
                    // A "-" goes only between parameters, so a key never ends with one.
                    key.append("-");
                }
            }
            this.key = key.toString();
        }
        return key;
    }

    public IndicatorType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "";
    }
}
