package com.mirovel.android.core.modulestrade.component;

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
import com.mirovel.android.core.UtilityLimitsProvider;
import com.mirovel.android.core.UtilityPreferencesProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestBodyDecoderProvider;
import com.mirovel.android.core.utilities.request.RequestBodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.RequestClientProvider;
import com.mirovel.android.core.utilities.request.RequestErrorListenerProvider;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.RequestSslFactoryProvider;

import dagger.internal.Preconditions;

/**
 * Creates TradeStockListRequest instances with their network and configuration collaborators set.
 */
public final class TradeSearchComponentImpl implements TradeStockListRequestProvider {
  private MirovelCoreModule coreModule;

  private RequestFactory requestFactory;

  private TradeSearchComponentImpl(Builder builder) {
    init(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's fields. Build has already made sure coreModule is non-null and
   * requestFactory is set.
   */
  private void init(final Builder builder) {
    this.coreModule = builder.coreModule;
    this.requestFactory = builder.requestFactory;
  }

  @Override
  public TradeStockListRequest getRequest() {
    // Every call returns a new request. The display configuration goes to the factory at creation
    // and is set again below like every other field.
    return injectTradeStockListRequest(TradeStockListRequestFactory.create(DisplayProvider.provide(coreModule)));
  }

  private TradeStockListRequest injectTradeStockListRequest(TradeStockListRequest instance) {
          // Network pieces come from requestFactory and configuration pieces from coreModule. All
          // of them are set before the request is returned.
          RequestBinder.setOkHttpClient(instance, RequestClientProvider.provide(requestFactory));
          RequestBinder.setSslFactory(instance, RequestSslFactoryProvider.provide(requestFactory));
          RequestBinder.setBodyDecryptor(instance, RequestBodyDecryptorProvider.provide(requestFactory));
          RequestBinder.setErrorListener(instance, RequestErrorListenerProvider.provide(requestFactory));
          RequestBinder.setBodyDecoder(instance, RequestBodyDecoderProvider.provide(requestFactory));
          ConfigFieldSetters.setSettings(instance, SettingsProvider.provide(coreModule));
          ConfigFieldSetters.setPreferences(instance, PreferencesProvider.provide(coreModule));
          ConfigFieldSetters.setLimits(instance, LimitsProvider.provide(coreModule));
          ConfigFieldSetters.setSchedule(instance, ScheduleProvider.provide(coreModule));
          ConfigFieldSetters.setDisplay(instance, DisplayProvider.provide(coreModule));
          ConfigFieldSetters.setAlerts(instance, AlertsProvider.provide(coreModule));
          ConfigFieldSetters.setRegion(instance, RegionProvider.provide(coreModule));
          ConfigFieldSetters.setAccount(instance, AccountProvider.provide(coreModule));
          ConfigFieldSetters.setUtilityLimits(instance, UtilityLimitsProvider.provide(coreModule));
          ConfigFieldSetters.setUtilityPreferences(instance, UtilityPreferencesProvider.provide(coreModule));
          ConfigFieldSetters.setExtras(instance, ExtrasProvider.provide(coreModule));
          return instance;
  }

  public static final class Builder {
    private MirovelCoreModule coreModule;

    private RequestFactory requestFactory;

    private Builder() {
    }

    public TradeStockListRequestProvider build() {
      // coreModule is checked first, so a missing module throws before any default factory is
      // created.
      if (coreModule == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (requestFactory == null) {
        // A missing request factory is replaced by a default one.
        this.requestFactory = new RequestFactory();
      }
      return new TradeSearchComponentImpl(this);
    }

    public Builder coreModule(MirovelCoreModule coreModule) {
      // Null is rejected here, so build only sees null when this setter was never called.
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder requestFactory(RequestFactory requestFactory) {
      this.requestFactory = Preconditions.checkNotNull(requestFactory);
      return this;
    }
  }
}
