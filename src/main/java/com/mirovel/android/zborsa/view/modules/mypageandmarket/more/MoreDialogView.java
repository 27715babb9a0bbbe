/*
 * Shows an action dialog for one symbol and turns each tapped option into a result Bundle handed
 * to the dialog's dismiss. The constructor inflates the layout, binds views, titles the toolbar
 * and unwraps the Symbol from the EXTRAS_SYMBOL parcel. Every click handler rewraps that same
 * symbol under BUNDLE_SYMBOL together with a flag naming the chosen action, and the depth options
 * also add a DepthTier under BUNDLE_DEPTH_TYPE. Binding has to finish before the toolbar is used,
 * because binding is what fills the toolbar field.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.more;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldepth.model.DepthTier;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseDialogScreenView;

import org.parceler.Parcels;

public class MoreDialogView extends BaseDialogScreenView {

    @BindView(R.id.screenMoreDialog_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;
    /**
     * Set once in the constructor from the incoming extras and reused by every action's result
     * bundle.
     */
    private Symbol symbol;

    public MoreDialogView(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        setContentAndBind(R.layout.screen_more_dialog);
        setupToolbar(ZBorsaToolbar);

        if (extras != null && extras.containsKey("EXTRAS_SYMBOL")) {
            symbol = Parcels.unwrap(extras.getParcelable("EXTRAS_SYMBOL"));
        }

        // The title comes from the symbol code, so callers are expected to pass EXTRAS_SYMBOL in
        // the extras.
        ZBorsaToolbar.setTitle(symbol.getCode());

    }

    @OnClick(R.id.screenMoreDialog_textView_buyButton)
    public void onBuyButtonClicked() {
        // Buy and sell produce the same result with only BUNDLE_OPEN_BUYSELL set, so this bundle
        // alone does not tell the receiver which button was tapped.
        dismissToBuySell();
    }

    @OnClick(R.id.screenMoreDialog_textView_sellButton)
    public void onSellButtonClicked() {
        dismissToBuySell();
    }

    private void dismissToBuySell() {
        Bundle extras = new Bundle();
        extras.putBoolean("BUNDLE_OPEN_BUYSELL", true);
        extras.putParcelable("BUNDLE_SYMBOL", Parcels.wrap(Symbol.class, symbol));
        handleOpenActions(extras);
    }

    /**
     * Every action leaves through here, so the chosen action travels out as the dismiss payload
     * rather than being opened from this view.
     */
    private void handleOpenActions(Bundle extras) {
        getDialog().dismiss(extras);
    }

    @OnClick(R.id.screenMoreDialog_textView_symbolDetail)
    public void onSymbolDetailClicked() {
        Bundle extras = new Bundle();
        extras.putBoolean("BUNDLE_OPEN_SYMBOLDETAIL", true);
        extras.putParcelable("BUNDLE_SYMBOL", Parcels.wrap(Symbol.class, symbol));
        handleOpenActions(extras);
    }

    @OnClick(R.id.screenMoreDialog_textView_depth1Plus)
    public void onDepth1PlusClicked() {
        Bundle extras = new Bundle();
        extras.putBoolean("BUNDLE_OPEN_DEPTH", true);
        extras.putParcelable("BUNDLE_SYMBOL", Parcels.wrap(Symbol.class, symbol));
        // The two depth options differ only in the DepthTier they attach; both share the
        // BUNDLE_OPEN_DEPTH flag.
        extras.putSerializable("BUNDLE_DEPTH_TYPE", DepthTier.DUZEY_1_PLUS);
        handleOpenActions(extras);
    }

    @OnClick(R.id.screenMoreDialog_textView_depth2)
    public void onDepth2Clicked() {
        Bundle extras = new Bundle();
        extras.putBoolean("BUNDLE_OPEN_DEPTH", true);
        extras.putParcelable("BUNDLE_SYMBOL", Parcels.wrap(Symbol.class, symbol));
        extras.putSerializable("BUNDLE_DEPTH_TYPE", DepthTier.DUZEY_2);
        handleOpenActions(extras);
    }

    @OnClick(R.id.screenMoreDialog_textView_relatedNews)
    public void onRelatedNewsClicked() {
        Bundle extras = new Bundle();
        // Unlike the other actions, this flag key has no OPEN_ in its name, so receivers must
        // match BUNDLE_RELATEDNEWS exactly.
        extras.putBoolean("BUNDLE_RELATEDNEWS", true);
        extras.putParcelable("BUNDLE_SYMBOL", Parcels.wrap(Symbol.class, symbol));
        handleOpenActions(extras);
    }

}
