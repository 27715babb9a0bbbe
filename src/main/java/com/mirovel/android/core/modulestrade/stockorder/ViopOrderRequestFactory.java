/*
 * Creates a ViopOrderRequest of any model type with its protected constructor, which this class
 * can reach because both share a package.
 */
package com.mirovel.android.core.modulestrade.stockorder;

import com.mirovel.android.core.modulestrade.model.order.base.ViopOrderBase;

public final class ViopOrderRequestFactory<T extends ViopOrderBase> {

    public static <T extends ViopOrderBase> ViopOrderRequest<T> create() {
        return new ViopOrderRequest<T>();
    }
}
