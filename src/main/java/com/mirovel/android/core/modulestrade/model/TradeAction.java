/*
 * Maps short order-side codes to actions, each paired with a display label from OrderStrings;
 * fromCode does the lookup by scanning the values in declaration order.
 */
package com.mirovel.android.core.modulestrade.model;

import com.mirovel.android.core.constants.OrderStrings;

public enum TradeAction
{
    EMPTY("-", OrderStrings.DASH),
    BUY("A", OrderStrings.BUY),
    SELL("S", OrderStrings.SELL),
    CANCEL("İ", OrderStrings.CANCEL_REQUEST),
    OPEN_SALE("AS", OrderStrings.SHORT_SELL),
    OTHER("", OrderStrings.DASH);

    private String code;
    private String label;

    TradeAction(String code, String label)
    {
        this.code = code;
        this.label = label;
    }

    // region Getter Functions

    public String getCode()
    {
        return code;
    }

    // endregion

    // region Create Functions

    public static TradeAction fromCode(String code)
    {
        // Null or empty input returns EMPTY without scanning, so OTHER, whose code is empty, is
        // never returned. Codes that match nothing also fall back to EMPTY.
        if (code != null && code.length() > 0)
        {
            for (TradeAction loop : values())
            {
                // Both sides are upper-cased with the default locale, so "as" matches OPEN_SALE.
                if (code.toUpperCase().equals(loop.getCode().toUpperCase()))
                {
                    return loop;
                }
            }
        }
        return EMPTY;
    }

    // endregion
}
