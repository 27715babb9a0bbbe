/*
 * Receives AppInitializer's startup events and outcomes, each delivered through post. Subclasses
 * must implement onConfigLoaded; every other method does nothing unless overridden.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.configuration.model.UpdateConfig;
import com.mirovel.android.core.utilities.transport.RequestResult;

public abstract class PortalStateListener {
    public void onStart() {
    }

    public void onStop() {
    }

    public abstract void onConfigLoaded(UpdateConfig config);

    public void onError(RequestResult result) {
    }

    public void onErrorStop(RequestResult result) {
    }

    /**
     * canContinue carries the server info's isContinue value.
     */
    public void showMessageWithLink(String message, String link, String messageButtonLabel, String linkButtonLabel,
                                    boolean canContinue) {
    }

    public void showMessage(String message, String buttonLabel, boolean canContinue) {
    }

    public void openIntroPage(String url) {
    }

    public void continueWithoutIntro() {
    }

    public void onCannotContinue() {
    }
}
