/*
 * Receives the three outcomes LicenseRequest reports: the start with its timing, a failure with
 * its result and text, and a message text.
 */
package com.mirovel.android.zborsa.model.modules.license;

import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public interface LicenseRequestListener {

    void onSuccess(RequestTiming requestTiming);

    void onFailure(RequestResult error, String message);

    void onMessage(String message);
}
