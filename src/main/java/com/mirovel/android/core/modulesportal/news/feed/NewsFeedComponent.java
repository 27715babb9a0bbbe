/*
 * Builds NewsFeedPresenter instances from a NewsFeedHolder and a MirovelCoreModule. The builder
 * copies both values into the component, and createPresenter() then asks the provider classes for
 * each constructor argument. Every call reads the holder's getters again, so each presenter gets
 * its own news cache and fetchers but shares the holder's single settings object.
 */
package com.mirovel.android.core.modulesportal.news.feed;

import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class NewsFeedComponent implements NewsFeedFactory {
  private NewsFeedHolder holder;

  private MirovelCoreModule context;

  private NewsFeedComponent(Builder builder) {
    this.copyFrom(builder);
  }

  public static NewsFeedComponent.Builder builder() {
    return new NewsFeedComponent.Builder();
  }

  private void copyFrom(Builder builder) {
    this.holder = builder.holder;
    this.context = builder.context;
  }

  @Override
  public NewsFeedPresenter createPresenter() {
    // The arguments follow the constructor's order; the value from LoggerProvider fills the
    // RequestScheduler parameter.
    return new NewsFeedPresenter(
        NewsTypeProvider.provideNewsType(holder), 
        LoggerProvider.provide(context), 
        ListenerProvider.provideListener(holder), 
        SettingsProvider.provideSettings(holder), 
        NewsListProvider.provideNewsList(holder), 
        InitialFetcherProvider.provideInitialFetcher(holder), 
        PreviousFetcherProvider.providePreviousFetcher(holder), 
        RefreshFetcherProvider.provideRefreshFetcher(holder));
  }

  public static final class Builder {
    private NewsFeedHolder holder;

    private MirovelCoreModule context;

    private Builder() {
    }

    /**
     * Both setters must be called before build(); a missing value raises IllegalStateException
     * here, and passing null to a setter fails earlier, inside checkNotNull.
     */
    public NewsFeedFactory build() {
      if (holder == null) {
        throw new IllegalStateException(NewsFeedHolder.class.getCanonicalName() + " must be set");
      }
      if (context == null) {
        throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
      }
      return new NewsFeedComponent(this);
    }

    public NewsFeedComponent.Builder setHolder(NewsFeedHolder holder) {
      this.holder = Preconditions.checkNotNull(holder);
      return this;
    }

    public NewsFeedComponent.Builder setContext(MirovelCoreModule context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }
  }
}
