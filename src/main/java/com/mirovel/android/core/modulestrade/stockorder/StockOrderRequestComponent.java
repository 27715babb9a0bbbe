/*
 * Declares the two request builders that StockOrderRequestFactory implements, one for Order
 * requests and one for OrderModify requests.
 */
package com.mirovel.android.core.modulestrade.stockorder;

import com.mirovel.android.core.modulestrade.model.order.request.Order;
import com.mirovel.android.core.modulestrade.model.order.request.OrderModify;

public interface StockOrderRequestComponent {

    StockOrderRequest<Order> createOrderRequest();

    StockOrderRequest<OrderModify> createSecondaryOrderRequest();
}
