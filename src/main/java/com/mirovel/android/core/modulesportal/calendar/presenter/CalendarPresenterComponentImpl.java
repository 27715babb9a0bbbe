/*
 * Builds a CalendarPresenter from the app-wide MirovelCoreModule and a CalendarPresenterModule
 * that holds the view. The builder requires both inputs. Each getPresenter call creates a new
 * presenter and asks the module for a new request and filter. The request comes from
 * CalendarRequest.create, so it is assembled through its own component, and the presenter then
 * registers its callback on it.
 */
package com.mirovel.android.core.modulesportal.calendar.presenter;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;

import dagger.internal.Preconditions;

public final class CalendarPresenterComponentImpl implements CalendarPresenterComponent {
  private MirovelCoreModule appComponent;

  private CalendarPresenterModule calendarModule;

  private CalendarPresenterComponentImpl(CalendarPresenterComponentBuilder builder) {
    initialize(builder);
  }

  public static CalendarPresenterComponentBuilder builder() {
    return new CalendarPresenterComponentBuilder();
  }

  private void initialize(final CalendarPresenterComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    this.calendarModule = builder.calendarModule;
  }

  @Override
  public CalendarPresenter getPresenter() {
    // The value LoggerProvider gives for the app module is passed as the presenter's request
    // scheduler; each provider throws NullPointerException when the module returns null.
    return new CalendarPresenter(
      LoggerProvider.provide(appComponent),
      CalendarViewProvider.provide(calendarModule),
      CalendarRequestProvider.provide(calendarModule),
      CalendarPropertiesProvider.provide(calendarModule));
  }

  public static final class CalendarPresenterComponentBuilder {
    private MirovelCoreModule appComponent;

    private CalendarPresenterModule calendarModule;

    private CalendarPresenterComponentBuilder() {
    }

    public CalendarPresenterComponent build() {
      // Neither module has a default, so a missing one fails here with a message naming its class.
      if (appComponent == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (calendarModule == null) {
        throw new IllegalStateException(CalendarPresenterModule.class.getCanonicalName() + " must be set");
      }
      return new CalendarPresenterComponentImpl(this);
    }

    public CalendarPresenterComponentBuilder appComponent(MirovelCoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CalendarPresenterComponentBuilder calendarModule(CalendarPresenterModule calendarModule) {
      this.calendarModule = Preconditions.checkNotNull(calendarModule);
      return this;
    }
  }
}
