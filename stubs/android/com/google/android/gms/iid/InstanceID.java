// Stand-in for the real SDK class (not available from any registry): only the members this app calls.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

/**
 * There is no GCM backend: getToken fails as a real call does when the service cannot be reached.
 */
public class InstanceID {

    private static final InstanceID INSTANCE = new InstanceID();

    private InstanceID() {
    }

    public static InstanceID getInstance(Context context) {
        return INSTANCE;
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
