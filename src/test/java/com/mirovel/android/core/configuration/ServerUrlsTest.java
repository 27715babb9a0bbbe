/*
 * Checks which source ServerUrls uses for each base URL. A saved connection-URL map and a
 * per-environment model map are set up so they share one key and each has a key the other lacks.
 * The expected winner depends on the build environment. In RELEASE_DEBUG the saved data URL wins,
 * while a key only the model has (cloud) still comes from the model. In CUSTOM_1 the model wins
 * for data, a key only the saved map has (trade) is still found there, and the environment name
 * comes from the names map.
 */
package com.mirovel.android.core.configuration;

import android.app.Application;

import static org.junit.Assert.assertEquals;

import com.mirovel.android.core.configuration.model.BuildEnvironment;
import com.mirovel.android.core.configuration.model.StringMap;
import com.mirovel.android.core.utilities.request.AuthType;
import com.mirovel.android.core.utilities.storage.StorageApi;
import com.mirovel.android.core.utilities.storage.StorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Which source wins for each base URL: the settings answer's connectionurls or the built-in model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerUrlsTest {

    /**
     * Both maps set dataURL, so the winning source shows in the data URL. The saved map alone has
     * tradeURL and the model alone has cloudURL, so a fallback to the other source can be seen as
     * well. The saved map goes into storage under SP_CONNECTION_URLS before create is called, so
     * it is already there when ServerUrls is built.
     */
    private ServerUrls urls(BuildEnvironment env) {
        StorageApi store = StorageManager.getInstance(RuntimeEnvironment.getApplication(), "urls");
        store.put(StringMap.class, "SP_CONNECTION_URLS", StringMap.create()
                .put("dataURL", "http://saved/data/").put("tradeURL", "http://saved/trade"));
        Map<BuildEnvironment, StringMap> models = new HashMap<>();
        models.put(env, StringMap.create().put("dataURL", "http://model/data/").put("cloudURL", "http://model/cloud/"));
        Map<BuildEnvironment, String> names = new HashMap<>();
        names.put(env, "http://model/settings");
        return ServerUrls.create(store, env, names, models, AuthType.VERIFY);
    }

    @Test
    public void releaseEnvironmentsPreferTheSavedConnectionUrls() {
        ServerUrls urls = urls(BuildEnvironment.RELEASE_DEBUG);
        assertEquals("http://saved/data/", urls.getDataUrl());
        assertEquals("http://model/cloud/", urls.getCloudUrl());
        // Neither map sets a key of its own for the vertx URL, and the expected value is the saved
        // data URL.
        assertEquals("http://saved/data/", urls.getVertxUrl());
    }

    @Test
    public void otherEnvironmentsPreferTheBuiltInModel() {
        ServerUrls urls = urls(BuildEnvironment.CUSTOM_1);
        assertEquals("http://model/data/", urls.getDataUrl());
        assertEquals("http://saved/trade", urls.getTradeUrl());
        assertEquals("http://model/settings", urls.getEnvironmentName());
    }
}
