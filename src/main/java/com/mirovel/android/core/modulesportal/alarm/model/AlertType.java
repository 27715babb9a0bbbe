/*
 * Kinds of alert; Alert encodes them as newsAlert and patternAlert flags.
 */
package com.mirovel.android.core.modulesportal.alarm.model;

public enum AlertType {
  PRICE, NEWS, SIGNAL
}
