/*
 * Holds the symbol and callback for one presenter and builds the requests and statement models it
 * needs. Each request method builds a fresh component from MirovelCore's core module and task
 * runner and returns its request. The model methods return the StatementRequest kinds that the
 * Provide factories pass on to the presenter.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.balancesheetandincome.model.StatementRequest;
import com.mirovel.android.core.modulesportal.balancesheetandincome.request.IncomeStatementComponentImpl;
import com.mirovel.android.core.modulesportal.balancesheetandincome.request.IncomeStatementRequest;
import com.mirovel.android.core.modulesportal.balancesheetandincome.request.LastPeriodComponentImpl;
import com.mirovel.android.core.modulesportal.balancesheetandincome.request.LastPeriodRequest;

public class BalanceSheetAndIncomeModule {

    private Symbol symbol;
    private BalanceSheetAndIncomeCallback callback;

    public BalanceSheetAndIncomeModule(Symbol symbol, BalanceSheetAndIncomeCallback callback) {
        this.symbol = symbol;
        this.callback = callback;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public BalanceSheetAndIncomeCallback getCallback() {
        return callback;
    }

    /**
     * Returns a LastPeriodRequest, which createPresenter uses as the presenter's last-period
     * request.
     */
    public LastPeriodRequest provideBalanceSheetRequest() {
        return LastPeriodComponentImpl.builder()
                .setClient(MirovelCore.getModule())
                .setTaskRunner(MirovelCore.getTaskRunner())
                .build()
                .createRequest();
    }

    public IncomeStatementRequest provideIncomeRequest() {
        return IncomeStatementComponentImpl.builder()
                .setClient(MirovelCore.getModule())
                .setTaskRunner(MirovelCore.getTaskRunner())
                .build()
                .createRequest();
    }

    /**
     * Built exactly like provideIncomeRequest and provideFilterRequest; the three differ only in
     * which presenter slot their factory fills.
     */
    public IncomeStatementRequest provideCashFlowRequest() {
        return IncomeStatementComponentImpl.builder()
                .setClient(MirovelCore.getModule())
                .setTaskRunner(MirovelCore.getTaskRunner())
                .build()
                .createRequest();
    }

    public IncomeStatementRequest provideFilterRequest() {
        return IncomeStatementComponentImpl.builder()
                .setClient(MirovelCore.getModule())
                .setTaskRunner(MirovelCore.getTaskRunner())
                .build()
                .createRequest();
    }

    /**
     * The balance-sheet kind; ProvideFilterModelFactory hands it to the presenter as its
     * balance-sheet model.
     */
    public StatementRequest provideFilterModel() {
        return StatementRequest.balanceSheet();
    }

    /**
     * The income kind; ProvideYearModelFactory hands it to the presenter as its income model.
     */
    public StatementRequest provideBalanceSheetModel() {
        return StatementRequest.income();
    }

    public StatementRequest provideCashFlowModel() {
        return StatementRequest.cashFlows();
    }
}
