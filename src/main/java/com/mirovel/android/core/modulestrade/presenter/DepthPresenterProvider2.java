/*
 * Returns TradeStockModule's depth controller and throws NullPointerException with a fixed message
 * when the module returns null.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.modulesportal.symboldepth.controller.SymbolDepthController;

import dagger.internal.Preconditions;

public final class DepthPresenterProvider2 {

  public static SymbolDepthController provide(TradeStockModule instance) {
    return Preconditions.checkNotNull(instance.provideDepthPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
