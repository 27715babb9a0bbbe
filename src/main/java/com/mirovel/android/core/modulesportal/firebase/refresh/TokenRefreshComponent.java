/*
 * Hand-written dependency graph that produces TokenRefresher instances. The builder collects a
 * core module, which is required, and a network RequestFactory and a RefreshRequestFactory, which
 * get defaults when absent. build copies these into the component. createRefresher takes
 * preferences and a scheduler from the core module and builds a fresh refresh request through
 * RefreshRequestModule. Because each call creates a new request, refreshers never share token
 * state.
 */
package com.mirovel.android.core.modulesportal.firebase.refresh;

import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LoggerProvider;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

import dagger.internal.Preconditions;

public final class TokenRefreshComponent implements TokenRefresherFactory {

	/**
	 * These three references are set once in configure and are non-null after build, because build
	 * either fills a default or throws.
	 */
	private RefreshRequestFactory requestFactory;
	private MirovelCoreModule coreComponent;
	private RequestFactory networkModule;

	/**
	 * Private, so build is the only way to create a component.
	 */
	private TokenRefreshComponent(final TokenRefreshComponentBuilder builder) {
		configure(builder);
	}

	public static TokenRefreshComponentBuilder builder() {
		return new TokenRefreshComponentBuilder();
	}

	/**
	 * Copies the references after the builder has applied its defaults.
	 */
	private void configure(final TokenRefreshComponentBuilder builder) {
		coreComponent = builder.coreComponent;
		networkModule = builder.networkModule;
		requestFactory = builder.requestFactory;
	}

	@Override
	public TokenRefresher createRefresher() {
		// LoggerProvider's value is passed where TokenRefresher expects its RequestScheduler. The
		// request is built anew on each call.
		return new TokenRefresher(AppPreferencesProvider.provide(coreComponent), LoggerProvider.provide(coreComponent), createRequest());
	}

	/**
	 * The first four dependencies come from the network module and the rest from the core module,
	 * in provideRequest's parameter order.
	 */
	private FirebaseTokenRefreshRequest createRequest() {
		return RefreshRequestModule.provideRequest(requestFactory, HttpClientProvider.provide(networkModule),
		                                           SslHelperProvider.provide(networkModule), BodyDecryptorProvider.provide(networkModule),
		                                           BodyDecoderProvider.provide(networkModule), AppInfoProvider.provide(coreComponent),
		                                           ServerUrlsProvider.provide(coreComponent), AppPreferencesProvider.provide(coreComponent),
		                                           TradeSessionProvider.provide(coreComponent), TradeDefinitionsProvider.provide(coreComponent),
		                                           PortalPropertyProvider.provide(coreComponent), SymbolRepositoryProvider.provide(coreComponent),
		                                           StorageApiProvider.provide(coreComponent), ObjectStoreProvider.provide(coreComponent),
		                                           PortalSettingsProvider.provide(coreComponent));
	}

	/**
	 * Collects the modules. Values set here are only read when build runs.
	 */
	public static final class TokenRefreshComponentBuilder {
		private MirovelCoreModule coreComponent;
		private RequestFactory networkModule;
		private RefreshRequestFactory requestFactory;

		private TokenRefreshComponentBuilder() {
		}

		/**
		 * Rejects null right away, so passing null does not fall back to a default.
		 */
		public TokenRefreshComponentBuilder setCoreComponent(final MirovelCoreModule coreComponent) {
			this.coreComponent = Preconditions.checkNotNull(coreComponent);
			return this;
		}

		/**
		 * Optional. If never called, build supplies a new RefreshRequestFactory.
		 */
		public TokenRefreshComponentBuilder setRequestFactory(final RefreshRequestFactory requestFactory) {
			this.requestFactory = Preconditions.checkNotNull(requestFactory);
			return this;
		}

		/**
		 * Optional. If never called, build supplies a new RequestFactory.
		 */
		public TokenRefreshComponentBuilder setNetworkModule(final RequestFactory networkModule) {
			this.networkModule = Preconditions.checkNotNull(networkModule);
			return this;
		}

		public TokenRefresherFactory build() {
			// The core module has no default, because every configuration provider draws from it.
			if (coreComponent == null) {
				throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
			}
			// The defaults are written into the builder's own fields, so configure sees them.
			if (networkModule == null) {
				networkModule = new RequestFactory();
			}
			if (requestFactory == null) {
				requestFactory = new RefreshRequestFactory();
			}
			// Returns the interface type, so callers only see createRefresher.
			return new TokenRefreshComponent(this);
		}
	}
}
