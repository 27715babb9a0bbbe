/*
 * Assembles CheckStatusHelper objects from the core app component and a CheckStatusModule. The
 * builder's references are copied into the component once. After that, each createHelper call
 * pulls configuration, scheduler and storage from the app component and a new request from the
 * module.
 */
package com.mirovel.android.core.modulesportal.checkstatus.helper;

import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.StorageApiProvider;

import dagger.internal.Preconditions;

public final class DaggerCheckStatusHelperComponent implements CheckStatusHelperProvider {
  private MirovelCoreModule appComponent;

  private CheckStatusModule module;

  private DaggerCheckStatusHelperComponent(DaggerCheckStatusHelperComponentBuilder builder) {
    initialize(builder);
  }

  public static DaggerCheckStatusHelperComponentBuilder builder() {
    return new DaggerCheckStatusHelperComponentBuilder();
  }

  private void initialize(final DaggerCheckStatusHelperComponentBuilder builder) {

    this.appComponent = builder.appComponent;
    this.module = builder.module;
  }

  @Override
  public CheckStatusHelper createHelper() {
    return new CheckStatusHelper(
        AppInfoProvider.provide(appComponent),
        LoggerProvider.provide(appComponent),
        StorageApiProvider.provide(appComponent),
        CheckStatusHelperProviders.provideRequestFactory(module));
  }

  public static final class DaggerCheckStatusHelperComponentBuilder {
    private MirovelCoreModule appComponent;

    private CheckStatusModule module;

    private DaggerCheckStatusHelperComponentBuilder() {}

    /**
     * setAppComponent must be called first, or build throws IllegalStateException; a missing
     * module falls back to a new CheckStatusModule.
     */
    public CheckStatusHelperProvider build() {
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        this.module = new CheckStatusModule();
      }
      return new DaggerCheckStatusHelperComponent(this);
    }

    public DaggerCheckStatusHelperComponentBuilder setAppComponent(MirovelCoreModule appComponent) {
      // Null is rejected here at once with NullPointerException instead of being left for build to
      // catch.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerCheckStatusHelperComponentBuilder setModule(CheckStatusModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
