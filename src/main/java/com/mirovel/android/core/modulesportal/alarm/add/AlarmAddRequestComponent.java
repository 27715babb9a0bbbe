/*
 * Builds AlarmAddRequest instances that are ready to run. The Builder collects a MirovelCoreModule
 * and a RequestFactory, and build copies them into a new component. Each create call takes a bare
 * request from AlarmAddRequestFactory and hands it to configure. configure sets five networking
 * values drawn from the RequestFactory and eleven configuration values drawn from the module, then
 * returns the same request. The component holds no other state, so one instance can create any
 * number of requests.
 */
package com.mirovel.android.core.modulesportal.alarm.add;

import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

public final class AlarmAddRequestComponent implements AlarmAddRequest.Provider {
  /**
   * Source of the eleven configuration values set in configure; it is never null, because build
   * throws before a component can be made without it.
   */
  private MirovelCoreModule config;

  /**
   * Source of the five networking values; build substitutes a new RequestFactory when none was
   * set.
   */
  private RequestFactory client;

  private AlarmAddRequestComponent(Builder builder) {
    applyBuilder(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies both fields once, from the constructor, after build has already checked config.
   */
  private void applyBuilder(Builder builder) {
    client = builder.client;
    config = builder.config;
  }

  /**
   * Every call returns a new request, never a cached one.
   */
  @Override
  public AlarmAddRequest create() {
    return configure(AlarmAddRequestFactory.newRequest());
  }

  // Injects the networking and configuration dependencies into the request.
  private AlarmAddRequest configure(final AlarmAddRequest target) {
    // The first five setters draw on client and the following eleven on config. Each provider is
    // called again for every request created.
    RequestBinder.setOkHttpClient(target, HttpClientProvider.provide(client));
    RequestBinder.setSslFactory(target, SslHelperProvider.provide(client));
    RequestBinder.setBodyDecryptor(target, BodyDecryptorProvider.provide(client));
    RequestBinder.setBodyDecoder(target, BodyDecoderProvider.provide(client));
    RequestBinder.setErrorListener(target, ErrorListenerProvider.provide(client));
    ConfigFieldSetters.setExtras(target, PortalSettingsProvider.provide(config));
    ConfigFieldSetters.setSettings(target, AppInfoProvider.provide(config));
    ConfigFieldSetters.setAccount(target, CacheTimestampsProvider.provide(config));
    ConfigFieldSetters.setAlerts(target, PortalPropertyProvider.provide(config));
    ConfigFieldSetters.setRegion(target, SymbolRepositoryProvider.provide(config));
    ConfigFieldSetters.setDisplay(target, TradeDefinitionsProvider.provide(config));
    ConfigFieldSetters.setSchedule(target, TradeSessionProvider.provide(config));
    ConfigFieldSetters.setPreferences(target, ServerUrlsProvider.provide(config));
    ConfigFieldSetters.setLimits(target, AppPreferencesProvider.provide(config));
    ConfigFieldSetters.setObjectStore(target, ObjectStoreProvider.provide(config));
    ConfigFieldSetters.setStorageApi(target, StorageApiProvider.provide(config));
    return target;
  }

  /**
   * Obtained only through builder(), since the constructor is private. The setters return this for
   * chaining, and build can be called repeatedly, each time producing a new component.
   */
  public static final class Builder {
    private MirovelCoreModule config;

    private RequestFactory client;

    private Builder() {
    }

    /**
     * A missing client is replaced by a new RequestFactory, but a missing config is an error: for
     * example, builder().build() with no setConfig call throws IllegalStateException naming
     * MirovelCoreModule.
     */
    public AlarmAddRequest.Provider build() {
      if (client == null) {
        this.client = new RequestFactory();
      }
      if (config == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new AlarmAddRequestComponent(this);
    }

    /**
     * checkNotNull throws a NullPointerException on null, so leave the client unset, rather than
     * passing null, to get the default.
     */
    public Builder setClient(RequestFactory client) {
      this.client = dagger.internal.Preconditions.checkNotNull(client);
      return this;
    }

    /**
     * Same null rule as setClient; config has no default, so this call is required before build.
     */
    public Builder setConfig(MirovelCoreModule config) {
      this.config = dagger.internal.Preconditions.checkNotNull(config);
      return this;
    }
  }
}
