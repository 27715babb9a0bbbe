/*
 * Supplies the holder's news type, and throws a NullPointerException if it is null; NewsType.EMPTY
 * passes the check.
 */
package com.mirovel.android.core.modulesportal.news.feed;

import com.mirovel.android.core.configuration.model.NewsType;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class NewsTypeProvider {
  public static NewsType provideNewsType(NewsFeedHolder holder) {
    return Preconditions.checkNotNull(holder.getNewsType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
