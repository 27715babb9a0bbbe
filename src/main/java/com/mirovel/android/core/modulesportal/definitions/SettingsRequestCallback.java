package com.mirovel.android.core.modulesportal.definitions;

import com.mirovel.android.core.configuration.model.AppConfig;
import com.mirovel.android.core.utilities.transport.RequestResult;

/**
 * onInfoList also fires after a failed request when cached settings exist, carrying the stored
 * config. Otherwise onRetry fires.
 */
public interface SettingsRequestCallback {
    /**
     * Called when the request completes.
     */
    void onFinished();

    /**
     * Called when the request fails and no cached settings are available.
     *
     * @param result Request result
     */
    void onRetry(RequestResult result);

    /**
     * Called when server info is parsed
     *
     * @param info Server Info
     */
    void onInfoList(AppConfig info);
}
