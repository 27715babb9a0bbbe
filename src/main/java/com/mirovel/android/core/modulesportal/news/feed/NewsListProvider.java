/*
 * Supplies the news cache taken from a NewsFeedHolder, and throws a NullPointerException if the
 * holder returns null.
 */
package com.mirovel.android.core.modulesportal.news.feed;

import com.mirovel.android.core.modulesportal.news.model.NewsCache;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class NewsListProvider {
  public static NewsCache provideNewsList(NewsFeedHolder holder) {
    return Preconditions.checkNotNull(holder.getNewsList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
