/*
 * Supplies the feed listener taken from a NewsFeedHolder, and fails with a NullPointerException on
 * null.
 */
package com.mirovel.android.core.modulesportal.news.feed;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ListenerProvider {
  public static NewsFeedListener provideListener(NewsFeedHolder holder) {
    return Preconditions.checkNotNull(holder.getListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
