/*
 * Builds SymbolDetailRequest objects behind SymbolDetailRequestProvider. The builder needs a
 * SymbolHolder and a MirovelCoreModule, throwing IllegalStateException when either is missing, and
 * defaults the RequestFactory. provideRequest unwraps the symbol, takes the portal property and
 * creates a fresh RecentSymbols. It then constructs the request through SymbolDetailRequestFactory
 * and sets five transport pieces and eleven configuration objects on it.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.modulesportal.recentsymbols.RecentSymbols;
import com.mirovel.android.core.modulesportal.recentsymbols.RecentSymbolsModule;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.SslHelperProvider;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;

import dagger.internal.Preconditions;

/**
 * Request Dagger2 component implementation
 */
public final class SymbolDetailRequestComponent implements SymbolDetailRequestProvider {
  /**
   * Wraps the symbol so it can be handed to the builder; SymbolModule unwraps it again for each
   * request.
   */
  private SymbolHolder symbolModule;
  private MirovelCoreModule appComponent;
  private RequestFactory utilitiesModule;

  private SymbolDetailRequestComponent(SymbolDetailRequestComponentBuilder builder) {
    this.applyBuilder(builder);
  }

  public static SymbolDetailRequestComponentBuilder builder() {
    return new SymbolDetailRequestComponentBuilder();
  }

  /**
   * Called once per provideRequest, so each request gets its own RecentSymbols built from the
   * portal property and app preferences.
   */
  private RecentSymbols createDataModule() {
    return RecentSymbolsModule.providesRecentSymbols(
      PortalPropertyProvider.provide(this.appComponent),
      AppPreferencesProvider.provide(this.appComponent)
    );
  }

  private void applyBuilder(SymbolDetailRequestComponentBuilder builder) {
    this.symbolModule = builder.symbolModule;
    this.appComponent = builder.appComponent;
    // Copies the builder's values once, so later setter calls on the builder do not affect this
    // component.
    this.utilitiesModule = builder.utilitiesModule;
  }

  @Override
  public SymbolDetailRequest provideRequest() {
    // The constructor resolves the group from the symbol and portal property, so those are passed
    // in directly while the rest is set afterwards. A null symbol in the holder throws
    // NullPointerException here through SymbolModule.
    return attachDependencies(SymbolDetailRequestFactory.createRequest(SymbolModule.provideSymbol(this.symbolModule), PortalPropertyProvider.provide(this.appComponent), createDataModule()));
  }

  /**
   * Everything set here arrives after the constructor has run, so the constructor can use only its
   * three arguments.
   */
  private SymbolDetailRequest attachDependencies(SymbolDetailRequest symbolDetailRequest) {
    // The first five values come from the request factory.
    RequestBinder.setOkHttpClient(symbolDetailRequest, HttpClientProvider.provide(this.utilitiesModule));
    RequestBinder.setSslFactory(symbolDetailRequest, SslHelperProvider.provide(this.utilitiesModule));
    RequestBinder.setBodyDecryptor(symbolDetailRequest, BodyDecryptorProvider.provide(this.utilitiesModule));
    RequestBinder.setBodyDecoder(symbolDetailRequest, BodyDecoderProvider.provide(this.utilitiesModule));
    RequestBinder.setErrorListener(symbolDetailRequest, ErrorListenerProvider.provide(this.utilitiesModule));
    // The remaining eleven values come from the core module.
    ConfigFieldSetters.setSettings(symbolDetailRequest, AppInfoProvider.provide(this.appComponent));
    ConfigFieldSetters.setPreferences(symbolDetailRequest, ServerUrlsProvider.provide(this.appComponent));
    ConfigFieldSetters.setLimits(symbolDetailRequest, AppPreferencesProvider.provide(this.appComponent));
    ConfigFieldSetters.setSchedule(symbolDetailRequest, TradeSessionProvider.provide(this.appComponent));
    ConfigFieldSetters.setDisplay(symbolDetailRequest, TradeDefinitionsProvider.provide(this.appComponent));
    ConfigFieldSetters.setAlerts(symbolDetailRequest, PortalPropertyProvider.provide(this.appComponent));
    ConfigFieldSetters.setRegion(symbolDetailRequest, SymbolRepositoryProvider.provide(this.appComponent));
    ConfigFieldSetters.setAccount(symbolDetailRequest, CacheTimestampsProvider.provide(this.appComponent));
    ConfigFieldSetters.setStorageApi(symbolDetailRequest, StorageApiProvider.provide(this.appComponent));
    ConfigFieldSetters.setObjectStore(symbolDetailRequest, ObjectStoreProvider.provide(this.appComponent));
    ConfigFieldSetters.setExtras(symbolDetailRequest, PortalSettingsProvider.provide(this.appComponent));
    return symbolDetailRequest;
  }

  public static final class SymbolDetailRequestComponentBuilder {
    private SymbolHolder symbolModule;
    private MirovelCoreModule appComponent;
    private RequestFactory utilitiesModule;

    private SymbolDetailRequestComponentBuilder() {
    }

    /**
     * The two required modules are checked in field order, so a missing holder is reported before
     * a missing core module.
     */
    public SymbolDetailRequestProvider build() {
      if(this.symbolModule == null) {
        throw new IllegalStateException(SymbolHolder.class.getCanonicalName() + " must be set");
      }
      if(this.appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      // Only the request factory has a default.
      if(this.utilitiesModule == null) {
        this.utilitiesModule = new RequestFactory();
      }
      return new SymbolDetailRequestComponent(this);
    }

    public SymbolDetailRequestComponentBuilder setSymbolModule(SymbolHolder symbolModule) {
      // Rejects a null holder immediately; the holder's own symbol is not checked until
      // provideRequest.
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
