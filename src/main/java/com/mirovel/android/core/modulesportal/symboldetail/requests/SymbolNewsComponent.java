/*
 * Builds SymbolGraphRequest objects behind the GraphRequestProvider interface. The builder needs a
 * MirovelCoreModule, and build throws IllegalStateException without it; a RequestFactory is
 * created when none is set. Each getRequest call creates a new request through
 * SymbolGraphRequestFactory. It then sets five transport pieces from the request factory and
 * eleven configuration objects from the core module before returning the request.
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
public final class SymbolNewsComponent implements GraphRequestProvider {
  /**
   * Source of the HTTP client, SSL helper, body decryptor, body decoder and error listener handed
   * to each request.
   */
  private RequestFactory utilitiesModule;
  /**
   * Source of the configuration objects set on each request; it is never null once build succeeds.
   */
  private MirovelCoreModule appComponent;

  private SymbolNewsComponent(SymbolNewsComponentBuilder builder) {
    this.applyBuilder(builder);
  }

  /**
   * Starts an empty builder; a core module must be set before build.
   */
  public static SymbolNewsComponentBuilder builder() {
    return new SymbolNewsComponentBuilder();
  }

  private void applyBuilder(SymbolNewsComponentBuilder builder) {
    // Copies the builder's values once, so later setter calls on the builder do not affect this
    // component.
    this.utilitiesModule = builder.utilitiesModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public SymbolGraphRequest getRequest() {
    return attachDependencies(SymbolGraphRequestFactory.create());
  }

  /**
   * The fields are set on an already constructed request, so none of these values is available
   * inside its constructor.
   */
  private SymbolGraphRequest attachDependencies(SymbolGraphRequest symbolGraphRequest) {
    RequestBinder.setOkHttpClient(symbolGraphRequest, HttpClientProvider.provide(this.utilitiesModule));
    RequestBinder.setSslFactory(symbolGraphRequest, SslHelperProvider.provide(this.utilitiesModule));
    RequestBinder.setBodyDecryptor(symbolGraphRequest, BodyDecryptorProvider.provide(this.utilitiesModule));
    RequestBinder.setBodyDecoder(symbolGraphRequest, BodyDecoderProvider.provide(this.utilitiesModule));
    RequestBinder.setErrorListener(symbolGraphRequest, ErrorListenerProvider.provide(this.utilitiesModule));
    ConfigFieldSetters.setSettings(symbolGraphRequest, AppInfoProvider.provide(this.appComponent));
    ConfigFieldSetters.setPreferences(symbolGraphRequest, ServerUrlsProvider.provide(this.appComponent));
    ConfigFieldSetters.setLimits(symbolGraphRequest, AppPreferencesProvider.provide(this.appComponent));
    ConfigFieldSetters.setSchedule(symbolGraphRequest, TradeSessionProvider.provide(this.appComponent));
    ConfigFieldSetters.setDisplay(symbolGraphRequest, TradeDefinitionsProvider.provide(this.appComponent));
    ConfigFieldSetters.setAlerts(symbolGraphRequest, PortalPropertyProvider.provide(this.appComponent));
    ConfigFieldSetters.setRegion(symbolGraphRequest, SymbolRepositoryProvider.provide(this.appComponent));
    ConfigFieldSetters.setAccount(symbolGraphRequest, CacheTimestampsProvider.provide(this.appComponent));
    ConfigFieldSetters.setStorageApi(symbolGraphRequest, StorageApiProvider.provide(this.appComponent));
    ConfigFieldSetters.setObjectStore(symbolGraphRequest, ObjectStoreProvider.provide(this.appComponent));
    ConfigFieldSetters.setExtras(symbolGraphRequest, PortalSettingsProvider.provide(this.appComponent));
    return symbolGraphRequest;
  }

  public static final class SymbolNewsComponentBuilder {
    private RequestFactory utilitiesModule;
    private MirovelCoreModule appComponent;

    private SymbolNewsComponentBuilder() {
    }

    /**
     * The request factory is defaulted before the core module is checked, so even a failed build
     * leaves that default on the builder.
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

    public SymbolNewsComponentBuilder setUtilitiesModule(RequestFactory utilitiesModule) {
      // A null argument throws at once through checkNotNull instead of surfacing later in build.
      this.utilitiesModule = Preconditions.checkNotNull(utilitiesModule);
      return this;
    }

    public SymbolNewsComponentBuilder setAppComponent(MirovelCoreModule appComponent) {
      // Required before build; null is rejected here as well.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
