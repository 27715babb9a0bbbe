/*
 * Saves a new push token in preferences and sends it to the alert server by handing a
 * FirebaseTokenRefreshRequest to a RequestScheduler. One request object is kept and reused for
 * every refresh.
 */
package com.mirovel.android.core.modulesportal.firebase.refresh;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.utilities.request.RequestScheduler;

public class TokenRefresher {

	private AppPreferences config;
	private RequestScheduler dispatcher;
	private FirebaseTokenRefreshRequest request;

	public TokenRefresher(final AppPreferences config, final RequestScheduler dispatcher, final FirebaseTokenRefreshRequest request) {
		this.config = config;
		this.dispatcher = dispatcher;
		this.request = request;
	}

	/**
	 * Wires a refresher from the global MirovelCore module.
	 */
	public static TokenRefresher create() {

		// Each call builds a new component and request. A null global module fails in
		// setCoreComponent with a NullPointerException.
		return TokenRefreshComponent.builder()
		                            .setCoreComponent(MirovelCore.getModule())
		                            .setNetworkModule(MirovelCore.getTaskRunner())
		                            .setRequestFactory(new RefreshRequestFactory())
		                            .build()
		                            .createRefresher();
	}

	/**
	 * The order matters: the token is saved before sending, so the local value is stored even if
	 * the request fails. It is then set on the shared request, which execute sends.
	 */
	public void refreshToken(final String token) {
		config.setFcmToken(token);
		request.setToken(token);
		dispatcher.execute(request);
	}

}
