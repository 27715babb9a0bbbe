/*
 * Builds ready-to-use SymbolNewsRequest objects behind the NewsRequestProvider interface. A
 * builder collects a RequestFactory, defaulting to a new one, and a required MirovelCoreModule;
 * build throws IllegalStateException when the core module is missing. Each getRequest call creates
 * a new request through SymbolNewsRequestFactory. It then sets five transport pieces from the
 * request factory and eleven configuration objects from the core module before returning the
 * request.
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
public final class SymbolDetailListComponent implements NewsRequestProvider {
  /**
   * Source of the HTTP client, SSL helper, body decryptor, body decoder and error listener handed
   * to each request.
   */
  private RequestFactory utilitiesModule;
  /**
   * Source of the configuration objects set on each request; it is never null once build succeeds.
   */
  private MirovelCoreModule appComponent;

  private SymbolDetailListComponent(SymbolDetailListComponentBuilder builder) {
    this.applyBuilder(builder);
  }

  public static SymbolDetailListComponentBuilder builder() {
    return new SymbolDetailListComponentBuilder();
  }

  private void applyBuilder(SymbolDetailListComponentBuilder builder) {
    this.utilitiesModule = builder.utilitiesModule;
    // Copies the builder's values once, so later setter calls on the builder do not affect this
    // component.
    this.appComponent = builder.appComponent;
  }

  @Override
  public SymbolNewsRequest getRequest() {
    return attachDependencies(SymbolNewsRequestFactory.create());
  }

  /**
   * The fields are set on an already constructed request, so none of these values is available
   * inside its constructor.
   */
  private SymbolNewsRequest attachDependencies(SymbolNewsRequest symbolNewsRequest) {
    RequestBinder.setOkHttpClient(symbolNewsRequest, HttpClientProvider.provide(this.utilitiesModule));
    RequestBinder.setSslFactory(symbolNewsRequest, SslHelperProvider.provide(this.utilitiesModule));
    RequestBinder.setBodyDecryptor(symbolNewsRequest, BodyDecryptorProvider.provide(this.utilitiesModule));
    RequestBinder.setBodyDecoder(symbolNewsRequest, BodyDecoderProvider.provide(this.utilitiesModule));
    RequestBinder.setErrorListener(symbolNewsRequest, ErrorListenerProvider.provide(this.utilitiesModule));
    ConfigFieldSetters.setSettings(symbolNewsRequest, AppInfoProvider.provide(this.appComponent));
    ConfigFieldSetters.setPreferences(symbolNewsRequest, ServerUrlsProvider.provide(this.appComponent));
    ConfigFieldSetters.setLimits(symbolNewsRequest, AppPreferencesProvider.provide(this.appComponent));
    ConfigFieldSetters.setSchedule(symbolNewsRequest, TradeSessionProvider.provide(this.appComponent));
    ConfigFieldSetters.setDisplay(symbolNewsRequest, TradeDefinitionsProvider.provide(this.appComponent));
    ConfigFieldSetters.setAlerts(symbolNewsRequest, PortalPropertyProvider.provide(this.appComponent));
    ConfigFieldSetters.setRegion(symbolNewsRequest, SymbolRepositoryProvider.provide(this.appComponent));
    ConfigFieldSetters.setAccount(symbolNewsRequest, CacheTimestampsProvider.provide(this.appComponent));
    ConfigFieldSetters.setStorageApi(symbolNewsRequest, StorageApiProvider.provide(this.appComponent));
    ConfigFieldSetters.setObjectStore(symbolNewsRequest, ObjectStoreProvider.provide(this.appComponent));
    ConfigFieldSetters.setExtras(symbolNewsRequest, PortalSettingsProvider.provide(this.appComponent));
    return symbolNewsRequest;
  }

  public static final class SymbolDetailListComponentBuilder {
    private RequestFactory utilitiesModule;
    private MirovelCoreModule appComponent;

    private SymbolDetailListComponentBuilder() {
    }

    /**
     * Only the core module is required; the request factory is defaulted here.
     */
    public NewsRequestProvider build() {
      if(this.utilitiesModule == null) {
        this.utilitiesModule = new RequestFactory();
      }
      if(this.appComponent == null) {
        // The message names the missing module by its canonical class name.
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new SymbolDetailListComponent(this);
    }

    public SymbolDetailListComponentBuilder setUtilitiesModule(RequestFactory utilitiesModule) {
      // A null argument throws at once through checkNotNull instead of surfacing later in build.
      this.utilitiesModule = Preconditions.checkNotNull(utilitiesModule);
      return this;
    }

    public SymbolDetailListComponentBuilder setAppComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
