/*
 * Supplies the detail request for the holder's entity, and throws a NullPointerException if the
 * holder returns null.
 */
package com.mirovel.android.core.modulesportal.news.item;

import com.mirovel.android.core.modulesportal.news.request.NewsDetailPresenter;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class RepositoryProvider {
  public static NewsDetailPresenter provideRepository(ItemPresenterHolder holder) {
    return Preconditions.checkNotNull(holder.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
