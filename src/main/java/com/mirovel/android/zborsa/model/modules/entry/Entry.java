/*
 * Holds an object store and a storage API given at construction; WatchlistComponent builds a new
 * one through EntryModule each time it creates a presenter.
 */
package com.mirovel.android.zborsa.model.modules.entry;

import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;

public class Entry {

    private ObjectStore client;
    private StorageApi settings;

    public Entry(ObjectStore client, StorageApi settings) {
        this.client = client;
        this.settings = settings;
    }
}
