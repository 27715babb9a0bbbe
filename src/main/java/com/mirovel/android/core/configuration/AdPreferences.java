/*
 * Writes two ad display switches, one for banners and one for interstitials, as Boolean values
 * into the StorageApi passed to create; the class only writes them and keeps no other state.
 */
package com.mirovel.android.core.configuration;

import com.mirovel.android.core.utilities.storage.StorageApi;

public class AdPreferences {

    protected StorageApi store;


    protected AdPreferences(StorageApi store) {
        super();

        this.store = store;
    }

    public static AdPreferences create(StorageApi store) {
        return new AdPreferences(store);
    }


    public void setShowBanner(boolean showBanner) {
        store.put(Boolean.class, "SP_SHOW_BANNER", showBanner);
    }

    public void setShowInterstitial(boolean showInterstitial) {
        store.put(Boolean.class, "SP_SHOW_INTERSTITIAL", showInterstitial);
    }
}
