/*
 * Callback that receives the RequestResult of a push token update.
 */
package com.mirovel.android.core.modulesportal.firebase.update;

import com.mirovel.android.core.utilities.transport.RequestResult;

public interface FcmUpdateListener {
	void onUpdateResult(final RequestResult requestResult);
}
