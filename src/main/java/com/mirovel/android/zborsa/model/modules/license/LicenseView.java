/*
 * Receives the license outcome from LicensePresenter: a success with no data, an error text, or a
 * message to show.
 */
package com.mirovel.android.zborsa.model.modules.license;

public interface LicenseView {

    void onSuccess();

    void onError(String message);

    void showMessage(String message);
}
