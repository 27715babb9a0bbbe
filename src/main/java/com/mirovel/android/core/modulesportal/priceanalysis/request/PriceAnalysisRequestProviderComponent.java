/*
 * Builds PriceAnalysisRequestImpl objects with their transport and configuration members set. The
 * nested builder takes a RequestFactory and a MirovelCoreModule. build supplies a new
 * RequestFactory when none was given and fails when the core module is missing. provide then
 * creates a bare request through PriceAnalysisRequestImplFactory and sets each member from a
 * provider that reads either the RequestFactory or the core module.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.request;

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

public final class PriceAnalysisRequestProviderComponent implements PriceAnalysisRequestProvider {
  /**
   * Source for the HTTP client, body decryptor, body decoder, SSL helper and error listener set in
   * injectMembers.
   */
  private RequestFactory requestModule;

  /**
   * Source for every value set through ConfigFieldSetters; build guarantees it is not null.
   */
  private MirovelCoreModule coreComponent;

  private PriceAnalysisRequestProviderComponent(PriceAnalysisRequestProviderBuilder builder) {
    // The fields are copied once, so changing the builder afterwards does not affect this
    // component.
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
    // The request object is new on each call; whether the injected values are shared between
    // requests depends on the providers.
    PriceAnalysisRequestImpl object = PriceAnalysisRequestImplFactory.create();
    return injectMembers(object);
  }

  private PriceAnalysisRequestImpl injectMembers(PriceAnalysisRequestImpl instance) {
    // Transport members come from requestModule through RequestBinder.
    RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(requestModule));
    RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(requestModule));
    RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(requestModule));
    RequestBinder.setSslFactory(instance, SslHelperProvider.provide(requestModule));
    RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(requestModule));
    // Configuration members come from coreComponent through ConfigFieldSetters. Which provider
    // feeds which setter is fixed by these lines, so check each pair when editing.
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

  public static final class PriceAnalysisRequestProviderBuilder {
    private RequestFactory requestModule;

    private MirovelCoreModule coreComponent;

    private PriceAnalysisRequestProviderBuilder() {
    }

    public PriceAnalysisRequestProvider build() {
      // A missing RequestFactory is not an error: a new one is created here.
      if (requestModule == null) {
        this.requestModule = new RequestFactory();
      }
      // The core module has no default, so build fails with an IllegalStateException that names
      // the class.
      if (coreComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new PriceAnalysisRequestProviderComponent(this);
    }

    public PriceAnalysisRequestProviderBuilder requestModule(RequestFactory requestModule) {
      // checkNotNull throws NullPointerException at once on null. Leaving the module unset is
      // different: build then replaces it with a default.
      this.requestModule = Preconditions.checkNotNull(requestModule);
      return this;
    }

    public PriceAnalysisRequestProviderBuilder coreComponent(MirovelCoreModule coreComponent) {
      // Null is rejected here as well; leaving it unset instead fails later, in build.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }
}
