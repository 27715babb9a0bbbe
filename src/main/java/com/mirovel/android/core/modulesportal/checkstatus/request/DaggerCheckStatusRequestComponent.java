package com.mirovel.android.core.modulesportal.checkstatus.request;

import com.mirovel.android.core.ConfigAProvider;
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
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.OkHttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslFactoryProvider;

import dagger.internal.Preconditions;

/**
 * Builds requests from the app component and a RequestFactory. CheckStatusRequest.create passes
 * MirovelCore.getRequestFactory.
 */
public final class DaggerCheckStatusRequestComponent implements CheckStatusRequestProvider {
  private MirovelCoreModule appComponent;

  private RequestFactory module;

  private DaggerCheckStatusRequestComponent(DaggerCheckStatusRequestComponentBuilder builder) {
    initialize(builder);
  }

  public static DaggerCheckStatusRequestComponentBuilder builder() {
    return new DaggerCheckStatusRequestComponentBuilder();
  }

  private void initialize(final DaggerCheckStatusRequestComponentBuilder builder) {

    this.appComponent = builder.appComponent;
    this.module = builder.module;
  }

  @Override
  public CheckStatusRequest createRequest() {
    // The ConfigAProvider value becomes the request's AdPreferences, and then the other fields are
    // injected.
    return injectRequest(
        CheckStatusRequestFactory.create(
            ConfigAProvider.provide(appComponent)));
  }

  /**
   * Transport pieces come from the module and the remaining fields from the app component.
   * createRequest always runs this before returning, so a request from createRequest is never
   * handed out without them.
   */
  private CheckStatusRequest injectRequest(CheckStatusRequest instance) {
    RequestBinder.setOkHttpClient(
        instance, OkHttpClientProvider.provide(module));
    RequestBinder.setSslFactory(
        instance, SslFactoryProvider.provide(module));
    RequestBinder.setBodyDecryptor(
        instance, BodyDecryptorProvider.provide(module));
    RequestBinder.setBodyDecoder(
        instance, BodyDecoderProvider.provide(module));
    RequestBinder.setErrorListener(
        instance, ErrorListenerProvider.provide(module));
    ConfigFieldSetters.setSettings(
        instance, ConfigBProvider.provide(appComponent));
    ConfigFieldSetters.setAccount(
        instance, ConfigJProvider.provide(appComponent));
    ConfigFieldSetters.setExtras(
        instance, ConfigKProvider.provide(appComponent));
    ConfigFieldSetters.setAlerts(
        instance, ConfigIProvider.provide(appComponent));
    ConfigFieldSetters.setRegion(
        instance, ConfigHProvider.provide(appComponent));
    ConfigFieldSetters.setDisplay(
        instance, ConfigFProvider.provide(appComponent));
    ConfigFieldSetters.setSchedule(
        instance, ConfigGProvider.provide(appComponent));
    ConfigFieldSetters.setPreferences(instance,
        ConfigCProvider.provide(appComponent));
    ConfigFieldSetters.setLimits(
        instance, UtilsFProvider.provide(appComponent));
    ConfigFieldSetters.setUtilsD(
        instance, UtilsDProvider.provide(appComponent));
    ConfigFieldSetters.setConfigD(
        instance, ConfigDProvider.provide(appComponent));
    return instance;
  }

  public static final class DaggerCheckStatusRequestComponentBuilder {
    private MirovelCoreModule appComponent;

    private RequestFactory module;

    private DaggerCheckStatusRequestComponentBuilder() {}

    /**
     * appComponent is required. A missing module falls back to a new RequestFactory.
     */
    public CheckStatusRequestProvider build() {
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        this.module = new RequestFactory();
      }
      return new DaggerCheckStatusRequestComponent(this);
    }

    public DaggerCheckStatusRequestComponentBuilder setAppComponent(MirovelCoreModule appComponent) {
      // Null is rejected here, when it is set, and not later at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerCheckStatusRequestComponentBuilder setModule(RequestFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
