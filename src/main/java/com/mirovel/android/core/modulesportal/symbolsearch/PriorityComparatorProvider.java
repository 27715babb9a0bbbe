/*
 * Passes the given PortalProperty to the module's createPriorityComparator and returns the
 * comparator it builds, throwing through checkNotNull if that comparator is null.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.PortalProperty;

import dagger.internal.Preconditions;

public final class PriorityComparatorProvider {

    public static SymbolPriorityComparator providePriorityComparator(SymbolSearchModule module, PortalProperty getGroupProvider) {
        return Preconditions.checkNotNull(module.createPriorityComparator(getGroupProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

}
