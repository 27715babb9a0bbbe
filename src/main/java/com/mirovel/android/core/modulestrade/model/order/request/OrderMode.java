/*
 * Chooses whether an Order goes out as a chain order or a plain one.
 */
package com.mirovel.android.core.modulestrade.model.order.request;

public enum OrderMode {
    NORMAL, CHAIN
}
