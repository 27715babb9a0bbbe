/*
 * Creates a new, unconfigured NotificationTokenRegisterRequest through its protected constructor.
 */
package com.mirovel.android.core.modulesportal.definitions;

public final class NotificationTokenRequestFactory {
    public static NotificationTokenRegisterRequest create() {

        return new NotificationTokenRegisterRequest();
    }
}
