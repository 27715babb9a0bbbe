/*
 * Returns a bare ConfigurationManager; the component injects its collaborators afterwards.
 */
package com.mirovel.android.core.modulesportal.definitions;

public final class ConfigurationManagerFactory {
    public static ConfigurationManager create() {

        return new ConfigurationManager();
    }
}
