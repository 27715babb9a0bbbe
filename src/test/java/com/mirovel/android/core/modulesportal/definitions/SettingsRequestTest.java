/*
 * Drives ConfigurationManager against the test server's settings path. The first test sends a
 * coded answer with text before the JSON and a Last-Modified header. It then checks the version
 * and api parameters, and the update config read from the phone section after the KEY section is
 * merged over it. It also checks that the connection URLs become the endpoint base and that the
 * stamp is stored. The second test shows that a 500 with nothing stored asks for a retry. After a
 * stored answer, a later 304 is answered from storage and If-Modified-Since is sent.
 */
package com.mirovel.android.core.modulesportal.definitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The settings answer (§4): its sections are stored, and a 304 is answered from them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRequestTest extends PortalServer {
    /**
     * Sent as Last-Modified. The next request must send it back as If-Modified-Since.
     */
    private static final String STAMP = "Tue, 15 Dec 2026 10:00:00 GMT";

    /**
     * Set by the listener; null means that callback did not fire.
     */
    private UpdateConfig configured;
    private RequestResult retried;

    private String settingsBody() throws Exception {
        // Root sections are infolist, forceUpdate for two device kinds and connectionurls. A
        // section under KEY, the api key the core is started with, overrides only the phone's
        // link.
        return new JSONObject()
                .put("infolist", new JSONObject().put("message", "").put("iscontinue", "1").put("showMads", "0"))
                .put("forceUpdate", new JSONObject()
                        .put("Android-Smartphone", new JSONObject().put("min", 120).put("shouldContinue", false).put("link", "market://old"))
                        .put("Android-Tablet", new JSONObject().put("min", 1).put("shouldContinue", true)))
                .put("connectionurls", connectionUrls())
                // The section under the app's api code is merged over the root.
                .put("KEY", new JSONObject().put("forceUpdate", new JSONObject()
                        .put("Android-Smartphone", new JSONObject().put("link", "market://x"))))
                .toString();
    }

    private void runSettings() {
        // The listener is set again on every run, so the fields reflect the latest run.
        ConfigurationManager manager = ConfigurationManager.ensureCallback();
        manager.setListener(new ConfigurationListenerAdapter() {
            @Override public void onConfigured(UpdateConfig config) { configured = config; }
            @Override public void onRetry(RequestResult result) { retried = result; }
        });
        manager.run();
    }

    @Test
    public void settingsAnswerStoresUpdateAndConnectionUrls() throws Exception {
        // The coded body starts with text before the JSON object, and the run is still expected to
        // configure.
        coded("settings", "garbage" + settingsBody(), "Last-Modified", STAMP);
        runSettings();

        Call call = last("settings");
        // Nothing is stored yet, so both versions are sent as 0.
        assertTrue(call.query, call.query.contains("settingsversion=0&symbolsversion=0"));
        assertTrue(call.query, call.query.contains("apiv=3&apicode=KEY"));
        // The phone's section is the one read: min 120 without continue is a required update.
        assertEquals("market://x", configured.getLink());
        assertFalse(configured.isShouldContinue());
        // An update is required below min: 119 needs one and 120 does not.
        assertTrue(configured.isUpdateRequired(119));
        assertFalse(configured.isUpdateRequired(120));
        // Every later base URL comes from the stored connectionurls.
        assertEquals(base, MirovelCore.getEndpointSettings().getDataUrl());
        assertEquals(base, MirovelCore.getEndpointSettings().getCloudUrl());
        assertEquals(STAMP, MirovelCore.getModule().getEndpointSettings().getSettingsLastModified());
        assertNull(retried);
    }

    @Test
    public void notModifiedIsAnsweredFromTheStoredSettings() throws Exception {
        // Without stored settings a failure asks for a retry.
        status("settings", 500);
        runSettings();
        // With nothing stored, the 500's code reaches onRetry and onConfigured is never called.
        assertEquals(500, retried.getHttpCode());
        assertNull(configured);
        retried = null;

        coded("settings", settingsBody(), "Last-Modified", STAMP);
        runSettings();
        // Clears the result of the successful run, so the 304 run's own result is what gets
        // checked.
        configured = null;

        status("settings", 304);
        runSettings();
        // The stamp from the previous answer's Last-Modified comes back in the conditional
        // request.
        assertEquals(STAMP, last("settings").headers.getFirst("If-Modified-Since"));
        // The 304 carries no body, so min 120 must come from the settings stored by the previous
        // run.
        assertEquals(120, configured.toJSON().getInt("min"));
        assertNull(retried);
    }
}
