/*
 * Builds RegisterRequest instances with their dependencies filled in. The Builder requires a
 * MirovelCoreModule and accepts an optional RequestFactory, creating a default one when none is
 * given. createRequest makes a bare request through RegisterRequestCreator, then inject sets the
 * transport pieces from the RequestFactory and the configuration objects from the core module.
 * RegisterRequest.create() builds a new factory for every request.
 */
package com.mirovel.android.zborsa.model.modules.register;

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

public final class RegisterRequestFactory implements RegisterRequestProvider {
  /**
   * Source of the transport dependencies. It is either the one passed to setStorage or a fresh
   * RequestFactory made in build().
   */
  private RequestFactory storage;

  /**
   * Source of all configuration dependencies set in inject. It is required by build().
   */
  private MirovelCoreModule app;

  private RegisterRequestFactory(Builder builder) {

    init(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void init(final Builder builder) {
    this.storage = builder.storage;
    this.app = builder.app;
  }

  /**
   * Each call returns a new request that has already passed through inject.
   */
  @Override
  public RegisterRequest createRequest() {
    return inject(RegisterRequestCreator.create());
  }

  /**
   * A request straight from RegisterRequestCreator has none of these values, so it must pass
   * through here before being run. Every setter is called exactly once per request.
   */
  private RegisterRequest inject(RegisterRequest instance) {
    // The first five dependencies, covering decryption, error handling, decoding, SSL and the HTTP
    // client, all come from the RequestFactory.
    RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(storage));
    RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(storage));
    RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(storage));
    RequestBinder.setSslFactory(instance, SslHelperProvider.provide(storage));
    RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(storage));
    // The remaining dependencies come from the core module.
    ConfigFieldSetters.setSettings(instance, AppInfoProvider.provide(app));
    // Each setter is paired with one provider exactly as written. The pairing, not the setter
    // name, decides what the request receives. For example, setPreferences receives
    // ServerUrlsProvider's value and setLimits receives AppPreferencesProvider's.
    ConfigFieldSetters.setPreferences(instance, ServerUrlsProvider.provide(app));
    ConfigFieldSetters.setLimits(instance, AppPreferencesProvider.provide(app));
    ConfigFieldSetters.setSchedule(instance, TradeSessionProvider.provide(app));
    ConfigFieldSetters.setDisplay(instance, TradeDefinitionsProvider.provide(app));
    ConfigFieldSetters.setAlerts(instance, PortalPropertyProvider.provide(app));
    ConfigFieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(app));
    ConfigFieldSetters.setAccount(instance, CacheTimestampsProvider.provide(app));
    ConfigFieldSetters.setExtras(instance, PortalSettingsProvider.provide(app));
    ConfigFieldSetters.setStorageApi(instance, StorageApiProvider.provide(app));
    ConfigFieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(app));
    return instance;
  }

  public static final class Builder {
    private RequestFactory storage;

    private MirovelCoreModule app;

    private Builder() {}

    public RegisterRequestProvider build() {
      // Unlike app, storage is optional: a missing one is replaced by a new RequestFactory instead
      // of failing.
      if (storage == null) {
        this.storage = new RequestFactory();
      }
      // app has no default, so a builder without setApp throws here.
      if (app == null) {
        throw new IllegalStateException(
            MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new RegisterRequestFactory(this);
    }

    public Builder setApp(MirovelCoreModule app) {
      this.app = Preconditions.checkNotNull(app);
      return this;
    }

    /**
     * Null is rejected here even though build() would supply a default. Skip the call instead of
     * passing null.
     */
    public Builder setStorage(RequestFactory storage) {
      this.storage = Preconditions.checkNotNull(storage);
      return this;
    }
  }
}
