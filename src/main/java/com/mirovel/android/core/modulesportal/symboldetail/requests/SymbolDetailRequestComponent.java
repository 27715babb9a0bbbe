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
import com.mirovel.android.core.modulesportal.recentsymbols.RecentSymbols;
import com.mirovel.android.core.modulesportal.recentsymbols.RecentSymbolsModule;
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
public final class SymbolDetailRequestComponent implements SymbolDetailRequestProvider {
  private SymbolHolder symbolModule;
  private MirovelCoreModule appComponent;
  private RequestFactory utilitiesModule;

  /**
   * Private, so instances come only from the builder, which has already checked the required
   * modules.
   */
  private SymbolDetailRequestComponent(SymbolDetailRequestComponentBuilder builder) {
    this.applyBuilder(builder);
  }

  public static SymbolDetailRequestComponentBuilder builder() {
    return new SymbolDetailRequestComponentBuilder();
  }

  /**
   * Builds a new RecentSymbols on every call, so each provided request gets its own instance.
   */
  private RecentSymbols createDataModule() {
    return RecentSymbolsModule.providesRecentSymbols(
      ConfigFProvider.provide(this.appComponent),
      ConfigKProvider.provide(this.appComponent)
    );
  }

  private void applyBuilder(SymbolDetailRequestComponentBuilder builder) {
    this.symbolModule = builder.symbolModule;
    this.appComponent = builder.appComponent;
    this.utilitiesModule = builder.utilitiesModule;
  }

  @Override
  public SymbolDetailRequest provideRequest() {
    // provideSymbol throws when the holder contains null, so a null symbol fails here rather than
    // inside the request.
    return attachDependencies(SymbolDetailRequestFactory.createRequest(SymbolModule.provideSymbol(this.symbolModule), ConfigFProvider.provide(this.appComponent), createDataModule()));
  }

  /**
   * Injection runs after the constructor, so the constructor cannot use any of these values. It
   * gets its config and RecentSymbols as arguments instead.
   */
  private SymbolDetailRequest attachDependencies(SymbolDetailRequest symbolDetailRequest) {
    RequestBinder.inject(symbolDetailRequest, RequestJProvider.provide(this.utilitiesModule));
    RequestBinder.inject(symbolDetailRequest, RequestLProvider.provide(this.utilitiesModule));
    RequestBinder.inject(symbolDetailRequest, RequestIProvider.provide(this.utilitiesModule));
    RequestBinder.inject(symbolDetailRequest, RequestMProvider.provide(this.utilitiesModule));
    RequestBinder.inject(symbolDetailRequest, RequestKProvider.provide(this.utilitiesModule));
    ConfigFieldSetters.inject(symbolDetailRequest, ConfigBProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolDetailRequest, ConfigJProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolDetailRequest, ConfigKProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolDetailRequest, ConfigIProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolDetailRequest, ConfigHProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolDetailRequest, ConfigFProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolDetailRequest, ConfigGProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolDetailRequest, ConfigCProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolDetailRequest, UtilsFProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolDetailRequest, UtilsDProvider.provide(this.appComponent));
    ConfigFieldSetters.inject(symbolDetailRequest, ConfigDProvider.provide(this.appComponent));
    return symbolDetailRequest;
  }

  public static final class SymbolDetailRequestComponentBuilder {
    private SymbolHolder symbolModule;
    private MirovelCoreModule appComponent;
    private RequestFactory utilitiesModule;

    private SymbolDetailRequestComponentBuilder() {
    }

    /**
     * The symbol and app modules are required. The utilities module falls back to a new
     * RequestFactory.
     */
    public SymbolDetailRequestProvider build() {
      if(this.symbolModule == null) {
        throw new IllegalStateException(SymbolHolder.class.getCanonicalName() + " must be set");
      }
      if(this.appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if(this.utilitiesModule == null) {
        this.utilitiesModule = new RequestFactory();
      }
      return new SymbolDetailRequestComponent(this);
    }

    /**
     * The setters reject null immediately. build sees null only for modules that were never set.
     */
    public SymbolDetailRequestComponentBuilder setSymbolModule(SymbolHolder symbolModule) {
      this.symbolModule = Preconditions.checkNotNull(symbolModule);
      return this;
    }

    public SymbolDetailRequestComponentBuilder setUtilitiesModule(RequestFactory utilitiesModule) {
      this.utilitiesModule = Preconditions.checkNotNull(utilitiesModule);
      return this;
    }

    public SymbolDetailRequestComponentBuilder setAppComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
