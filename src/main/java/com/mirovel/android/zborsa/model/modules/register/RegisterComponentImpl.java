/*
 * Hand-wired component for the registration screen. The Builder takes the core module and a
 * RegisterModule, and build() rejects a builder missing either one. getPresenter() combines the
 * scheduler obtained through LoggerProvider from the core module with the request and view
 * supplied by the module. Each presenter gets its own request and shares only the view and core
 * module it was built with.
 */
package com.mirovel.android.zborsa.model.modules.register;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;

import dagger.internal.Preconditions;

public final class RegisterComponentImpl implements RegisterComponent {
  private MirovelCoreModule appComponent;

  private RegisterModule module;

  private RegisterComponentImpl(Builder builder) {

    init(builder);
  }

  /** Creates a builder for this component. */
  public static Builder builder() {
    return new Builder();
  }

  private void init(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.module;
  }

  @Override
  public RegisterPresenter getPresenter() {
    // Each call builds a new presenter and, through RegisterModule.provideRequest, a new
    // RegisterRequest. A null view from the module throws here.
    return new RegisterPresenter(
        LoggerProvider.provide(appComponent),
        RegisterRequestModule.provideRequest(module),
        RegisterViewModule.provideView(module));
  }

  public static final class Builder {
    private MirovelCoreModule appComponent;

    private RegisterModule module;

    private Builder() {}

    public RegisterComponent build() {
      // Both inputs are required. The setters already reject null, so these checks catch a setter
      // that was never called.
      if (appComponent == null) {
        throw new IllegalStateException(
            MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      return new RegisterComponentImpl(this);
    }

    public Builder setAppComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(RegisterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
