/*
 * Creates a LicensePresenter; PresenterComponent implements it and is what its builder returns.
 */
package com.mirovel.android.zborsa.model.modules.license;

public interface PresenterProvider {
    LicensePresenter createPresenter();
}
