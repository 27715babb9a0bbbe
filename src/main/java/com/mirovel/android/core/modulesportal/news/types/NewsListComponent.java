/*
 * Builds NewsListPresenter instances from a MirovelCoreModule and a NewsTypeHolder; both must be
 * set before build(), or IllegalStateException is raised. The portal properties come from the
 * module. The listener is read straight from the holder with no null check, so a null listener
 * reaches the presenter.
 */
package com.mirovel.android.core.modulesportal.news.types;

import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.MirovelCoreModule;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class NewsListComponent implements NewsListFactory {
  private MirovelCoreModule context;

  private NewsTypeHolder holder;

  private NewsListComponent(Builder builder) {
    this.copyFrom(builder);
  }

  public static NewsListComponent.Builder builder() {
    return new NewsListComponent.Builder();
  }

  private void copyFrom(Builder builder) {
    this.context = builder.context;
    this.holder = builder.holder;
  }

  @Override
  public NewsListPresenter createPresenter() {
    return new NewsListPresenter(
        PortalPropertyProvider.provide(context), 
        holder.getListener());
  }

  public static final class Builder {
    private MirovelCoreModule context;

    private NewsTypeHolder holder;

    private Builder() {
    }

    public NewsListFactory build() {
      if (context == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (holder == null) {
        throw new IllegalStateException(NewsTypeHolder.class.getCanonicalName() + " must be set");
      }
      return new NewsListComponent(this);
    }

    public NewsListComponent.Builder setContext(MirovelCoreModule context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    public NewsListComponent.Builder setListenerHolder(NewsTypeHolder holder) {
      this.holder = Preconditions.checkNotNull(holder);
      return this;
    }
  }
}
