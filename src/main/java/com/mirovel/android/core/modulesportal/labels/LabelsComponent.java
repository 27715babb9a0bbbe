/*
 * Builds LabelsController objects from a MirovelCoreModule and a LabelRequestFactory. The Builder
 * requires the module and defaults the factory. createController asks LabelsModule for a label
 * request through the factory. It passes that request, the scheduler from LoggerProvider and the
 * portal property into a new controller.
 */
package com.mirovel.android.core.modulesportal.labels;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.LoggerProvider;

import dagger.internal.Preconditions;

public final class LabelsComponent implements LabelsControllerProvider {
  private MirovelCoreModule app;

  private LabelRequestFactory requestFactory;

  private LabelsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.app = builder.app;
    this.requestFactory = builder.requestFactory;
  }

  @Override
  public LabelsController createController() {
    // Each call builds a new controller with its own label request.
    return new LabelsController(
        LoggerProvider.provide(app),
        LabelsModule.providesLabelRequest(requestFactory),
        PortalPropertyProvider.provide(app));
  }

  public static final class Builder {
    private MirovelCoreModule app;

    private LabelRequestFactory requestFactory;

    private Builder() {}

    /**
     * The module is checked before the factory default is applied, and leaving it out throws
     * IllegalStateException.
     */
    public LabelsControllerProvider build() {
      if (app == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (requestFactory == null) {
        this.requestFactory = new LabelRequestFactory();
      }
      return new LabelsComponent(this);
    }

    public Builder app(MirovelCoreModule app) {
      this.app = Preconditions.checkNotNull(app);
      return this;
    }

    public Builder requestFactory(LabelRequestFactory requestFactory) {
      this.requestFactory = Preconditions.checkNotNull(requestFactory);
      return this;
    }
  }
}
