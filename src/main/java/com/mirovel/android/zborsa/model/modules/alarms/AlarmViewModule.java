/*
 * Static provider returning the AlarmModule's view and throwing when the module was built with a
 * null view.
 */
package com.mirovel.android.zborsa.model.modules.alarms;

import dagger.internal.Preconditions;

public final class AlarmViewModule {
  public static AlarmView provideView(AlarmModule instance) {
    return Preconditions.checkNotNull(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
