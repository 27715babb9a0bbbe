/*
 * Creates a bare AlarmAddRequest; the component then sets its dependencies.
 */
package com.mirovel.android.core.modulesportal.alarm.add;

public final class AlarmAddRequestFactory {

    public static AlarmAddRequest newRequest() {
        return new AlarmAddRequest();
    }

}
