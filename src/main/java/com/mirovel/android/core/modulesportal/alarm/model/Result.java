/*
 * Carries one operation's outcome: a success flag, the RequestResult describing any error, and a
 * message.
 */
package com.mirovel.android.core.modulesportal.alarm.model;

import com.mirovel.android.core.utilities.transport.RequestResult;

public class Result {

  private boolean success;
  private RequestResult error;
  private String message;

  public Result(boolean success, RequestResult error, String message) {
    this.success = success;
    this.error = error;
    this.message = message;
  }
}
