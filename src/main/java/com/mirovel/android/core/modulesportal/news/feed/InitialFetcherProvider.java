/*
 * Supplies the initial-page fetcher from a NewsFeedHolder, and throws a NullPointerException if
 * the holder returns null.
 */
package com.mirovel.android.core.modulesportal.news.feed;

import com.mirovel.android.core.modulesportal.news.request.NewsListView;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class InitialFetcherProvider {
  public static NewsListView provideInitialFetcher(NewsFeedHolder holder) {
    return Preconditions.checkNotNull(holder.getInitialFetcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
