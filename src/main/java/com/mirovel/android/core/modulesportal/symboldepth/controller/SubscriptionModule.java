/*
 * Static provider that calls SymbolDepthModule.createSubscription() and turns a null result into a
 * NullPointerException with a fixed message.
 */
package com.mirovel.android.core.modulesportal.symboldepth.controller;

import com.mirovel.android.core.modulesportal.definitions.CloudTraderDefinitionRequest;

import static dagger.internal.Preconditions.checkNotNull;

public final class SubscriptionModule {

  public static CloudTraderDefinitionRequest provideSubscription(SymbolDepthModule instance) {
    return checkNotNull(instance.createSubscription(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
