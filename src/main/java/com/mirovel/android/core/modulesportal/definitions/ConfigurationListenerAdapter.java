/*
 * Gives SettingsRequestCallback empty defaults so subclasses override only what they need.
 * onInfoList is final and ignored, and onConfigured is the extra hook that ConfigurationManager
 * calls.
 */
package com.mirovel.android.core.modulesportal.definitions;

import com.mirovel.android.core.configuration.model.AppConfig;
import com.mirovel.android.core.configuration.model.UpdateConfig;
import com.mirovel.android.core.utilities.transport.RequestResult;

public abstract class ConfigurationListenerAdapter implements SettingsRequestCallback {

    @Override
    public void onFinished() {

    }

    @Override
    public final void onInfoList(AppConfig appConfig) {

    }

    public void onConfigured(UpdateConfig appConfig){

    }

    @Override
    public void onRetry(RequestResult result) {

    }
}
