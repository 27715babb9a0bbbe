/*
 * Network task that sends a registration, made of the reference text, name and phone, to the URL
 * configured under registerNoncustomerURL. It reports back through a RegisterRequestListener.
 * create() obtains an instance with its dependencies injected by a new RegisterRequestFactory. The
 * base AbstractConfiguredTask drives the overridden hooks. onSuccess reads the body's error flag
 * and message and reports parsing problems as FAIL_PARSE failures.
 */
package com.mirovel.android.zborsa.model.modules.register;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequest extends AbstractConfiguredTask {

  /**
   * Must be set before the task runs, because the start, success and error hooks all call it.
   */
  private RegisterRequestListener listener;
  private String name;
  private String phone;

  protected RegisterRequest() {}

  public static RegisterRequest create() {
    return RegisterRequestFactory.builder()
        .setApp(MirovelCore.getModule())
        .setStorage(MirovelCore.getTaskRunner())
        .build()
        .createRequest();
  }

  @Override
  protected ServerUrl getUrl() {
    // The address comes from the server URL configuration, so changing the endpoint needs no code
    // change.
    return ServerUrl.of(getServerUrls().getConfigValue("registerNoncustomerURL"));
  }

  @Override
  protected RequestParams getParams() {
    // Name and phone are sent exactly as the last setName and setPhone calls left them.
    return RequestParams.builder()
        .add("reftext", getAppInfo().getReferenceText())
        .add("adsoyad", name)
        .add("tel", phone)
        .build();
  }

  @Override
  protected RequestTarget getRequestType() {
    return RequestTarget.MOBILE_SERVER_NOT_ENCRYPTED;
  }

  /**
   * The start event is forwarded as onNetworkError, which RegisterPresenter turns into a progress
   * display.
   */
  @Override
  protected void onRequestStart(RequestTiming timing) {
    listener.onNetworkError(timing);
  }

  @Override
  protected void onSuccess(RequestResult result, String body) {
    try {
      // Expects an object with a boolean "error" and a string "message". For example,
      // {"error":false,"message":"ok"} yields onResult(result, false, "ok"). A missing key or a
      // non-JSON body throws JSONException.
      JSONObject jsonObject = new JSONObject(body);
      boolean error = jsonObject.getBoolean("error");
      String message = jsonObject.getString("message");
      listener.onResult(result, error, message);
    } catch (JSONException exp) {
      // The parsing error is logged and turned into a FAIL_PARSE failure report with code 0 and
      // empty texts.
      LogFacade.logException(exp);
      reportFailure(FailureKind.FAIL_PARSE, 0, "", "");
    } catch (Exception exp) {
      // Any other exception, including one thrown by the listener's onResult, is logged under this
      // tag and reported the same way.
      LogFacade.logException("RegisterRequest", exp);
      reportFailure(FailureKind.FAIL_PARSE, 0, "", "");
    }
  }

  @Override
  protected void onError(RequestResult result, String errorMessage) {
    listener.onParseFailure(result, errorMessage);
  }

  public void setListener(RegisterRequestListener listener) {
    this.listener = listener;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  @Override
  public String getTag() {
    return "RegisterRequest";
  }
}
