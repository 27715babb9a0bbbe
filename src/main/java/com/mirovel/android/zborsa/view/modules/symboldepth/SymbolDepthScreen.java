/*
 * A screen that shows the market depth of one symbol, fed by a SymbolDepthController that pushes
 * DepthSnapshot updates to depthListener. The constructor reads the depth tier, the symbol and a
 * transaction flag from the bundle, sets the title and creates the controller only when a symbol
 * is present. In dialog mode it also shrinks the toolbar. The controller is started on resume and
 * stopped on pause. When transactions are allowed, tapping a depth row offers buy or sell at that
 * row's price through openBuySell.
 */
package com.mirovel.android.zborsa.view.modules.symboldepth;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.DimensionUnit;
import com.mirovel.android.core.modulesportal.symboldepth.controller.SymbolDepthController;
import com.mirovel.android.core.modulesportal.symboldepth.controller.SymbolDepthListener;
import com.mirovel.android.core.modulesportal.symboldepth.model.DepthSnapshot;
import com.mirovel.android.core.modulesportal.symboldepth.model.DepthTier;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.symboldepth.recyclerview.SymbolDepthClickListener;
import com.mirovel.android.zborsa.view.modules.symboldepth.recyclerview.SymbolDepthRecyclerView;

import cv.StateLayout;

import org.parceler.Parcels;

public class SymbolDepthScreen extends BaseScreenView {

    private DepthTier depthType;
    private SymbolDepthController depthPresenter;
    private Symbol symbol;
    private boolean showTransaction;
    /**
     * Keeps the connectivity alert to once per run of failed updates; a SUCCESS update resets it.
     */
    private boolean internetDialogShown = false;

    @BindView(R.id.screenSymbolDepth_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;
    @BindView(R.id.screenSymbolDepth_symbolDepthRecyclerView_list)
    SymbolDepthRecyclerView symbolDepthRecyclerView;
    @BindView(R.id.screenSymbolDepth_stateLayout)
    StateLayout stateLayout;

    /**
     * Used only in dialog mode, where it becomes the toolbar's close action.
     */
    private View.OnClickListener navigationClickListener = (view) -> openSettings(view);

    private SymbolDepthClickListener depthClickListener = new SymbolDepthClickListener() {
        @Override
        public void onDepthClicked(String buy, String sell) {

            // When transactions are hidden, row taps do nothing.
            if (showTransaction)
                dialog()
                        .navigate()
                        .title(R.string.app_name)
                        .addItem(getString(R.string.Alis) + " (" + buy + ")", dialog -> selectBuy(buy, dialog))
                        .addItem(getString(R.string.Satis) + " (" + sell + ")", dialog -> selectSell(sell, dialog))
                        .positive(R.string.Vazgec)
                        .show();
        }

        // Both choices open the trade screen with the controller's symbol and the tapped price
        // wrapped by TradePrice.create.
        private void selectSell(String sell, MirovelDialog dialog) {
            openBuySell(depthPresenter.getSymbol(), TradePrice.create(sell));
        }

        private void selectBuy(String buy, MirovelDialog dialog) {
            openBuySell(depthPresenter.getSymbol(), TradePrice.create(buy));
        }
    };

    private SymbolDepthListener depthListener = new SymbolDepthListener() {

        @Override

        public void onUpdate(FailureKind data, DepthSnapshot depth) {
            // The transaction list is emptied in place on the received snapshot before it reaches
            // the list.
            if (!showTransaction)
                depth.getTransactions().clear();
            symbolDepthRecyclerView.setData(depth);

            // Data is still handed to the list, but NOT_AUTHORIZED covers it with a message state
            // instead of showing content.
            if (data == FailureKind.NOT_AUTHORIZED) {
                String message = translateResource(R.string.depth_not_permitted);

                // If translateResource returns the same text as the local string resource, a fixed
                // Turkish message is shown instead.
                if (message.equals(getString(R.string.depth_not_permitted)))
                    message = "Derinlik hizmeti alabileceğiniz bir lisansınız bulunmamaktadır.";

                stateLayout.showMessage().setMessage(message);
            } else {
                stateLayout.showContent();
                // Other failures keep the content visible; the sequence FAIL, FAIL, SUCCESS, FAIL
                // shows the alert twice.
                if (data != FailureKind.SUCCESS) {
                    if (!internetDialogShown) {
                        internetDialogShown = true;
                        dialog()
                                .alert()
                                .title(R.string.app_name)
                                .content(R.string.Uygulama_calismak_icin_internet____)
                                .positive(R.string.Kapat)
                                .show();
                    }
                } else {
                    internetDialogShown = false;
                }
            }
        }

        @Override
        public void onRefresh() {

        }
    };

    public SymbolDepthScreen(ScreenProperties properties, Bundle bundle) {
        super(properties, bundle);
        setContentAndBind(R.layout.screen_symbol_depth);
        setupToolbar(ZBorsaToolbar);
        showBackButton();
        // The progress state stays until the first onUpdate switches it to content or message.
        stateLayout.showProgress();

        if (bundle != null) {
            // A missing key yields null, which, like any tier other than DUZEY_1_PLUS or DUZEY_2,
            // keeps the generic depth title.
            depthType = (DepthTier) bundle.getSerializable("EXTRAS_DEPTH_TYPE");

            String title = getString(R.string.Derinlik);

            if (depthType == DepthTier.DUZEY_1_PLUS) {
                title = getString(R.string.Duzey_1_);
            } else if (depthType == DepthTier.DUZEY_2) {
                title = getString(R.string.Duzey_2);
            }

            ZBorsaToolbar.setTitle(title);

            if (bundle.containsKey("EXTRAS_SYMBOL")) {
                symbol = Parcels.unwrap(bundle.getParcelable("EXTRAS_SYMBOL"));
                // Without EXTRAS_SYMBOL no controller is created, so resume and pause do nothing
                // and the progress state remains.
                depthPresenter = SymbolDepthController.create(symbol, depthType, depthListener);

            }

            // Defaults to true when the key is absent; with a null bundle the field stays false.
            showTransaction = bundle.getBoolean("EXTRAS_SHOW_TRANSACTION", true);
        }

        symbolDepthRecyclerView.setOnSymbolDepthClickListener(depthClickListener);

        // As a dialog, the toolbar is fixed at 40dp through both its height and its minimum
        // height, and navigation closes the dialog.
        if (isDialog()) {
            ViewGroup.LayoutParams layoutParams = ZBorsaToolbar.getLayoutParams();
            layoutParams.height = (int) DimensionUnit.DP.toPixels(getContext(), 40);
            ZBorsaToolbar.setMinimumHeight((int) DimensionUnit.DP.toPixels(getContext(), 40));
            ZBorsaToolbar.setLayoutParams(layoutParams);
            ZBorsaToolbar.setNavigationToClose(navigationClickListener);
        }
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();

        // The null check covers screens opened without a symbol.
        if (depthPresenter != null)
            depthPresenter.start();
    }

    @Override
    public void onScreenPause() {
        super.onScreenPause();

        if (depthPresenter != null)
            depthPresenter.stop();
    }

    /**
     * Only dismisses the hosting dialog when the screen is shown as one; otherwise it does
     * nothing.
     */
    private void openSettings(View view) {

        if (isDialog()) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }
}
