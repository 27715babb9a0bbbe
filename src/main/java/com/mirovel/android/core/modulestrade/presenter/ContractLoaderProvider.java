/*
 * Wraps PresenterModule's contract loader factory so that a null result fails at once with a
 * NullPointerException carrying a fixed message, instead of reaching TradeContractPresenter.
 */
package com.mirovel.android.core.modulestrade.presenter;

import dagger.internal.Preconditions;
import com.mirovel.android.core.modulestrade.component.TradeContractDetailRequest;

public final class ContractLoaderProvider {
  public static TradeContractDetailRequest provide(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideContractLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
