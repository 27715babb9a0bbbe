package com.mirovel.android.core.modulesportal.symboldepth.request;

import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

import dagger.internal.Preconditions;

/**
 * Builds trade requests and fills their members from a RequestFactory and the MirovelCoreModule.
 * The RequestFactory may be left unset, in which case build() creates a new one; the
 * MirovelCoreModule has no default.
 */
public final class DaggerTransactionRequestComponent implements TransactionRequestComponent {

  private RequestFactory requestFactory;
  private MirovelCoreModule mirovelCoreModule;

  private DaggerTransactionRequestComponent(Builders builder) {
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
  public TransactionRequest create() {
    // A new instance is created and injected on each call.
    return injectTransactionRequest(TransactionRequestFactory.create());
  }

  /**
   * The first five members are the transport parts from the RequestFactory: http client, SSL
   * helper, body decryptor, body decoder and error listener. The rest come from the
   * MirovelCoreModule: the eleven configuration objects of an AbstractConfiguredTask. Every provider is called again for each request. Whether instances are shared
   * depends on those factories.
   */
  private TransactionRequest injectTransactionRequest(TransactionRequest instance) {
    RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(requestFactory));
    RequestBinder.setSslFactory(instance, SslHelperProvider.provide(requestFactory));
    RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(requestFactory));
    RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(requestFactory));
    RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(requestFactory));
    ConfigFieldSetters.setSettings(instance, AppInfoProvider.provide(mirovelCoreModule));
    ConfigFieldSetters.setPreferences(instance, ServerUrlsProvider.provide(mirovelCoreModule));
    ConfigFieldSetters.setLimits(instance, AppPreferencesProvider.provide(mirovelCoreModule));
    ConfigFieldSetters.setSchedule(instance, TradeSessionProvider.provide(mirovelCoreModule));
    ConfigFieldSetters.setDisplay(instance, TradeDefinitionsProvider.provide(mirovelCoreModule));
    ConfigFieldSetters.setAlerts(instance, PortalPropertyProvider.provide(mirovelCoreModule));
    ConfigFieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(mirovelCoreModule));
    ConfigFieldSetters.setAccount(instance, CacheTimestampsProvider.provide(mirovelCoreModule));
    ConfigFieldSetters.setStorageApi(instance, StorageApiProvider.provide(mirovelCoreModule));
    ConfigFieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(mirovelCoreModule));
    ConfigFieldSetters.setExtras(instance, PortalSettingsProvider.provide(mirovelCoreModule));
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
    public TransactionRequestComponent build() {
      if (requestFactory == null) {
        requestFactory = new RequestFactory();
      }
      if (mirovelCoreModule == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTransactionRequestComponent(this);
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
