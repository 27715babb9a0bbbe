/*
 * Creates an Entry from the object store and storage API passed in; WatchlistComponent uses one
 * instance for every Entry it builds.
 */
package com.mirovel.android.zborsa.model.modules.entry;

import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;

public class EntryFactory {
    public Entry newEntry(ObjectStore objectStore, StorageApi settings) {
        return new Entry(objectStore, settings);
    }
}
