/*
 * Contract for a source of two ViopOrderRequest variants, one typed for ViopOrder and one for
 * ViopOrderModify.
 */
package com.mirovel.android.core.modulestrade.stockorder;

import com.mirovel.android.core.modulestrade.model.order.request.ViopOrder;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrderModify;

public interface ViopOrderRequestComponent {
    ViopOrderRequest<ViopOrder> getStockRequest();

    ViopOrderRequest<ViopOrderModify> getViopRequest();
}
