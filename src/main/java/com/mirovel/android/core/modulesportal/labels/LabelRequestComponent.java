package com.mirovel.android.core.modulesportal.labels;

import com.mirovel.android.core.AccountDetailsProvider_Factory;
import com.mirovel.android.core.AccountProvider_Factory;
import com.mirovel.android.core.AppPreferencesProvider_Factory;
import com.mirovel.android.core.DisplayProvider_Factory;
import com.mirovel.android.core.ExtrasProvider_Factory;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.PortalPropertyProvider_Factory;
import com.mirovel.android.core.PreferencesProvider_Factory;
import com.mirovel.android.core.RegionProvider_Factory;
import com.mirovel.android.core.ScheduleProvider_Factory;
import com.mirovel.android.core.SettingsProvider_Factory;
import com.mirovel.android.core.UserPreferencesProvider_Factory;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider_Factory;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider_Factory;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider_Factory;
import com.mirovel.android.core.utilities.request.HttpClientProvider_Factory;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslFactoryProvider_Factory;

import dagger.internal.Preconditions;

/**
 * Hands out LabelRequest instances with their transport and configuration fields already set.
 */
public final class LabelRequestComponent implements LabelRequestProvider {
  private RequestFactory httpClient;

  private MirovelCoreModule app;

  private LabelRequestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.httpClient = builder.httpClient;
    this.app = builder.app;
  }

  @Override
  public LabelRequest createLabelRequest() {
    return injectLabelRequest(LabelRequestModule.providesLabelRequest());
  }

  // Sets the request's dependencies from the http client and the core module.
  private LabelRequest injectLabelRequest(LabelRequest instance) {
    // The first five setters take their values from the RequestFactory given as httpClient, and
    // the rest read from the core module. A request that skips this step has no HTTP client,
    // settings or label store, so requests should come from createLabelRequest.
    RequestBinder.setBodyDecryptor(
        instance, BodyDecryptorProvider_Factory.proxyProvide(httpClient));
    RequestBinder.setSslFactory(
        instance, SslFactoryProvider_Factory.proxyProvide(httpClient));
    RequestBinder.setBodyDecoder(
        instance, BodyDecoderProvider_Factory.proxyProvide(httpClient));
    RequestBinder.setOkHttpClient(
        instance, HttpClientProvider_Factory.proxyProvide(httpClient));
    RequestBinder.setErrorListener(
        instance, ErrorListenerProvider_Factory.proxyProvide(httpClient));
    ConfigFieldSetters.setExtras(
        instance, ExtrasProvider_Factory.proxyProvide(app));
    ConfigFieldSetters.setPreferences(
        instance, PreferencesProvider_Factory.proxyProvide(app));
    ConfigFieldSetters.setAppPreferences(
        instance, AppPreferencesProvider_Factory.proxyProvide(app));
    ConfigFieldSetters.setSchedule(
        instance, ScheduleProvider_Factory.proxyProvide(app));
    ConfigFieldSetters.setDisplay(
        instance, DisplayProvider_Factory.proxyProvide(app));
    ConfigFieldSetters.setPortalProperty(
        instance, PortalPropertyProvider_Factory.proxyProvide(app));
    ConfigFieldSetters.setRegion(
        instance, RegionProvider_Factory.proxyProvide(app));
    ConfigFieldSetters.setAccount(
        instance, AccountProvider_Factory.proxyProvide(app));
    ConfigFieldSetters.setSettings(
        instance, SettingsProvider_Factory.proxyProvide(app));
    ConfigFieldSetters.setUserPreferences(
        instance, UserPreferencesProvider_Factory.proxyProvide(app));
    ConfigFieldSetters.setAccountDetails(
        instance, AccountDetailsProvider_Factory.proxyProvide(app));
    return instance;
  }

  public static final class Builder {
    private RequestFactory httpClient;

    private MirovelCoreModule app;

    private Builder() {}

    public LabelRequestProvider build() {
      // httpClient is optional and falls back to a new RequestFactory, but app is required.
      if (httpClient == null) {
        this.httpClient = new RequestFactory();
      }
      if (app == null) {
        // Reached when app was never set, because the app setter itself rejects null.
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new LabelRequestComponent(this);
    }

    public Builder httpClient(RequestFactory httpClient) {
      // A null argument throws NullPointerException here, at the call, instead of later in build.
      this.httpClient = Preconditions.checkNotNull(httpClient);
      return this;
    }

    public Builder app(MirovelCoreModule app) {
      this.app = Preconditions.checkNotNull(app);
      return this;
    }
  }
}
