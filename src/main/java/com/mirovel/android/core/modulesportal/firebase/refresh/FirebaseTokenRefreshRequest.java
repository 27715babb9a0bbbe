/*
 * Sends a push token and the device id to the alert server's "/updateFirebaseToken" path as a POST
 * form request. Two extra headers carry the alert auth and api-code values from ServerUrls. The
 * caller must call setToken before the task runs, because getParams reads the field when the body
 * is built. The start, success and error callbacks are empty, so the outcome changes no state
 * here. Every dependency goes straight to the AbstractConfiguredTask constructor.
 */
package com.mirovel.android.core.modulesportal.firebase.refresh;

import com.squareup.okhttp.OkHttpClient;
import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.PortalSettings;
import com.mirovel.android.core.configuration.ServerUrls;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;
import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.request.SslHelper;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.transport.XorJsonExtractor;
import com.mirovel.android.core.utilities.transport.XmlPayloadParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseTokenRefreshRequest extends AbstractConfiguredTask {

	/**
	 * Null until setToken is called. With org.json, putting a null value removes the key, so an
	 * unset token leaves no "token" field in the body.
	 */
	private String token;

	public FirebaseTokenRefreshRequest(final OkHttpClient okHttpClient, final SslHelper sslFactory,
			final XorJsonExtractor bodyDecryptor, final XmlPayloadParser bodyDecoder,
			final AppInfo appInfo, final ServerUrls serverUrls, final AppPreferences preferences,
			final TradeSession tradeSession,
			final TradeDefinitions tradeDefinitions, final PortalProperty portalProperty, final SymbolRepository symbolRepository,
			final StorageApi storageApi, final ObjectStore objectStore, final PortalSettings portalSettings) {
		// Only forwards the dependencies to the base task, in the base constructor's parameter
		// order.
		super(okHttpClient, sslFactory, bodyDecryptor, bodyDecoder, appInfo, serverUrls, preferences, tradeSession, tradeDefinitions,
		      portalProperty, symbolRepository, storageApi, objectStore, portalSettings);
	}

	@Override
	protected ServerUrl getUrl() {
		// The base address comes from ServerUrls.getAlertUrl at request time, so a changed setting
		// takes effect on the next send.
		return ServerUrl.of(getServerUrls().getAlertUrl(), "/updateFirebaseToken");
	}

	/**
	 * Overwrites any earlier token, so a reused instance sends only the latest value.
	 */
	public void setToken(final String token) {
		this.token = token;
	}

	@Override
	protected RequestParams getParams() {
		try {
			// Body is {"token": token, "userId": deviceId}, wrapped as RequestParams.
			return RequestParams.create(new JSONObject().put("token", token).put("userId", getDeviceId()));
		} catch (JSONException e) {
			// A JSONException is logged, and control falls through to the null return below.
			LogFacade.logException(e);
		}
		return null;
	}

	@Override
	protected List<NameValue> getExtraHeaders() {
		List<NameValue> headers = new ArrayList<>();
		// Both header values are read from ServerUrls on each call, not cached.
		headers.add(NameValue.create("Authorization", getServerUrls().getAlertAuth()));
		headers.add(NameValue.create("apicode", getServerUrls().getAlertApiCode()));
		return headers;
	}

	@Override
	protected RequestTarget getRequestType() {
		// This target type makes the request a form-encoded POST.
		return RequestTarget.GENERIC_POST_FORM;
	}

	/**
	 * Nothing is timed or recorded when the request starts.
	 */
	@Override
	protected void onRequestStart(final RequestTiming requestTiming) {

	}

	/**
	 * The server reply is ignored. TokenRefresher has already saved the token in preferences
	 * before sending.
	 */
	@Override
	protected void onSuccess(final com.mirovel.android.core.utilities.transport.RequestResult requestResult, final String decrypted) {

	}

	/**
	 * Errors are dropped: no retry and no callback.
	 */
	@Override
	protected void onError(final com.mirovel.android.core.utilities.transport.RequestResult errorRequestResult, final String decrypted) {

	}

	@Override
	public String getTag() {
		// Tag string that identifies this task.
		return "FirebaseTokenRefreshRequest";
	}

}
