/*
 * Assembles CalendarDetailRequest instances from three inputs: a DetailRequestModule holding the
 * entity, a RequestFactory for transport pieces and the app-wide MirovelCoreModule for
 * configuration. The builder checks the inputs once in build. After that, getRequest creates a new
 * request for the module's entity on each call and injects it field by field. Transport fields
 * (body decryptor, error listener, body decoder, SSL helper and HTTP client) come from the
 * RequestFactory through RequestBinder. The remaining configuration fields come from the app
 * module through ConfigFieldSetters. The callback is never set here, so the caller must add it.
 */
package com.mirovel.android.core.modulesportal.calendar.injection;

import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeSessionProvider;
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

public final class DetailRequestComponentImpl implements DetailRequestComponent {
  /**
   * Source of the entity; build checks that it is non-null.
   */
  private DetailRequestModule module;

  /**
   * Never null after build, because build substitutes a fresh RequestFactory when none was given.
   */
  private RequestFactory utilitiesModule;

  private MirovelCoreModule appComponent;

  private DetailRequestComponentImpl(final DetailRequestComponentBuilder builder) {
    initialize(builder);
  }

  public static DetailRequestComponentBuilder builder() {
    return new DetailRequestComponentBuilder();
  }

  private void initialize(final DetailRequestComponentBuilder builder) {
    this.module = builder.module;
    this.utilitiesModule = builder.utilitiesModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public CalendarDetailRequest getRequest() {
    // DetailEntityProvider throws when the module's entity is null, so no request is created for a
    // missing entity.
    return injectMembers(DetailRequestFactory.newInstance(DetailEntityProvider.provide(module)));
  }

  /**
   * Every injected value comes from a provider call made here, so each request gets whatever the
   * providers return at the moment getRequest runs.
   */
  private CalendarDetailRequest injectMembers(CalendarDetailRequest instance) {
    // Transport dependencies come from the RequestFactory.
    RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(utilitiesModule));
    RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(utilitiesModule));
    RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(utilitiesModule));
    RequestBinder.setSslFactory(instance, SslHelperProvider.provide(utilitiesModule));
    RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(utilitiesModule));
    // Configuration fields of the configured task come from the app module, with one provider call
    // per setter.
    ConfigFieldSetters.setSettings(instance, AppInfoProvider.provide(appComponent));
    ConfigFieldSetters.setPreferences(instance, ServerUrlsProvider.provide(appComponent));
    ConfigFieldSetters.setLimits(instance, AppPreferencesProvider.provide(appComponent));
    ConfigFieldSetters.setSchedule(instance, TradeSessionProvider.provide(appComponent));
    ConfigFieldSetters.setDisplay(instance, TradeDefinitionsProvider.provide(appComponent));
    ConfigFieldSetters.setAlerts(instance, PortalPropertyProvider.provide(appComponent));
    ConfigFieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(appComponent));
    ConfigFieldSetters.setAccount(instance, CacheTimestampsProvider.provide(appComponent));
    ConfigFieldSetters.setStorageApi(instance, StorageApiProvider.provide(appComponent));
    ConfigFieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(appComponent));
    ConfigFieldSetters.setExtras(instance, PortalSettingsProvider.provide(appComponent));
    return instance;
  }

  public static final class DetailRequestComponentBuilder {
    private DetailRequestModule module;

    private RequestFactory utilitiesModule;

    private MirovelCoreModule appComponent;

    private DetailRequestComponentBuilder() {
    }

    public DetailRequestComponent build() {
      // The module and the app component are required; only the request factory is optional.
      if (module == null) {
        throw new IllegalStateException(DetailRequestModule.class.getCanonicalName() + " must be set");
      }
      // A missing RequestFactory is replaced with a new one rather than rejected.
      if (utilitiesModule == null) {
        this.utilitiesModule = new RequestFactory();
      }
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new DetailRequestComponentImpl(this);
    }

    /**
     * Each setter rejects null immediately through Preconditions.checkNotNull, so a null argument
     * fails here rather than later in build.
     */
    public DetailRequestComponentBuilder module(DetailRequestModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public DetailRequestComponentBuilder utilitiesModule(RequestFactory utilitiesModule) {
      this.utilitiesModule = Preconditions.checkNotNull(utilitiesModule);
      return this;
    }

    public DetailRequestComponentBuilder appComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
