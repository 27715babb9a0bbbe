/*
 * Checks results per alert type. isValid holds when each type marked required has a result set,
 * and a type not marked required passes whether or not it has a result.
 */
package com.mirovel.android.core.modulesportal.alarm.model;

public class AlertValidator {

  private Result priceResult;
  private Result newsResult;
  private Result signalResult;

  private boolean priceRequired;
  private boolean newsRequired;
  private boolean signalRequired;

  public void setPriceResult(Result result) {
    this.priceResult = result;
  }

  public void setNewsResult(Result result) {
    this.newsResult = result;
  }

  public void setSignalResult(Result result) {
    this.signalResult = result;
  }

  public boolean isValid() {
    return (!priceRequired || priceResult != null)
        && (!newsRequired || newsResult != null)
        && (!signalRequired || signalResult != null);
  }
}
