package com.mirovel.android.core.modulestrade.portfolio2;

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
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestExecutorProvider;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.RequestQueueProvider;
import com.mirovel.android.core.utilities.request.RequestSerializerProvider;
import com.mirovel.android.core.utilities.request.ResponseHandlerProvider;

import dagger.internal.Preconditions;

/**
 * Builds StockPortfolioRequest objects and fills their fields from the network module and the app
 * module it holds.
 */
public final class DaggerStockPortfolioComponent implements StockPortfolioComponent {
  private RequestFactory networkModule;

  private MirovelCoreModule appComponent;

  private DaggerStockPortfolioComponent(StockPortfolioComponentBuilder builder) {

    applyBuilder(builder);
  }

  public static StockPortfolioComponentBuilder builder() {
    return new StockPortfolioComponentBuilder();
  }

  private void applyBuilder(StockPortfolioComponentBuilder builder) {
    this.networkModule = builder.networkModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public StockPortfolioRequest getRequest() {
    // Every call returns a new request object; nothing is cached between calls.
    return populateRequest(StockPortfolioRequestFactory.create());
  }

  /**
   * Fills the given instance in place and returns that same object. Request plumbing comes from
   * networkModule first, then each configuration value comes from appComponent.
   */
  private StockPortfolioRequest populateRequest(StockPortfolioRequest instance) {
    RequestBinder.inject(instance, RequestExecutorProvider.provide(networkModule));
    RequestBinder.inject(instance, RequestQueueProvider.provide(networkModule));
    RequestBinder.inject(instance, HttpClientProvider.provide(networkModule));
    RequestBinder.inject(instance, RequestSerializerProvider.provide(networkModule));
    RequestBinder.inject(instance, ResponseHandlerProvider.provide(networkModule));
    ConfigFieldSetters.inject(instance, ConfigBProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, ConfigJProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, ConfigKProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, ConfigIProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, ConfigHProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, ConfigFProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, ConfigGProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, ConfigCProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, UtilsFProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, UtilsDProvider.provide(appComponent));
    ConfigFieldSetters.inject(instance, ConfigDProvider.provide(appComponent));
    return instance;
  }

  public static final class StockPortfolioComponentBuilder {
    private RequestFactory networkModule;

    private MirovelCoreModule appComponent;

    private StockPortfolioComponentBuilder() {
    }

    /**
     * networkModule is optional and defaults to a new RequestFactory. appComponent is required, so
     * build throws IllegalStateException if it was never set.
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

    public StockPortfolioComponentBuilder setAppComponent(MirovelCoreModule appComponent) {
      // checkNotNull rejects null here with a NullPointerException, so a null never reaches build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public StockPortfolioComponentBuilder setNetworkModule(RequestFactory networkModule) {
      // A module set here replaces the default RequestFactory that build would otherwise create.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
