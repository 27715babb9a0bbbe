package com.mirovel.android.core.modulesportal.symboldepth.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot of the current depth (order book) and transaction list.
 * Handed to the response listener by {@link SymbolDepthParser}.
 */
public class DepthSnapshot {
    protected boolean depthUpdated;
    protected boolean transactionUpdated;
    protected List<SymbolDepthLevel> levels;
    protected List<DepthTransaction> transactions;

    protected DepthSnapshot() {
        this.depthUpdated = false;
        this.transactionUpdated = false;
        this.levels = new ArrayList<>();
        this.transactions = new ArrayList<>();
    }

    public List<SymbolDepthLevel> getLevels() {
        return levels;
    }

    public List<DepthTransaction> getTransactions() {
        return transactions;
    }

    public boolean isEmpty() {
        return this.levels.isEmpty() && this.transactions.isEmpty();
    }
}
