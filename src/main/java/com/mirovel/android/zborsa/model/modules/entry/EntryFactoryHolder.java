/*
 * Keeps one EntryFactory, created on the first getInstance call and returned on later calls;
 * WatchlistPresenter.create hands it to the component builder.
 */
package com.mirovel.android.zborsa.model.modules.entry;

public class EntryFactoryHolder {

    private static EntryFactory instance;

    public static EntryFactory getInstance() {
        if (instance == null) {
            instance = new EntryFactory();
        }
        return instance;
    }
}
