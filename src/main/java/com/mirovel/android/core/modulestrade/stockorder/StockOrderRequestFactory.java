/*
 * Wires StockOrderRequest objects for Order and OrderModify using two modules: a RequestFactory
 * for transport pieces and the core module for configuration objects. StockOrderRequest.create and
 * createSecondary fill a Builder from MirovelCore, build this factory and call one creator, so
 * each of their requests comes from a fresh factory. Each creator takes a new bare request from
 * StockOrderRequestCreator, sets five transport fields and eleven configuration fields on it, and
 * returns it. The two attach methods differ only in the order type.
 */
package com.mirovel.android.core.modulestrade.stockorder;

import com.mirovel.android.core.CacheTimestampsProvider;
import com.mirovel.android.core.PortalPropertyProvider;
import com.mirovel.android.core.TradeDefinitionsProvider;
import com.mirovel.android.core.PortalSettingsProvider;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.AppPreferencesProvider;
import com.mirovel.android.core.ObjectStoreProvider;
import com.mirovel.android.core.ServerUrlsProvider;
import com.mirovel.android.core.SymbolRepositoryProvider;
import com.mirovel.android.core.TradeSessionProvider;
import com.mirovel.android.core.AppInfoProvider;
import com.mirovel.android.core.StorageApiProvider;
import com.mirovel.android.core.log.ConfigFieldSetters;
import com.mirovel.android.core.modulestrade.model.order.request.Order;
import com.mirovel.android.core.modulestrade.model.order.request.OrderModify;
import com.mirovel.android.core.utilities.request.BodyDecoderProvider;
import com.mirovel.android.core.utilities.request.BodyDecryptorProvider;
import com.mirovel.android.core.utilities.request.ErrorListenerProvider;
import com.mirovel.android.core.utilities.request.HttpClientProvider;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.SslHelperProvider;

import dagger.internal.Preconditions;

/**
 * Both fields are set once from the builder; nothing else in this class writes them.
 */
public final class StockOrderRequestFactory implements StockOrderRequestComponent {

    /**
     * Provides the five transport pieces; it is a default RequestFactory when the builder had
     * none.
     */
    private RequestFactory interceptorModule;
    /**
     * Provides the eleven configuration objects; never null, because build throws without it.
     */
    private MirovelCoreModule coreDependencies;

    /**
     * Only Builder.build calls this, after it has checked the core module.
     */
    private StockOrderRequestFactory(Builder builder) {
        initFromBuilder(builder);
    }

    public static StockOrderRequestFactory.Builder builder() {
        return new Builder();
    }

    private void initFromBuilder(Builder builder) {
        this.interceptorModule = builder.interceptorModule;
        this.coreDependencies = builder.coreDependencies;
    }

    /**
     * Every call returns a new request, since StockOrderRequestCreator constructs one each time;
     * nothing is cached.
     */
    @Override
    public StockOrderRequest<Order> createOrderRequest() {
        return attachDependencies(StockOrderRequestCreator.newInstance());
    }

    /**
     * Same wiring as createOrderRequest, typed for OrderModify.
     */
    @Override
    public StockOrderRequest<OrderModify> createSecondaryOrderRequest() {
        return attachSecondaryDependencies(StockOrderRequestCreator.newInstance());
    }

    /**
     * Each provider is called once per request, so the request receives whatever the providers
     * return at creation time.
     */
    private StockOrderRequest<Order> attachDependencies(StockOrderRequest<Order> instance) {
        // The five transport pieces come from interceptorModule through the RequestBinder setters.
        com.mirovel.android.core.utilities.request.RequestBinder.setOkHttpClient(
                instance, HttpClientProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setSslFactory(
                instance, SslHelperProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setBodyDecryptor(
                instance, BodyDecryptorProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setBodyDecoder(
                instance, BodyDecoderProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setErrorListener(
                instance, ErrorListenerProvider.provide(interceptorModule));

        // Setter and provider names differ: setAccount takes the cache timestamps, setRegion the
        // symbol repository, and setPreferences the server URLs, so keep each pairing when editing
        // this list.
        ConfigFieldSetters.setSettings(
                instance, AppInfoProvider.provide(coreDependencies));
        ConfigFieldSetters.setAccount(
                instance, CacheTimestampsProvider.provide(coreDependencies));
        ConfigFieldSetters.setExtras(
                instance, PortalSettingsProvider.provide(coreDependencies));
        ConfigFieldSetters.setAlerts(
                instance, PortalPropertyProvider.provide(coreDependencies));
        ConfigFieldSetters.setRegion(
                instance, SymbolRepositoryProvider.provide(coreDependencies));
        ConfigFieldSetters.setDisplay(
                instance, TradeDefinitionsProvider.provide(coreDependencies));
        ConfigFieldSetters.setSchedule(
                instance, TradeSessionProvider.provide(coreDependencies));
        ConfigFieldSetters.setPreferences(
                instance, ServerUrlsProvider.provide(coreDependencies));
        ConfigFieldSetters.setLimits(
                instance, AppPreferencesProvider.provide(coreDependencies));
        ConfigFieldSetters.setStorageApi(
                instance, StorageApiProvider.provide(coreDependencies));
        ConfigFieldSetters.setObjectStore(
                instance, ObjectStoreProvider.provide(coreDependencies));
        // The object passed in is returned, now wired, rather than a copy.
        return instance;
    }

    /**
     * Repeats attachDependencies step for step for OrderModify; the two lists hold the same
     * setters in the same order.
     */
    private StockOrderRequest<OrderModify> attachSecondaryDependencies(StockOrderRequest<OrderModify> instance) {
        com.mirovel.android.core.utilities.request.RequestBinder.setOkHttpClient(
                instance, HttpClientProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setSslFactory(
                instance, SslHelperProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setBodyDecryptor(
                instance, BodyDecryptorProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setBodyDecoder(
                instance, BodyDecoderProvider.provide(interceptorModule));
        com.mirovel.android.core.utilities.request.RequestBinder.setErrorListener(
                instance, ErrorListenerProvider.provide(interceptorModule));

        ConfigFieldSetters.setSettings(
                instance, AppInfoProvider.provide(coreDependencies));
        ConfigFieldSetters.setAccount(
                instance, CacheTimestampsProvider.provide(coreDependencies));
        ConfigFieldSetters.setExtras(
                instance, PortalSettingsProvider.provide(coreDependencies));
        ConfigFieldSetters.setAlerts(
                instance, PortalPropertyProvider.provide(coreDependencies));
        ConfigFieldSetters.setRegion(
                instance, SymbolRepositoryProvider.provide(coreDependencies));
        ConfigFieldSetters.setDisplay(
                instance, TradeDefinitionsProvider.provide(coreDependencies));
        ConfigFieldSetters.setSchedule(
                instance, TradeSessionProvider.provide(coreDependencies));
        ConfigFieldSetters.setPreferences(
                instance, ServerUrlsProvider.provide(coreDependencies));
        ConfigFieldSetters.setLimits(
                instance, AppPreferencesProvider.provide(coreDependencies));
        ConfigFieldSetters.setStorageApi(
                instance, StorageApiProvider.provide(coreDependencies));
        ConfigFieldSetters.setObjectStore(
                instance, ObjectStoreProvider.provide(coreDependencies));
        return instance;
    }

    /**
     * Collects the two modules. Setters return the builder for chaining and reject null at once,
     * while build applies the default and runs the check.
     */
    public static final class Builder {

        private RequestFactory interceptorModule;
        private MirovelCoreModule coreDependencies;

        private Builder() {
        }

        public StockOrderRequestComponent build() {
            // An unset interceptor module falls back to a new RequestFactory, so
            // StockOrderRequest's chain only strictly needs the core module.
            if (interceptorModule == null) {
                this.interceptorModule = new RequestFactory();
            }
            // A missing core module fails at build time with IllegalStateException naming
            // MirovelCoreModule.
            if (coreDependencies == null) {
                throw new IllegalStateException(MirovelCoreModule.class.getCanonicalName() + " must be set");
            }
            // The builder's references are copied into the new factory, so later setter calls on
            // this builder do not change a factory already built.
            return new StockOrderRequestFactory(this);
        }

        public Builder setCoreDependencies(MirovelCoreModule coreDependencies) {
            // A null argument throws NullPointerException here, via Dagger's Preconditions, rather
            // than at build.
            this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
            return this;
        }

        public Builder setInterceptorModule(RequestFactory interceptorModule) {
            // Passing null throws; to get the default RequestFactory, leave this unset instead.
            this.interceptorModule = Preconditions.checkNotNull(interceptorModule);
            return this;
        }
    }
}
