/*
 * Supplies the helper's CheckStatusRequest from CheckStatusModule, throwing NullPointerException
 * with a message if the module returns null.
 */
package com.mirovel.android.core.modulesportal.checkstatus.helper;

import com.mirovel.android.core.modulesportal.checkstatus.request.CheckStatusRequest;

import dagger.internal.Preconditions;

public final class CheckStatusHelperProviders {
  public static CheckStatusRequest provideRequestFactory(CheckStatusModule instance) {
    return Preconditions.checkNotNull(
        instance.createRequestFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
