/*
 * Interface that FcmUpdateComponent implements to hand out wired FcmUpdateTokenRequest instances.
 */
package com.mirovel.android.core.modulesportal.firebase.update;

public interface FcmUpdateRequestProvider {
	FcmUpdateTokenRequest createRequest();
}
