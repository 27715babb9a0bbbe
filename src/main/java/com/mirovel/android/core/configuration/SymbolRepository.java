/*
 * Answers symbol lookups over three lists held in the persistent StorageApi: the market symbol
 * list, the trade stock list and the trade contract list. Every lookup re-reads its list from the
 * store. Market lookups fall back to SymbolList.SHARED_INSTANCE; the two trade lists are created,
 * stored and returned empty on first access. The merge methods prefer the trade-side symbol,
 * updated in place through updateFromSymbol from the market symbol, and fall back to the market
 * symbol alone when the trade side has no match.
 */
package com.mirovel.android.core.configuration;

import com.mirovel.android.core.configuration.model.DerivativeProductList;
import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.SymbolList;
import com.mirovel.android.core.configuration.model.TradeContractList;
import com.mirovel.android.core.configuration.model.TradeStock;
import com.mirovel.android.core.configuration.model.TradeStockList;
import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;

import java.util.List;

public class SymbolRepository {

    protected StorageApi store;
    protected ObjectStore sessionStore;

    protected SymbolRepository(StorageApi store, ObjectStore sessionStore) {
        super();
        this.store = store;
        this.sessionStore = sessionStore;
    }

    public static SymbolRepository create(StorageApi store, ObjectStore sessionStore) {
        return new SymbolRepository(store, sessionStore);
    }

    public List<Symbol> getAllSymbols() {
        return getSymbolList().getSymbols();
    }

    public List<Symbol> getSymbolsByGroup(Group group) {
        // Delegates by id, so a null group throws NullPointerException before any lookup.
        return getSymbolsByGroupId(group.getId());
    }

    public List<Symbol> getSymbolsByGroupId(String groupId) {
        return getSymbolList().getListByGroupId(groupId);
    }

    public Symbol getSymbolByCode(String code) {
        return getSymbolList().getByCode(code);
    }

    public Symbol getSymbolByKey(String key) {
        return getSymbolList().getByCloudCode(key);
    }

    public Symbol getSymbolByTicker(String ticker) {
        return getSymbolList().getByMobileCode(ticker);
    }

    public Symbol getMergedSymbol(String code) {

        Symbol tradeContractSymbol = getTradeContractList().getByCodeOrDefault(code);
        Symbol marketSymbol = getSymbolList().getByCodeOrDefault(code);

        // With no trade contract match, the market symbol comes back untouched; otherwise the
        // trade symbol is updated in place from it and returned.
        if (Symbol.isEmpty(tradeContractSymbol)) {
            return marketSymbol;
        }

        tradeContractSymbol.updateFromSymbol(marketSymbol);

        return tradeContractSymbol;
    }

    public Symbol getMergedTradeSymbol(String kurum, String code) {

        // Both lists are searched with the same kurum and code arguments, and the trade stock
        // entry, if present, is updated in place from the market one.
        TradeStock tradeStockSymbol = getTradeStockList().getByCodeAndSerial(kurum, code);
        Symbol marketSymbol = getSymbolList().getByCodeAndSerial(kurum, code);

        if (Symbol.isEmpty(tradeStockSymbol)) {
            return marketSymbol;
        }

        tradeStockSymbol.updateFromSymbol(marketSymbol);

        return tradeStockSymbol;
    }

    public Symbol getSymbolByIdentifier(String identifier) {
        // Fixes includeTrade to false; callers that need it true use findSymbol directly.
        return findSymbol(identifier, false);
    }

    public Symbol findSymbol(String identifier, boolean includeTrade) {
        return getSymbolList().findSymbol(identifier, includeTrade);
    }


    private SymbolList getSymbolList() {
        // Read on every call; when nothing is stored, all callers get the same shared default
        // object.
        return store.getOrDefault(SymbolList.class, "PD_SYMBOL_LIST", SymbolList.SHARED_INSTANCE);
    }

    public TradeStockList getTradeStockList() {

        TradeStockList tradeStockList = store.get(TradeStockList.class, "SP_TRADE_STOCK_LIST");

        if (tradeStockList == null) {
            // First access stores the new list, so later reads return it instead of null.
            tradeStockList = TradeStockList.initMaps();
            store.put(TradeStockList.class, "SP_TRADE_STOCK_LIST", tradeStockList);
        }

        return tradeStockList;
    }

    public void setTradeStockList(TradeStockList tradeStockList) {
        store.put(TradeStockList.class, "SP_TRADE_STOCK_LIST", tradeStockList);
    }

    public TradeContractList getTradeContractList() {

        TradeContractList tradeContractList = store.get(TradeContractList.class, "SP_TRADE_CONTRACT_LIST");

        if (tradeContractList == null) {
            tradeContractList = TradeContractList.initMaps();
            store.put(TradeContractList.class, "SP_TRADE_CONTRACT_LIST", tradeContractList);
        }

        return tradeContractList;
    }

    public void setTradeContractList(TradeContractList tradeContractList) {
        store.put(TradeContractList.class, "SP_TRADE_CONTRACT_LIST", tradeContractList);
    }

    public DerivativeProductList getVoipBoardList() {
        return store.get(DerivativeProductList.class, "SP_VIOP_BOARD_LIST");
    }

    public boolean isSymbolListEmpty() {
        return SymbolList.isEmpty(getSymbolList());
    }

    public boolean isTradeStockListEmpty() {
        // Re-reads the store on each of up to three getTradeStockList calls, and the first may
        // store an empty list as a side effect. The list counts as empty when it is null, its
        // symbols are null, or it holds no symbols.
        return getTradeStockList() == null || getTradeStockList().getSymbols() == null || getTradeStockList().getSymbols().size() == 0;
    }

    public boolean isTradeContractListEmpty() {
        // Same test for contracts, through getTradeContractList with its lazy store.
        return getTradeContractList() == null || getTradeContractList().getSymbols() == null || getTradeContractList().getSymbols().size() == 0;
    }
}
