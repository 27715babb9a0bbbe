package com.mirovel.android.zborsa;

import com.mirovel.android.core.configuration.model.BuildEnvironment;

/**
 * Build settings of the app. The Application sets environment before MirovelCore is started; it
 * is the same environment given to PortalSettings.
 */
public class AppConfig {
    public static BuildEnvironment environment;
}
