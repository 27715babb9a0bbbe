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
 * Creates TradeContractListRequest instances with their network and configuration collaborators
 * set.
 */
public final class TradeBoardComponentImpl implements TradeContractListRequestProvider {
  private MirovelCoreModule coreModule;

  private RequestFactory requestFactory;

  private TradeBoardComponentImpl(Builder builder) {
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
    this.requestFactory = builder.requestFactory;
    this.coreModule = builder.coreModule;
  }

  @Override
  public TradeContractListRequest getRequest() {
    // Every call returns a new, fully injected request.
    return injectTradeContractListRequest(TradeContractListRequestFactory.create());
  }

  private TradeContractListRequest injectTradeContractListRequest(TradeContractListRequest instance) {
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
    private RequestFactory requestFactory;

    private MirovelCoreModule coreModule;

    private Builder() {
    }

    public TradeContractListRequestProvider build() {
      // A missing request factory is replaced by a default one, so only coreModule is required.
      if (requestFactory == null) {
        this.requestFactory = new RequestFactory();
      }
      if (coreModule == null) {
        // Fails at build time rather than when a request is first injected.
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new TradeBoardComponentImpl(this);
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
