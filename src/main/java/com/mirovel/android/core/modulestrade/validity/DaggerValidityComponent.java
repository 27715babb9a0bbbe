/*
 * Assembles ValidityManager objects from a MirovelCoreModule, which the builder must receive
 * before build succeeds. Each getValidityManager call creates a new manager from the module's
 * trade session and trade definitions.
 */
package com.mirovel.android.core.modulestrade.validity;

import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.MirovelCoreModule;

import dagger.internal.Preconditions;

public final class DaggerValidityComponent implements ValidityComponent {
  private MirovelCoreModule appComponent;

  private DaggerValidityComponent(ValidityComponentBuilder builder) {

    applyBuilder(builder);
  }

  public static ValidityComponentBuilder builder() {
    return new ValidityComponentBuilder();
  }

  private void applyBuilder(ValidityComponentBuilder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public ValidityManager getValidityManager() {
    return new ValidityManager(TradeSessionProvider.provide(appComponent), TradeDefinitionsProvider.provide(appComponent));
  }

  public static final class ValidityComponentBuilder {
    private MirovelCoreModule appComponent;

    private ValidityComponentBuilder() {
    }

    /**
     * There is no optional module here; a missing core module throws IllegalStateException.
     */
    public ValidityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerValidityComponent(this);
    }

    /**
     * Null is rejected at once by Preconditions.checkNotNull.
     */
    public ValidityComponentBuilder setAppComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
