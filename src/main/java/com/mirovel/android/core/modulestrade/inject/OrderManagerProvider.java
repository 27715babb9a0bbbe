/*
 * Supplies the form checker from an OrderViewModule; Dagger's Preconditions turns a null result
 * into a NullPointerException with the message shown.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.modulestrade.model.dialog.FormChecker;

import dagger.internal.Preconditions;

public final class OrderManagerProvider {

  public static FormChecker provideOrderManager(OrderViewModule module) {
    return Preconditions.checkNotNull(module.createOrderManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
