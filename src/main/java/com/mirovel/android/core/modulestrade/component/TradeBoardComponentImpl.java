/*
 * Builds fully configured TradeContractListRequest objects for callers that only see the
 * TradeContractListRequestProvider interface. A Builder collects a MirovelCoreModule, which is
 * required, and a RequestFactory, which defaults to a new instance, and build passes both to the
 * component through init. Each getRequest call makes a fresh request from
 * TradeContractListRequestFactory and fills it in two groups: networking collaborators taken from
 * the RequestFactory through RequestBinder, and configuration objects taken from the core module
 * through ConfigFieldSetters. Both modules are kept for the component's lifetime and consulted
 * again on every request.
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

public final class TradeBoardComponentImpl implements TradeContractListRequestProvider {
  /**
   * Non-null after build, because build throws when no module was set and the setter rejects null;
   * it feeds the eleven configuration setters.
   */
  private MirovelCoreModule coreModule;

  /**
   * Feeds the five networking setters; it holds either the caller's factory or the default that
   * build creates.
   */
  private RequestFactory requestFactory;

  private TradeBoardComponentImpl(Builder builder) {
    init(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void init(final Builder builder) {
    this.requestFactory = builder.requestFactory;
    this.coreModule = builder.coreModule;
  }

  /**
   * Creates a new request on every call and injects it while it is still local, so the caller only
   * ever receives a fully populated instance.
   */
  @Override
  public TradeContractListRequest getRequest() {
    return injectTradeContractListRequest(TradeContractListRequestFactory.create());
  }

  private TradeContractListRequest injectTradeContractListRequest(TradeContractListRequest instance) {
          // Each provider is called again for every request; the five RequestBinder calls draw
          // only on requestFactory.
          RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(requestFactory));
          RequestBinder.setSslFactory(instance, SslHelperProvider.provide(requestFactory));
          RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(requestFactory));
          RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(requestFactory));
          RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(requestFactory));
          // The eleven ConfigFieldSetters calls draw only on coreModule, one provider per field.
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
    private RequestFactory requestFactory;

    private MirovelCoreModule coreModule;

    private Builder() {
    }

    /**
     * The default RequestFactory is filled in before the module check, so a missing core module
     * still fails with IllegalStateException naming MirovelCoreModule's canonical class name.
     */
    public TradeContractListRequestProvider build() {
      if (requestFactory == null) {
        this.requestFactory = new RequestFactory();
      }
      if (coreModule == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new TradeBoardComponentImpl(this);
    }

    /**
     * Dagger's Preconditions.checkNotNull throws NullPointerException on null, so build's own
     * check fires only when this setter was never called.
     */
    public Builder coreModule(MirovelCoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    /**
     * Optional; passing null fails here with NullPointerException instead of falling back to the
     * default that build supplies.
     */
    public Builder requestFactory(RequestFactory requestFactory) {
      this.requestFactory = Preconditions.checkNotNull(requestFactory);
      return this;
    }
  }
}
