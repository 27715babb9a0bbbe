/*
 * Creates LabelRequest instances and fills their dependencies by hand. Transport pieces come from
 * a RequestFactory and configuration objects from the MirovelCoreModule. The Builder collects
 * both, defaulting the factory and requiring the module. createLabelRequest then makes a fresh
 * LabelRequest through LabelRequestModule and runs injectLabelRequest on it. Nothing is cached, so
 * each call yields a separate request.
 */
package com.mirovel.android.core.modulesportal.labels;

import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.PortalPropertyProvider;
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

public final class LabelRequestComponent implements LabelRequestProvider {
  private RequestFactory httpClient;

  private MirovelCoreModule app;

  private LabelRequestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.httpClient = builder.httpClient;
    this.app = builder.app;
  }

  @Override
  public LabelRequest createLabelRequest() {
    // Each call creates a new instance and calls every provider again for it.
    return injectLabelRequest(LabelRequestModule.providesLabelRequest());
  }

  // Sets the request's dependencies from the http client and the core module.
  private LabelRequest injectLabelRequest(LabelRequest instance) {
    // The first five setters take transport dependencies from the RequestFactory: body decryptor,
    // SSL helper, body decoder, HTTP client and error listener.
    RequestBinder.setBodyDecryptor(
        instance, BodyDecryptorProvider.provide(httpClient));
    RequestBinder.setSslFactory(
        instance, SslHelperProvider.provide(httpClient));
    RequestBinder.setBodyDecoder(
        instance, BodyDecoderProvider.provide(httpClient));
    RequestBinder.setOkHttpClient(
        instance, HttpClientProvider.provide(httpClient));
    RequestBinder.setErrorListener(
        instance, ErrorListenerProvider.provide(httpClient));
    // The remaining eleven setters take configuration objects from the core module, one provider
    // per setter. The setter names do not follow the provider names: ServerUrlsProvider goes
    // through setPreferences and CacheTimestampsProvider through setAccount. Pair them by provider
    // when editing this list.
    ConfigFieldSetters.setExtras(
        instance, PortalSettingsProvider.provide(app));
    ConfigFieldSetters.setPreferences(
        instance, ServerUrlsProvider.provide(app));
    ConfigFieldSetters.setLimits(
        instance, AppPreferencesProvider.provide(app));
    ConfigFieldSetters.setSchedule(
        instance, TradeSessionProvider.provide(app));
    ConfigFieldSetters.setDisplay(
        instance, TradeDefinitionsProvider.provide(app));
    ConfigFieldSetters.setAlerts(
        instance, PortalPropertyProvider.provide(app));
    ConfigFieldSetters.setRegion(
        instance, SymbolRepositoryProvider.provide(app));
    ConfigFieldSetters.setAccount(
        instance, CacheTimestampsProvider.provide(app));
    ConfigFieldSetters.setSettings(
        instance, AppInfoProvider.provide(app));
    ConfigFieldSetters.setStorageApi(
        instance, StorageApiProvider.provide(app));
    ConfigFieldSetters.setObjectStore(
        instance, ObjectStoreProvider.provide(app));
    return instance;
  }

  public static final class Builder {
    private RequestFactory httpClient;

    private MirovelCoreModule app;

    private Builder() {}

    /**
     * Without an explicit factory a new RequestFactory is used, and a missing module throws
     * IllegalStateException here.
     */
    public LabelRequestProvider build() {
      if (httpClient == null) {
        this.httpClient = new RequestFactory();
      }
      if (app == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new LabelRequestComponent(this);
    }

    /**
     * Passing null throws NullPointerException at once instead of falling back to the default in
     * build.
     */
    public Builder httpClient(RequestFactory httpClient) {
      this.httpClient = Preconditions.checkNotNull(httpClient);
      return this;
    }

    /**
     * Null is rejected here too, so only a real module instance can reach build.
     */
    public Builder app(MirovelCoreModule app) {
      this.app = Preconditions.checkNotNull(app);
      return this;
    }
  }
}
