/*
 * Factory contract for TransactionRequest instances whose members have been filled.
 */
package com.mirovel.android.core.modulesportal.symboldepth.request;

public interface TransactionRequestComponent {

  TransactionRequest create();
}
