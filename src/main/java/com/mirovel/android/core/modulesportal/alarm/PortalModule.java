/*
 * Supplies the requests that PortalComponent wires into FcmAlarmManager, each from a factory call
 * on the request class. The three portal methods all return add requests, catalog returns a list
 * request and lookup returns a delete request.
 */
package com.mirovel.android.core.modulesportal.alarm;

import com.mirovel.android.core.modulesportal.alarm.add.AlarmAddRequest;
import com.mirovel.android.core.modulesportal.alarm.delete.AlarmDeleteRequest;
import com.mirovel.android.core.modulesportal.alarm.list.FcmAlarmListRequest;

public class PortalModule {

    public AlarmAddRequest firstPortal() {
        return AlarmAddRequest.newInstance();
    }

    public AlarmAddRequest secondPortal() {
        return AlarmAddRequest.newInstance();
    }

    public AlarmAddRequest thirdPortal() {
        return AlarmAddRequest.newInstance();
    }

    public FcmAlarmListRequest catalog() {
        return FcmAlarmListRequest.create();
    }

    public AlarmDeleteRequest lookup() {
        return AlarmDeleteRequest.newInstance();
    }
}
