/*
 * Assembles an OrderFormPresenter from a core module and a ContractDetailModule. A Builder
 * collects both and checks them in build. It then hands them to a private constructor that copies
 * them into fields. Each later call to the component's build creates a new presenter. The
 * presenter's stock list request comes from the module, and its logger, definitions, symbol
 * repository and cache timestamps come from core module providers.
 */
package com.mirovel.android.core.modulestrade.presenter;

import dagger.internal.Preconditions;
import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;

public final class DaggerTradeAccountComponent implements OrderFormComponent {
  private MirovelCoreModule coreComponent;

  private ContractDetailModule accountModule;

  private DaggerTradeAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.coreComponent = builder.coreComponent;
    this.accountModule = builder.accountModule;
  }

  @Override
  public OrderFormPresenter build() {
    // Each call asks the module for a request again and builds a new presenter; this component
    // caches nothing between calls.
    return new OrderFormPresenter(LoggerProvider.provide(coreComponent), ContractDetailProvider.provide(accountModule), TradeDefinitionsProvider.provide(coreComponent), SymbolRepositoryProvider.provide(coreComponent), CacheTimestampsProvider.provide(coreComponent));
  }

  public static final class Builder {
    private MirovelCoreModule coreComponent;

    private ContractDetailModule accountModule;

    private Builder() {}

    public OrderFormComponent build() {
      // The core module has no default, so calling build without setCoreComponent throws
      // IllegalStateException naming that class.
      if (coreComponent == null) {
        throw new IllegalStateException(
            MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      // The account module is optional: when none was set, a plain ContractDetailModule is created
      // here and kept on the builder.
      if (accountModule == null) {
        this.accountModule = new ContractDetailModule();
      }
      return new DaggerTradeAccountComponent(this);
    }

    public Builder setCoreComponent(MirovelCoreModule coreComponent) {
      // Setters reject null at once, so a null can reach build only as a field that was never set.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder setAccountModule(ContractDetailModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }
  }
}
