/*
 * A LoginRequest subtype whose instances are obtained through a component wired with MirovelCore's
 * module and task runner.
 */
package com.mirovel.android.zborsa.model.modules.trade.session;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.modulestrade.login.LoginRequest;

public class DefaultSession extends LoginRequest {

    /**
     * Builds a new component and a new session on each call.
     */
    public static DefaultSession getSessionManager() {
        return ConfigComponentImpl.builder()
                .setAppComponent(MirovelCore.getModule())
                .setNetworkModule(MirovelCore.getTaskRunner())
                .build()
                .create();
    }

    protected interface Factory {
        DefaultSession create();
    }
}
