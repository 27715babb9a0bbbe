package com.mirovel.android.core.modulesportal.definitions;

import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.CacheInfoProvider;
import com.mirovel.android.core.DeviceTypeProvider;
import com.mirovel.android.core.EnvironmentProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.PreferenceStoreProvider;
import com.mirovel.android.core.PushTokensProvider;
import com.mirovel.android.core.PushTypeProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.SettingsStoreProvider;
import com.mirovel.android.core.TradeStoreProvider;
import com.mirovel.android.core.TraderStoreProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.ConnectivityProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.RequestHeadersProvider;
import com.mirovel.android.core.utilities.request.RequestQueueProvider;
import com.mirovel.android.core.utilities.request.ResponseParserProvider;

import dagger.internal.Preconditions;

/**
 * Builds SymbolListRequest objects from a MirovelCoreModule and a RequestFactory. Each
 * createRequest call makes a new request and fills it.
 */
public final class CommonParamsProvider implements SymbolListRequestComponent {
  private MirovelCoreModule component;
  private RequestFactory utilityHolder;

  private CommonParamsProvider(Builder builder) {
    setFields(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void setFields(Builder builder) {
    this.component = builder.component;
    this.utilityHolder = builder.utilityHolder;
  }

  /**
   * The settings store from component is handed to SymbolListRequestModule first, and is injected
   * again later by addCommonParams.
   */
  @Override public SymbolListRequest createRequest() {
    return addCommonParams(SymbolListRequestModule
        .provideRequest(SettingsStoreProvider.provide(component)));
  }

  /**
   * Transport collaborators come from utilityHolder and configuration values from component.
   * Providers are called again on every request. Returns the same target it was given.
   */
  private SymbolListRequest addCommonParams(SymbolListRequest target) {
    RequestBinder.inject(target, HttpClientProvider.provide(utilityHolder));
    RequestBinder.inject(target, RequestQueueProvider.provide(utilityHolder));
    RequestBinder.inject(target, ConnectivityProvider.provide(utilityHolder));
    RequestBinder.inject(target, RequestHeadersProvider.provide(utilityHolder));
    RequestBinder.inject(target, ResponseParserProvider.provide(utilityHolder));
    ConfigFieldSetters.inject(target, PushTypeProvider.provide(component));
    ConfigFieldSetters.inject(target, DeviceTypeProvider.provide(component));
    ConfigFieldSetters.inject(target, AppInfoProvider.provide(component));
    ConfigFieldSetters.inject(target, ServerUrlsProvider.provide(component));
    ConfigFieldSetters.inject(target, PushTokensProvider.provide(component));
    ConfigFieldSetters.inject(target, TraderStoreProvider.provide(component));
    ConfigFieldSetters.inject(target, SettingsStoreProvider.provide(component));
    ConfigFieldSetters.inject(target, PreferenceStoreProvider.provide(component));
    ConfigFieldSetters.inject(target, TradeStoreProvider.provide(component));
    ConfigFieldSetters.inject(target, EnvironmentProvider.provide(component));
    ConfigFieldSetters.inject(target, CacheInfoProvider.provide(component));
    return target;
  }

  public static final class Builder {
    private MirovelCoreModule component;
    private RequestFactory utilityHolder;

    private Builder() {
    }

    /**
     * component is required. utilityHolder falls back to a new RequestFactory when never set.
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
     * Null is rejected here, so build's null checks only catch setters that were never called.
     */
    public Builder setUtilityHolder(RequestFactory utilityHolder) {
      this.utilityHolder = Preconditions.checkNotNull(utilityHolder);
      return this;
    }

    public Builder setComponent(MirovelCoreModule component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
