/*
 * Static provider that calls SymbolDepthModule.createTransactionRequest() and turns a null result
 * into a NullPointerException with a fixed message.
 */
package com.mirovel.android.core.modulesportal.symboldepth.controller;

import com.mirovel.android.core.modulesportal.symboldepth.request.TransactionRequest;

import static dagger.internal.Preconditions.checkNotNull;

public final class TransactionRequestModule {

  public static TransactionRequest provideTransactionRequest(SymbolDepthModule instance) {
    return checkNotNull(instance.createTransactionRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
