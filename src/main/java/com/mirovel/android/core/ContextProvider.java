/*
 * Supplies the Context the module was built with, throwing NullPointerException with the given
 * message if it is null.
 */
package com.mirovel.android.core;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ContextProvider {
    public static Context provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
