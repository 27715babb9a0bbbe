/*
 * Screen callbacks the registration presenter drives for progress, success and error messages.
 */
package com.mirovel.android.zborsa.model.modules.register;

public interface RegisterView {
  void showProgress();

  void showSuccess(String message);

  void showError(String message);
}
