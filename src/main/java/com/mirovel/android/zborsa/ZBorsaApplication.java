/*
 * Sets up the app process. It fixes the build environment and builds portal settings holding one
 * settings URL, two service URLs and the API key for that environment. It then starts the core
 * module, registers font tags against font files, and initializes integrations with a notification
 * receiver, icon and title.
 */
package com.mirovel.android.zborsa;

import android.app.Application;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.configuration.PortalSettings;
import com.mirovel.android.core.configuration.model.BuildEnvironment;
import com.mirovel.android.core.configuration.model.StringMap;
import com.mirovel.android.core.integration.IntegrationManager;
import com.mirovel.android.core.integration.IntegrationPreferences;
import com.mirovel.android.core.view.customfont.CustomFontHelper;
import com.mirovel.android.zborsa.util.ZBorsaNotificationReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's start: builds the portal settings (the settings URL and the API key are resource
 * values), starts MirovelCore and the integrations once, before any screen or service runs, and
 * registers the fonts the custom views ask for by tag.
 */
public class ZBorsaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because every builder call below keys its data by this environment.
        AppConfig.environment = BuildEnvironment.RELEASE_DEBUG;

        Map<BuildEnvironment, String> settingsUrls = new HashMap<>();
        // The URL map holds only this one environment, so the settings carry no URL for any other.
        settingsUrls.put(AppConfig.environment, getString(R.string.settings_url));
        PortalSettings settings = PortalSettings.builder()
                .withEnvironment(AppConfig.environment)
                .withUrlMap(settingsUrls)
                .withModel(AppConfig.environment, StringMap.create()
                        .put("fcmUpdateTokenURL", getString(R.string.fcm_update_token_url))
                        .put("cloudTraderDefinitionURL", getString(R.string.cloud_trader_definition_url)))
                .withApiKey(getString(R.string.api_key))
                .build();
        // The guard keeps an already initialized core from being initialized a second time.
        if (!MirovelCore.isInitialized()) {
            MirovelCore.init(MirovelCoreModule.create(this, settings));
        }

        // A view asking for a tag such as "bold" gets the font file at the path paired with that
        // tag.
        CustomFontHelper.setFontHelper(new CustomFontHelper()
                .add("regular", "fonts/regular.ttf")
                .add("bold", "fonts/bold.ttf")
                .add("italic", "fonts/italic.ttf")
                .add("boldItalic", "fonts/boldItalic.ttf")
                .add("medium", "fonts/medium.ttf"));

        IntegrationManager.initialize(this, IntegrationPreferences.create(this)
                .setNotificationReceiver(new ZBorsaNotificationReceiver())
                .setSmallIcon(R.drawable.icon_action_alarm)
                .setNotificationTitle(getString(R.string.app_name)));
    }
}
