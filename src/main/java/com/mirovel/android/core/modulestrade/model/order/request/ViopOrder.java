/*
 * A new VIOP order: every field and element comes from ViopOrderBase, and only the request type is
 * fixed here.
 */
package com.mirovel.android.core.modulestrade.model.order.request;

import com.mirovel.android.core.modulestrade.model.request.RequestType;
import com.mirovel.android.core.modulestrade.model.order.base.ViopOrderBase;

public class ViopOrder extends ViopOrderBase<ViopOrder> {

    @Override
    public RequestType getType() {
        return RequestType.VIOP_ORDER;
    }
}
