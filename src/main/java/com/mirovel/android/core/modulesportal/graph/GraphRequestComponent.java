/*
 * Assembles a fully wired SymbolGraphIndicatorRequest from a SymbolModule, a RequestFactory and a
 * MirovelCoreModule held by the builder. The builder requires the symbol and app modules and
 * substitutes a new RequestFactory when none is given. create takes the module's symbol and builds
 * the request through GraphRequestProvider. configure then injects request-layer helpers from the
 * RequestFactory and app services from the core module before returning it.
 */
package com.mirovel.android.core.modulesportal.graph;

import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.log.FieldSetters;
import com.mirovel.android.core.utilities.request.SslHelperProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request2.RequestTaskInjector;

import dagger.internal.Preconditions;

public final class GraphRequestComponent implements GraphRequestFactory {
  private SymbolModule symbolModule;

  private RequestFactory requestModule;

  private MirovelCoreModule appComponent;

  private GraphRequestComponent(Builder builder) {
    initFields(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initFields(Builder builder) {
    symbolModule = builder.symbolModule;
    requestModule = builder.requestModule;
    appComponent = builder.appComponent;
  }

  /**
   * Each call returns a new request instance; SymbolProvider throws when the module's symbol is
   * null, so a module holding null fails here rather than at build time.
   */
  @Override
  public SymbolGraphIndicatorRequest create() {
    return configure(GraphRequestProvider.provideGraphRequest(SymbolProvider
        .provideSymbol(symbolModule)));
  }

  /**
   * The first five helpers come from the request module and the remaining ones from the app
   * component; every setter runs before the instance is returned to the caller.
   */
  private SymbolGraphIndicatorRequest configure(SymbolGraphIndicatorRequest instance) {
    RequestTaskInjector.setJsonDecoder(instance,
        BodyDecryptorProvider.provide(requestModule));
    RequestTaskInjector.setEventListener(instance,
        ErrorListenerProvider.provide(requestModule));
    RequestTaskInjector.setXmlParser(instance,
        BodyDecoderProvider.provide(requestModule));
    RequestTaskInjector.setEndpoints(instance,
        SslHelperProvider.provide(requestModule));
    RequestTaskInjector.setHttpClient(instance,
        HttpClientProvider.provide(requestModule));
    FieldSetters.setStorageApi(instance, StorageApiProvider.provide(appComponent));
    FieldSetters.setSettings(instance, AppInfoProvider.provide(appComponent));
    FieldSetters.setAlerts(instance, PortalPropertyProvider.provide(appComponent));
    FieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(appComponent));
    FieldSetters.setSchedule(instance, TradeSessionProvider.provide(appComponent));
    FieldSetters.setPreferences(instance, ServerUrlsProvider.provide(appComponent));
    FieldSetters.setLimits(instance, AppPreferencesProvider.provide(appComponent));
    FieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(appComponent));
    return instance;
  }

  public static final class Builder {
    private SymbolModule symbolModule;

    private RequestFactory requestModule;

    private MirovelCoreModule appComponent;

    private Builder() {
    }

    /**
     * Symbol and app modules are mandatory and throw IllegalStateException when missing, whereas a
     * missing request module is replaced by a new default RequestFactory.
     */
    public GraphRequestFactory build() {
      if (symbolModule == null) {
        throw new IllegalStateException(SymbolModule.class.getCanonicalName() + " must be set");
      }
      // The default is written into the builder itself, so a later build on the same builder
      // reuses this RequestFactory.
      if (requestModule == null) {
        this.requestModule = new RequestFactory();
      }
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new GraphRequestComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null at set time, so build only has to detect setters
     * that were never called.
     */
    public Builder setAppComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setRequestModule(RequestFactory requestModule) {
      this.requestModule = Preconditions.checkNotNull(requestModule);
      return this;
    }

    public Builder setSymbolModule(SymbolModule symbolModule) {
      this.symbolModule = Preconditions.checkNotNull(symbolModule);
      return this;
    }
  }
}
