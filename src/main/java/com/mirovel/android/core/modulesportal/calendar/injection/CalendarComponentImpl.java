/*
 * Builds CalendarRequest objects by creating a fresh instance through CalendarRequestFactory and
 * then setting its fields one at a time. Provider calls on a RequestFactory supply the
 * HTTP-related collaborators, and provider calls on a MirovelCoreModule supply the configuration
 * values. The Builder collects both sources, creates a default RequestFactory when none was set
 * and refuses to build without a MirovelCoreModule, so both fields are non-null once construction
 * finishes.
 */
package com.mirovel.android.core.modulesportal.calendar.injection;

import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

import dagger.internal.Preconditions;

/**
 * Wires a CalendarRequest from two sources: a RequestFactory for the HTTP plumbing and a
 * MirovelCoreModule for the configuration values. Create it only through builder().
 */
public final class CalendarComponentImpl implements CalendarRequestComponent {

	/**
	 * Source for the five HTTP collaborators set in injectMembers; build() and setDataStore
	 * together keep it non-null.
	 */
	private RequestFactory dataStore;
	/**
	 * Source for the configuration values; build() throws instead of constructing without it.
	 */
	private MirovelCoreModule session;

	private CalendarComponentImpl(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		this.dataStore = builder.dataStore;
		this.session = builder.session;
	}

	@Override
	public CalendarRequest getRequest() {
		// Each call creates and fills a new request, so callers get a separate object per call and
		// the providers are asked again every time.
		return injectMembers(CalendarRequestFactory.newInstance());
	}

	/**
	 * Sets five request-plumbing fields from dataStore, then eleven configuration fields from
	 * session, and returns the same instance it was given. Both sources must already be assigned,
	 * which holds because the constructor runs initialize before any getRequest call is possible.
	 */
	private CalendarRequest injectMembers(CalendarRequest instance) {
		RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(dataStore));
		RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(dataStore));
		RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(dataStore));
		RequestBinder.setSslFactory(instance, SslHelperProvider.provide(dataStore));
		RequestBinder.setOkHttpClient(instance, HttpClientProvider.provide(dataStore));
		ConfigFieldSetters.setSettings(instance, AppInfoProvider.provide(session));
		ConfigFieldSetters.setAccount(instance, CacheTimestampsProvider.provide(session));
		ConfigFieldSetters.setExtras(instance, PortalSettingsProvider.provide(session));
		ConfigFieldSetters.setAlerts(instance, PortalPropertyProvider.provide(session));
		ConfigFieldSetters.setRegion(instance, SymbolRepositoryProvider.provide(session));
		ConfigFieldSetters.setDisplay(instance, TradeDefinitionsProvider.provide(session));
		ConfigFieldSetters.setSchedule(instance, TradeSessionProvider.provide(session));
		ConfigFieldSetters.setPreferences(instance, ServerUrlsProvider.provide(session));
		ConfigFieldSetters.setLimits(instance, AppPreferencesProvider.provide(session));
		ConfigFieldSetters.setStorageApi(instance, StorageApiProvider.provide(session));
		ConfigFieldSetters.setObjectStore(instance, ObjectStoreProvider.provide(session));
		return instance;
	}


	public static final class Builder {
		private RequestFactory dataStore;
		private MirovelCoreModule session;

		private Builder() {
		}

		public CalendarRequestComponent build() {
			// A missing RequestFactory is not an error and gets a default one, unlike the session
			// below, which has no fallback.
			if (dataStore == null) {
				this.dataStore = new RequestFactory();
			}
			if (session == null) {
				// Fails at build time with the module's canonical class name in the message,
				// rather than producing a component that would fail later inside injectMembers.
				throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
			}
			return new CalendarComponentImpl(this);
		}

		public Builder setDataStore(RequestFactory dataStore) {
			// Null is rejected here, so passing null cannot be used to fall back to the default
			// created in build().
			this.dataStore = Preconditions.checkNotNull(dataStore);
			return this;
		}

		public Builder setSession(MirovelCoreModule session) {
			this.session = Preconditions.checkNotNull(session);
			return this;
		}

	}
}
