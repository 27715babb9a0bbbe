/*
 * Sends the device id and the push token stored in preferences to the "/updateFirebaseToken" path
 * as a PUT JSON request, on a base URL that can be configured. On success it records that token as
 * the one last registered with the server. An optional listener gets the result on both success
 * and error. create builds instances wired through FcmUpdateComponent.
 */
package com.mirovel.android.core.modulesportal.firebase.update;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.modulesportal.alarm.AuthHeaderRequest;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.text.StringUtils;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public class FcmUpdateTokenRequest extends AuthHeaderRequest {

	/**
	 * Optional. Null means results are not reported.
	 */
	private FcmUpdateResultListener listener;

	/**
	 * Every dependency is unset after this constructor. Use create, or FcmUpdateComponent, so the
	 * fields get filled.
	 */
	protected FcmUpdateTokenRequest() {
	}

	@Override
	public String getTag() {
		return "FCMUpdateTokenRequest";
	}

	@Override
	protected ServerUrl getUrl() {
		// The base is a setting (fcmUpdateTokenURL); the literal stays the default.
		String base = getServerUrls().getConfigValue("fcmUpdateTokenURL");
		// A missing or empty setting falls back to the literal base. The path is appended in
		// either case.
		return ServerUrl.of(StringUtils.isEmpty(base) ? "https://web-cloud2.example/web-alert-server" : base,
		                        "/updateFirebaseToken");
	}

	/**
	 * Set this before the request runs. A later change affects only callbacks not yet delivered.
	 */
	public void setListener(final FcmUpdateResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Builds a new component and request from the global MirovelCore modules on each call.
	 */
	public static FcmUpdateTokenRequest create() {
		return FcmUpdateComponent.builder()
		                         .setCoreComponent(MirovelCore.getModule())
		                         .setNetworkModule(MirovelCore.getTaskRunner())
		                         .build()
		                         .createRequest();
	}

	@Override
	protected RequestParams getParams() {
		// The token is read from preferences when the body is built, so the latest saved value is
		// sent.
		return RequestParams.builder()
		                    .add("userId", getDeviceId())
		                    .add("token", getAppPreferences().getFcmToken())
		                    .build();
	}

	@Override
	protected RequestTarget getRequestType() {
		// This target type makes the request a JSON PUT.
		return RequestTarget.GENERIC_PUT_JSON;
	}

	/**
	 * Nothing happens at request start.
	 */
	@Override
	protected void onRequestStart(final RequestTiming timing) {

	}

	@Override
	protected void onSuccess(final com.mirovel.android.core.utilities.transport.RequestResult requestResult, final String raw) {
		// Remember the token the server now has registered.
		getAppPreferences().setFcmLastServerRegisterToken(getAppPreferences().getFcmToken());
		// The token is recorded before the listener runs, so the listener already sees the updated
		// preference.
		if (listener != null) {
			listener.onResult(requestResult);
		}

	}

	@Override
	protected void onError(final com.mirovel.android.core.utilities.transport.RequestResult requestResult, final String raw) {
		// On error, the registered-token preference is left unchanged.
		if (listener != null) {
			listener.onResult(requestResult);
		}
	}
}
