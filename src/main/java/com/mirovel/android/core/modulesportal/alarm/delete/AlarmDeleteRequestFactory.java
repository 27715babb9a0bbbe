/*
 * Creates a bare AlarmDeleteRequest; the component then sets its dependencies.
 */
package com.mirovel.android.core.modulesportal.alarm.delete;

public final class AlarmDeleteRequestFactory {

    public static AlarmDeleteRequest newRequest() {
        return new AlarmDeleteRequest();
    }

}
