package com.mirovel.android.core.modulesportal.symboldetail.requests;

import com.mirovel.android.core.ConfigBProvider;
import com.mirovel.android.core.ConfigCProvider;
import com.mirovel.android.core.ConfigDProvider;
import com.mirovel.android.core.ConfigFProvider;
import com.mirovel.android.core.ConfigGProvider;
import com.mirovel.android.core.ConfigHProvider;
import com.mirovel.android.core.ConfigIProvider;
import com.mirovel.android.core.ConfigJProvider;
import com.mirovel.android.core.ConfigKProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.UtilsDProvider;
import com.mirovel.android.core.UtilsFProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.RequestIProvider;
import com.mirovel.android.core.utilities.request.RequestJProvider;
import com.mirovel.android.core.utilities.request.RequestKProvider;
import com.mirovel.android.core.utilities.request.RequestLProvider;
import com.mirovel.android.core.utilities.request.RequestMProvider;

import dagger.internal.Preconditions;

/**
 * Request Dagger2 component implementation
 */
public final class SymbolNewsComponent implements GraphRequestProvider {
  /**
   * Provides SymbolGraphRequest instances through GraphRequestProvider.
   */
  private RequestFactory utilitiesModule;
  private MirovelCoreModule appComponent;

  /**
   * Private, so instances come only from build, which requires the app module.
   */
  private SymbolNewsComponent(SymbolNewsComponentBuilder builder) {
    this.applyBuilder(builder);
  }

  public static SymbolNewsComponentBuilder builder() {
    return new SymbolNewsComponentBuilder();
  }

  private void applyBuilder(SymbolNewsComponentBuilder builder) {
    this.utilitiesModule = builder.utilitiesModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public SymbolGraphRequest getRequest() {
    // Each call creates and wires a new request. Nothing is cached between calls.
    return attachDependencies(SymbolGraphRequestFactory.create());
  }

  /**
   * Fields are injected after construction, so the factory-made request is not fully wired until
   * this returns.
   */
  private SymbolGraphRequest attachDependencies(SymbolGraphRequest symbolGraphRequest) {
    RequestBinder.inject(symbolGraphRequest, RequestJProvider.provide(this.utilitiesModule));
    RequestBinder.inject(symbolGraphRequest, RequestLProvider.provide(this.utilitiesModule));
    RequestBinder.inject(symbolGraphRequest, RequestIProvider.provide(this.utilitiesModule));
    RequestBinder.inject(symbolGraphRequest, RequestMProvider.provide(this.utilitiesModule));
    RequestBinder.inject(symbolGraphRequest, RequestKProvider.provide(this.utilitiesModule));
    ConfigFieldSetters.inject(symbolGraphRequest, ConfigBProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolGraphRequest, ConfigJProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolGraphRequest, ConfigKProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolGraphRequest, ConfigIProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolGraphRequest, ConfigHProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolGraphRequest, ConfigFProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolGraphRequest, ConfigGProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolGraphRequest, ConfigCProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolGraphRequest, UtilsFProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolGraphRequest, UtilsDProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolGraphRequest, ConfigDProvider.provide(this.appComponent));
    return symbolGraphRequest;
  }

  public static final class SymbolNewsComponentBuilder {
    private RequestFactory utilitiesModule;
    private MirovelCoreModule appComponent;

    private SymbolNewsComponentBuilder() {
    }

    /**
     * Only the app module is required. A missing utilities module defaults to a new
     * RequestFactory. Checks run here, not in the setters.
     */
    public GraphRequestProvider build() {
      if(this.utilitiesModule == null) {
        this.utilitiesModule = new RequestFactory();
      }
      if(this.appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new SymbolNewsComponent(this);
    }

    /**
     * A null argument throws at once instead of being defaulted in build.
     */
    public SymbolNewsComponentBuilder setUtilitiesModule(RequestFactory utilitiesModule) {
      this.utilitiesModule = Preconditions.checkNotNull(utilitiesModule);
      return this;
    }

    public SymbolNewsComponentBuilder setAppComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
