/*
 * Builds SymbolListRequest objects that are ready to send. It first makes a request from the core
 * module's symbol repository. It then injects five transport pieces taken from the RequestFactory
 * and eleven configuration values taken from the MirovelCoreModule. The nested Builder must
 * receive a module before build, and it falls back to a fresh RequestFactory when none is given.
 * Each createRequest call asks every provider again, so each new request gets whatever the
 * providers return at that time.
 */
package com.mirovel.android.core.modulesportal.definitions;

import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.SslHelperProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;

import dagger.internal.Preconditions;

/**
 * Builds SymbolListRequest objects from a MirovelCoreModule and a RequestFactory. Each
 * createRequest call makes a new request and fills it.
 */
public final class CommonParamsProvider implements SymbolListRequestComponent {
  /**
   * Source of the repository, object store, settings, preferences and other configuration values;
   * build guarantees it is non-null.
   */
  private MirovelCoreModule component;
  /**
   * Source of the HTTP client, SSL factory, body decryptor, body decoder and error listener; set
   * by the caller or defaulted in build.
   */
  private RequestFactory utilityHolder;

  /**
   * Private, so instances come only from Builder.build, after the module check and the
   * RequestFactory default have run.
   */
  private CommonParamsProvider(Builder builder) {
    setFields(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's references once, so setter calls made on the builder afterwards do not
   * reach this instance.
   */
  private void setFields(Builder builder) {
    this.component = builder.component;
    this.utilityHolder = builder.utilityHolder;
  }

  /**
   * The symbol repository from component is handed to SymbolListRequestModule first, and is injected
   * again later by addCommonParams.
   */
  @Override public SymbolListRequest createRequest() {
    return addCommonParams(SymbolListRequestModule
        .provideRequest(SymbolRepositoryProvider.provide(component)));
  }

  /**
   * Fills the request in two groups, transport from utilityHolder and then configuration from
   * component, and returns the same object it was given.
   */
  private SymbolListRequest addCommonParams(SymbolListRequest target) {
    RequestBinder.setOkHttpClient(target, HttpClientProvider.provide(utilityHolder));
    RequestBinder.setSslFactory(target, SslHelperProvider.provide(utilityHolder));
    RequestBinder.setBodyDecryptor(target, BodyDecryptorProvider.provide(utilityHolder));
    RequestBinder.setBodyDecoder(target, BodyDecoderProvider.provide(utilityHolder));
    RequestBinder.setErrorListener(target, ErrorListenerProvider.provide(utilityHolder));
    ConfigFieldSetters.setRegion(target, SymbolRepositoryProvider.provide(component));
    ConfigFieldSetters.setObjectStore(target, ObjectStoreProvider.provide(component));
    ConfigFieldSetters.setSettings(target, AppInfoProvider.provide(component));
    ConfigFieldSetters.setPreferences(target, ServerUrlsProvider.provide(component));
    ConfigFieldSetters.setLimits(target, AppPreferencesProvider.provide(component));
    ConfigFieldSetters.setSchedule(target, TradeSessionProvider.provide(component));
    ConfigFieldSetters.setAlerts(target, PortalPropertyProvider.provide(component));
    ConfigFieldSetters.setStorageApi(target, StorageApiProvider.provide(component));
    ConfigFieldSetters.setDisplay(target, TradeDefinitionsProvider.provide(component));
    ConfigFieldSetters.setExtras(target, PortalSettingsProvider.provide(component));
    ConfigFieldSetters.setAccount(target, CacheTimestampsProvider.provide(component));
    return target;
  }

  public static final class Builder {
    private MirovelCoreModule component;
    private RequestFactory utilityHolder;

    private Builder() {
    }

    /**
     * A missing module fails here with IllegalStateException, while a missing RequestFactory is
     * replaced by a new default one.
     */
    public SymbolListRequestComponent build() {
      if (component == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() +
            " must be set");
      }
      if (utilityHolder == null) {
        this.utilityHolder = new RequestFactory();
      }
      return new CommonParamsProvider(this);
    }

    /**
     * Dagger's checkNotNull throws NullPointerException on null, so null cannot be used to clear a
     * value and get the default.
     */
    public Builder setUtilityHolder(RequestFactory utilityHolder) {
      this.utilityHolder = Preconditions.checkNotNull(utilityHolder);
      return this;
    }

    /**
     * Rejects null right away; a module that is never set is only reported later, by build.
     */
    public Builder setComponent(MirovelCoreModule component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
