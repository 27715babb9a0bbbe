/*
 * Runs a CheckStatusRequest against a coded checkStatus.jsp answer and checks what is stored
 * afterwards. That means the module permissions in the cache settings, the licence levels in the
 * session settings and the session value in app info. It also checks that the added message
 * parameter comes before the api code in the query. Finally, the listener must receive a positive
 * completion time.
 */
package com.mirovel.android.core.modulesportal.checkstatus.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.ModulePermissionMap;
import com.mirovel.android.core.configuration.model.ModulePermissionType;
import com.mirovel.android.core.modulesportal.PortalServer;
import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.transport.RequestResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The check-status answer (§5 M1): permissions, licences and session are stored. */
@RunWith(RobolectricTestRunner.class)
public class CheckStatusRequestTest extends PortalServer {
    /**
     * The time stamp given to onComplete. It stays 0 if the request never completes.
     */
    private long completed;

    @Test
    public void permissionsAndLicencesAreStored() throws Exception {
        storeConnectionUrls();
        CheckStatusRequest request = CheckStatusRequest.create();
        request.setListener(new CheckStatusRequestListener() {
            @Override public void onStart() { }
            @Override public void onComplete(long timeStamp) { completed = timeStamp; }
            @Override public void onError(RequestResult status) { }
        });
        // Added parameters are expected at the start of the query, before apicode.
        request.addParameter(NameValue.of("message", "1"));
        // Flags arrive in several forms: the string "true", the string "1" and a JSON boolean.
        // heatMap's "true" and "1" must both read as true, and graph's false as false. licenses
        // sits inside permissions but ends up in the session's licence list.
        coded("checkStatus.jsp", "{\"permissions\":{"
                + "\"heatMap\":{\"permitted\":\"true\",\"show\":\"1\",\"params\":{\"delay\":\"15\"}},"
                + "\"graph\":{\"permitted\":false,\"show\":\"true\",\"warning\":\"buy\"},"
                + "\"licenses\":{\"imkbLevel\":2,\"viopLevel\":1}},"
                + "\"isSecondSession\":true}");
        // The assertions follow run directly, so the listener and the stores are expected to be
        // done when it returns.
        request.run();

        assertTrue(last("checkStatus.jsp").query.startsWith("message=1&apicode=KEY"));
        assertTrue(completed > 0);
        ModulePermissionMap permissions = MirovelCore.getCacheSettings().getModulePermissionMap();
        ModulePermission heatmap = permissions.get(ModulePermissionType.HEATMAP);
        assertTrue(heatmap.isPermitted() && heatmap.isShow());
        assertEquals("15", heatmap.getParams().get("delay").getValue());
        assertFalse(permissions.get(ModulePermissionType.GRAPH).isPermitted());
        assertEquals(2, MirovelCore.getSessionSettings().getLicenseList().toJSON().getInt("imkbLevel"));
        assertEquals(1, MirovelCore.getSessionSettings().getLicenseList().toJSON().getInt("viopLevel"));
        // isSecondSession true is stored under SP_SESSION as the integer 2.
        assertEquals(Integer.valueOf(2), MirovelCore.getModule().getAppInfo().get(Integer.class, "SP_SESSION"));
    }
}
