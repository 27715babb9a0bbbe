/*
 * Builds fully configured CheckStatusRequest objects. The builder requires the core app component
 * and takes a RequestFactory; CheckStatusRequest.create supplies that from
 * MirovelCore.getTaskRunner. createRequest constructs the request with the ad preferences, then
 * injectRequest fills its transport and configuration fields. A request made only through
 * CheckStatusRequestFactory skips that injection.
 */
package com.mirovel.android.core.modulesportal.checkstatus.request;

import com.mirovel.android.core.AdPreferencesProvider;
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

import dagger.internal.Preconditions;

/**
 * Builds requests from the app component and a RequestFactory. CheckStatusRequest.create passes
 * MirovelCore.getRequestFactory.
 */
public final class DaggerCheckStatusRequestComponent implements CheckStatusRequestProvider {
  /**
   * Source of the configuration, storage and data providers used in injectRequest.
   */
  private MirovelCoreModule appComponent;

  /**
   * Source of the five transport pieces: HTTP client, SSL factory, body decryptor, body decoder
   * and error listener.
   */
  private RequestFactory module;

  private DaggerCheckStatusRequestComponent(DaggerCheckStatusRequestComponentBuilder builder) {
    initialize(builder);
  }

  public static DaggerCheckStatusRequestComponentBuilder builder() {
    return new DaggerCheckStatusRequestComponentBuilder();
  }

  /**
   * The builder's references are copied once; setter calls on the builder after build do not reach
   * this component.
   */
  private void initialize(final DaggerCheckStatusRequestComponentBuilder builder) {

    this.appComponent = builder.appComponent;
    this.module = builder.module;
  }

  @Override
  public CheckStatusRequest createRequest() {
    // The AdPreferences value goes into the request, and then the other fields are
    // injected.
    return injectRequest(
        CheckStatusRequestFactory.create(
            AdPreferencesProvider.provide(appComponent)));
  }

  /**
   * Transport fields come from module and all the rest from appComponent. The providers are asked
   * again on each call, so every request gets whatever they return at that moment.
   */
  private CheckStatusRequest injectRequest(CheckStatusRequest instance) {
    RequestBinder.setOkHttpClient(
        instance, HttpClientProvider.provide(module));
    RequestBinder.setSslFactory(
        instance, SslHelperProvider.provide(module));
    RequestBinder.setBodyDecryptor(
        instance, BodyDecryptorProvider.provide(module));
    RequestBinder.setBodyDecoder(
        instance, BodyDecoderProvider.provide(module));
    RequestBinder.setErrorListener(
        instance, ErrorListenerProvider.provide(module));
    ConfigFieldSetters.setSettings(
        instance, AppInfoProvider.provide(appComponent));
    ConfigFieldSetters.setPreferences(
        instance, ServerUrlsProvider.provide(appComponent));
    ConfigFieldSetters.setLimits(
        instance, AppPreferencesProvider.provide(appComponent));
    ConfigFieldSetters.setSchedule(
        instance, TradeSessionProvider.provide(appComponent));
    ConfigFieldSetters.setDisplay(
        instance, TradeDefinitionsProvider.provide(appComponent));
    ConfigFieldSetters.setAlerts(
        instance, PortalPropertyProvider.provide(appComponent));
    ConfigFieldSetters.setRegion(
        instance, SymbolRepositoryProvider.provide(appComponent));
    ConfigFieldSetters.setAccount(instance,
        CacheTimestampsProvider.provide(appComponent));
    ConfigFieldSetters.setStorageApi(
        instance, StorageApiProvider.provide(appComponent));
    ConfigFieldSetters.setObjectStore(
        instance, ObjectStoreProvider.provide(appComponent));
    ConfigFieldSetters.setExtras(
        instance, PortalSettingsProvider.provide(appComponent));
    // The instance passed in is returned, now with all fields set.
    return instance;
  }

  public static final class DaggerCheckStatusRequestComponentBuilder {
    private MirovelCoreModule appComponent;

    private RequestFactory module;

    private DaggerCheckStatusRequestComponentBuilder() {}

    /**
     * Throws IllegalStateException if setAppComponent was never called; a missing module is
     * replaced by a new RequestFactory.
     */
    public CheckStatusRequestProvider build() {
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        this.module = new RequestFactory();
      }
      return new DaggerCheckStatusRequestComponent(this);
    }

    public DaggerCheckStatusRequestComponentBuilder setAppComponent(MirovelCoreModule appComponent) {
      // Null is rejected immediately with NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerCheckStatusRequestComponentBuilder setModule(RequestFactory module) {
      // Null is rejected immediately; without a call here, build supplies a default
      // RequestFactory.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
