package com.mirovel.android.core.modulesportal.heatmap.request;

import com.mirovel.android.core.ConfigBProvider;
import com.mirovel.android.core.ConfigCProvider;
import com.mirovel.android.core.ConfigDProvider;
import com.mirovel.android.core.ConfigFProvider;
import com.mirovel.android.core.ConfigGProvider;
import com.mirovel.android.core.ConfigHProvider;
import com.mirovel.android.core.ConfigIProvider;
import com.mirovel.android.core.ConfigJProvider;
import com.mirovel.android.core.ConfigKProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.UtilsDProvider;
import com.mirovel.android.core.UtilsFProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ClientProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslFactoryProvider;

import dagger.internal.Preconditions;

/**
 * Builds HeatmapRequest instances, taking transport pieces from a RequestFactory and configuration
 * from the core module.
 */
public final class HeatmapRequestComponentImpl implements HeatmapRequestComponent {
  private MirovelCoreModule coreComponent;

  private RequestFactory module;

  private HeatmapRequestComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's values. build() has already ensured that neither is null.
   */
  private void initialize(final Builder builder) {

    this.coreComponent = builder.coreComponent;

    this.module = builder.module;
  }

  @Override
  public HeatmapRequest createHeatmapRequest() {
    // The request is built around the symbol repository from ConfigGProvider. Every field is then
    // filled in before the request is returned.
    return injectHeatmapRequest(
        HeatmapRequestFactory.create(ConfigGProvider.provide(coreComponent)));
  }

  private HeatmapRequest injectHeatmapRequest(HeatmapRequest instance) {
    // These fields are set after construction, so the HeatmapRequest constructor must not read any
    // of them.
    RequestBinder.setOkHttpClient(instance, ClientProvider.provide(module));
    RequestBinder.setSslFactory(instance, SslFactoryProvider.provide(module));
    RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(module));
    RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(module));
    RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(module));
    ConfigFieldSetters.setSettings(instance, ConfigBProvider.provide(coreComponent));
    ConfigFieldSetters.setPreferences(instance, ConfigJProvider.provide(coreComponent));
    ConfigFieldSetters.setLimits(instance, ConfigKProvider.provide(coreComponent));
    ConfigFieldSetters.setSchedule(instance, ConfigIProvider.provide(coreComponent));
    ConfigFieldSetters.setDisplay(instance, ConfigHProvider.provide(coreComponent));
    ConfigFieldSetters.setAlerts(instance, ConfigFProvider.provide(coreComponent));
    ConfigFieldSetters.setRegion(instance, ConfigGProvider.provide(coreComponent));
    ConfigFieldSetters.setAccount(instance, ConfigCProvider.provide(coreComponent));
    ConfigFieldSetters.setAlerts(instance, UtilsFProvider.provide(coreComponent));
    ConfigFieldSetters.setExtras(instance, UtilsDProvider.provide(coreComponent));
    ConfigFieldSetters.setExtras(instance, ConfigDProvider.provide(coreComponent));
    return instance;
  }

  public static final class Builder {
    private MirovelCoreModule coreComponent;

    private RequestFactory module;

    private Builder() {}

    /**
     * Passing null throws at once rather than failing later during injection.
     */
    public Builder setModule(RequestFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setCoreComponent(MirovelCoreModule coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * The core module is required. If no module was given, a new RequestFactory is used.
     */
    public HeatmapRequestComponent build() {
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
