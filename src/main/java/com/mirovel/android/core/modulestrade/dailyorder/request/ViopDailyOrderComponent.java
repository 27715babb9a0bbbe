/*
 * Builds ready-to-use ViopDailyOrdersRequest objects. A Builder collects a RequestFactory and a
 * MirovelCoreModule. Each request() call creates a new request through
 * ViopDailyOrdersRequestFactory and fills it in injectRequest. Transport pieces come from the
 * RequestFactory through RequestBinder, and configuration fields come from the core module through
 * ConfigFieldSetters.
 */
package com.mirovel.android.core.modulestrade.dailyorder.request;

import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

import dagger.internal.Preconditions;

public final class ViopDailyOrderComponent implements ViopDailyOrdersRequestComponent {
  /**
   * Source of the transport collaborators; build() supplies a fresh RequestFactory when none was
   * set, so this is never null.
   */
  private RequestFactory utilitiesModule;

  /**
   * Source of every configuration field; a component cannot be built without it.
   */
  private MirovelCoreModule appComponent;

  private ViopDailyOrderComponent(Builder builder) {
    this.initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies both modules out of the builder, so the builder can be dropped or changed without
   * affecting this component.
   */
  private void initialize(Builder builder) {
    this.utilitiesModule = builder.utilitiesModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Each call yields a separate, newly injected request instance.
   */
  @Override
  public ViopDailyOrdersRequest request() {
    return injectRequest(ViopDailyOrdersRequestFactory.create());
  }

  /**
   * Sets the five transport fields, then the eleven configuration fields, on the given instance
   * and returns it. The providers are called anew for each request; nothing is cached here.
   */
  private ViopDailyOrdersRequest injectRequest(ViopDailyOrdersRequest instance) {
    RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(utilitiesModule));
    RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(utilitiesModule));
    RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(utilitiesModule));
    RequestBinder.setSslFactory(instance, SslHelperProvider.provide(utilitiesModule));
    RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(utilitiesModule));
    ConfigFieldSetters.setExtras(instance, PortalSettingsProvider.provide(appComponent));
    ConfigFieldSetters.setSettings(instance, AppInfoProvider.provide(appComponent));
    ConfigFieldSetters.setAccount(instance, CacheTimestampsProvider.provide(appComponent));
    ConfigFieldSetters.setAlerts(instance, PortalPropertyProvider.provide(appComponent));
    ConfigFieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(appComponent));
    ConfigFieldSetters.setDisplay(instance, TradeDefinitionsProvider.provide(appComponent));
    ConfigFieldSetters.setSchedule(instance, TradeSessionProvider.provide(appComponent));
    ConfigFieldSetters.setPreferences(instance, ServerUrlsProvider.provide(appComponent));
    ConfigFieldSetters.setLimits(instance, AppPreferencesProvider.provide(appComponent));
    ConfigFieldSetters.setStorageApi(instance, StorageApiProvider.provide(appComponent));
    ConfigFieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(appComponent));
    return instance;
  }

  public static final class Builder {
    private RequestFactory utilitiesModule;

    private MirovelCoreModule appComponent;

    private Builder() {
    }

    /**
     * A missing utilitiesModule is replaced with a new RequestFactory. A missing appComponent
     * throws IllegalStateException naming MirovelCoreModule, so appComponent(...) is the one
     * required call.
     */
    public ViopDailyOrdersRequestComponent build() {
      if (utilitiesModule == null) {
        this.utilitiesModule = new RequestFactory();
      }
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new ViopDailyOrderComponent(this);
    }

    /**
     * Preconditions.checkNotNull makes a null argument fail here with NullPointerException, not
     * later in build().
     */
    public Builder appComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Optional setter with the same null check; when it is never called, build() uses a default
     * RequestFactory.
     */
    public Builder utilitiesModule(RequestFactory utilitiesModule) {
      this.utilitiesModule = Preconditions.checkNotNull(utilitiesModule);
      return this;
    }
  }
}
