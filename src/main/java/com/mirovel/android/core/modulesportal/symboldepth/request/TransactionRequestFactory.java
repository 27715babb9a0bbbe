/*
 * Creates bare TransactionRequest instances; the component fills their members afterwards.
 */
package com.mirovel.android.core.modulesportal.symboldepth.request;

public final class TransactionRequestFactory {

  public static TransactionRequest create() {
    return new TransactionRequest();
  }
}
