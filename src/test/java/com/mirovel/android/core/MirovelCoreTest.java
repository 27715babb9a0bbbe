/*
 * Tests under Robolectric that MirovelCore.init refuses bad setups with an IllegalStateException
 * whose message contains an expected fragment. Each case builds a module from PortalSettings with
 * a chosen environment and an optional settings URL: a release environment in a debuggable app, an
 * environment with no URL mapped, and a second init after a successful one. MirovelCore holds
 * static state, so reset clears it by reflection after every test so no test depends on another's
 * init.
 */
package com.mirovel.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.mirovel.android.core.configuration.PortalSettings;
import com.mirovel.android.core.configuration.model.BuildEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** MirovelCore.init refuses a wrong start and a second one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MirovelCoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() throws Exception {
        // Without this, the successful init in refusesASecondInit would stay in place and later
        // inits would be refused as already initialized.
        for (String name : new String[]{"module", "portal", "taskRunner"}) {
            Field f = MirovelCore.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static MirovelCoreModule module(android.content.Context context, BuildEnvironment env, String settingsUrl) {
        Map<BuildEnvironment, String> urls = new HashMap<>();
        // A null URL leaves no entry for the environment, which the missing-URL test relies on.
        if (settingsUrl != null) {
            urls.put(env, settingsUrl);
        }
        PortalSettings settings = PortalSettings.builder().withEnvironment(env).withUrlMap(urls).withApiKey("KEY").build();
        return MirovelCoreModule.create(context, settings);
    }

    private static void assertRefused(MirovelCoreModule module, String message) {
        try {
            MirovelCore.init(module);
            // fail throws an AssertionError, which the IllegalStateException catch does not
            // swallow.
            fail("init accepted");
        } catch (IllegalStateException e) {
            // Passing the message as the assertion text shows the actual message when the fragment
            // is missing.
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void refusesReleaseOnADebuggableApp() {
        // The flag is set on the shared application info, so finally clears it to keep other tests
        // on a non-debuggable app.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            assertRefused(module(app, BuildEnvironment.RELEASE, "http://127.0.0.1:1/settings"), "not allowed debuggable");
            // A refused init must leave the core uninitialized.
            assertTrue(!MirovelCore.isInitialized());
        } finally {
            app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        }
    }

    @Test
    public void refusesAnEnvironmentWithoutSettingsUrl() {
        assertRefused(module(app, BuildEnvironment.CUSTOM_1, null), "Settings url is not provided");
    }

    @Test
    public void refusesASecondInit() {
        MirovelCore.init(module(app, BuildEnvironment.CUSTOM_1, "http://127.0.0.1:1/settings"));
        assertTrue(MirovelCore.isInitialized());
        // The endpoint settings report the URL mapped to the chosen environment.
        assertEquals("http://127.0.0.1:1/settings", MirovelCore.getEndpointSettings().getEnvironmentName());
        assertRefused(module(app, BuildEnvironment.CUSTOM_1, "http://127.0.0.1:1/settings"), "already initialized");
    }
}
