/*
 * Screen callbacks the trade login presenter drives: loading state, one page's fields, the move to
 * the next page, status failures, step errors and final success.
 */
package com.mirovel.android.core.modulestrade.login.presenter;

import com.mirovel.android.core.configuration.trademodel.LoginField;
import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.configuration.trademodel.TradeUserInfo;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.modulestrade.model.order.request.RequestParams;
import com.mirovel.android.core.utilities.request.FailureKind;

import java.util.List;

public interface TradeView {
  void showLoading();

  void hideLoading();

  /**
   * pageIndex is zero-based, list holds that page's fields, and tradeUser carries the saved login
   * parameters for this trader.
   */
  void showFields(TradeDefinition definition, int pageIndex, List<LoginField> list, TradeUserInfo tradeUser);

  void showPage(TradeResponse<RequestParams> result);

  void showFailure(FailureKind status);

  void notifySuccess(TradeResponse<RequestParams> data);

  void showError(TradeResponse<RequestParams> result);
}
