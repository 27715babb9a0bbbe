/*
 * Assembles FcmAlarmListRequest instances from two sources. A Builder collects a request-layer
 * factory and the core module, and each create() call takes a bare request from this package's
 * RequestFactory and sets its fields through setter helpers. Five transport dependencies (HTTP
 * client, SSL factory, body decoder, body decryptor, error listener) come from the request-layer
 * module. Eleven configuration values come from the core module. The constructor is private, so
 * Builder.build must succeed before create can be called.
 */
package com.mirovel.android.core.modulesportal.alarm.list;

import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

public final class FcmAlarmListComponent implements FcmAlarmListRequest.Factory {

  /**
   * Fully qualified because the unqualified RequestFactory in this package is a different class,
   * the one that creates bare requests.
   */
  private com.mirovel.android.core.utilities.request.RequestFactory module;
  private MirovelCoreModule appComponent;

  private FcmAlarmListComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's references once, so changing the Builder after build does not affect this
   * component.
   */
  private void initialize(final Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  @Override
  public FcmAlarmListRequest create() {
    // RequestFactory here is this package's class, so the result is a new FcmAlarmListRequest with
    // no fields set until the injection below.
    return injectFcmAlarmListRequest(RequestFactory.create());
  }

  /**
   * Mutates and returns the same instance, filling every field before the request is handed out so
   * its hooks can use them. Each call asks the providers again instead of keeping values in this
   * component.
   */
  private FcmAlarmListRequest injectFcmAlarmListRequest(FcmAlarmListRequest instance) {
    // These five come from the module given to the builder, or from the default one that build
    // creates.
    RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(module));
    RequestBinder.setSslFactory(instance, SslHelperProvider.provide(module));
    RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(module));
    RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(module));
    RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(module));
    // The other eleven are read from the core module; setter names do not match provider names
    // (setPreferences receives the server URLs, setLimits the app preferences), so pair them by
    // provider.
    ConfigFieldSetters.setSettings(instance, AppInfoProvider.provide(appComponent));
    ConfigFieldSetters.setPreferences(instance, ServerUrlsProvider.provide(appComponent));
    ConfigFieldSetters.setLimits(instance, AppPreferencesProvider.provide(appComponent));
    ConfigFieldSetters.setSchedule(instance, TradeSessionProvider.provide(appComponent));
    ConfigFieldSetters.setDisplay(instance, TradeDefinitionsProvider.provide(appComponent));
    ConfigFieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(appComponent));
    ConfigFieldSetters.setAlerts(instance, PortalPropertyProvider.provide(appComponent));
    ConfigFieldSetters.setAccount(instance, CacheTimestampsProvider.provide(appComponent));
    ConfigFieldSetters.setExtras(instance, PortalSettingsProvider.provide(appComponent));
    ConfigFieldSetters.setStorageApi(instance, StorageApiProvider.provide(appComponent));
    ConfigFieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(appComponent));
    return instance;
  }

  public static final class Builder {

    private com.mirovel.android.core.utilities.request.RequestFactory module;
    private MirovelCoreModule appComponent;

    private Builder() {
    }

    /**
     * module is optional and defaults to a fresh utilities RequestFactory. appComponent is required, so a
     * missing one fails here rather than later during injection.
     */
    public FcmAlarmListRequest.Factory build() {
      if (module == null) {
        this.module = new com.mirovel.android.core.utilities.request.RequestFactory();
      }
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new FcmAlarmListComponent(this);
    }

    public Builder setModule(com.mirovel.android.core.utilities.request.RequestFactory module) {
      // Preconditions.checkNotNull throws NullPointerException on null, so passing null does not
      // request the default module; omit the call instead.
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(MirovelCoreModule appComponent) {
      // A null here fails at once with NullPointerException, before build's own missing-component
      // check can run.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
