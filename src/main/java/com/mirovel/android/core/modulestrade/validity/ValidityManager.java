/*
 * Reads and writes the session timeout, the background-logout flag and order-form defaults through
 * a TradeSession, and answers order validity questions from trader definitions. Timeout and logout
 * values pass straight through to the session. Stock and VIOP order-form defaults are stored as
 * key/value pairs, and each write is saved right away. Every validity-type method checks the
 * selected trader with TradeDefinition.isEmpty and, when it is empty, answers from the default
 * trader definition in TradeDefinitions.
 */
package com.mirovel.android.core.modulestrade.validity;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.log.AbstractExecutorBase;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ValidityManager extends AbstractExecutorBase {
    /**
     * Every getter reads the session on each call, so results follow later changes made to the
     * session.
     */
    private TradeSession config;
    /**
     * Consulted only when the selected trader is empty.
     */
    private TradeDefinitions fallbackConfig;

    protected ValidityManager(TradeSession validityRepository, TradeDefinitions tradeDefinitions) {
        this.config = validityRepository;
        this.fallbackConfig = tradeDefinitions;
    }

    /**
     * Returns a ready ValidityManager, not a builder; each call creates a new component and
     * manager from MirovelCore's module.
     */
    public static ValidityManager builder() {
        ValidityComponent component = DaggerValidityComponent.builder()
                .setAppComponent(MirovelCore.getModule())
                .build();
        return component.getValidityManager();
    }

    /**
     * Converts the duration to whole seconds with truncation before storing it; for example, 90000
     * milliseconds becomes 90 and 1500 milliseconds becomes 1.
     */
    public void setTimeout(long duration, TimeUnit timeUnit) {
        config.updateTimeout(timeUnit.toSeconds(duration));
    }

    public void setEnabled(boolean enabled) {
        config.setLogoutOnBackground(enabled);
    }

    /**
     * Always in seconds, whatever unit setTimeout was given.
     */
    public long getTimeout() {
        return config.getTimeoutSeconds();
    }

    public boolean isEnabled() {
        return config.isLogoutOnBackground();
    }

    /**
     * Sets one key and then saves the whole stock defaults set, so every put triggers a save.
     */
    public void putStockValidity(String key, String value) {
        config.getStockOrderFormDefaults().setValue(key, value);
        config.saveStockOrderFormDefaults();
    }

    /**
     * Same pattern for VIOP: change one key, then save the VIOP defaults.
     */
    public void putViopValidity(String key, String value) {
        config.getViopOrderFormDefaults().setValue(key, value);
        config.saveViopOrderFormDefaults();
    }

    /**
     * Reads the current defaults object without saving anything.
     */
    public String getStockValidity(String key) {
        return config.getStockOrderFormDefaults().getValue(key);
    }

    public String getViopValidity(String key) {
        return config.getViopOrderFormDefaults().getValue(key);
    }

    /**
     * Resolves the key against the selected trader's stock validity types, or against the default
     * trader's when TradeDefinition.isEmpty reports the selection as empty.
     */
    public StockValidityType findStockValidityType(String selectedValidity) {
        if (TradeDefinition.isEmpty(config.getSelectedTrader())) {
            return fallbackConfig.getDefaultTraderDefinition().getStockValidityTypes().findByKey(selectedValidity);
        }
        return config.getSelectedTrader().getStockValidityTypes().findByKey(selectedValidity);
    }

    /**
     * Same fallback rule as the stock lookup, applied to the VIOP validity types.
     */
    public ViopValidityType findViopValidityType(String selectedValidity) {
        if (TradeDefinition.isEmpty(config.getSelectedTrader())) {
            return fallbackConfig.getDefaultTraderDefinition().getViopValidityTypes().findByKey(selectedValidity);
        }
        return config.getSelectedTrader().getViopValidityTypes().findByKey(selectedValidity);
    }

    /**
     * Returns getValidItems from whichever definition the empty-trader check selects.
     */
    public List<ViopValidityType> getViopValidityTypes() {
        if (TradeDefinition.isEmpty(config.getSelectedTrader())) {
            return fallbackConfig.getDefaultTraderDefinition().getViopValidityTypes().getValidItems();
        }
        return config.getSelectedTrader().getViopValidityTypes().getValidItems();
    }

    public List<StockValidityType> getStockValidityTypes() {
        if (TradeDefinition.isEmpty(config.getSelectedTrader())) {
            return fallbackConfig.getDefaultTraderDefinition().getStockValidityTypes().getValidItems();
        }
        return config.getSelectedTrader().getStockValidityTypes().getValidItems();
    }

    /**
     * Default stock item, taken from the selected or default trader under the same rule.
     */
    public StockValidityType getDefaultStockValidityType() {
        if (TradeDefinition.isEmpty(config.getSelectedTrader())) {
            return fallbackConfig.getDefaultTraderDefinition().getStockValidityTypes().getDefaultItem();
        }
        return config.getSelectedTrader().getStockValidityTypes().getDefaultItem();
    }

    /**
     * Default VIOP item, chosen under the same empty-trader fallback.
     */
    public ViopValidityType getDefaultViopValidityType() {
        if (TradeDefinition.isEmpty(config.getSelectedTrader())) {
            return fallbackConfig.getDefaultTraderDefinition().getViopValidityTypes().getDefaultItem();
        }
        return config.getSelectedTrader().getViopValidityTypes().getDefaultItem();
    }
}
