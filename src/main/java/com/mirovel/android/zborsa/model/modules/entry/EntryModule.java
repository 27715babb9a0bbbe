/*
 * Supplies an Entry to WatchlistComponent by asking the given factory for one and rejecting a null
 * result.
 */
package com.mirovel.android.zborsa.model.modules.entry;

import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;

import dagger.internal.Preconditions;

public final class EntryModule {
    public static Entry provideEntry(EntryFactory factory, ObjectStore objectStore,
        StorageApi settings) {
        // If the factory returns null, checkNotNull throws a NullPointerException with this
        // message, so a caller never receives a null Entry.
        return Preconditions.checkNotNull(factory.newEntry(objectStore, settings), 
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
