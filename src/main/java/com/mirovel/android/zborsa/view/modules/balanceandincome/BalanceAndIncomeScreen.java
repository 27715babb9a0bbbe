/*
 * Shows a symbol's balance sheet and income statement on two tabs, each with a term spinner, a
 * consolidated check box and its own list. The constructor sets up the layout and tabs and, when a
 * bundle is given, creates a presenter for the symbol and asks it to load the last period. Spinner
 * and check box handlers write the chosen term or consolidated flag into the matching presenter
 * model and reload that statement. Results come back through listener, which switches the three
 * state layouts and pushes terms and rows into the spinners and lists.
 */
package com.mirovel.android.zborsa.view.modules.balanceandincome;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnItemSelected;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.balancesheetandincome.presenter.BalanceSheetAndIncomeCallback;
import com.mirovel.android.core.modulesportal.balancesheetandincome.presenter.BalanceSheetAndIncomePresenter;
import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;

import cv.StateLayout;
import cv.ViewViewPager;

import java.util.List;

import org.parceler.Parcels;

public class BalanceAndIncomeScreen extends BaseScreenView {
    @BindView(R.id.screenBalanceAndIncome_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;
    @BindView(R.id.screenBalanceAndIncome_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.screenBalanceAndIncome_viewPager)
    ViewViewPager viewPager;

    /**
     * The outer state layout follows the term-list request; the two below follow the balance-sheet
     * and income-statement requests.
     */
    @BindView(R.id.screenBalanceAndIncome_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.screenBalanceAndIncome_stateLayout_balanceSheet)
    StateLayout stateLayout_balanceSheet;
    @BindView(R.id.screenBalanceAndIncome_stateLayout_incomeStatement)
    StateLayout stateLayout_incomeStatement;

    @BindView(R.id.screenBalanceAndIncome_termSpinner_balanceSheet)
    TermSpinner termSpinner_balanceSheet;
    @BindView(R.id.screenBalanceAndIncome_termSpinner_incomeStatement)
    TermSpinner termSpinner_incomeStatement;

    @BindView(R.id.screenBalanceAndIncome_checkBox_consolidatedBalanceSheet)
    CheckBox checkBox_consolidatedBalanceSheet;
    @BindView(R.id.screenBalanceAndIncome_checkBox_consolidatedIncomeStatement)
    CheckBox checkBox_consolidatedIncomeStatement;

    @BindView(R.id.screenBalanceAndIncome_balanceAndIncomeRecyclerView_balanceSheet)
    BalanceAndIncomeRecyclerView balanceAndIncomeRecyclerView_balanceSheet;
    @BindView(R.id.screenBalanceAndIncome_balanceAndIncomeRecyclerView_incomeStatement)
    BalanceAndIncomeRecyclerView balanceAndIncomeRecyclerView_incomeStatement;

    /**
     * Set only when the constructor gets a non-null bundle; every handler below calls it.
     */
    private BalanceSheetAndIncomePresenter presenter;

    public BalanceAndIncomeScreen(ScreenProperties screenProperties, Bundle bundle) {
        super(screenProperties, bundle);
        // Comes before every use of the view fields below.
        setContentAndBind(R.layout.screen_balance_and_income);

        setupToolbar(ZBorsaToolbar);
        showBackButton();
        ZBorsaToolbar.setTitle("Bilanço ve Gelir");
        // All three state layouts start empty until the presenter's callbacks switch them.
        stateLayout.showEmpty();
        stateLayout_balanceSheet.showEmpty();
        stateLayout_incomeStatement.showEmpty();

        // Each page is a title plus the id of a container in this screen's layout; the pager is
        // notified before setupWithViewPager so the tab layout sees both pages when it builds its
        // tabs.
        viewPager.getAdapter().addItem("Bilanço", R.id.screenBalanceAndIncome_linearLayout_balanceSheetContainer);
        viewPager.getAdapter().addItem("Gelir Tablosu", R.id.screenBalanceAndIncome_linearLayout_incomeStatementContainer);
        viewPager.getAdapter().notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);


        if (bundle != null) {
            // The symbol arrives under EXTRAS_SYMBOL as a Parceler parcel and is unwrapped here.
            presenter = BalanceSheetAndIncomePresenter.create((Symbol) Parcels.unwrap(bundle.getParcelable("EXTRAS_SYMBOL")), listener);
            // The balance-sheet model is set to consolidated before the first load.
            presenter.getBalanceSheetModel().setConsolidated(true);
            presenter.loadLastPeriod();
        }
    }

    @OnItemSelected(R.id.screenBalanceAndIncome_termSpinner_balanceSheet)
    public void onItemSelectTermBalanceSheet() {
        // The selected item is cast to String; the spinner's terms come from the List<String>
        // given to setTerms in onYearsLoaded.
        presenter.getBalanceSheetModel().setFilter((String) termSpinner_balanceSheet.getSelectedItem());
        presenter.loadBalanceSheet();
    }

    @OnItemSelected(R.id.screenBalanceAndIncome_termSpinner_incomeStatement)
    public void onItemSelectTermIncomeSelect() {
        presenter.getIncomeModel().setFilter((String) termSpinner_incomeStatement.getSelectedItem());
        presenter.loadIncome();
    }

    @OnCheckedChanged(R.id.screenBalanceAndIncome_checkBox_consolidatedBalanceSheet)
    public void onCheckChangeConsolidatedBalanceSheet() {
        // Copies the box's current state into the model before reloading, so the reload uses the
        // new flag.
        presenter.getBalanceSheetModel().setConsolidated(checkBox_consolidatedBalanceSheet.isChecked());
        presenter.loadBalanceSheet();
    }

    @OnCheckedChanged(R.id.screenBalanceAndIncome_checkBox_consolidatedIncomeStatement)
    public void onCheckChangeConsolidatedIncomeStatement() {
        // Same pattern for the income statement's model.
        presenter.getIncomeModel().setConsolidated(checkBox_consolidatedIncomeStatement.isChecked());
        presenter.loadIncome();
    }

    /**
     * A field initializer, so it is set before the constructor body passes it to
     * BalanceSheetAndIncomePresenter.create. Each error callback runs the base handling, then puts
     * the matching state layout into progress; each load callback shows content and hands the data
     * on.
     */
    private BalanceSheetAndIncomeCallback listener = new BalanceSheetAndIncomeCallback() {
        @Override
        public void onYearsError(RequestTiming requestTiming) {
            super.onYearsError(requestTiming);
            stateLayout.showProgress();
        }

        @Override
        public void onIncomeError(RequestTiming requestTiming) {
            super.onIncomeError(requestTiming);
            stateLayout_incomeStatement.showProgress();
        }

        @Override
        public void onBalanceSheetError(RequestTiming requestTiming) {
            super.onBalanceSheetError(requestTiming);
            stateLayout_balanceSheet.showProgress();
        }

        @Override
        public void onYearsLoaded(RequestResult requestResult, List<String> termList) {
            LogFacade.logInfo("BalanceAndIncomeScreen", "TermList: " + termList);
            // The same term list feeds both spinners, so both tabs offer the same terms.
            stateLayout.showContent();
            termSpinner_balanceSheet.setTerms(termList);
            termSpinner_incomeStatement.setTerms(termList);
        }

        @Override
        public void onBalanceSheetLoaded(RequestResult requestResult, List<FinancialStatementEntity> financialStatement) {
            stateLayout_balanceSheet.showContent();
            // These rows replace the list's previous entries.
            balanceAndIncomeRecyclerView_balanceSheet.setEntries(financialStatement);
        }

        @Override
        public void onIncomeLoaded(RequestResult requestResult, List<FinancialStatementEntity> financialStatement) {
            stateLayout_incomeStatement.showContent();
            balanceAndIncomeRecyclerView_incomeStatement.setEntries(financialStatement);
        }
    };


}
