/*
 * Builds StockPortfolioRequest objects with their collaborators set from two holders: a
 * RequestFactory for network pieces and a MirovelCoreModule for app configuration. A caller takes
 * a StockPortfolioComponentBuilder, sets the core module (the RequestFactory is optional) and
 * calls build, which copies both references into a new component. Each getRequest call makes a
 * fresh request through StockPortfolioRequestFactory and passes it to populateRequest, which sets
 * five network values and eleven configuration values on it. The component keeps no per-request
 * state, so one component can hand out any number of requests.
 */
package com.mirovel.android.core.modulestrade.portfolio2;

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
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.SslHelperProvider;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;

import dagger.internal.Preconditions;

public final class DaggerStockPortfolioComponent implements StockPortfolioComponent {
  /**
   * Source of the SSL helper, body decryptor, HTTP client, body decoder and error listener; it is
   * never null after build because the builder supplies a default.
   */
  private RequestFactory networkModule;

  /**
   * Source of the eleven configuration values; build throws if this was never set.
   */
  private MirovelCoreModule appComponent;

  private DaggerStockPortfolioComponent(StockPortfolioComponentBuilder builder) {

    applyBuilder(builder);
  }

  public static StockPortfolioComponentBuilder builder() {
    return new StockPortfolioComponentBuilder();
  }

  /**
   * Copies the builder's two references, so setter calls made on the builder after build do not
   * reach this component.
   */
  private void applyBuilder(StockPortfolioComponentBuilder builder) {
    this.networkModule = builder.networkModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public StockPortfolioRequest getRequest() {
    return populateRequest(StockPortfolioRequestFactory.create());
  }

  /**
   * Sets every collaborator on the given instance and returns that same object. All providers are
   * called again on each call; nothing is cached in this class.
   */
  private StockPortfolioRequest populateRequest(StockPortfolioRequest instance) {
    RequestBinder.inject(instance, SslHelperProvider.provide(networkModule));
    RequestBinder.inject(instance, BodyDecryptorProvider.provide(networkModule));
    RequestBinder.inject(instance, HttpClientProvider.provide(networkModule));
    RequestBinder.inject(instance, BodyDecoderProvider.provide(networkModule));
    RequestBinder.inject(instance, ErrorListenerProvider.provide(networkModule));
    ConfigFieldSetters.inject(instance, AppInfoProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, ServerUrlsProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, AppPreferencesProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, TradeSessionProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, TradeDefinitionsProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, PortalPropertyProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, SymbolRepositoryProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, CacheTimestampsProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, StorageApiProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, ObjectStoreProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, PortalSettingsProvider.provide(appComponent));
    return instance;
  }

  public static final class StockPortfolioComponentBuilder {
    private RequestFactory networkModule;

    private MirovelCoreModule appComponent;

    private StockPortfolioComponentBuilder() {
    }

    /**
     * Creates a new RequestFactory when none was set, then requires the core module. For example,
     * builder().build() with no setters throws IllegalStateException whose message names
     * MirovelCoreModule.
     */
    public StockPortfolioComponent build() {
      if (networkModule == null) {
        this.networkModule = new RequestFactory();
      }
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerStockPortfolioComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null here, so a null module fails at this call rather
     * than later in build.
     */
    public StockPortfolioComponentBuilder setAppComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Optional: if it is skipped, build creates a default RequestFactory. A null argument is
     * rejected at once.
     */
    public StockPortfolioComponentBuilder setNetworkModule(RequestFactory networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
