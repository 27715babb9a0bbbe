/*
 * Callback that FcmUpdateTokenRequest invokes with the result on both success and error.
 */
package com.mirovel.android.core.modulesportal.firebase.update;

import com.mirovel.android.core.utilities.transport.RequestResult;

public interface FcmUpdateResultListener {
	void onResult(final RequestResult requestResult);
}
