package com.mirovel.android.core.modulestrade.tradelogrequest;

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

/**
 * Assembles a TradeLogRequest. The request factory supplies the HTTP pieces and the core module
 * supplies the configuration fields.
 */
public final class DaggerTradeLogRequestComponent implements TradeLogRequestComponent {
  private RequestFactory requestData;

  private MirovelCoreModule coreComponent;

  private DaggerTradeLogRequestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.requestData = builder.requestData;
    this.coreComponent = builder.coreComponent;
  }

  @Override
  public TradeLogRequest create() {
    // The provider returns a bare request, which is only usable after injectMembers has filled its
    // fields.
    return injectMembers(TradeLogRequestProvider.provideTradeLogRequest());
  }

  /**
   * Fills every field through static setters and returns the same instance it received.
   */
  private TradeLogRequest injectMembers(TradeLogRequest instance) {
    // Transport pieces come from requestData: client, SSL factory, body decryptor, body decoder
    // and error listener.
    RequestBinder.setOkHttpClient(instance, OkHttpClientProvider.provide(requestData));
    RequestBinder.setSslFactory(instance, SslFactoryProvider.provide(requestData));
    RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(requestData));
    RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(requestData));
    RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(requestData));
    // Configuration fields come from the core module, which build() requires to be set.
    ConfigFieldSetters.setSettings(instance, ConfigBProvider.provide(coreComponent));
    ConfigFieldSetters.setPreferences(instance, ConfigJProvider.provide(coreComponent));
    ConfigFieldSetters.setLimits(instance, ConfigKProvider.provide(coreComponent));
    ConfigFieldSetters.setSchedule(instance, ConfigIProvider.provide(coreComponent));
    ConfigFieldSetters.setDisplay(instance, ConfigHProvider.provide(coreComponent));
    ConfigFieldSetters.setAlerts(instance, ConfigFProvider.provide(coreComponent));
    ConfigFieldSetters.setRegion(instance, ConfigGProvider.provide(coreComponent));
    ConfigFieldSetters.setAccount(instance, ConfigCProvider.provide(coreComponent));
    ConfigFieldSetters.setSettings(instance, UtilsDProvider.provide(coreComponent));
    ConfigFieldSetters.setAccount(instance, UtilsFProvider.provide(coreComponent));
    ConfigFieldSetters.setExtras(instance, ConfigDProvider.provide(coreComponent));
    return instance;
  }

  public static final class Builder {
    private RequestFactory requestData;

    private MirovelCoreModule coreComponent;

    private Builder() {}

    public TradeLogRequestComponent build() {
      // Unlike the core module, the request factory is optional; a new RequestFactory is used when
      // none was set.
      if (requestData == null) {
        this.requestData = new RequestFactory();
      }
      if (coreComponent == null) {
        throw new IllegalStateException(
            MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTradeLogRequestComponent(this);
    }

    public Builder setRequestData(RequestFactory requestData) {
      this.requestData = a.a.a_2.a(requestData);
      return this;
    }

    public Builder setCoreComponent(MirovelCoreModule coreComponent) {
      this.coreComponent = a.a.a_2.a(coreComponent);
      return this;
    }
  }
}
