/*
 * Creates a bare FcmUpdateTokenRequest. FcmUpdateComponent sets its dependencies afterwards.
 */
package com.mirovel.android.core.modulesportal.firebase.update;

public final class FcmUpdateRequestModule {
	public static FcmUpdateTokenRequest provideRequest() {
		return new FcmUpdateTokenRequest();
	}
}
