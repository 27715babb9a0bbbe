package com.mirovel.android.core.modulesportal.alarm.list;

import com.mirovel.android.core.AccountConfigProvider;
import com.mirovel.android.core.AccountProvider;
import com.mirovel.android.core.AlertsProvider;
import com.mirovel.android.core.DisplayProvider;
import com.mirovel.android.core.ExtrasProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LimitsProvider;
import com.mirovel.android.core.PreferencesProvider;
import com.mirovel.android.core.RegionProvider;
import com.mirovel.android.core.ScheduleProvider;
import com.mirovel.android.core.SettingsProvider;
import com.mirovel.android.core.UtilitySettingsProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.OkHttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestModule;
import com.mirovel.android.core.utilities.request.SslFactoryProvider;

/**
 * Builds FcmAlarmListRequest instances and fills in their transport and configuration
 * dependencies. Each call to create() returns a new request built from the same module and
 * appComponent.
 */
public final class FcmAlarmListComponent implements FcmAlarmListRequest.Factory {

  private RequestModule module;
  private MirovelCoreModule appComponent;

  private FcmAlarmListComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's values once. build() has already guaranteed that module is non-null and
   * appComponent is set.
   */
  private void initialize(final Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  @Override
  public FcmAlarmListRequest create() {
    // RequestFactory returns a bare instance. Without the injection below, its client, decoders
    // and configuration fields would stay unset.
    return injectFcmAlarmListRequest(RequestFactory.create());
  }

  /**
   * Transport pieces come from module and configuration pieces from appComponent. Each provider is
   * asked again for every request created.
   */
  private FcmAlarmListRequest injectFcmAlarmListRequest(FcmAlarmListRequest instance) {
    RequestBinder.setOkHttpClient(instance, OkHttpClientProvider.provide(module));
    RequestBinder.setSslFactory(instance, SslFactoryProvider.provide(module));
    RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(module));
    RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(module));
    RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(module));
    ConfigFieldSetters.setSettings(instance, SettingsProvider.provide(appComponent));
    ConfigFieldSetters.setPreferences(instance, PreferencesProvider.provide(appComponent));
    ConfigFieldSetters.setLimits(instance, LimitsProvider.provide(appComponent));
    ConfigFieldSetters.setSchedule(instance, ScheduleProvider.provide(appComponent));
    ConfigFieldSetters.setDisplay(instance, DisplayProvider.provide(appComponent));
    ConfigFieldSetters.setRegion(instance, RegionProvider.provide(appComponent));
    ConfigFieldSetters.setAlerts(instance, AlertsProvider.provide(appComponent));
    ConfigFieldSetters.setAccount(instance, AccountProvider.provide(appComponent));
    ConfigFieldSetters.setExtras(instance, ExtrasProvider.provide(appComponent));
    ConfigFieldSetters.setUtilitySettings(instance, UtilitySettingsProvider.provide(appComponent));
    ConfigFieldSetters.setAccountConfig(instance, AccountConfigProvider.provide(appComponent));
    return instance;
  }

  public static final class Builder {

    private RequestModule module;
    private MirovelCoreModule appComponent;

    private Builder() {
    }

    /**
     * module is optional and defaults to a fresh RequestModule. appComponent is required, so a
     * missing one fails here rather than later during injection.
     */
    public FcmAlarmListRequest.Factory build() {
      if (module == null) {
        this.module = new RequestModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new FcmAlarmListComponent(this);
    }

    public Builder setModule(RequestModule module) {
      this.module = a.a.a_2.a(module);
      return this;
    }

    public Builder setAppComponent(MirovelCoreModule appComponent) {
      this.appComponent = a.a.a_2.a(appComponent);
      return this;
    }
  }
}
