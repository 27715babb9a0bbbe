/*
 * Hands out a NotificationTokenRegisterRequest for create to return.
 */
package com.mirovel.android.core.modulesportal.definitions;

public interface NotificationTokenRequestProvider {
    NotificationTokenRegisterRequest getRequest();
}
