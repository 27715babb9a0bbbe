/*
 * Binds an activity to a CheckStatusService subclass and forwards logout-timer resets to it.
 * create stores the activity weakly with a private ServiceConnection. bind or bindWithDelay then
 * asks the system to start the service. Once the system calls back, the connection keeps a weak
 * reference to the service, and resetLogoutTimer uses it. Calls go in order: create, bind, later
 * unbind. resetLogoutTimer does nothing before the connection arrives or after a disconnect, and a
 * collected activity turns bind and unbind into no-ops.
 */
package com.mirovel.android.core.modulesportal.checkstatus.service;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.lang.ref.WeakReference;

public class CheckStatusConnector {

    private Class<? extends CheckStatusService> serviceClass;
    private ServiceConnection connection;
    /**
     * Weak so the connector never keeps a finished activity alive; once it is cleared, bind and
     * unbind silently skip their work.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set only by BindingConnection; it is null before the first connection and again after
     * onServiceDisconnected.
     */
    private WeakReference<CheckStatusService> serviceRef;

    private CheckStatusConnector(Activity activity, Class<? extends CheckStatusService> serviceClass) {
        activityRef = new WeakReference<>(activity);
        connection = new BindingConnection();
        this.serviceClass = serviceClass;
    }

    public static CheckStatusConnector create(Activity activity, Class<? extends CheckStatusService> serviceClass) {
        return new CheckStatusConnector(activity, serviceClass);
    }

    public void bind() {
        bindWithDelay(0);
    }

    /**
     * The delay travels as the "INTENT_INITIAL_DELAY" extra, which the service reads in onBind: 0
     * starts the check at once, any other value schedules it. BIND_AUTO_CREATE creates the service
     * if it is not running.
     */
    public void bindWithDelay(int delay) {
        if (getActivity() != null && getConnection() != null) {
            Intent connectIntent = new Intent(getActivity(), serviceClass);
            connectIntent.putExtra("INTENT_INITIAL_DELAY", delay);
            getActivity().bindService(connectIntent, getConnection(), Service.BIND_AUTO_CREATE);
        }
    }

    public void unbind() {
        if (getActivity() != null && getConnection() != null) {
            getActivity().unbindService(getConnection());
        }
    }

    public void resetLogoutTimer() {
        if (getService() != null) {
            getService().resetLogoutTimer();
        }
    }

    private Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    private ServiceConnection getConnection() {
        return connection;
    }

    private CheckStatusService getService() {
        return serviceRef != null ? serviceRef.get() : null;
    }

    private class BindingConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because the service's onBind returns its own CheckStatusBinder, which
            // hands out the service object directly.
            CheckStatusService.CheckStatusBinder binder = (CheckStatusService.CheckStatusBinder) service;
            serviceRef = new WeakReference<>(binder.getService());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceRef = null;
        }
    }
}
