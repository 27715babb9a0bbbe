/*
 * Carries the caller's device type and state listener into AppInitializer construction. Only these
 * two values are stored. Every other getter calls a static factory method each time it is called,
 * so nothing else is cached here. The module classes turn a null from any getter into a
 * NullPointerException.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.modulesportal.checkstatus.request.CheckStatusRequest;
import com.mirovel.android.core.modulesportal.labels.LabelsController;
import com.mirovel.android.core.modulesportal.definitions.ConfigurationManager;
import com.mirovel.android.core.modulesportal.definitions.SymbolListRequest;
import com.mirovel.android.core.utilities.screen.DeviceType;

public class InitializerDependencies {
    private DeviceType deviceType;
    private PortalStateListener stateListener;

    public InitializerDependencies(PortalStateListener stateListener) {
        // Uses PHONE as the device type.
        this(DeviceType.PHONE, stateListener);
    }

    /**
     * Neither argument is checked here; a null device type or listener fails later in
     * DeviceTypeModule or ListenerModule.
     */
    public InitializerDependencies(DeviceType deviceType, PortalStateListener stateListener) {
        this.deviceType = deviceType;
        this.stateListener = stateListener;
    }

    public ConfigurationManager getSymbolListProvider() {
        return ConfigurationManager.ensureCallback();
    }

    public CheckStatusRequest getCheckStatusProvider() {
        return CheckStatusRequest.create();
    }

    public SymbolListRequest getMyPageProvider() {
        return SymbolListRequest.create();
    }

    public PushTokenManager getConfigLoaderProvider() {
        return PushTokenManager.create();
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public PortalStateListener getStateListener() {
        return stateListener;
    }

    public LabelsController getNotificationProvider() {
        return LabelsController.createDefault();
    }

    public MyPageSynchronizer getSyncProvider() {
        return MyPageSynchronizer.create();
    }
}
