/*
 * Carries the LicenseView a presenter reports to and produces a fresh LicenseRequest on each
 * provideRequest call; PresenterComponent reads both through the static request and view modules.
 */
package com.mirovel.android.zborsa.model.modules.license;

public class LicenseModule {

    private LicenseView view;

    public LicenseModule(LicenseView view) {
        this.view = view;
    }

    public LicenseRequest provideRequest() {
        return LicenseRequest.create();
    }

    public LicenseView provideView() {
        return view;
    }
}
