/*
 * A settings request that hands the loaded UpdateConfig to a ConfigurationListenerAdapter.
 * setListener registers the adapter both as the base callback and as the field that
 * onSettingsLoaded uses, so it must be called before settings load. The AppConfig argument is not
 * forwarded.
 */
package com.mirovel.android.core.modulesportal.definitions;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.AppConfig;
import com.mirovel.android.core.configuration.model.UpdateConfig;

public class ConfigurationManager extends SettingsRequest {

    private ConfigurationListenerAdapter listener;


    protected ConfigurationManager() {
    }

    /**
     * Creates a ConfigurationManager with its dependencies injected.
     */
    public static ConfigurationManager ensureCallback() {

        return ConfigurationManagerComponentImpl.builder()
                .applicationComponent(MirovelCore.getModule())
                .networkModule(MirovelCore.getTaskRunner()).build().provide();
    }


    /**
     * Sets the listener.
     *
     * @param listener the listener notified when the configuration is loaded
     */
    public void setListener(ConfigurationListenerAdapter listener) {

        // The same object serves both paths: base callbacks go through the superclass, and
        // onConfigured goes through the field.
        super.setCallback(listener);
        this.listener = listener;
    }

    @Override
    protected void onSettingsLoaded(AppConfig appConfig, UpdateConfig updateConfig) {
        this.listener.onConfigured(updateConfig);
    }

    public interface ConfigurationManagerComponent {


        ConfigurationManager provide();
    }
}
