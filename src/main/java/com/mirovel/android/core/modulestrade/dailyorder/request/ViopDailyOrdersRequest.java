/*
 * Fetches the VIOP daily order list and reports the parsed result to the registered callback.
 * Instances are wired by ViopDailyOrderComponent, and each response body is parsed through
 * ViopDailyOrdersParser.
 */
package com.mirovel.android.core.modulestrade.dailyorder.request;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.request.ModelBackedRequest;
import com.mirovel.android.core.modulestrade.model.ValueFormatter;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrderList;
import com.mirovel.android.core.utilities.transport.RequestResult;

/**
 * The first type argument is the model-side class with the same simple name, hence its fully
 * qualified form.
 */
public class ViopDailyOrdersRequest extends ModelBackedRequest<com.mirovel.android.core.modulestrade.model.order.request.ViopDailyOrdersRequest, ViopDailyOrderList> {
  /**
   * One formatter per request, handed to every parser this request builds.
   */
  private ValueFormatter model = new ValueFormatter();

  protected ViopDailyOrdersRequest() {
  }

  /**
   * Builds the component from MirovelCore's module and task runner; a null from either fails in
   * the builder's setters with NullPointerException.
   */
  public static ViopDailyOrdersRequest create(int type) {
    return ViopDailyOrderComponent.builder()
      .appComponent(MirovelCore.getModule())
      .utilitiesModule(MirovelCore.getTaskRunner())
      .build()
      .request();
  }

  @Override
  protected void handleResponse(RequestResult result, String response) {
    // The try also covers the callback's onParsed, so an exception there is logged and reported
    // through failParse with the result's debug data, just like a parse error.
    try {
      getCallback().onParsed(result, ViopDailyOrdersParser.create(getTradeConfig(), response, model).parse());
    } catch (Exception e) {
      LogFacade.logException("ViopDailyOrdersRequest", "", e);
      failParse(result.getDebugData());
    }
  }

  @Override
  public String getTag() {
    return "ViopDailyOrdersRequest";
  }
}
