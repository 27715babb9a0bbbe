/*
 * Supplies the holder's previous-page fetcher to the component, and throws a NullPointerException
 * if the holder returns null.
 */
package com.mirovel.android.core.modulesportal.news.feed;

import com.mirovel.android.core.modulesportal.news.request.NewsListView;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class PreviousFetcherProvider {
  public static NewsListView providePreviousFetcher(NewsFeedHolder holder) {
    return Preconditions.checkNotNull(holder.getPreviousFetcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
