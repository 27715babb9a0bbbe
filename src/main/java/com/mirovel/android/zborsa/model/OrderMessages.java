package com.mirovel.android.zborsa.model;

import android.content.Context;

/**
 * Turns the warning and error codes of the order forms (for example "PRICE_CANNOT_BE_ZERO") into
 * text for the user.
 */
public class OrderMessages {

    /**
     * Returns the string resource named by the code, or the code itself when there is none.
     */
    public static String localize(Context context, String code) {
        int resId = context.getResources().getIdentifier(code, "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : code;
    }
}
