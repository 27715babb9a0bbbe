package com.mirovel.android.core.modulesportal.symboldepth.request;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.MirovelCoreModule_ProvideAnalyticsFactory;
import com.mirovel.android.core.MirovelCoreModule_ProvideAppInfoFactory;
import com.mirovel.android.core.MirovelCoreModule_ProvideAuthTokenStoreFactory;
import com.mirovel.android.core.MirovelCoreModule_ProvideCacheFactory;
import com.mirovel.android.core.MirovelCoreModule_ProvideContextFactory;
import com.mirovel.android.core.MirovelCoreModule_ProvideDeviceInfoFactory;
import com.mirovel.android.core.MirovelCoreModule_ProvideLanguageFactory;
import com.mirovel.android.core.MirovelCoreModule_ProvidePortalPropertyFactory;
import com.mirovel.android.core.MirovelCoreModule_ProvideServerConfigFactory;
import com.mirovel.android.core.MirovelCoreModule_ProvideSessionFactory;
import com.mirovel.android.core.MirovelCoreModule_ProvideUserFactory;
import com.mirovel.android.core.base.AbstractConfiguredTask_MembersInjector;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.RequestFactory_ProvideExecutorFactory;
import com.mirovel.android.core.utilities.request.RequestFactory_ProvideHandlerFactory;
import com.mirovel.android.core.utilities.request.RequestFactory_ProvideHttpClientFactory;
import com.mirovel.android.core.utilities.request.RequestFactory_ProvideRequestLoggerFactory;
import com.mirovel.android.core.utilities.request.RequestFactory_ProvideResponseParserFactory;
import com.mirovel.android.core.utilities.request.RequestTask_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds level requests and fills their members from a RequestFactory and the MirovelCoreModule.
 * The RequestFactory may be left unset, in which case build() creates a new one; the
 * MirovelCoreModule has no default.
 */
public final class DaggerLevelRequestComponent implements LevelRequestComponent {

  private RequestFactory requestFactory;
  private MirovelCoreModule mirovelCoreModule;

  private DaggerLevelRequestComponent(Builders builder) {
    initialize(builder);
  }

  public static Builders builder() {
    return new Builders();
  }

  private void initialize(Builders builder) {
    requestFactory = builder.requestFactory;
    mirovelCoreModule = builder.mirovelCoreModule;
  }

  @Override
  public LevelRequest create() {
    // A new instance is created and injected on each call.
    return injectLevelRequest(LevelRequestFactory.create());
  }

  /**
   * The first five members are the transport parts from the RequestFactory: http client, executor,
   * handler, response parser and logger. The rest come from the MirovelCoreModule: context,
   * session, user, language, device, portal and server configuration, app info, token store, cache
   * and analytics. Every provider is called again for each request. Whether instances are shared
   * depends on those factories.
   */
  private LevelRequest injectLevelRequest(LevelRequest instance) {
    RequestTask_MembersInjector.injectHttpClient(instance, RequestFactory_ProvideHttpClientFactory.provideHttpClient(requestFactory));
    RequestTask_MembersInjector.injectExecutor(instance, RequestFactory_ProvideExecutorFactory.provideExecutor(requestFactory));
    RequestTask_MembersInjector.injectHandler(instance, RequestFactory_ProvideHandlerFactory.provideHandler(requestFactory));
    RequestTask_MembersInjector.injectResponseParser(instance, RequestFactory_ProvideResponseParserFactory.provideResponseParser(requestFactory));
    RequestTask_MembersInjector.injectRequestLogger(instance, RequestFactory_ProvideRequestLoggerFactory.provideRequestLogger(requestFactory));
    AbstractConfiguredTask_MembersInjector.injectContext(instance, MirovelCoreModule_ProvideContextFactory.provideContext(mirovelCoreModule));
    AbstractConfiguredTask_MembersInjector.injectSession(instance, MirovelCoreModule_ProvideSessionFactory.provideSession(mirovelCoreModule));
    AbstractConfiguredTask_MembersInjector.injectUser(instance, MirovelCoreModule_ProvideUserFactory.provideUser(mirovelCoreModule));
    AbstractConfiguredTask_MembersInjector.injectLanguage(instance, MirovelCoreModule_ProvideLanguageFactory.provideLanguage(mirovelCoreModule));
    AbstractConfiguredTask_MembersInjector.injectDeviceInfo(instance, MirovelCoreModule_ProvideDeviceInfoFactory.provideDeviceInfo(mirovelCoreModule));
    AbstractConfiguredTask_MembersInjector.injectPortalProperty(instance, MirovelCoreModule_ProvidePortalPropertyFactory.providePortalProperty(mirovelCoreModule));
    AbstractConfiguredTask_MembersInjector.injectServerConfig(instance, MirovelCoreModule_ProvideServerConfigFactory.provideServerConfig(mirovelCoreModule));
    AbstractConfiguredTask_MembersInjector.injectAppInfo(instance, MirovelCoreModule_ProvideAppInfoFactory.provideAppInfo(mirovelCoreModule));
    AbstractConfiguredTask_MembersInjector.injectAuthTokenStore(instance, MirovelCoreModule_ProvideAuthTokenStoreFactory.provideAuthTokenStore(mirovelCoreModule));
    AbstractConfiguredTask_MembersInjector.injectCache(instance, MirovelCoreModule_ProvideCacheFactory.provideCache(mirovelCoreModule));
    AbstractConfiguredTask_MembersInjector.injectAnalytics(instance, MirovelCoreModule_ProvideAnalyticsFactory.provideAnalytics(mirovelCoreModule));
    return instance;
  }

  public static final class Builders {

    private RequestFactory requestFactory;
    private MirovelCoreModule mirovelCoreModule;

    private Builders() {
    }

    /**
     * A missing RequestFactory is replaced with a new one; a missing MirovelCoreModule throws
     * IllegalStateException.
     */
    public LevelRequestComponent build() {
      if (requestFactory == null) {
        requestFactory = new RequestFactory();
      }
      if (mirovelCoreModule == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerLevelRequestComponent(this);
    }

    /**
     * Throws NullPointerException on null.
     */
    public Builders setDependencies(MirovelCoreModule dependencies) {
      mirovelCoreModule = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Throws NullPointerException on null; leaving it unset falls back to a new RequestFactory at
     * build().
     */
    public Builders setHttpComponent(RequestFactory httpComponent) {
      requestFactory = Preconditions.checkNotNull(httpComponent);
      return this;
    }
  }
}
