/*
 * Assembles a PriceAnalysisPresenter from a PriceAnalysisModule and the core module. The Builder
 * takes both, and build will not finish until each is set. getPresenter then pulls the listener,
 * logger, interactor, analysis property and symbol through the provider classes, and each provider
 * rejects null.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.presenter;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysisRequestProperty;

import dagger.internal.Preconditions;

public final class PriceAnalysisFactory implements PresenterProvider {
  private MirovelCoreModule coreModule;

  private PriceAnalysisModule module;

  private PriceAnalysisFactory(Builder builder) {
    this.applyBuilder(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private PriceAnalysisRequestProperty createAnalysis() {
    // The delay comes from the module, so the value PriceAnalysisModule read from the permission
    // ends up on the request property.
    return AnalysisProvider.provideAnalysis(module, AppInfoProvider.provide(coreModule), module.getDelay());
  }

  private void applyBuilder(Builder builder) {
    module = builder.module;
    coreModule = builder.coreModule;
  }

  @Override
  public PriceAnalysisPresenter getPresenter() {
    // Each call builds a new presenter and asks the module and providers again for every part.
    return new PriceAnalysisPresenter(ListenerProvider.provideListener(module), LoggerProvider.provide(coreModule),
        InteractorProvider.provideInteractor(module), createAnalysis(), SymbolProvider.provideSymbol(module));
  }

  public static final class Builder {
    private MirovelCoreModule coreModule;

    private PriceAnalysisModule module;

    private Builder() {
    }

    public PresenterProvider build() {
      // Both modules are required; a missing one throws IllegalStateException naming its class.
      if (module == null) {
        throw new IllegalStateException(PriceAnalysisModule.class.getCanonicalName() + " must be set");
      }
      if (coreModule == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new PriceAnalysisFactory(this);
    }

    public Builder coreModule(MirovelCoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder module(PriceAnalysisModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
