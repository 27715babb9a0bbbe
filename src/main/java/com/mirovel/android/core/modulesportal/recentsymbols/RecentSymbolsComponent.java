/*
 * Builds RecentSymbols from a required MirovelCoreModule, passing it the portal property and app
 * preferences from their providers. build throws IllegalStateException when no module was set.
 */
package com.mirovel.android.core.modulesportal.recentsymbols;

import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.PortalPropertyProvider;

import dagger.internal.Preconditions;

public final class RecentSymbolsComponent implements RecentSymbolsProvider {
  private MirovelCoreModule app;

  private RecentSymbolsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.app = builder.app;
  }

  @Override
  public RecentSymbols createRecentSymbols() {
    // Each call builds a new RecentSymbols, and the argument order is portal property first, then
    // app preferences.
    return new RecentSymbols(
        PortalPropertyProvider.provide(app), AppPreferencesProvider.provide(app));
  }

  public static final class Builder {
    private MirovelCoreModule app;

    private Builder() {}

    public RecentSymbolsProvider build() {
      if (app == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new RecentSymbolsComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, before build runs.
     */
    public Builder app(MirovelCoreModule app) {
      this.app = Preconditions.checkNotNull(app);
      return this;
    }
  }
}
