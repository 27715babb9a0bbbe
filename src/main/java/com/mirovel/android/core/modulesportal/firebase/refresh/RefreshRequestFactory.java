/*
 * Turns the fourteen request dependencies into a new FirebaseTokenRefreshRequest. Each argument is
 * passed unchanged and in the same order. RefreshRequestModule calls it, and
 * TokenRefreshComponent's builder creates one when none is set.
 */
package com.mirovel.android.core.modulesportal.firebase.refresh;

import com.squareup.okhttp.OkHttpClient;
import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.PortalSettings;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.ServerUrls;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;
import com.mirovel.android.core.utilities.request.SslHelper;
import com.mirovel.android.core.utilities.transport.XorJsonExtractor;
import com.mirovel.android.core.utilities.transport.XmlPayloadParser;

/**
 * Holds no state, so one instance can serve any number of calls. A subclass can override
 * createRequest to supply a different request.
 */
public class RefreshRequestFactory {
	/**
	 * The parameter order must match the FirebaseTokenRefreshRequest constructor, since every type
	 * is distinct only by position in the calls that feed it.
	 */
	public FirebaseTokenRefreshRequest createRequest(final OkHttpClient okHttpClient, final SslHelper sslFactory,
			final XorJsonExtractor bodyDecryptor, final XmlPayloadParser bodyDecoder,
			final AppInfo appInfo, final ServerUrls serverUrls, final AppPreferences preferences,
			final TradeSession tradeSession,
			final TradeDefinitions tradeDefinitions, final PortalProperty portalProperty, final SymbolRepository symbolRepository,
			final StorageApi storageApi, final ObjectStore objectStore, final PortalSettings portalSettings) {
		// A new instance on every call means each TokenRefresher gets its own request and its own
		// token field.
		return new FirebaseTokenRefreshRequest(okHttpClient, sslFactory, bodyDecryptor, bodyDecoder, appInfo, serverUrls, preferences,
		                                       tradeSession, tradeDefinitions, portalProperty, symbolRepository, storageApi, objectStore,
		                                       portalSettings);
	}
}
