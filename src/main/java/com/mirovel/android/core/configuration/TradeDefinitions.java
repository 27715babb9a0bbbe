package com.mirovel.android.core.configuration;

import com.mirovel.android.core.configuration.trademodel.TradeColumnsDefinition;
import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.configuration.trademodel.TradeScreenDefinitionList;
import com.mirovel.android.core.configuration.trademodel.TraderDefinitionList;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityTypeFeature;
import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;

/**
 * The type Trade definitions.
 */
public class TradeDefinitions {

    /**
     * The Store.
     */
    protected StorageApi store;
    /**
     * The Secure store.
     */
    protected ObjectStore secureStore;
    /**
     * The Enabled.
     */
    protected boolean enabled;

    /**
     * Instantiates a new Trade definitions.
     *
     * @param store       the store
     * @param secureStore the secure store
     * @param enabled     the enabled
     */
    protected TradeDefinitions(StorageApi store, ObjectStore secureStore, boolean enabled) {
        // The enabled flag is only reported back by isEnabled. None of the getters here check it,
        // so they read the store whether trading is enabled or not.
        this.store = store;
        this.secureStore = secureStore;
        this.enabled = enabled;
    }

    /**
     * Create trade definitions.
     *
     * @param store       the store
     * @param secureStore the secure store
     * @param enabled     the enabled
     * @return the trade definitions
     */
    public static TradeDefinitions create(StorageApi store, ObjectStore secureStore, boolean enabled) {
        return new TradeDefinitions(store, secureStore, enabled);
    }

    /**
     * Gets trader definition list.
     *
     * @return the trader definition list
     */
    public TraderDefinitionList getTraderDefinitionList() {
        // Unlike the other getters, this uses store.get rather than getOrDefault with a null
        // default. The result depends on what the store returns for an absent key.
        return store.get(TraderDefinitionList.class, "SP_TRADER_DEFINITION_LIST_BASIC");
    }

    /**
     * Gets trader definition.
     *
     * @param key the key
     * @return the trader definition
     */
    public TradeDefinition getTraderDefinition(final String key) {
        // The key is appended with no separator, so key "abc" is read from
        // "SP_TRADER_DEFINITION_SINGLEabc". It must match the key the definition was written
        // under. Returns null when nothing is stored.
        return (TradeDefinition) store.getOrDefault(TradeDefinition.class, "SP_TRADER_DEFINITION_SINGLE" + key, (TradeDefinition) null);
    }

    public TradeDefinition getDefaultTraderDefinition() {
        // Takes the id of the first entry in the stored trader list and reads that definition with
        // the same key scheme as getTraderDefinition. The trader list must be present and hold at
        // least one definition before this is called.
        return (TradeDefinition) store.getOrDefault(TradeDefinition.class, "SP_TRADER_DEFINITION_SINGLE" + getTraderDefinitionList().getTraderDefinition(0).getId(), (TradeDefinition) null);
    }

    /**
     * Gets stock portfolio definition.
     *
     * @return the stock portfolio definition
     */
    public TradeColumnsDefinition getStockPortfolioDefinition() {
        // Each key below must match the key used when the value was written, character for
        // character; a differing key reads as null. All of these getters return null when the
        // value is absent.
        return (TradeColumnsDefinition) store.getOrDefault(TradeColumnsDefinition.class, "SP_STOCK_PORTFOLIO_DEFINITION", (TradeColumnsDefinition) null);
    }

    /**
     * Gets viop portfolio definition.
     *
     * @return the viop portfolio definition
     */
    public TradeColumnsDefinition getViopPortfolioDefinition() {
        return (TradeColumnsDefinition) store.getOrDefault(TradeColumnsDefinition.class, "SP_VIOP_PORTFOLIO_DEFINITION", (TradeColumnsDefinition) null);
    }

    /**
     * Gets stock daily order definition.
     *
     * @return the stock daily order definition
     */
    public TradeScreenDefinitionList getStockDailyOrderDefinition() {
        return (TradeScreenDefinitionList) store.getOrDefault(TradeScreenDefinitionList.class, "SP_STOCK_DAILY_ORDER_DEFINITION", (TradeScreenDefinitionList) null);
    }

    /**
     * Gets viop daily order definition.
     *
     * @return the viop daily order definition
     */
    public TradeScreenDefinitionList getViopDailyOrderDefinition() {
        return (TradeScreenDefinitionList) store.getOrDefault(TradeScreenDefinitionList.class, "SP_VIOP_DAILY_ORDER_DEFINITION", (TradeScreenDefinitionList) null);
    }

    /**
     * Gets stock order types.
     *
     * @return the stock order types
     */
    public StockOrderTypeFeature getStockOrderTypes() {
        return (StockOrderTypeFeature) store.getOrDefault(StockOrderTypeFeature.class, "SP_STOCK_ORDER_TYPES", (StockOrderTypeFeature) null);
    }

    /**
     * Gets stock validity types.
     *
     * @return the stock validity types
     */
    public StockValidityTypeFeature getStockValidityTypes() {
        return (StockValidityTypeFeature) store.getOrDefault(StockValidityTypeFeature.class, "SP_STOCK_VALIDITIY_TYPES", (StockValidityTypeFeature) null);
    }

    /**
     * Gets viop order types.
     *
     * @return the viop order types
     */
    public ViopOrderTypeFeature getViopOrderTypes() {
        return (ViopOrderTypeFeature) store.getOrDefault(ViopOrderTypeFeature.class, "SP_VIOP_ORDER_TYPES", (ViopOrderTypeFeature) null);
    }

    /**
     * Gets viop price types.
     *
     * @return the viop price types
     */
    public ViopPriceTypeFeature getViopPriceTypes() {
        return (ViopPriceTypeFeature) store.getOrDefault(ViopPriceTypeFeature.class, "SP_VIOP_PRICE_TYPES", (ViopPriceTypeFeature) null);
    }

    /**
     * Gets viop validity types.
     *
     * @return the viop validity types
     */
    public ViopValidityTypeFeature getViopValidityTypes() {
        return (ViopValidityTypeFeature) store.getOrDefault(ViopValidityTypeFeature.class, "SP_VIOP_VALIDITY_TYPES", (ViopValidityTypeFeature) null);
    }

    /**
     * Gets viop condition types.
     *
     * @return the viop condition types
     */
    public ViopConditionTypeFeature getViopConditionTypes() {
        return (ViopConditionTypeFeature) store.getOrDefault(ViopConditionTypeFeature.class, "SP_VIOP_CONDITION_TYPES", (ViopConditionTypeFeature) null);
    }

    /**
     * Is enabled boolean.
     *
     * @return the boolean
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Whether symbol detail requests send the mobile code alone, without its group id. Nothing
     * writes this key yet, so it reads false.
     */
    public boolean isMobileCodeOnly() {
        return store.getOrDefault(Boolean.class, "SP_MOBILE_CODE_ONLY", false);
    }
}
