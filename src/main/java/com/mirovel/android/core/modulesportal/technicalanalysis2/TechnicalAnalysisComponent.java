/*
 * Builds a TechnicalAnalysisController from a TechnicalAnalysisModule and a MirovelCoreModule. The
 * builder requires both and rejects nulls at set time. create pulls the symbol, params, graph
 * request, callback and permission from the module. It takes the scheduler, portal property and
 * symbol repository from the core module, then passes everything to the controller constructor.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis2;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;

import dagger.internal.Preconditions;

public final class TechnicalAnalysisComponent implements TechnicalAnalysisFactory {
  private TechnicalAnalysisModule symbolModule;

  private MirovelCoreModule appComponent;

  private TechnicalAnalysisComponent(Builder builder) {
    initFields(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initFields(Builder builder) {
    symbolModule = builder.symbolModule;
    appComponent = builder.appComponent;
  }

  /**
   * Each call asks the module for a new params object and a new graph request. That graph request
   * is built through SymbolGraphIndicatorRequest.create, which takes its app module from
   * MirovelCore rather than from appComponent.
   */
  @Override
  public TechnicalAnalysisController create() {
    return new TechnicalAnalysisController(TechnicalSymbolProvider
        .provideSymbol(symbolModule),
        TechnicalParamsProvider.provideParams(symbolModule),
        LoggerProvider.provide(appComponent),
        SymbolGraphRequestProvider.provideGraphRequest(symbolModule),
        TechnicalCallbackProvider.provideCallback(symbolModule),
        PortalPropertyProvider.provide(appComponent),
        SymbolRepositoryProvider.provide(appComponent),
        PermissionProvider.providePermission(symbolModule)
    );
  }

  public static final class Builder {
    private TechnicalAnalysisModule symbolModule;

    private MirovelCoreModule appComponent;

    private Builder() {
    }

    /**
     * Build checks the symbol module before the app component, so when both are missing the
     * exception names TechnicalAnalysisModule.
     */
    public TechnicalAnalysisFactory build() {
      if (symbolModule == null) {
        throw new IllegalStateException(TechnicalAnalysisModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new TechnicalAnalysisComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws at once on null, so after a setter runs the builder never
     * holds a null for that module.
     */
    public Builder setAppComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setSymbolModule(TechnicalAnalysisModule symbolModule) {
      this.symbolModule = Preconditions.checkNotNull(symbolModule);
      return this;
    }
  }
}
