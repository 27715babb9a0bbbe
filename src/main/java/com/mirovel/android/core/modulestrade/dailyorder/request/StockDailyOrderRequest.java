/*
 * Fetches the stock daily order list and reports the parsed result to the registered callback.
 * Instances are wired by StockDailyOrderComponent, and each response body is parsed through
 * StockDailyOrderParser.
 */
package com.mirovel.android.core.modulestrade.dailyorder.request;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.request.ModelBackedRequest;
import com.mirovel.android.core.modulestrade.model.ValueFormatter;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrderList;
import com.mirovel.android.core.modulestrade.model.order.request.DailyOrdersRequest;
import com.mirovel.android.core.utilities.transport.RequestResult;

public class StockDailyOrderRequest extends ModelBackedRequest<DailyOrdersRequest, StockDailyOrderList> {
  /**
   * One formatter per request, passed to every parser this request creates.
   */
  private ValueFormatter model = new ValueFormatter();

  protected StockDailyOrderRequest() {
  }

  /**
   * Uses the core module and task runner from MirovelCore; the builder's setters reject a null
   * from either with NullPointerException.
   */
  public static StockDailyOrderRequest create() {
    return StockDailyOrderComponent.builder()
      .appComponent(MirovelCore.getModule())
      .utilitiesModule(MirovelCore.getTaskRunner())
      .build()
      .request();
  }

  @Override
  protected void handleResponse(RequestResult result, String response) {
    // Any exception, whether from parsing or from the callback's onParsed, is logged with the
    // class name and turned into failParse with the result's debug data.
    try {
      getCallback().onParsed(result, StockDailyOrderParser.create(getTradeConfig(), response, model).parse());
    } catch (Exception e) {
      LogFacade.logException("StockDailyOrderRequest", "", e);
      failParse(result.getDebugData());
    }
  }

  @Override
  public String getTag() {
    return "StockDailyOrderRequest";
  }
}
