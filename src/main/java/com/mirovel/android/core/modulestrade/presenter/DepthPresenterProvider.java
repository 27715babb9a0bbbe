/*
 * Wraps PresenterModule's depth controller factory so that a null controller fails at once with a
 * NullPointerException carrying a fixed message.
 */
package com.mirovel.android.core.modulestrade.presenter;

import dagger.internal.Preconditions;
import com.mirovel.android.core.modulesportal.symboldepth.controller.SymbolDepthController;

public final class DepthPresenterProvider {
  public static SymbolDepthController provide(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideDepthPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
