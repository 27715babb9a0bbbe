/*
 * Assembles TradeContractPresenter instances. The Builder requires both a core module and a
 * PresenterModule and rejects a build that lacks either. The presenter module carries the caller's
 * view and supplies the contract detail request and depth controller. The symbol repository and
 * the scheduler argument come from core module providers.
 */
package com.mirovel.android.core.modulestrade.presenter;

import dagger.internal.Preconditions;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;

public final class DaggerTradePresenterComponent implements TradePresenterComponent {
  private MirovelCoreModule coreComponent;

  private PresenterModule presenterModule;

  private DaggerTradePresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.coreComponent = builder.coreComponent;
    this.presenterModule = builder.presenterModule;
  }

  @Override
  public TradeContractPresenter create() {
    // The view comes straight from the module's getView, while the loader and depth controller are
    // produced by the module on this call through their provider wrappers.
    return new TradeContractPresenter(SymbolRepositoryProvider.provide(coreComponent), presenterModule.getView(), LoggerProvider.provide(coreComponent), ContractLoaderProvider.provide(presenterModule), DepthPresenterProvider.provide(presenterModule));
  }

  public static final class Builder {
    private MirovelCoreModule coreComponent;

    private PresenterModule presenterModule;

    private Builder() {}

    public TradePresenterComponent build() {
      if (coreComponent == null) {
        throw new IllegalStateException(
            MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      // PresenterModule has no no-argument constructor, since it wraps the caller's view, so
      // unlike other modules here it has no default and must be set explicitly.
      if (presenterModule == null) {
        throw new IllegalStateException(
            PresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTradePresenterComponent(this);
    }

    /**
     * Both setters reject null immediately, so build's checks catch only setters that were never
     * called.
     */
    public Builder setCoreComponent(MirovelCoreModule coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder setPresenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
