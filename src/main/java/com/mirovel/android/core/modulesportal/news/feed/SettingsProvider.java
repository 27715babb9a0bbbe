/*
 * Supplies the holder's shared NewsRequest settings, and throws a NullPointerException if the
 * holder returns null.
 */
package com.mirovel.android.core.modulesportal.news.feed;

import com.mirovel.android.core.modulesportal.news.model.NewsRequest;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class SettingsProvider {
  public static NewsRequest provideSettings(NewsFeedHolder holder) {
    return Preconditions.checkNotNull(holder.getSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
