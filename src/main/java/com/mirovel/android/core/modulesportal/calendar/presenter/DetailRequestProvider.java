/*
 * Gets the detail request from DetailPresenterModule.createRequest and throws NullPointerException
 * with a message when that returns null.
 */
package com.mirovel.android.core.modulesportal.calendar.presenter;

import com.mirovel.android.core.modulesportal.calendar.injection.DetailRequestWithCallback;

import dagger.internal.Preconditions;

public final class DetailRequestProvider {
  public static DetailRequestWithCallback provide(DetailPresenterModule module) {
    return Preconditions.checkNotNull(
        module.createRequest(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
