/*
 * Enum of request outcomes, each holding a fixed message string that getMessage returns unchanged;
 * SUCCESS holds the empty string, and every other constant holds a request_error_ string.
 */
package com.mirovel.android.core.utilities.request;

public enum FailureKind {
  SUCCESS(""),
  FAIL_PARSE("request_error_parse_exception"),
  FAIL_CONNECTION("request_error_connection"),
  FAIL_NOT_CONNECTED("request_error_no_internet"),
  FAIL_CANNOT_REACH_SERVER("request_error_cannot_reach_server"),
  FAIL_SERVER("request_error_server"),
  FAIL_PARAMETERS("request_error_parameters_exception"),
  FAIL_RESPONSE_EMPTY("request_error_response_empty"),
  /**
   * Uses the same message string as FAIL_PARSE, so getMessage alone cannot tell these two outcomes
   * apart.
   */
  FAIL_RESPONSE_EXCEPTION("request_error_parse_exception"),
  FAIL_URL("request_error_url_exception"),

  NOT_AUTHORIZED("request_error_not_authorized"),
  NOT_MODIFIED("request_error_not_authorized");

  private String message;

  FailureKind(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
