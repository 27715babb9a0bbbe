/*
 * Loads a symbol's reporting periods and its balance-sheet, income and cash-flow statements, and
 * relays every result to one BalanceSheetAndIncomeCallback. The constructor gives each request the
 * symbol and a listener. The load methods only hand a request to the scheduler, and the listeners
 * route loading, value and error events to the matching callback methods through post.
 * updatePeriods turns the last-period value into a list of quarter dates and makes the newest one
 * the default filter of the balance-sheet and income models. A statement load started before that
 * value arrives goes out with whatever filter its model already has.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.log.Listener;
import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity;
import com.mirovel.android.core.modulesportal.balancesheetandincome.model.StatementRequest;
import com.mirovel.android.core.modulesportal.balancesheetandincome.request.IncomeStatementRequest;
import com.mirovel.android.core.modulesportal.balancesheetandincome.request.LastPeriodRequest;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.List;

public class BalanceSheetAndIncomePresenter extends AbstractExecutorBase {

    private RequestScheduler requestScheduler;
    private BalanceSheetAndIncomeCallback callback;
    private LastPeriodRequest lastPeriodRequest;
    private IncomeStatementRequest balanceSheetRequest;
    private IncomeStatementRequest incomeRequest;
    private IncomeStatementRequest cashFlowRequest;

    private StatementRequest balanceSheetModel;
    private StatementRequest incomeModel;
    private StatementRequest cashFlowModel;

    /**
     * How many years before the last reported year updatePeriods also covers; the constructor sets
     * it to 5.
     */
    private int yearCount;

    protected BalanceSheetAndIncomePresenter(RequestScheduler requestScheduler,
                                             Symbol symbol,
                                             BalanceSheetAndIncomeCallback callback,
                                             LastPeriodRequest lastPeriodRequest,
                                             IncomeStatementRequest balanceSheetRequest,
                                             IncomeStatementRequest incomeRequest,
                                             IncomeStatementRequest cashFlowRequest,
                                             StatementRequest balanceSheetModel,
                                             StatementRequest incomeModel,
                                             StatementRequest cashFlowModel) {
        // The listener fields are instance initializers, so they are already assigned when the
        // constructor body passes them to setCallback below.
        this.requestScheduler = requestScheduler;
        this.callback = callback;
        this.lastPeriodRequest = lastPeriodRequest;
        this.balanceSheetRequest = balanceSheetRequest;
        this.incomeRequest = incomeRequest;
        this.cashFlowRequest = cashFlowRequest;
        this.balanceSheetModel = balanceSheetModel;
        this.incomeModel = incomeModel;
        this.cashFlowModel = cashFlowModel;

        // loadLastPeriod runs the LastPeriodRequest, whose value feeds updatePeriods.
        this.lastPeriodRequest.setCallback(yearsCallback);
        this.balanceSheetRequest.setCallback(balanceSheetCallback);
        this.incomeRequest.setCallback(incomeCallback);
        this.cashFlowRequest.setCallback(cashFlowCallback);

        this.lastPeriodRequest.setSymbol(symbol);
        this.balanceSheetRequest.setSymbol(symbol);
        this.incomeRequest.setSymbol(symbol);
        this.cashFlowRequest.setSymbol(symbol);

        // The LastPeriodRequest takes no model. Each statement request shares its model, so
        // filters set in updatePeriods reach the balance-sheet and income requests.
        this.balanceSheetRequest.setProperty(balanceSheetModel);
        this.incomeRequest.setProperty(incomeModel);
        this.cashFlowRequest.setProperty(cashFlowModel);

        this.yearCount = 5;
    }

    /**
     * Builds the presenter through BalanceSheetAndIncomeComponent with MirovelCore's module; it
     * throws if symbol or callback is null, because the Provide factories check both.
     */
    public static BalanceSheetAndIncomePresenter create(Symbol symbol, BalanceSheetAndIncomeCallback callback) {
        return BalanceSheetAndIncomeComponent.builder()
                .setClient(MirovelCore.getModule())
                .setModule(new BalanceSheetAndIncomeModule(symbol, callback))
                .build().createPresenter();
    }

    /**
     * Returns at once; the outcome arrives through yearsCallback, whose value event calls
     * updatePeriods.
     */
    public void loadLastPeriod() {
        requestScheduler.execute(lastPeriodRequest);
    }

    /**
     * Sends the balance-sheet model with its current filter. updatePeriods fills that filter only
     * if it is still null or empty when the last period arrives.
     */
    public void loadBalanceSheet() {
        requestScheduler.execute(balanceSheetRequest);
    }

    public void loadIncome() {
        requestScheduler.execute(incomeRequest);
    }

    public StatementRequest getBalanceSheetModel() {
        return balanceSheetModel;
    }

    public StatementRequest getIncomeModel() {
        return incomeModel;
    }

    // Builds quarterly periods (12, 9, 6, 3) going back from the last reported "year-month"
    private void updatePeriods(String lastPeriod) {
        // Input is "year-month". Without a "-", data[1] throws ArrayIndexOutOfBoundsException, and
        // non-numeric parts throw NumberFormatException before any callback runs.
        List<FinancialPeriod> periods = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        String[] data = lastPeriod.split("-");
        int year = Integer.parseInt(data[0]);
        int month = Integer.parseInt(data[1]);

        // Rounds the month down to a quarter end: 11 becomes 9 and 3 stays 3, while 1 or 2 become
        // 0, which leaves the last year with no months.
        month -= month % 3;
        // With yearCount 5 and year 2023 the loop runs from 2023 down to 2018, six years in all.
        int bound = year - yearCount;

        for (int i = year; i >= bound; i--) {
            // Only the newest year is cut at the rounded month; older years run from 12. For
            // "2023-11" this gives 2023-9, 2023-6 and 2023-3, then 2022-12 down to 2018-3, newest
            // first. Months are not zero-padded.
            int count = (i == year) ? month : 12;
            FinancialPeriod p = new FinancialPeriod();
            p.year = String.valueOf(i);
            p.months = new ArrayList<>();
            for (int j = count; j >= 3; j -= 3) {
                dates.add(String.valueOf(i) + "-" + String.valueOf(j));
                p.months.add(String.valueOf(j));
            }
            periods.add(p);
        }

        // Fills the filter only when it is null or empty, so a filter already chosen survives
        // later calls. dates.get(0) is the newest quarter, "2023-9" in the example. When dates is
        // empty, neither model changes.
        if ((getBalanceSheetModel().getFilter() == null || getBalanceSheetModel().getFilter().length() == 0) && dates.size() > 0)
            getBalanceSheetModel().setFilter(dates.get(0));

        if ((getIncomeModel().getFilter() == null || getIncomeModel().getFilter().length() == 0) && dates.size() > 0)
            getIncomeModel().setFilter(dates.get(0));

        // Both callbacks run in one posted task, so onYearsLoaded always comes before
        // onPeriodsLoaded, and the filters above are already set when they run.
        post(() -> {
            callback.onYearsLoaded(RequestResult.success(), dates);
            callback.onPeriodsLoaded(RequestResult.success(), data[0], data[1], periods);
        });
    }

    /**
     * The value event is not posted: updatePeriods runs on the listener's thread and posts only
     * the callback calls.
     */
    private Listener<String> yearsCallback = new Listener<String>() {
        @Override
        public void onUpdateWithValue(RequestResult result, String data) {
            updatePeriods(data);
        }

        // onUpdate maps to the loading callback and onSnapshot to the error callback, here and in
        // the three statement listeners.
        @Override
        public void onUpdate(RequestResult result) {
            post(() -> callback.onYearsLoading(result));
        }

        @Override
        public void onSnapshot(RequestTiming timing) {
            post(() -> callback.onYearsError(timing));
        }
    };

    /**
     * Each statement listener forwards its result and data unchanged to the loaded, loading or
     * error method of its own statement.
     */
    private Listener<List<FinancialStatementEntity>> balanceSheetCallback = new Listener<List<FinancialStatementEntity>>() {
        @Override
        public void onUpdateWithValue(RequestResult result, List<FinancialStatementEntity> data) {
            post(() -> callback.onBalanceSheetLoaded(result, data));
        }

        @Override
        public void onUpdate(RequestResult result) {
            post(() -> callback.onBalanceSheetLoading(result));
        }

        @Override
        public void onSnapshot(RequestTiming timing) {
            post(() -> callback.onBalanceSheetError(timing));
        }
    };

    private Listener<List<FinancialStatementEntity>> incomeCallback = new Listener<List<FinancialStatementEntity>>() {
        @Override
        public void onUpdateWithValue(RequestResult result, List<FinancialStatementEntity> data) {
            post(() -> callback.onIncomeLoaded(result, data));
        }

        @Override
        public void onUpdate(RequestResult result) {
            post(() -> callback.onIncomeLoading(result));
        }

        @Override
        public void onSnapshot(RequestTiming timing) {
            post(() -> callback.onIncomeError(timing));
        }
    };

    private Listener<List<FinancialStatementEntity>> cashFlowCallback = new Listener<List<FinancialStatementEntity>>() {
        @Override
        public void onUpdateWithValue(RequestResult result, List<FinancialStatementEntity> data) {
            post(() -> callback.onCashFlowLoaded(result, data));
        }

        @Override
        public void onUpdate(RequestResult result) {
            post(() -> callback.onCashFlowLoading(result));
        }

        @Override
        public void onSnapshot(RequestTiming timing) {
            post(() -> callback.onCashFlowError(timing));
        }
    };
}
