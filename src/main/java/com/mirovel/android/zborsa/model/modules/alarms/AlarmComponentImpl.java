/*
 * Builds an AlarmPresenter from a single AlarmModule. The Builder collects the module, and build()
 * refuses to continue without it. createPresenter() then asks the two static provider classes for
 * the request and the view.
 */
package com.mirovel.android.zborsa.model.modules.alarms;

import com.mirovel.android.core.MirovelCoreModule;

import dagger.internal.Preconditions;

public final class AlarmComponentImpl implements AlarmComponent {
  private AlarmModule module;

  private AlarmComponentImpl(Builder builder) {

    init(builder);
  }

  /** Creates a builder for this component. */
  public static Builder builder() {
    return new Builder();
  }

  private void init(final Builder builder) {

    this.module = builder.module;
  }

  @Override
  public AlarmPresenter createPresenter() {
    // Each call builds a new presenter. Both providers throw if the module hands back null, so a
    // module built with a null view fails here.
    return new AlarmPresenter(
        AlarmRequestModule.provideRequest(module),
        AlarmViewModule.provideView(module));
  }

  public static final class Builder {
    private AlarmModule module;

    private Builder() {}

    public AlarmComponent build() {
      // The module is the only required input. setModule already rejects null, so this check
      // catches a builder on which setModule was never called.
      if (module == null) {
        throw new IllegalStateException(AlarmModule.class.getCanonicalName() + " must be set");
      }
      return new AlarmComponentImpl(this);
    }

    public Builder setModule(AlarmModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder setCoreComponent(MirovelCoreModule app) {
      // The argument is only null-checked and never stored, so build() and the presenter do not
      // depend on it.
      Preconditions.checkNotNull(app);
      return this;
    }
  }
}
