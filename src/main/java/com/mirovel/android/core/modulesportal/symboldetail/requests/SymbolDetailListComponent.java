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
public final class SymbolDetailListComponent implements NewsRequestProvider {
  /**
   * Provides SymbolNewsRequest instances through NewsRequestProvider.
   */
  private RequestFactory utilitiesModule;
  private MirovelCoreModule appComponent;

  /**
   * Private, so instances come only from build, which requires the app module.
   */
  private SymbolDetailListComponent(SymbolDetailListComponentBuilder builder) {
    this.applyBuilder(builder);
  }

  public static SymbolDetailListComponentBuilder builder() {
    return new SymbolDetailListComponentBuilder();
  }

  private void applyBuilder(SymbolDetailListComponentBuilder builder) {
    this.utilitiesModule = builder.utilitiesModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public SymbolNewsRequest getRequest() {
    // Each call creates and wires a new request. Nothing is cached between calls.
    return attachDependencies(SymbolNewsRequestFactory.create());
  }

  /**
   * Fields are injected after construction, so the factory-made request is not fully wired until
   * this returns.
   */
  private SymbolNewsRequest attachDependencies(SymbolNewsRequest symbolNewsRequest) {
    RequestBinder.inject(symbolNewsRequest, RequestJProvider.provide(this.utilitiesModule));
    RequestBinder.inject(symbolNewsRequest, RequestLProvider.provide(this.utilitiesModule));
    RequestBinder.inject(symbolNewsRequest, RequestIProvider.provide(this.utilitiesModule));
    RequestBinder.inject(symbolNewsRequest, RequestMProvider.provide(this.utilitiesModule));
    RequestBinder.inject(symbolNewsRequest, RequestKProvider.provide(this.utilitiesModule));
    ConfigFieldSetters.inject(symbolNewsRequest, ConfigBProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolNewsRequest, ConfigJProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolNewsRequest, ConfigKProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolNewsRequest, ConfigIProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolNewsRequest, ConfigHProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolNewsRequest, ConfigFProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolNewsRequest, ConfigGProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolNewsRequest, ConfigCProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolNewsRequest, UtilsFProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolNewsRequest, UtilsDProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolNewsRequest, ConfigDProvider.provide(this.appComponent));
    return symbolNewsRequest;
  }

  public static final class SymbolDetailListComponentBuilder {
    private RequestFactory utilitiesModule;
    private MirovelCoreModule appComponent;

    private SymbolDetailListComponentBuilder() {
    }

    /**
     * Only the app module is required. A missing utilities module defaults to a new
     * RequestFactory. Checks run here, not in the setters.
     */
    public NewsRequestProvider build() {
      if(this.utilitiesModule == null) {
        this.utilitiesModule = new RequestFactory();
      }
      if(this.appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new SymbolDetailListComponent(this);
    }

    /**
     * A null argument throws at once instead of being defaulted in build.
     */
    public SymbolDetailListComponentBuilder setUtilitiesModule(RequestFactory utilitiesModule) {
      this.utilitiesModule = Preconditions.checkNotNull(utilitiesModule);
      return this;
    }

    public SymbolDetailListComponentBuilder setAppComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
