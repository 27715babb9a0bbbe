package com.mirovel.android.core.modulesportal.graph;

import com.mirovel.android.core.AlertsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LimitsProvider;
import com.mirovel.android.core.NotificationsProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.QuoteDataProvider;
import com.mirovel.android.core.RegionProvider;
import com.mirovel.android.core.SettingsProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.log.FieldSetters;
import com.mirovel.android.core.utilities.request.EndpointsProvider;
import com.mirovel.android.core.utilities.request.EventListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.JsonDecoderProvider;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.XmlParserProvider;
import com.mirovel.android.core.utilities.request2.RequestTaskInjector;

import dagger.internal.Preconditions;

/**
 * Builds fully wired SymbolGraphIndicatorRequest instances from a symbol module, a request module
 * and the app module.
 */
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
   * Every call builds and configures a new request for the symbol held by symbolModule.
   */
  @Override
  public SymbolGraphIndicatorRequest create() {
    return configure(GraphRequestProvider.provideGraphRequest(SymbolProvider
        .provideSymbol(symbolModule)));
  }

  /**
   * Fills the request's network dependencies from requestModule and its app-level fields from
   * appComponent, then returns the same instance.
   */
  private SymbolGraphIndicatorRequest configure(SymbolGraphIndicatorRequest instance) {
    RequestTaskInjector.setJsonDecoder(instance,
        JsonDecoderProvider.provide(requestModule));
    RequestTaskInjector.setEventListener(instance,
        EventListenerProvider.provide(requestModule));
    RequestTaskInjector.setXmlParser(instance,
        XmlParserProvider.provide(requestModule));
    RequestTaskInjector.setEndpoints(instance,
        EndpointsProvider.provide(requestModule));
    RequestTaskInjector.setHttpClient(instance,
        HttpClientProvider.provide(requestModule));
    FieldSetters.setQuoteData(instance, QuoteDataProvider.provide(appComponent));
    FieldSetters.setSettings(instance, SettingsProvider.provide(appComponent));
    FieldSetters.setAlerts(instance, AlertsProvider.provide(appComponent));
    FieldSetters.setRegion(instance, RegionProvider.provide(appComponent));
    FieldSetters.setSchedule(instance, PortalPropertyProvider.provide(appComponent));
    FieldSetters.setPreferences(instance, SymbolRepositoryProvider.provide(appComponent));
    FieldSetters.setLimits(instance, LimitsProvider.provide(appComponent));
    FieldSetters.setNotifications(instance, NotificationsProvider.provide(appComponent));
    return instance;
  }

  public static final class Builder {
    private SymbolModule symbolModule;

    private RequestFactory requestModule;

    private MirovelCoreModule appComponent;

    private Builder() {
    }

    /**
     * The symbol and app modules have no default and must be set before build; only the request
     * module falls back to a new RequestFactory.
     */
    public GraphRequestFactory build() {
      if (symbolModule == null) {
        throw new IllegalStateException(SymbolModule.class.getCanonicalName() + " must be set");
      }
      if (requestModule == null) {
        this.requestModule = new RequestFactory();
      }
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new GraphRequestComponent(this);
    }

    /**
     * Setters reject null, so build only has to catch modules that were never set.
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
