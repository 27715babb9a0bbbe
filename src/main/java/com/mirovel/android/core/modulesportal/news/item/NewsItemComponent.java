/*
 * Builds NewsItemPresenter instances from an ItemPresenterHolder and a MirovelCoreModule. The
 * builder rejects null in its setters and refuses to build until both values are set.
 * createPresenter() asks the holder again on each call, so every presenter gets a new detail
 * request for the same entity. The value from LoggerProvider fills the presenter's
 * RequestScheduler parameter.
 */
package com.mirovel.android.core.modulesportal.news.item;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class NewsItemComponent implements ItemPresenterFactory {
  private MirovelCoreModule context;

  private ItemPresenterHolder holder;

  private NewsItemComponent(Builder builder) {
    this.copyFrom(builder);
  }

  public static NewsItemComponent.Builder builder() {
    return new NewsItemComponent.Builder();
  }

  private void copyFrom(Builder builder) {
    this.context = builder.context;
    this.holder = builder.holder;
  }

  @Override
  public NewsItemPresenter createPresenter() {
    return new NewsItemPresenter(
        LoggerProvider.provide(context), 
        RepositoryProvider.provideRepository(holder), 
        ListenerProvider.provideListener(holder));
  }

  public static final class Builder {
    private MirovelCoreModule context;

    private ItemPresenterHolder holder;

    private Builder() {
    }

    public ItemPresenterFactory build() {
      if (context == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      if (holder == null) {
        throw new IllegalStateException(ItemPresenterHolder.class.getCanonicalName() + " must be set");
      }
      return new NewsItemComponent(this);
    }

    public NewsItemComponent.Builder setPresenterHolder(ItemPresenterHolder holder) {
      this.holder = Preconditions.checkNotNull(holder);
      return this;
    }

    public NewsItemComponent.Builder setContext(MirovelCoreModule context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }
  }
}
