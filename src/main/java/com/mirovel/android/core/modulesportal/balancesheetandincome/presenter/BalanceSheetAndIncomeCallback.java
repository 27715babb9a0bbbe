/*
 * Receives the presenter's results for years, periods and the three statements, each as a loading,
 * loaded or error event. Every method has an empty body, so a subclass overrides only the events
 * it handles and the rest are ignored.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

public abstract class BalanceSheetAndIncomeCallback {

    public void onYearsError(RequestTiming timing) {
    }

    public void onYearsLoading(RequestResult timing) {
    }

    public void onYearsLoaded(RequestResult result, List<String> years) {
    }

    /**
     * Called right after onYearsLoaded with the same period data; year and months are the two
     * parts of the last-period value as received, not rounded to a quarter.
     */
    public void onPeriodsLoaded(RequestResult result, String year, String months, List<FinancialPeriod> periods) {
    }

    public void onBalanceSheetError(RequestTiming timing) {
    }

    public void onBalanceSheetLoading(RequestResult timing) {
    }

    public void onBalanceSheetLoaded(RequestResult result, List<FinancialStatementEntity> statement) {
    }

    public void onIncomeError(RequestTiming timing) {
    }

    public void onIncomeLoading(RequestResult timing) {
    }

    public void onIncomeLoaded(RequestResult result, List<FinancialStatementEntity> statement) {
    }

    public void onCashFlowError(RequestTiming timing) {
    }

    public void onCashFlowLoading(RequestResult timing) {
    }

    public void onCashFlowLoaded(RequestResult result, List<FinancialStatementEntity> statement) {
    }

}
