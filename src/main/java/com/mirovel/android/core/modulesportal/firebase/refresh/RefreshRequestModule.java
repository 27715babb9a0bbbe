/*
 * Provision step for the token refresh request. It delegates creation to a RefreshRequestFactory
 * and refuses a null result. TokenRefreshComponent.createRequest calls it with dependencies drawn
 * from the network and core modules.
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

import dagger.internal.Preconditions;

/**
 * Holds no state; its single static method is the only entry point.
 */
public final class RefreshRequestModule {
	/**
	 * A null factory fails with a NullPointerException at the createRequest call, before the null
	 * check below runs.
	 */
	public static FirebaseTokenRefreshRequest provideRequest(final RefreshRequestFactory factory, final OkHttpClient okHttpClient,
			final SslHelper sslFactory,
			final XorJsonExtractor bodyDecryptor, final XmlPayloadParser bodyDecoder, final AppInfo appInfo,
			final ServerUrls serverUrls,
			final AppPreferences preferences, final TradeSession tradeSession, final TradeDefinitions tradeDefinitions,
			final PortalProperty portalProperty, final SymbolRepository symbolRepository, final StorageApi storageApi,
			final ObjectStore objectStore, final PortalSettings portalSettings) {

		// Dagger's Preconditions.checkNotNull throws a NullPointerException with this message if
		// the factory returns null. The shown factory always returns a new object, so only an
		// overriding factory could trip it.
		return Preconditions.checkNotNull(factory.createRequest(okHttpClient, sslFactory, bodyDecryptor, bodyDecoder, appInfo, serverUrls,
		                                                        preferences,
		                                                        tradeSession, tradeDefinitions, portalProperty, symbolRepository,
		                                                        storageApi, objectStore, portalSettings),
		                                  "Cannot return null from a non-@Nullable @Provides method");
	}
}
