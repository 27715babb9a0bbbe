package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrder;
import com.mirovel.android.core.utilities.request.FailureKind;

import java.util.List;

/**
 * Callbacks from ViopOrderPresenter. The presenter delivers every one of them through post(),
 * never directly from its listeners.
 */
public interface ViopOrderView {

  /**
   * FormChecker result dispatcher
   * Sends results of the form checker for a field.
   *
   * @param field checked field
   */

  void onFieldChecked(FormElement field, boolean hasChanged, boolean isValid);

  /**
   * Warnings dispatcher
   *
   * @param action      order action
   * @param warnMessage Message list to be shown to user.
   */

  void onWarnings(TradeAction action, List<String> warnMessage);

  /**
   * Error messages dispatcher
   *
   * @param action       order action
   * @param errorMessage Message list to be shown to user.
   */

  void onErrors(TradeAction action, List<String> errorMessage, List<String> warnMessage);

  /**
   * Symbol dispatcher. Sets recent version of symbol from symbol repository to view
   */

  void onSymbolSelected(Symbol symbol);

  /**
   * Started waiting
   */

  void onWaitingStarted();

  /**
   * Completed request
   *
   * @param textMessage trade message for completed request
   */

  void onOrderCompleted(ViopOrder order, String textMessage);

  /**
   * Failed request
   */

  void onRequestFailed();

  /**
   * Completed request with additional information
   *
   * @param additionalInfoLabel additional information for the completed request
   * @param textMessage         trade message for completed request
   */

  void onOrderCompleted(ViopOrder order, String additionalInfoLabel, String textMessage);

  /**
   * Generic failure
   *
   * @param failureKind FailureKind
   */

  void onFailure(FailureKind failureKind);

  /**
   * Sent when the contract list needed to resolve an empty symbol fails to load.
   */
  void onContractListFailed();

  /**
   * Relayed from the order request's onRequestFinished.
   */
  void onRequestFinished();
}
