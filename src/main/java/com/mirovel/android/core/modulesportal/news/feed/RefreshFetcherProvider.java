/*
 * Supplies the holder's refresh fetcher to the component, and throws a NullPointerException if the
 * holder returns null.
 */
package com.mirovel.android.core.modulesportal.news.feed;

import com.mirovel.android.core.modulesportal.news.request.NewsListView;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class RefreshFetcherProvider {
  public static NewsListView provideRefreshFetcher(NewsFeedHolder holder) {
    return Preconditions.checkNotNull(holder.getRefreshFetcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
