/*
 * Returns the module's DetailView and throws NullPointerException if the module was given null.
 */
package com.mirovel.android.core.modulesportal.calendar.presenter;

import dagger.internal.Preconditions;

public final class DetailViewProvider {
  public static DetailView provide(DetailPresenterModule module) {
    return Preconditions.checkNotNull(
        module.getView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
