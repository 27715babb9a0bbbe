/*
 * Builds a DetailPresenter from a DetailPresenterModule, which holds the entity and view, and the
 * app-wide MirovelCoreModule. build rejects a missing module of either kind with
 * IllegalStateException, and the setters reject null arguments at once. Each getPresenter call
 * creates a new presenter whose CalendarDetailRequest is built for the same entity through
 * CalendarDetailRequest.create.
 */
package com.mirovel.android.core.modulesportal.calendar.presenter;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;

import dagger.internal.Preconditions;

public final class DetailPresenterComponentImpl implements DetailPresenterComponent {
  private DetailPresenterModule detailModule;

  private MirovelCoreModule appComponent;

  private DetailPresenterComponentImpl(DetailPresenterComponentBuilder builder) {
    initialize(builder);
  }

  public static DetailPresenterComponentBuilder builder() {
    return new DetailPresenterComponentBuilder();
  }

  private void initialize(final DetailPresenterComponentBuilder builder) {
    this.detailModule = builder.detailModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public DetailPresenter getPresenter() {
    // Argument order matches the constructor: entity, view, scheduler from LoggerProvider, then
    // request.
    return new DetailPresenter(
      CalendarEntityProvider.provide(detailModule),
      DetailViewProvider.provide(detailModule),
      LoggerProvider.provide(appComponent),
      DetailRequestProvider.provide(detailModule));
  }

  public static final class DetailPresenterComponentBuilder {
    private DetailPresenterModule detailModule;

    private MirovelCoreModule appComponent;

    private DetailPresenterComponentBuilder() {
    }

    public DetailPresenterComponent build() {
      if (detailModule == null) {
        throw new IllegalStateException(DetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new DetailPresenterComponentImpl(this);
    }

    public DetailPresenterComponentBuilder detailModule(DetailPresenterModule detailModule) {
      this.detailModule = Preconditions.checkNotNull(detailModule);
      return this;
    }

    public DetailPresenterComponentBuilder appComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
