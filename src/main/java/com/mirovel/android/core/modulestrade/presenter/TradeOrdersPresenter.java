/*
 * Loads the contract list for a TradeOrdersView and runs contract searches. refresh fetches the
 * list over the network only when the cached copy is stale, and otherwise reuses the cached copy.
 * Either way, selectContract stores the list and posts it to the view. submitOrder hands a search
 * task the stored list and contractsListener, which copies the returned names and details into
 * this presenter's lists and posts the contracts to the view. setView should be called before
 * refresh or submitOrder, since posted actions read the view field when they run.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.CacheTimestamps;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.DerivativeProduct;
import com.mirovel.android.core.configuration.model.DerivativeProductList;
import com.mirovel.android.core.configuration.model.DerivativeType;
import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.configuration.model.TradeContractList;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulestrade.component.TradeContractListCallback;
import com.mirovel.android.core.modulestrade.component.TradeContractListRequest;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestScheduler;

import java.util.ArrayList;
import java.util.List;

public class TradeOrdersPresenter extends AbstractExecutorBase {
    protected RequestScheduler dataManager;
    protected TradeContractListRequest ordersLoader;
    protected CacheTimestamps configRepository;
    protected SymbolRepository configuration;
    /**
     * symbolNames and details are created once in the constructor and refilled in place, so lists
     * handed out by the getters see later results.
     */
    protected List<String> symbolNames;
    protected List<DerivativeProduct> details;
    /**
     * Last list chosen by selectContract; it is null until the first list arrives and is passed as
     * is to each search task.
     */
    protected TradeContractList selectedContract;

    protected TradeOrdersView view;

    protected ContractsLoadedListener contractsListener = new ContractsLoadedListener() {

        @Override
        public void onContractsLoaded(final List<TradeContract> symbolList,
                                      List<String> symbolNames, List<DerivativeProduct> details) {
            // Clearing before adding replaces rather than appends: a search that returns two names
            // after one that returned five leaves exactly two.
            TradeOrdersPresenter.this.symbolNames.clear();
            TradeOrdersPresenter.this.symbolNames.addAll(symbolNames);

            TradeOrdersPresenter.this.details.clear();
            TradeOrdersPresenter.this.details.addAll(details);

            // Only the contracts go to the view; the names and details stay in this presenter for
            // the getters.
            post(() -> showContracts(symbolList));
        }

        private void showContracts(final List<TradeContract> contracts) {
            view.showContracts(contracts);
        }
    };
    /**
     * Every outcome of the list request ends in either selectContract or the empty view, so the
     * view gets exactly one response per request.
     */
    protected TradeContractListCallback symbolListener = new TradeContractListCallback() {
        @Override
        public void onContractList(final TradeContractList wrapper) {
            selectContract(wrapper);
        }

        @Override
        public void onError(final FailureKind kind, final int httpCode, final String message) {
            // Falls back to the cached contract list
            selectContract(configuration.getTradeContractList());
        }

        @Override
        public void onEmpty() {
            // An empty response leaves selectedContract unchanged and only shows the empty state.
            post(this::showEmpty);
        }

        private void showEmpty() {
            view.showEmpty();
        }
    };

    protected TradeOrdersPresenter(final RequestScheduler dataManager,
                                   final TradeContractListRequest ordersLoader,
                                   final SymbolRepository configuration,
                                   final CacheTimestamps configRepository) {
        this.dataManager = dataManager;
        this.ordersLoader = ordersLoader;
        // The listener is attached in the constructor, so the loader reports here whether the
        // presenter is built by create, createDefault or the component.
        this.ordersLoader.setListener(symbolListener);
        this.symbolNames = new ArrayList<>();
        this.details = new ArrayList<>();
        this.configRepository = configRepository;
        this.configuration = configuration;
    }

    /**
     * Builds directly from the given dependencies, without the Dagger component; the constructor
     * still attaches the list listener.
     */
    public static TradeOrdersPresenter create(final RequestScheduler dataManager,
                                              final TradeContractListRequest ordersLoader,
                                              final SymbolRepository configuration,
                                              final CacheTimestamps configRepository) {
        return new TradeOrdersPresenter(dataManager, ordersLoader, configuration, configRepository);
    }

    /**
     * Builds through DaggerTradeOrdersComponent with the core module from MirovelCore and a new
     * OrdersLoaderModule.
     */
    public static TradeOrdersPresenter createDefault() {

        return DaggerTradeOrdersComponent.builder()
                .setCoreComponent(MirovelCore.getModule())
                .setOrdersModule(new OrdersLoaderModule())
                .build()
                .create();
    }

    public void refresh() {
        // When stale, the list arrives later through symbolListener; otherwise the cached list is
        // selected at once. Both paths end in selectContract.
        if (configRepository.isTradeContractListStale()) {
            dataManager.execute(ordersLoader);
        } else {
            selectContract(configuration.getTradeContractList());
        }
    }

    public void submitOrder(final String symbolKey, final String code, final DerivativeProduct detail,
                            final DerivativeType type, final int turkeyCode) {
        // Passes the board list from getOrderTypes, selectedContract as last stored and
        // contractsListener; code, type, detail, symbolKey and turkeyCode pass through in the
        // task's own argument order.
        dataManager.submit(new ContractSearchTask(getOrderTypes(), code, type, detail, symbolKey,
                selectedContract, contractsListener, turkeyCode));
    }

    protected void selectContract(final TradeContractList contractList) {
        // The field is set synchronously, before the view update is posted, so a submitOrder right
        // after refresh on a fresh cache already sees the new list.
        selectedContract = contractList;

        post(() -> notifyContractSelected(contractList));
    }

    private void notifyContractSelected(final TradeContractList contract) {
        view.showContract(contract);
    }

    public void setView(final TradeOrdersView view) {
        this.view = view;
    }

    /**
     * Reads the board list from the symbol repository on each call; this presenter holds no copy.
     */
    public DerivativeProductList getOrderTypes() {
        return configuration.getVoipBoardList();
    }

    /**
     * Returns the live list, not a copy; it is cleared and refilled on each search result.
     */
    public List<String> getSymbolNames() {
        return symbolNames;
    }

    public List<DerivativeProduct> getDetails() {
        return details;
    }
}
