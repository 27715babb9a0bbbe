/*
 * Wires a HeatmapRequest to its dependencies by hand, in the shape of a Dagger component. The
 * Builder takes the core module, which is required, and a request factory, which defaults to a new
 * RequestFactory; build copies both into the component. Each createHeatmapRequest call makes a new
 * request from the symbol repository. It then sets the networking pieces from the factory and the
 * configuration pieces from the core module.
 */
package com.mirovel.android.core.modulesportal.heatmap.request;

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
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

import dagger.internal.Preconditions;

public final class HeatmapRequestComponentImpl implements HeatmapRequestComponent {
  /**
   * The source of the configuration providers; never null once build has succeeded.
   */
  private MirovelCoreModule coreComponent;

  /**
   * The source of the networking providers; never null after build.
   */
  private RequestFactory module;

  private HeatmapRequestComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.coreComponent = builder.coreComponent;

    this.module = builder.module;
  }

  @Override
  public HeatmapRequest createHeatmapRequest() {
    // The request is built around the symbol repository. Every field is then
    // filled in before the request is returned.
    return injectHeatmapRequest(
        HeatmapRequestFactory.create(SymbolRepositoryProvider.provide(coreComponent)));
  }

  private HeatmapRequest injectHeatmapRequest(HeatmapRequest instance) {
    // The first five setters take networking pieces from module: the HTTP client, SSL helper, body
    // decryptor, body decoder and error listener.
    RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(module));
    RequestBinder.setSslFactory(instance, SslHelperProvider.provide(module));
    RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(module));
    RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(module));
    RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(module));
    // Each of the next eleven setters takes one provider result from coreComponent.
    ConfigFieldSetters.setSettings(instance, AppInfoProvider.provide(coreComponent));
    ConfigFieldSetters.setPreferences(instance, ServerUrlsProvider.provide(coreComponent));
    ConfigFieldSetters.setLimits(instance, AppPreferencesProvider.provide(coreComponent));
    ConfigFieldSetters.setSchedule(instance, TradeSessionProvider.provide(coreComponent));
    ConfigFieldSetters.setDisplay(instance, TradeDefinitionsProvider.provide(coreComponent));
    ConfigFieldSetters.setAlerts(instance, PortalPropertyProvider.provide(coreComponent));
    ConfigFieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(coreComponent));
    ConfigFieldSetters.setAccount(instance, CacheTimestampsProvider.provide(coreComponent));
    ConfigFieldSetters.setStorageApi(instance, StorageApiProvider.provide(coreComponent));
    ConfigFieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(coreComponent));
    ConfigFieldSetters.setExtras(instance, PortalSettingsProvider.provide(coreComponent));
    return instance;
  }

  public static final class Builder {
    private MirovelCoreModule coreComponent;

    private RequestFactory module;

    private Builder() {}

    public Builder setModule(RequestFactory module) {
      // checkNotNull throws on null, so a null argument fails here rather than at build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setCoreComponent(MirovelCoreModule coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public HeatmapRequestComponent build() {
      // Only the core module is mandatory; a missing factory falls back to a default instance.
      if (coreComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        this.module = new RequestFactory();
      }
      return new HeatmapRequestComponentImpl(this);
    }
  }
}
