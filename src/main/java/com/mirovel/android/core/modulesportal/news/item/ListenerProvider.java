/*
 * Supplies the item listener taken from an ItemPresenterHolder, and throws a NullPointerException
 * if it is null.
 */
package com.mirovel.android.core.modulesportal.news.item;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ListenerProvider {
  public static NewsItemListener provideListener(ItemPresenterHolder holder) {
    return Preconditions.checkNotNull(holder.getListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
