/*
 * Creates the bare SignalListRequest that SignalRequestComponent then fills with collaborators.
 */
package com.mirovel.android.core.modulesportal.signals;

public final class SignalRequestFactory {

    public static SignalListRequest createSignalRequest() {
        return new SignalListRequest();
    }
}
