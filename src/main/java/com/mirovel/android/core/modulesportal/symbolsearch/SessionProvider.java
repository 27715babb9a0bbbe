/*
 * Returns the SearchFilter from the module's createSession, which becomes the task's session, and
 * throws if it is null.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import dagger.internal.Preconditions;

public final class SessionProvider {

    public static SearchFilter provideSession(SymbolSearchModule module) {
        return Preconditions.checkNotNull(module.createSession(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
