/*
 * Produces injected TradeStockListRequest objects behind the TradeStockListRequestProvider
 * interface. A Builder requires a MirovelCoreModule and defaults the RequestFactory. Unlike the
 * plain request factories, TradeStockListRequestFactory.create takes the TradeDefinitions from the
 * core module as a constructor argument. The same definitions are then set again through
 * setDisplay along with the other configuration fields. Every getRequest call builds and injects a
 * new request, with five networking fields from the RequestFactory and eleven configuration fields
 * from the core module.
 */
package com.mirovel.android.core.modulestrade.component;

import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

import dagger.internal.Preconditions;

public final class TradeSearchComponentImpl implements TradeStockListRequestProvider {
  /**
   * Non-null after a successful build; it supplies both the constructor argument and the eleven
   * configuration fields of each request.
   */
  private MirovelCoreModule coreModule;

  /**
   * Holds either the caller's factory or the default created in build.
   */
  private RequestFactory requestFactory;

  private TradeSearchComponentImpl(Builder builder) {
    init(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void init(final Builder builder) {
    this.coreModule = builder.coreModule;
    this.requestFactory = builder.requestFactory;
  }

  /**
   * TradeDefinitionsProvider is called twice per request, once for the factory's constructor
   * argument and once for setDisplay, so the request receives whatever each call returns.
   */
  @Override
  public TradeStockListRequest getRequest() {
    return injectTradeStockListRequest(TradeStockListRequestFactory.create(TradeDefinitionsProvider.provide(coreModule)));
  }

  private TradeStockListRequest injectTradeStockListRequest(TradeStockListRequest instance) {
          // Each networking helper is fetched from requestFactory again for every request.
          RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(requestFactory));
          RequestBinder.setSslFactory(instance, SslHelperProvider.provide(requestFactory));
          RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(requestFactory));
          RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(requestFactory));
          RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(requestFactory));
          // The eleven configuration fields are each fetched from coreModule in turn.
          ConfigFieldSetters.setSettings(instance, AppInfoProvider.provide(coreModule));
          ConfigFieldSetters.setPreferences(instance, ServerUrlsProvider.provide(coreModule));
          ConfigFieldSetters.setLimits(instance, AppPreferencesProvider.provide(coreModule));
          ConfigFieldSetters.setSchedule(instance, TradeSessionProvider.provide(coreModule));
          ConfigFieldSetters.setDisplay(instance, TradeDefinitionsProvider.provide(coreModule));
          ConfigFieldSetters.setAlerts(instance, PortalPropertyProvider.provide(coreModule));
          ConfigFieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(coreModule));
          ConfigFieldSetters.setAccount(instance, CacheTimestampsProvider.provide(coreModule));
          ConfigFieldSetters.setStorageApi(instance, StorageApiProvider.provide(coreModule));
          ConfigFieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(coreModule));
          ConfigFieldSetters.setExtras(instance, PortalSettingsProvider.provide(coreModule));
          return instance;
  }

  public static final class Builder {
    private MirovelCoreModule coreModule;

    private RequestFactory requestFactory;

    private Builder() {
    }

    /**
     * The core module is checked before the default RequestFactory is created, so a build without
     * a module throws IllegalStateException, naming MirovelCoreModule's canonical class name,
     * without allocating a factory.
     */
    public TradeStockListRequestProvider build() {
      if (coreModule == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (requestFactory == null) {
        this.requestFactory = new RequestFactory();
      }
      return new TradeSearchComponentImpl(this);
    }

    /**
     * Refuses null with NullPointerException through Dagger's Preconditions, so the module stays
     * unset only if this was never called.
     */
    public Builder coreModule(MirovelCoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    /**
     * Optional; null fails here with NullPointerException, and only an unset factory gets a
     * default in build.
     */
    public Builder requestFactory(RequestFactory requestFactory) {
      this.requestFactory = Preconditions.checkNotNull(requestFactory);
      return this;
    }
  }
}
