/*
 * One year and its quarter-end months, newest first, as built by updatePeriods.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

import java.util.List;

public class FinancialPeriod {
    protected List<String> months;
    protected String year;

    protected FinancialPeriod() {
    }
}
