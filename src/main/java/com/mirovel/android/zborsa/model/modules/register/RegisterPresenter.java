/*
 * Sends a name and phone registration through a RequestScheduler and turns the request's callbacks
 * into RegisterView updates. register fills the one RegisterRequest owned by this presenter and
 * schedules it. The private listener forwards each callback to a protected method, which posts the
 * view work.
 */
package com.mirovel.android.zborsa.model.modules.register;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public class RegisterPresenter extends AbstractExecutorBase {

  private RegisterRequest request;

  private RequestScheduler scheduler;
  private RegisterView view;

  protected RegisterPresenter(
      RequestScheduler scheduler, RegisterRequest request, RegisterView view) {
    this.scheduler = scheduler;
    this.view = view;
    this.request = request;
    // The listener field is initialised before this constructor body runs, so the request receives
    // a non-null listener.
    request.setListener(requestListener);
  }

  public static RegisterPresenter create(RegisterView view) {
    return RegisterComponentImpl.builder()
        .setAppComponent(MirovelCore.getModule())
        .setModule(new RegisterModule(view))
        .build()
        .getPresenter();
  }

  /**
   * The same request object is reused, so each call overwrites the previous name and phone before
   * scheduling.
   */
  public void register(String name, String gsm) {
    request.setName(name);
    request.setPhone(gsm);
    scheduler.execute(request);
  }

  private RegisterRequestListener requestListener =
      new RegisterRequestListener() {

        @Override
        public void onNetworkError(RequestTiming timing) {
          RegisterPresenter.this.onNetworkError(timing);
        }

        @Override
        public void onParseFailure(RequestResult result, String errorMessage) {
          RegisterPresenter.this.onFailure(result, errorMessage);
        }

        @Override
        public void onResult(RequestResult result, boolean value, String message) {
          RegisterPresenter.this.onResponse(result, value, message);
        }
      };

  /**
   * Called when RegisterRequest.onRequestStart fires, so progress is shown as the request begins.
   */
  protected void onNetworkError(RequestTiming timing) {
    post(() -> view.showProgress());
  }

  protected void onResponse(RequestResult result, boolean value, String message) {
    post(() -> showResult(value, message));
  }

  private void showResult(boolean value, String message) {
    // value carries the response's "error" flag: true shows the message as an error, false as a
    // success.
    if (value) {
      view.showError(message);
    } else {
      view.showSuccess(message);
    }
  }

  private void showError(String message) {
    view.showError(message);
  }

  /**
   * Reached from RegisterRequest.onError through onParseFailure. The message is shown to the user
   * as an error.
   */
  protected void onFailure(RequestResult result, String message) {
    post(() -> showError(message));
  }
}
