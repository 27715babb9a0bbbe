/*
 * Runs a status check and a logout timer as a bound service. onCreate builds a CheckStatusHelper
 * and registers a callback that sends the local broadcast "INTENT_FILTER_CHECK_STATUS_COMPLETE"
 * when a check completes. Binding starts or schedules the check from the "INTENT_INITIAL_DELAY"
 * extra. Once the application is initialized, binding also logs out at once if the session is
 * valid and logout-on-background is set. resetLogoutTimer cancels any pending alarm, marks the
 * login time and arms an alarm that reaches LogoutReceiver after the session timeout; onDestroy
 * stops the helper.
 */
package com.mirovel.android.core.modulesportal.checkstatus.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.checkstatus.helper.CheckStatusCallback;
import com.mirovel.android.core.modulesportal.checkstatus.helper.CheckStatusHelper;
import com.mirovel.android.core.modulesportal.checkstatus.model.CheckStatusData;
import com.mirovel.android.core.utilities.request.FailureKind;

public class CheckStatusService extends Service {

    /**
     * Created in onCreate and set to null in onDestroy, so it is usable only between those two
     * calls; subclasses choose its type through createManager.
     */
    private CheckStatusHelper manager;
    private CheckStatusBinder binder = new CheckStatusBinder();
    /**
     * On completion the callback reads the check data from the session settings, not from the
     * helper, and passes it to onCheckStatusComplete.
     */
    private CheckStatusCallback statusListener = new CheckStatusCallback() {
        @Override
        public void onComplete() {
            onCheckStatusComplete(MirovelCore.getSessionSettings().getCheckStatusExtra());
        }

        @Override
        public void onError(FailureKind errorKind) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LogFacade.logInfo(CheckStatusService.class.getSimpleName(), (Object) "onCreate");
        manager = createManager();
        manager.setListener(statusListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogFacade.logInfo(CheckStatusService.class.getSimpleName(), (Object) "onBind");

        // A missing intent, extras bundle or key leaves delay at 0, which starts the check
        // immediately instead of scheduling it.
        int delay = 0;
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("INTENT_INITIAL_DELAY")) {
            delay = intent.getExtras().getInt("INTENT_INITIAL_DELAY");
        }
        if (delay == 0) {
            manager.start();
        } else {
            manager.schedule(delay);
        }

        // The logout timer is considered only once the application is initialized.
        // Otherwise binding just starts the check.
        if (MirovelCore.getGeneralSettings().isApplicationInitialized()) {
            startLogoutTimerIfNeeded();
        }

        return binder;
    }

    /**
     * It passes 0, and startLogoutTimer treats a non-positive delay as an immediate logout, so
     * this sends the logout broadcast rather than arming an alarm.
     */
    public void startLogoutTimerIfNeeded() {
        if (MirovelCore.getRequestSettings().hasValidSession() && MirovelCore.getRequestSettings().isLogoutOnBackground()) {
            startLogoutTimer(0);
        }
    }

    @Override
    public void onDestroy() {
        LogFacade.logInfo(CheckStatusService.class.getSimpleName(), (Object) "onDestroy");
        manager.stop();
        manager = null;
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        LogFacade.logInfo(CheckStatusService.class.getSimpleName(), (Object) "onRebind");
        super.onRebind(intent);
    }

    protected CheckStatusHelper createManager() {
        return CheckStatusHelper.create();
    }

    /**
     * Cancelling first leaves at most one pending alarm, and the login time is refreshed before
     * the new one is armed. Example: a timeout of 300 seconds sets the alarm at now plus 300000
     * ms.
     */
    public void resetLogoutTimer() {
        stopLogoutTimer();
        MirovelCore.getRequestSettings().markLoginTime();
        startLogoutTimer(MirovelCore.getRequestSettings().getTimeoutSeconds());
    }

    // delay is in seconds; a non-positive delay logs out at once
    private void startLogoutTimer(long delay) {
        LogFacade.logInfo(CheckStatusService.class.getSimpleName(), (Object) ("startLogoutTimer for " + delay));
        if (MirovelCore.getRequestSettings().hasValidSession()) {
            // The delay is a long, so delay * 1000 is long arithmetic; a delay of 120 gives an
            // alarm at currentTimeMillis plus 120000.
            if (delay > 0) {
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent alarmIntent = new Intent(this, LogoutReceiver.class);
                // Request code 0 and this exact intent match the PendingIntent built in
                // stopLogoutTimer, so a cancel there removes this alarm, and a new set replaces an
                // older one.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);

                LogFacade.logError(CheckStatusService.class.getSimpleName(), "startLogoutTimer 2: " + delay);
                // From KitKat on, set may be deferred by the system, so setExact keeps the logout
                // on time; older versions fire set exactly anyway.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (delay * 1000), pendingIntent);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (delay * 1000), pendingIntent);
                }
            } else {
                LogoutReceiver.sendLogoutBroadcast(this);
            }
        }
    }

    public void stopLogoutTimer() {
        LogFacade.logInfo(CheckStatusService.class.getSimpleName(), (Object) "stopLogoutTimer");
        // PendingIntents are matched by intent and request code, so this rebuilt one equals the
        // armed one; cancelling when no alarm is pending has no effect.
        Intent alarmIntent = new Intent(this, LogoutReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * The broadcast is app-local and carries no extras, so receivers must fetch the status data
     * themselves.
     */
    protected void onCheckStatusComplete(CheckStatusData statusData) {
        Intent intent = new Intent("INTENT_FILTER_CHECK_STATUS_COMPLETE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Returned by onBind; it hands out the service instance directly, so it only works for clients
     * in the same process.
     */
    public class CheckStatusBinder extends Binder {
        public CheckStatusService getService() {
            return CheckStatusService.this;
        }
    }
}
