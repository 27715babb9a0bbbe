/*
 * Creates a LicenseRequest with no fields set; RequestComponent fills them in before the request
 * is handed out.
 */
package com.mirovel.android.zborsa.model.modules.license;

public final class LicenseRequestFactory {
    public static LicenseRequest create() {
        return new LicenseRequest();
    }
}
