/*
 * Supplies TradeLogger instances built from the core module configuration and a callback holder.
 * The builder must receive both through its with methods before build, which throws
 * IllegalStateException otherwise. The provider then copies both values, and each call to its
 * build creates a new TradeLogger wired with the module's context, app info, preferences,
 * scheduler and the held callback.
 */
package com.mirovel.android.core.modulestrade.logger;

import dagger.internal.Preconditions;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.ContextProvider;
import com.mirovel.android.core.MirovelCoreModule;

public final class DefaultLoggerProvider implements TradeLogger.LoggerProvider {

    private MirovelCoreModule appConfig;
    private CallbackHolder callbackHolder;

    private DefaultLoggerProvider(DefaultLoggerProviderBuilder builder) {
        copyFrom(builder);
    }

    public static DefaultLoggerProviderBuilder builder() {
        return new DefaultLoggerProviderBuilder();
    }

    private void copyFrom(DefaultLoggerProviderBuilder builder) {
        appConfig = builder.appConfig;
        callbackHolder = builder.callbackHolder;
    }

    @Override
    public TradeLogger build() {
        // The module's release flag is passed as the logger's loggingEnabled argument, so entries
        // are saved only when it is true. The held callback may be null, because createDefault
        // passes null.
        return new TradeLogger(ContextProvider.provide(appConfig), AppInfoProvider.provide(appConfig), AppPreferencesProvider.provide(appConfig), appConfig.isReleaseBuild(), com.mirovel.android.core.LoggerProvider.provide(appConfig), callbackHolder.getCallback());
    }

    public static final class DefaultLoggerProviderBuilder {
        private MirovelCoreModule appConfig;
        private CallbackHolder callbackHolder;

        private DefaultLoggerProviderBuilder() {
        }

        public TradeLogger.LoggerProvider build() {
            if (appConfig == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            if (callbackHolder == null) {
                throw new IllegalStateException(CallbackHolder.class.getCanonicalName() + " must be set");
            }
            return new DefaultLoggerProvider(this);
        }

        public DefaultLoggerProviderBuilder withAppConfig(MirovelCoreModule appConfig) {
            // Null is rejected here, so the checks in build only catch a setter that was never
            // called.
            this.appConfig = Preconditions.checkNotNull(appConfig);
            return this;
        }

        public DefaultLoggerProviderBuilder withCallbackHolder(CallbackHolder callbackHolder) {
            this.callbackHolder = Preconditions.checkNotNull(callbackHolder);
            return this;
        }
    }
}
