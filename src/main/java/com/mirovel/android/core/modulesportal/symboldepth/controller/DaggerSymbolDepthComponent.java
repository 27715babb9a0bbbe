/*
 * Assembles SymbolDepthController instances from two modules held since construction. The builder
 * collects a SymbolDepthModule and a MirovelCoreModule, build() refuses to go on without either,
 * and the private constructor copies both into fields. Each create() asks the symbol-depth module
 * for the symbol, listener, tier, a new level request, a new transaction request and a
 * subscription. It also builds a new parser against the core module's portal properties, then
 * passes all of these, with the core module's logger-provided scheduler, to the controller
 * constructor.
 */
package com.mirovel.android.core.modulesportal.symboldepth.controller;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthParser;

import dagger.internal.Preconditions;

/**
 * Wires a SymbolDepthController from a SymbolDepthModule and the shared MirovelCoreModule; both
 * must be supplied before build().
 */
public final class DaggerSymbolDepthComponent implements SymbolDepthComponent {

  private SymbolDepthModule symbolDepthModule;
  private MirovelCoreModule mirovelCoreModule;

  private DaggerSymbolDepthComponent(Builders builder) {
    initialize(builder);
  }

  public static Builders builder() {
    return new Builders();
  }

  /**
   * Builds a new parser on every call, bound to the module's symbol and the portal properties
   * supplied for the core module.
   */
  private SymbolDepthParser getSymbolDepthParser() {
    return SymbolModelModule.provideModel(symbolDepthModule,
            PortalPropertyProvider.provide(mirovelCoreModule));
  }

  private void initialize(Builders builder) {
    symbolDepthModule = builder.symbolDepthModule;
    mirovelCoreModule = builder.mirovelCoreModule;
  }

  @Override
  public SymbolDepthController create() {
    // The value from LoggerProvider fills the controller's RequestScheduler parameter. Portal
    // properties are fetched twice, once for the parser and once for the controller, and whether
    // both calls return one instance depends on that provider.
    return new SymbolDepthController(symbolDepthModule.getSymbol(), symbolDepthModule.getListener(), symbolDepthModule.getLevel(),
            LevelRequestModule.provideLevelRequest(symbolDepthModule),
            TransactionRequestModule.provideTransactionRequest(symbolDepthModule),
            LoggerProvider.provide(mirovelCoreModule),
            SubscriptionModule.provideSubscription(symbolDepthModule),
            getSymbolDepthParser(),
            PortalPropertyProvider.provide(mirovelCoreModule));
  }

  public static final class Builders {

    private SymbolDepthModule symbolDepthModule;
    private MirovelCoreModule mirovelCoreModule;

    private Builders() {
    }

    public SymbolDepthComponent build() {
      if (symbolDepthModule == null) {
        throw new IllegalStateException(SymbolDepthModule.class.getCanonicalName() + " must be set");
      }
      if (mirovelCoreModule == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSymbolDepthComponent(this);
    }

    /**
     * A null argument throws NullPointerException here, not later in build().
     */
    public Builders setModule(SymbolDepthModule module) {
      symbolDepthModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builders setDependencies(MirovelCoreModule dependencies) {
      mirovelCoreModule = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }
}
