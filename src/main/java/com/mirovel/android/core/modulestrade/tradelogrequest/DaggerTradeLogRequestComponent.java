/*
 * Creates TradeLogRequest objects and fills their dependencies by member injection. create makes a
 * bare request through TradeLogRequestProvider. injectMembers then sets five transport
 * collaborators from the RequestFactory and eleven configuration values from the core module,
 * using static setter helpers. The Builder supplies a new RequestFactory when none was set, but
 * requires the core module.
 */
package com.mirovel.android.core.modulestrade.tradelogrequest;

import dagger.internal.Preconditions;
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
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

public final class DaggerTradeLogRequestComponent implements TradeLogRequestComponent {
  private RequestFactory requestData;

  private MirovelCoreModule coreComponent;

  private DaggerTradeLogRequestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.requestData = builder.requestData;
    this.coreComponent = builder.coreComponent;
  }

  @Override
  public TradeLogRequest create() {
    // Each call yields a new request with every field set before it is returned, so callers do not
    // receive a partly injected instance.
    return injectMembers(TradeLogRequestProvider.provideTradeLogRequest());
  }

  private TradeLogRequest injectMembers(TradeLogRequest instance) {
    // Transport pieces come from the request factory: HTTP client, SSL helper, body decryptor,
    // body decoder and error listener.
    RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(requestData));
    RequestBinder.setSslFactory(instance, SslHelperProvider.provide(requestData));
    RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(requestData));
    RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(requestData));
    RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(requestData));
    // Configuration values come from the core module. Setter names differ from provider names
    // (setSettings takes the AppInfoProvider value, setRegion the SymbolRepositoryProvider value),
    // so match them pair by pair when editing this list.
    ConfigFieldSetters.setSettings(instance, AppInfoProvider.provide(coreComponent));
    ConfigFieldSetters.setPreferences(instance, ServerUrlsProvider.provide(coreComponent));
    ConfigFieldSetters.setLimits(instance, AppPreferencesProvider.provide(coreComponent));
    ConfigFieldSetters.setSchedule(instance, TradeSessionProvider.provide(coreComponent));
    ConfigFieldSetters.setDisplay(instance, TradeDefinitionsProvider.provide(coreComponent));
    ConfigFieldSetters.setAlerts(instance, PortalPropertyProvider.provide(coreComponent));
    ConfigFieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(coreComponent));
    ConfigFieldSetters.setAccount(instance, CacheTimestampsProvider.provide(coreComponent));
    ConfigFieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(coreComponent));
    ConfigFieldSetters.setStorageApi(instance, StorageApiProvider.provide(coreComponent));
    ConfigFieldSetters.setExtras(instance, PortalSettingsProvider.provide(coreComponent));
    return instance;
  }

  public static final class Builder {
    private RequestFactory requestData;

    private MirovelCoreModule coreComponent;

    private Builder() {}

    public TradeLogRequestComponent build() {
      // Unlike the core module, the request factory is optional. The default is assigned before
      // the core check, so it stays on the builder even when that check then throws.
      if (requestData == null) {
        this.requestData = new RequestFactory();
      }
      if (coreComponent == null) {
        throw new IllegalStateException(
            MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTradeLogRequestComponent(this);
    }

    public Builder setRequestData(RequestFactory requestData) {
      // TradeLogRequest.create passes MirovelCore.getTaskRunner() here instead of relying on the
      // default factory.
      this.requestData = Preconditions.checkNotNull(requestData);
      return this;
    }

    public Builder setCoreComponent(MirovelCoreModule coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }
}
