/*
 * Builds FcmUpdateTokenRequest by creating an empty instance and then setting each dependency
 * through static setter helpers, instead of through a constructor. The builder requires the core
 * module and defaults the network module to a new RequestFactory. injectRequest fills five
 * transport fields from the network module and eleven configuration fields from the core module.
 * Each createRequest call returns a new, fully wired request.
 */
package com.mirovel.android.core.modulesportal.firebase.update;

import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

import dagger.internal.Preconditions;

public final class FcmUpdateComponent implements FcmUpdateRequestProvider {

	/**
	 * Both references are fixed by configure and non-null after build.
	 */
	private RequestFactory networkModule;
	private MirovelCoreModule coreComponent;

	/**
	 * Private, so instances come only from the builder.
	 */
	private FcmUpdateComponent(final FcmUpdateComponentBuilder builder) {
		configure(builder);
	}

	public static FcmUpdateComponentBuilder builder() {
		return new FcmUpdateComponentBuilder();
	}

	private void configure(final FcmUpdateComponentBuilder builder) {
		networkModule = builder.networkModule;
		coreComponent = builder.coreComponent;
	}

	/**
	 * The instance is created bare and wired before it is returned, so callers never get one with
	 * unset fields.
	 */
	@Override
	public FcmUpdateTokenRequest createRequest() {
		return injectRequest(FcmUpdateRequestModule.provideRequest());
	}

	/**
	 * Each line pairs one setter with one provider, and that pairing decides which field gets
	 * which value. Reordering lines is harmless, but swapping a provider between setters is not.
	 */
	private FcmUpdateTokenRequest injectRequest(final FcmUpdateTokenRequest instance) {
		// The transport pieces, including the error listener, all come from the network module.
		RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(networkModule));
		RequestBinder.setSslFactory(instance, SslHelperProvider.provide(networkModule));
		RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(networkModule));
		RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(networkModule));
		RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(networkModule));
		// From here on, the values come from the core module. CacheTimestampsProvider is used
		// here, which the refresh component does not use.
		ConfigFieldSetters.setSettings(instance, AppInfoProvider.provide(coreComponent));
		ConfigFieldSetters.setPreferences(instance, ServerUrlsProvider.provide(coreComponent));
		ConfigFieldSetters.setLimits(instance, AppPreferencesProvider.provide(coreComponent));
		ConfigFieldSetters.setSchedule(instance, TradeSessionProvider.provide(coreComponent));
		ConfigFieldSetters.setDisplay(instance, TradeDefinitionsProvider.provide(coreComponent));
		ConfigFieldSetters.setAlerts(instance, PortalPropertyProvider.provide(coreComponent));
		ConfigFieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(coreComponent));
		ConfigFieldSetters.setAccount(instance, CacheTimestampsProvider.provide(coreComponent));
		ConfigFieldSetters.setStorageApi(instance, StorageApiProvider.provide(coreComponent));
		ConfigFieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(coreComponent));
		ConfigFieldSetters.setExtras(instance, PortalSettingsProvider.provide(coreComponent));
		return instance;
	}

	/**
	 * Collects the two modules until build.
	 */
	public static final class FcmUpdateComponentBuilder {
		private RequestFactory networkModule;
		private MirovelCoreModule coreComponent;

		private FcmUpdateComponentBuilder() {
		}

		/**
		 * Rejects null. Leave it unset to get the default module.
		 */
		public FcmUpdateComponentBuilder setNetworkModule(final RequestFactory networkModule) {
			this.networkModule = Preconditions.checkNotNull(networkModule);
			return this;
		}

		/**
		 * Rejects null. This module must be set before build.
		 */
		public FcmUpdateComponentBuilder setCoreComponent(final MirovelCoreModule coreComponent) {
			this.coreComponent = Preconditions.checkNotNull(coreComponent);
			return this;
		}

		public FcmUpdateRequestProvider build() {
			// The default is applied before the core check, so a missing core module still throws
			// even when the network module is defaulted.
			if (networkModule == null) {
				networkModule = new RequestFactory();
			}
			if (coreComponent == null) {
				throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
			}
			// Returns the interface type, so callers only see createRequest.
			return new FcmUpdateComponent(this);
		}
	}
}
