/*
 * Shows a searchable list of trade contracts with two popup filters, "base" and "board", and
 * returns the picked contract when it runs as a dialog. Each filter pick, each search edit and
 * each showContract callback re-queries the controller through submitOrder with the current search
 * text, selectedBase, selectedBoard and viopType. The controller answers through
 * controllerListener.showContracts, which refills both filter lists and the recycler. selectedBase
 * and selectedBoard are the shared state every query reads. controller.setView must run before
 * refresh so the first answers reach the listener.
 */
package com.mirovel.android.zborsa.view.modules.tradeviopbuysell;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.configuration.model.TradeContractList;
import com.mirovel.android.core.configuration.model.DerivativeProduct;
import com.mirovel.android.core.configuration.model.DerivativeType;
import com.mirovel.android.core.modulestrade.presenter.TradeOrdersPresenter;
import com.mirovel.android.core.modulestrade.presenter.TradeOrdersView;
import com.mirovel.android.core.view.popupwindow.ListPopup;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;

import cv.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ViopContractSelectionScreen extends BaseScreenView {

    @BindView(R.id.screenViopContractSelection_akbankToolbar)
    ZBorsaToolbar akbankToolbar;
    @BindView(R.id.screenViopContractSelection_akbankStateLayout)
    StateLayout akbankStateLayout;

    @BindView(R.id.screenViopContractSelection_editText_search)
    EditText editText_search;
    @BindView(R.id.screenViopContractSelection_relativeLayout_base)
    RelativeLayout relativeLayout_base;
    @BindView(R.id.screenViopContractSelection_textView_base)
    TextView textView_base;
    @BindView(R.id.screenViopContractSelection_relativeLayout_board)
    RelativeLayout relativeLayout_board;
    @BindView(R.id.screenViopContractSelection_textView_board)
    TextView textView_board;
    @BindView(R.id.screenViopContractSelection_viopContractSelectionRecyclerView)
    ViopContractSelectionRecyclerView viopContractSelectionRecyclerView;

    private List<String> baseList;
    private List<DerivativeProduct> boardList;

    private DerivativeType viopType;

    private TradeOrdersPresenter controller;
    private String selectedBase;
    private DerivativeProduct selectedBoard;

    public ViopContractSelectionScreen(ScreenProperties properties, Bundle arguments) {
        super(properties, arguments);

        // Binds the annotated fields, so the toolbar, state layout and recycler are used only
        // after this call.
        setContentAndBind(R.layout.screen_viop_contract_selection);
        setupToolbar(akbankToolbar);
        akbankToolbar.setTitle(getContext().getString(R.string.Sozlesme_Ekle));
        // Closing the screen from the toolbar dismisses the dialog with a null result, so no
        // contract is returned.
        akbankToolbar.setNavigationToClose(view -> openSettings((View) view));
        akbankStateLayout.showEmpty();
        viopContractSelectionRecyclerView.setItemClickListener(itemClickListener);

        controller = TradeOrdersPresenter.createDefault();
        controller.setView(controllerListener);
        baseList = new ArrayList<>();
        boardList = new ArrayList<>();
        // With no arguments viopType stays null and every query is sent with a null type.
        viopType = arguments != null ? DerivativeType.fromCode(arguments.getString("BUNDLE_VIOP_TYPE_KEY", null)) : null;
        controller.refresh();
    }


    private void openSettings(View view) {
        dismissDialog();
    }

    @OnClick(R.id.screenViopContractSelection_relativeLayout_base)
    public void onClickBase() {
        // Opens the popup only when there is more than the leading null entry. Before any data
        // arrives, or when the controller gives no symbol names, the list holds at most [null] and
        // a tap does nothing.
        if (baseList != null && baseList.size() > 1) {
            ListPopup.<String>createBuilder(getContext(), relativeLayout_base)
                    .layoutResourceId(R.layout.row_trade_contract_select_filter)
                    .textResourceId(R.id.rowTradeContractSelectFilter_textView_board)
                    .onItemSelectListener(baseSelectListener)
                    .textProvider(this::baseLabel)
                    .objects(baseList).show();
        }
    }

    private ListPopup.OnItemSelectListener<String> baseSelectListener = new ListPopup.OnItemSelectListener<String>() {
        @Override
        public void onSelect(String object) {
            applyBase(object);
        }

        // A null selection is the "all" row: the label shows R.string.Hepsi and the query runs
        // without a base. Unlike a board pick, this keeps the selected board.
        public void applyBase(String selection) {
            selectedBase = selection;
            textView_base.setText(selection == null ? getString(R.string.Hepsi) : selection);
            controller.submitOrder(editText_search.getText().toString(),selectedBase, selectedBoard, viopType, 2);
        }
    };

    private String baseLabel(String base) {
        if (base == null)
            return getContext().getString(R.string.Hepsi);
        return base;
    }

    @OnClick(R.id.screenViopContractSelection_relativeLayout_board)
    public void onClickBoard() {
        if (boardList != null && boardList.size() > 1) {
            ListPopup.<DerivativeProduct>createBuilder(getContext(), relativeLayout_board)
                    .layoutResourceId(R.layout.row_trade_contract_select_filter)
                    .textResourceId(R.id.rowTradeContractSelectFilter_textView_board)
                    .onItemSelectListener(boardSelectListener)
                    .textProvider(this::boardLabel)
                    .objects(boardList).show();
        }
    }

    private ListPopup.OnItemSelectListener<DerivativeProduct> boardSelectListener = new ListPopup.OnItemSelectListener<DerivativeProduct>() {
        @Override
        public void onSelect(DerivativeProduct object) {
            applyBoard(object);
        }

        // Picking a board also clears the base filter and its label. For example, with base "X"
        // and board A set, picking board B queries with base null and board B.
        public void applyBoard(DerivativeProduct selection) {
            selectedBoard = selection;
            selectedBase = null;
            textView_base.setText(R.string.Hepsi);
            textView_board.setText(selection == null ? getString(R.string.Hepsi) : selection.getName());
            controller.submitOrder(editText_search.getText().toString(),selectedBase, selectedBoard, viopType, 2);
        }
    };

    private TradeOrdersView controllerListener = new TradeOrdersView() {
        @Override
        public void showEmpty() {
            // The controller's empty signal shows the progress view, not the empty view. The empty
            // view shown in the constructor stays visible until content arrives.
            akbankStateLayout.showProgress();
        }

        @Override
        public void showContract(TradeContractList contracts) {
            // The contracts passed in are ignored. This only re-issues the query with the current
            // filters, and the result comes back through showContracts.
            controller.submitOrder(editText_search.getText().toString(),selectedBase, selectedBoard, viopType, 2);
        }

        @Override
        public void showContracts(List<TradeContract> contracts) {
            // the leading null entry stands for "all"
            baseList.clear();
            // Clearing the lists first keeps repeated callbacks from piling up duplicate entries.
            baseList.add(null);
            baseList.addAll(controller.getSymbolNames());
            boardList.clear();
            boardList.add(null);
            boardList.addAll(controller.getDetails());
            viopContractSelectionRecyclerView.setContracts(contracts);
            akbankStateLayout.showContent();
        }
    };

    private String boardLabel(DerivativeProduct board) {
        if (board == null)
            return getContext().getString(R.string.Hepsi);
        return board.getName();
    }

    @OnTextChanged(R.id.screenViopContractSelection_editText_search)
    public void onSearchTextChanged(CharSequence text) {
        // Uses the changed text passed in, which is the same content editText_search holds at this
        // point.
        controller.submitOrder(text.toString(),selectedBase, selectedBoard, viopType, 2);
    }

    private ViopContractSelectionRecyclerView.ItemClickListener itemClickListener = this::dismissWithContract;

    private void dismissWithContract(TradeContract contract) {
        Bundle result = new Bundle();
        result.putParcelable("RESULT_TRADE_CONTRACT_SYMBOL", Parcels.wrap(contract));
        // The contract is wrapped with Parcels under "RESULT_TRADE_CONTRACT_SYMBOL". It is only
        // delivered when the screen is hosted as a dialog; otherwise a row click has no visible
        // effect.
        if (isDialog() && getDialog() != null)
            getDialog().dismiss(result);
    }

    private void dismissDialog() {
        if (isDialog() && getDialog() != null)
            getDialog().dismiss(null);
    }

}
