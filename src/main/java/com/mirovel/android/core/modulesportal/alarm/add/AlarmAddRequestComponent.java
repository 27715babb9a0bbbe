package com.mirovel.android.core.modulesportal.alarm.add;

import com.mirovel.android.core.AccountProvider;
import com.mirovel.android.core.AlertsProvider;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.DeviceUtilsProvider;
import com.mirovel.android.core.DisplayProvider;
import com.mirovel.android.core.ExtrasProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LimitsProvider;
import com.mirovel.android.core.PreferencesProvider;
import com.mirovel.android.core.RegionProvider;
import com.mirovel.android.core.ScheduleProvider;
import com.mirovel.android.core.SettingsProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ClientProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslFactoryProvider;

/**
 * Builds AlarmAddRequest instances with their networking and configuration parts already bound.
 * Each create() call returns a new request, so no request state is shared between calls.
 */
public final class AlarmAddRequestComponent implements AlarmAddRequest.Provider {
  private MirovelCoreModule config;

  private RequestFactory client;

  private AlarmAddRequestComponent(Builder builder) {
    applyBuilder(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The builder's client and config are copied once. Setting them on the builder again afterwards
   * does not change this component.
   */
  private void applyBuilder(Builder builder) {
    client = builder.client;
    config = builder.config;
  }

  @Override
  public AlarmAddRequest create() {
    return configure(AlarmAddRequestFactory.newRequest());
  }

  // Injects the networking and configuration dependencies into the request.
  private AlarmAddRequest configure(final AlarmAddRequest target) {
    // The five networking parts come from the client and the eleven settings from the config, both
    // captured at build time. The request is returned only after every setter has run.
    RequestBinder.setOkHttpClient(target, ClientProvider.provide(client));
    RequestBinder.setSslFactory(target, SslFactoryProvider.provide(client));
    RequestBinder.setBodyDecryptor(target, BodyDecryptorProvider.provide(client));
    RequestBinder.setBodyDecoder(target, BodyDecoderProvider.provide(client));
    RequestBinder.setErrorListener(target, ErrorListenerProvider.provide(client));
    ConfigFieldSetters.setExtras(target, ExtrasProvider.provide(config));
    ConfigFieldSetters.setSettings(target, SettingsProvider.provide(config));
    ConfigFieldSetters.setAccount(target, AccountProvider.provide(config));
    ConfigFieldSetters.setAlerts(target, AlertsProvider.provide(config));
    ConfigFieldSetters.setRegion(target, RegionProvider.provide(config));
    ConfigFieldSetters.setDisplay(target, DisplayProvider.provide(config));
    ConfigFieldSetters.setSchedule(target, ScheduleProvider.provide(config));
    ConfigFieldSetters.setPreferences(target, PreferencesProvider.provide(config));
    ConfigFieldSetters.setLimits(target, LimitsProvider.provide(config));
    ConfigFieldSetters.setDeviceUtils(target, DeviceUtilsProvider.provide(config));
    ConfigFieldSetters.setAppInfo(target, AppInfoProvider.provide(config));
    return target;
  }

  public static final class Builder {
    private MirovelCoreModule config;

    private RequestFactory client;

    private Builder() {
    }

    /**
     * The client is optional and defaults to a new RequestFactory. The config has no default, so
     * building without it throws IllegalStateException.
     */
    public AlarmAddRequest.Provider build() {
      if (client == null) {
        this.client = new RequestFactory();
      }
      if (config == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new AlarmAddRequestComponent(this);
    }

    public Builder setClient(RequestFactory client) {
      this.client = a.a.a_2.a(client);
      return this;
    }

    public Builder setConfig(MirovelCoreModule config) {
      this.config = a.a.a_2.a(config);
      return this;
    }
  }
}
