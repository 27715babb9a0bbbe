/*
 * Drives app start-up against the local portal stub and checks which of two outcomes the
 * initializer reports. start registers a settings answer whose Android-Smartphone forceUpdate
 * minimum is set relative to the app's version code, makes checkStatus.jsp answer 500, starts
 * loading and waits for either listener callback. A minimum above the version must end start-up
 * with the update config and no check-status call. A minimum equal to the version must reach
 * check-status, whose 500 comes back through onErrorStop.
 */
package com.mirovel.android.core.modulesportal.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.UpdateConfig;
import com.mirovel.android.core.modulesportal.PortalServer;
import com.mirovel.android.core.utilities.transport.RequestResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start-up (§3): an update above the app's version stops it; otherwise check-status follows. */
@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest extends PortalServer {
    /**
     * Written by the listener callbacks; each stays null until its callback runs, and the await
     * condition polls both.
     */
    private UpdateConfig update;
    private RequestResult stopped;

    /**
     * minimum is the forceUpdate floor; with a version code of 40, start(41) takes the update path
     * and start(40) goes on to check-status.
     */
    private void start(int minimum) throws Exception {
        plain("settings", new JSONObject()
                .put("infolist", new JSONObject().put("message", ""))
                .put("forceUpdate", new JSONObject().put("Android-Smartphone",
                        new JSONObject().put("min", minimum).put("shouldContinue", true).put("message", "new")))
                .put("connectionurls", connectionUrls()).toString());
        // The 500 makes the check-status path end in onErrorStop, so the test has a callback to
        // wait for on that path too.
        status("checkStatus.jsp", 500);
        AppInitializer.create(new InitializerDependencies(new PortalStateListener() {
            @Override public void onConfigLoaded(UpdateConfig config) { update = config; }
            @Override public void onErrorStop(RequestResult result) { stopped = result; }
        })).startLoading();
        await(() -> update != null || stopped != null);
    }

    @Test
    public void updateAboveTheVersionStopsStartUp() throws Exception {
        start(MirovelCore.getGeneralSettings().getVersionCode() + 1);
        assertEquals("new", update.getMessage());
        assertTrue(update.isShouldContinue());
        // A null from last means no request to checkStatus.jsp was recorded.
        assertNull(last("checkStatus.jsp"));
    }

    @Test
    public void versionAtTheMinimumGoesOnToCheckStatus() throws Exception {
        start(MirovelCore.getGeneralSettings().getVersionCode());
        assertEquals(500, stopped.getHttpCode());
        assertTrue(last("checkStatus.jsp").query.startsWith("message=1"));
        assertNull(update);
    }
}
