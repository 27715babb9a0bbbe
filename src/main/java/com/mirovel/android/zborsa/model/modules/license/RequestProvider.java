/*
 * Creates a LicenseRequest; RequestComponent implements it and is what its builder returns.
 */
package com.mirovel.android.zborsa.model.modules.license;

public interface RequestProvider {
    LicenseRequest createRequest();
}
