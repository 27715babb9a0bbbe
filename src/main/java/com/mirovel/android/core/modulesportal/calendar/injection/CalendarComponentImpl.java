package com.mirovel.android.core.modulesportal.calendar.injection;

import com.mirovel.android.core.AccountDetailsProvider;
import com.mirovel.android.core.AccountProvider;
import com.mirovel.android.core.AlertsProvider;
import com.mirovel.android.core.DisplayProvider;
import com.mirovel.android.core.ExtraOptionsProvider;
import com.mirovel.android.core.ExtrasProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.LimitsProvider;
import com.mirovel.android.core.PreferencesProvider;
import com.mirovel.android.core.RegionProvider;
import com.mirovel.android.core.ScheduleProvider;
import com.mirovel.android.core.SettingsProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.OkHttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestBinder;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslFactoryProvider;

import di.internal.NullChecks;

/**
 * Wires a CalendarRequest from two sources: a RequestFactory for the HTTP plumbing and a
 * MirovelCoreModule for the configuration values. Create it only through builder().
 */
public final class CalendarComponentImpl implements CalendarRequestComponent {

	private RequestFactory dataStore;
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
		// Every call builds a new CalendarRequest and injects all of its fields again, so callers
		// do not share one request instance.
		return injectMembers(CalendarRequestFactory.create());
	}

	/**
	 * Request plumbing comes from dataStore and configuration comes from session. Both are set by
	 * the time build() returns, so no provider here receives null.
	 */
	private CalendarRequest injectMembers(CalendarRequest instance) {
		RequestBinder.setBodyDecryptor(instance, BodyDecryptorProvider.provide(dataStore));
		RequestBinder.setErrorListener(instance, ErrorListenerProvider.provide(dataStore));
		RequestBinder.setBodyDecoder(instance, BodyDecoderProvider.provide(dataStore));
		RequestBinder.setSslFactory(instance, SslFactoryProvider.provide(dataStore));
		RequestBinder.setOkHttpClient(instance, OkHttpClientProvider.provide(dataStore));
		ConfigFieldSetters.setSettings(instance, SettingsProvider.provide(session));
		ConfigFieldSetters.setAccount(instance, AccountProvider.provide(session));
		ConfigFieldSetters.setExtras(instance, ExtrasProvider.provide(session));
		ConfigFieldSetters.setAlerts(instance, AlertsProvider.provide(session));
		ConfigFieldSetters.setRegion(instance, RegionProvider.provide(session));
		ConfigFieldSetters.setDisplay(instance, DisplayProvider.provide(session));
		ConfigFieldSetters.setSchedule(instance, ScheduleProvider.provide(session));
		ConfigFieldSetters.setPreferences(instance, PreferencesProvider.provide(session));
		ConfigFieldSetters.setLimits(instance, LimitsProvider.provide(session));
		ConfigFieldSetters.setAccountDetails(instance, AccountDetailsProvider.provide(session));
		ConfigFieldSetters.setExtraOptions(instance, ExtraOptionsProvider.provide(session));
		return instance;
	}


	public static final class Builder {
		private RequestFactory dataStore;
		private MirovelCoreModule session;

		private Builder() {
		}

		/**
		 * A missing dataStore gets a new RequestFactory, but a missing session makes build()
		 * throw. Call setSession() before build().
		 */
		public CalendarRequestComponent build() {
			if (dataStore == null) {
				this.dataStore = new RequestFactory();
			}
			if (session == null) {
				// The message names the missing type so the failing call site is easy to trace.
				throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
			}
			return new CalendarComponentImpl(this);
		}

		public Builder setDataStore(RequestFactory dataStore) {
			this.dataStore = NullChecks.checkNotNull(dataStore);
			return this;
		}

		public Builder setSession(MirovelCoreModule session) {
			this.session = NullChecks.checkNotNull(session);
			return this;
		}

	}
}
