/*
 * Static provider returning the RegisterModule's view and throwing when the module was built with
 * a null view.
 */
package com.mirovel.android.zborsa.model.modules.register;

import dagger.internal.Preconditions;

public final class RegisterViewModule {
  public static RegisterView provideView(RegisterModule instance) {
    return Preconditions.checkNotNull(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
