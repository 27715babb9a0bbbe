/*
 * Keeps the last-modified strings for settings, the symbol list, labels, trade stocks and trade
 * contracts in the persistent StorageApi. Each setter turns a blank value into "" before storing.
 * Each getter for a data list first asks SymbolRepository or PortalProperty whether that list is
 * empty and reports "" in that case, so a timestamp is only returned alongside the data it
 * describes. The two trade setters also raise a flag in the session ObjectStore, which the stale
 * checks combine with the stored timestamp.
 */
package com.mirovel.android.core.configuration;

import com.mirovel.android.core.modulesportal.labels.Labels;
import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;
import com.mirovel.android.core.utilities.text.StringUtils;

public class CacheTimestamps {

    private StorageApi store;
    private PortalProperty portalProperty;
    private SymbolRepository symbolRepository;
    private ObjectStore sessionStore;


    private CacheTimestamps(PortalProperty portalProperty, SymbolRepository symbolRepository, StorageApi store, ObjectStore sessionStore) {
        super();

        this.portalProperty = portalProperty;
        this.symbolRepository = symbolRepository;
        this.store = store;
        this.sessionStore = sessionStore;
    }

    public static CacheTimestamps create(PortalProperty portalProperty, SymbolRepository symbolRepository, StorageApi store, ObjectStore sessionStore) {
        return new CacheTimestamps(portalProperty, symbolRepository, store, sessionStore);
    }

    public void setSettingsLastModified(String lastModified) {
        store.put(String.class, "SP_SETTINGS_LAST_MODIFIED", StringUtils.isBlank(lastModified) ? "" : lastModified);
    }

    public void setSymbolListLastModified(String lastModified) {
        store.put(String.class, "SP_SYMBOL_LIST_LAST_MODIFIED", StringUtils.isBlank(lastModified) ? "" : lastModified);
    }

    public void setLabelLastModified(String lastModified) {
        store.put(String.class, "SP_LABLE_LAST_MODIFIED", StringUtils.isBlank(lastModified) ? "" : lastModified);
    }

    public void setTradeStockListLastModified(String lastModified) {
        // Marks that a trade stock timestamp was received in this session; isTradeStockListStale
        // reads the same key, so the two spellings must stay identical.
        sessionStore.put(Boolean.class, "TD_TRADE_STOCK_LIST_SESSION", true);
        store.put(String.class, "SP_TRADE_STOCK_LIST_LAST_MODIFIED", StringUtils.isBlank(lastModified) ? "" : lastModified);
    }

    public void setTradeContractListLastModified(String lastModified) {
        sessionStore.put(Boolean.class, "TD_TRADE_CONTRAT_LIST_SESSION", true);
        store.put(String.class, "SP_TRADE_CONTRACT_LIST_LAST_MODIFIED", StringUtils.isBlank(lastModified) ? "" : lastModified);
    }

    public String getSettingsLastModified() {
        return store.getOrDefault(String.class, "SP_SETTINGS_LAST_MODIFIED", "");
    }

    public boolean isSettingsLastModifiedBlank() {
        return StringUtils.isBlank(getSettingsLastModified());
    }

    public String getSymbolListLastModified() {

        if (symbolRepository.isSymbolListEmpty()) {
            return "";
        }

        return store.getOrDefault(String.class, "SP_SYMBOL_LIST_LAST_MODIFIED", "");
    }

    public boolean isSymbolListLastModifiedBlank() {
        return StringUtils.isBlank(getSymbolListLastModified());
    }

    public String getLabelLastModified() {

        if (Labels.isEmpty(portalProperty.getLabelList())) {
            return "";
        }

        return store.getOrDefault(String.class, "SP_LABLE_LAST_MODIFIED", "");
    }

    public boolean isLabelLastModifiedBlank() {
        return StringUtils.isBlank(getLabelLastModified());
    }

    public String getTradeStockListLastModified() {

        // isTradeStockListEmpty goes through getTradeStockList, which stores a fresh list on first
        // access, so this read can write to the store.
        if (symbolRepository.isTradeStockListEmpty()) {
            return "";
        }

        return store.getOrDefault(String.class, "SP_TRADE_STOCK_LIST_LAST_MODIFIED", "");
    }

    public boolean isTradeStockListLastModifiedBlank() {
        return StringUtils.isBlank(getTradeStockListLastModified());
    }

    public boolean isTradeStockListStale() {
        // Returns false only when the timestamp is blank and the session flag is set. A stored
        // non-blank timestamp gives true, and so does a blank one before
        // setTradeStockListLastModified has run in this session.
        return !isTradeStockListLastModifiedBlank() || !sessionStore.getOrDefault(Boolean.class, "TD_TRADE_STOCK_LIST_SESSION", false);
    }

    public String getTradeContractListLastModified() {

        if (symbolRepository.isTradeContractListEmpty()) {
            return "";
        }

        return store.getOrDefault(String.class, "SP_TRADE_CONTRACT_LIST_LAST_MODIFIED", "");
    }

    public boolean isTradeContractListLastModifiedBlank() {
        return StringUtils.isBlank(getTradeContractListLastModified());
    }

    public boolean isTradeContractListStale() {
        // Same rule as isTradeStockListStale, applied to the contract list, its timestamp and the
        // contract session flag written by setTradeContractListLastModified.
        return !isTradeContractListLastModifiedBlank() || !sessionStore.getOrDefault(Boolean.class, "TD_TRADE_CONTRAT_LIST_SESSION", false);
    }
}
