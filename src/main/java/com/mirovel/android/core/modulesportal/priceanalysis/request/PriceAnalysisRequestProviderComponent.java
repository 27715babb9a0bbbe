package com.mirovel.android.core.modulesportal.priceanalysis.request;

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
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.OkHttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslFactoryProvider;

import dagger.internal.Preconditions;

/**
 * Builds PriceAnalysisRequestImpl instances and fills their dependencies from requestModule and
 * coreComponent. Get one through builder(), because the constructor is private.
 */
public final class PriceAnalysisRequestProviderComponent implements PriceAnalysisRequestProvider {
  private RequestFactory requestModule;

  private MirovelCoreModule coreComponent;

  private PriceAnalysisRequestProviderComponent(PriceAnalysisRequestProviderBuilder builder) {
    initFromBuilder(builder);
  }

  public static PriceAnalysisRequestProviderBuilder builder() {
    return new PriceAnalysisRequestProviderBuilder();
  }

  private void initFromBuilder(PriceAnalysisRequestProviderBuilder builder) {
    this.requestModule = builder.requestModule;
    this.coreComponent = builder.coreComponent;
  }

  @Override
  public PriceAnalysisRequestImpl provide() {
    // Each call makes a fresh instance, so two requests never share a symbol, a callback or an
    // error count.
    PriceAnalysisRequestImpl object = PriceAnalysisRequestImplFactory.create();
    return injectMembers(object);
  }

  /**
   * Every setter runs before the instance is returned, so the caller never gets a partly filled
   * request.
   */
  private PriceAnalysisRequestImpl injectMembers(PriceAnalysisRequestImpl instance) {
    RequestBinder.setOkHttpClient(instance, OkHttpClientProvider.provide(requestModule));
    RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(requestModule));
    RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(requestModule));
    RequestBinder.setSslFactory(instance, SslFactoryProvider.provide(requestModule));
    RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(requestModule));
    ConfigFieldSetters.setSettings(instance, ConfigBProvider.provide(coreComponent));
    ConfigFieldSetters.setAccount(instance, ConfigJProvider.provide(coreComponent));
    ConfigFieldSetters.setExtras(instance, ConfigKProvider.provide(coreComponent));
    ConfigFieldSetters.setAlerts(instance, ConfigIProvider.provide(coreComponent));
    ConfigFieldSetters.setRegion(instance, ConfigHProvider.provide(coreComponent));
    ConfigFieldSetters.setDisplay(instance, ConfigFProvider.provide(coreComponent));
    ConfigFieldSetters.setSchedule(instance, ConfigGProvider.provide(coreComponent));
    ConfigFieldSetters.setPreferences(instance, ConfigCProvider.provide(coreComponent));
    ConfigFieldSetters.setLimits(instance, UtilsFProvider.provide(coreComponent));
    ConfigFieldSetters.setPreferences(instance, UtilsDProvider.provide(coreComponent));
    ConfigFieldSetters.setRegion(instance, ConfigDProvider.provide(coreComponent));
    return instance;
  }

  public static final class PriceAnalysisRequestProviderBuilder {
    private RequestFactory requestModule;

    private MirovelCoreModule coreComponent;

    private PriceAnalysisRequestProviderBuilder() {
    }

    public PriceAnalysisRequestProvider build() {
      // requestModule is optional. When none was given, a default RequestFactory is created here.
      if (requestModule == null) {
        this.requestModule = new RequestFactory();
      }
      // coreComponent has no default. Building without it fails here instead of at first use.
      if (coreComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new PriceAnalysisRequestProviderComponent(this);
    }

    /**
     * Null is rejected at once by checkNotNull, so null can never stand for the default
     * RequestFactory.
     */
    public PriceAnalysisRequestProviderBuilder requestModule(RequestFactory requestModule) {
      this.requestModule = Preconditions.checkNotNull(requestModule);
      return this;
    }

    /**
     * Null is rejected at once, so a missing core module shows up when the builder is set up.
     */
    public PriceAnalysisRequestProviderBuilder coreComponent(MirovelCoreModule coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }
}
