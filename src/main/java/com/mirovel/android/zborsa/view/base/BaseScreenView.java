/*
 * Base screen that keeps the toolbar passed to setupToolbar, offers toast and alert helpers, and
 * routes buy/sell requests by the symbol's exchange group. openBuySell checks for a valid session.
 * With one, it opens the stock or VIOP buy/sell screen if the selected trader has a matching,
 * non-empty account; without one, it opens TradeInitScreen as a fullscreen dialog registered with
 * loginCallback. After a successful login, that callback resumes the buy/sell path for the carried
 * symbol. symbolCallback handles result bundles that ask to open buy/sell, symbol detail, depth or
 * related news.
 */
package com.mirovel.android.zborsa.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.Exchange;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.trademodel.TraderDefinitionBasic;
import com.mirovel.android.core.modulesportal.symboldepth.model.DepthTier;
import com.mirovel.android.core.modulestrade.model.TradeAccount;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.view.dialog.DialogManagerConfig;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.core.view.screenview.NavigationDrawerProvider;
import com.mirovel.android.core.view.screenview.ScreenDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.mapdialog.ConfirmDialogBuilder;
import com.mirovel.android.zborsa.view.modules.settings.SettingsScreen;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailScreen;
import com.mirovel.android.zborsa.view.modules.symboldepth.SymbolDepthScreen;
import com.mirovel.android.zborsa.view.modules.tradeinit.TradeInitScreen;
import com.mirovel.android.zborsa.view.modules.tradeinit.TraderLoginScreen;
import com.mirovel.android.zborsa.view.modules.tradestockbuysell.StockBuySellScreen;
import com.mirovel.android.zborsa.view.modules.tradeviopbuysell.ViopBuySellScreen;

import org.parceler.Parcels;

/**
 * Base ScreenView providing toolbar handling, dialogs and trade navigation.
 */

public class BaseScreenView extends ScreenView {

    /**
     * Set only by setupToolbar here. Until then, the toolbar helpers below do nothing, except
     * addSettingsMenu, which needs it.
     */
    private ZBorsaToolbar toolbar;

    /**
     * Both callbacks are assigned in the constructor as method references, so subclasses can pass
     * them to dialogs or reassign them.
     */
    protected ScreenDialog.ScreenDialogCallback loginCallback;

    protected ScreenDialog.ScreenDialogCallback symbolCallback;

    public BaseScreenView(ScreenProperties props, Bundle parameters) {
        super(props, parameters);
        loginCallback = this::handleLoginRedirect;
        symbolCallback = this::handleOpenActions;
    }

    protected void setupToolbar(ZBorsaToolbar toolbar) {
        this.toolbar = toolbar;
        // ZBorsaToolbar.setupNavigationDrawer always throws, so this path fails whenever the host
        // activity is a NavigationDrawerProvider.
        if (getActivity() instanceof NavigationDrawerProvider) {
            NavigationDrawerProvider navigationDrawerProvider = (NavigationDrawerProvider) getActivity();
            Activity activity = navigationDrawerProvider.getActivity();
            DrawerLayout drawerLayout = navigationDrawerProvider.getDrawerLayout();
            toolbar.setupNavigationDrawer(activity, drawerLayout);
        }
    }

    protected void setContentAndBind(int resid) {
        setContentView(resid);
        // Binding must come after setContentView so that the annotated views exist to be found.
        ButterKnife.bind(this);
    }

    public void showBackButton() {
        if (toolbar != null) {
            toolbar.setNavigationToBack(backClickListener);
        }
    }

    public void setToolbarToBack(View.OnClickListener listener) {
        if (toolbar != null) {
            toolbar.setNavigationToBack(listener);
        }
    }

    public ZBorsaToolbar getToolbar() {
        return toolbar;
    }

    /**
     * Returns the activity's DrawerLayout, or null if the activity is not a NavigationDrawerProvider.
     *
     * @return DrawerLayout
     */
    protected DrawerLayout getDrawer() {
        if (getActivity() instanceof NavigationDrawerProvider) {
            NavigationDrawerProvider navigationDrawerProvider = (NavigationDrawerProvider) getActivity();
            return navigationDrawerProvider.getDrawerLayout();
        }
        return null;
    }

    public void setSoftInputAlwaysHidden() {
        if(getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    public void setAdjustPan() {
        if(getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showAlert(String alertMessage) {
        ((MirovelDialogBuilder.Alert) dialog().alert().title(R.string.ZBorsa)
                .content(alertMessage).positive(R.string.Kapat)).show();
    }

    public void showMessageDialog(String message) {
        ((MirovelDialogBuilder.Alert) dialog().alert().title(R.string.ZBorsa)
                .content(message).positive(R.string.Kapat)).show();
    }

    public void showAlertRes(int stringres) {
        showMessageDialog(getString(stringres));
    }

    private View.OnClickListener backClickListener = this::onBackPressed2;

    private void onBackPressed2(View view) {
        if (!history().onBackPressed()) { // history has nothing to go back to; let the activity handle it.
            getActivity().onBackPressed();
        }
    }

    /**
     * Only resets the logout timer of the status check service, and only when the activity is a CheckStatusProvider; otherwise
     * it does nothing.
     */
    protected void openDrawer() {
        if (getActivity() instanceof CheckStatusProvider) {
            ((CheckStatusProvider) getActivity()).getCheckStatusService().resetLogoutTimer();
        }
    }

    /**
     * Precondition: symbol is non-null and its group id resolves in the cached group list. Without
     * a session, only BIST and VIOP groups lead anywhere; for any other group base nothing
     * happens. Example: a VIOP symbol with no session opens TradeInitScreen with redirect page
     * "VIOP".
     */
    protected void openBuySell(Symbol symbol, TradePrice tradePrice) {
        if (MirovelCore.getRequestSettings().hasValidSession()) {
            openBuySellScreen(symbol, tradePrice);
        } else {
            if (Exchange.BIST == MirovelCore.getCacheSettings().getGroupList().getGroup(symbol.getGroupId()).getGroupBase()) {
                openTradeInit("STOCK", symbol, tradePrice);
            } else if (Exchange.VIOP == MirovelCore.getCacheSettings().getGroupList().getGroup(symbol.getGroupId()).getGroupBase()) {
                openTradeInit("VIOP", symbol, tradePrice);
            }
        }
    }

    /**
     * Reached with a session, or after login through handleLoginRedirect. For BIST, the selected
     * trader must have stock enabled and a non-empty stock account; for VIOP, the same holds with
     * the VIOP account. Otherwise a message dialog is shown, and other group bases do nothing. The
     * symbol is always passed, the trade price only when non-null.
     */
    private void openBuySellScreen(Symbol symbol, TradePrice tradePrice) {
        if (Exchange.BIST == MirovelCore.getCacheSettings().getGroupList().getGroup(symbol.getGroupId()).getGroupBase()) {
            if (MirovelCore.getRequestSettings().getSelectedTrader().hasStock() && !TradeAccount.isEmpty(MirovelCore.getRequestSettings().getSelectedStockAccount())) {
                Bundle extra = new Bundle();
                extra.putParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbol));
                if (tradePrice != null)
                    extra.putParcelable("EXTRAS_SYMBOL_TRADE_PRICE", Parcels.wrap(tradePrice));
                history().goTo(StockBuySellScreen.class).withExtras(extra).commit();
            } else {
                showMessageDialog(getString(R.string.Hisse_hesabiniz_bulunmamaktadir));
            }
        } else if (Exchange.VIOP == MirovelCore.getCacheSettings().getGroupList().getGroup(symbol.getGroupId()).getGroupBase()) {
            if (MirovelCore.getRequestSettings().getSelectedTrader().hasViop() && !TradeAccount.isEmpty(MirovelCore.getRequestSettings().getSelectedViopAccount())) {
                Bundle extra = new Bundle();
                extra.putParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbol));
                if (tradePrice != null)
                    extra.putParcelable("EXTRAS_SYMBOL_TRADE_PRICE", Parcels.wrap(tradePrice));
                history().goTo(ViopBuySellScreen.class).withExtras(extra).commit();
            } else {
                showMessageDialog(getString(R.string.Viop_hesabiniz_bulunmamaktadir));
            }
        }
    }

    /**
     * Opens TradeInitScreen as a fullscreen dialog whose result goes to loginCallback. The bundle
     * carries the target page, this history's id and the symbol, under the same keys that
     * handleLoginRedirect reads back.
     */
    private void openTradeInit(String symbolType, Symbol symbol, TradePrice tradePrice) {
        Bundle extra = new Bundle();
        extra.putString("EXTRA_REDIRECT_PAGE", symbolType);
        extra.putString("EXTRA_TAB_INFO", history().getId());
        extra.putParcelable("EXTRA_REDIRECT_SYMBOL", Parcels.wrap(Symbol.class, symbol));
        if (tradePrice != null) {
            extra.putParcelable("EXTRAS_SYMBOL_TRADE_PRICE", Parcels.wrap(tradePrice));
        }
        dialog(TradeInitScreen.class).withExtras(extra).fullscreen(true).callback(loginCallback).show();
    }

    /**
     * parameter must be non-null; symbol, redirect page and trade price are optional and are added
     * only when present.
     */
    protected void openTraderLogin(TraderDefinitionBasic parameter, String redirectPage, Symbol symbol, TradePrice tradePrice) {
        Bundle extras = new Bundle();
        extras.putString("EXTRAS_TRADER_ID", parameter.getId());
        if (symbol != null) {
            extras.putParcelable("EXTRA_REDIRECT_SYMBOL", Parcels.wrap(Symbol.class, symbol));
        }
        if (redirectPage != null) {
            extras.putString("EXTRA_REDIRECT_PAGE", redirectPage);
        }
        if (tradePrice != null) {
            extras.putParcelable("EXTRAS_SYMBOL_TRADE_PRICE", Parcels.wrap(tradePrice));
        }
        history().goTo(TraderLoginScreen.class).withExtras(extras).remove().commit();
    }

    /**
     * Uses the given text itself as the key into the cached label list.
     */
    public String translate(String text) {
        return MirovelCore.getCacheSettings().getLabelList().get(text);
    }

    /**
     * The resource's resolved text, not its id, is the lookup key.
     */
    public String translateResource(int stringRessource) {
        return translate(getString(stringRessource));
    }

    /**
     * Needs setupToolbar to have run, since toolbar is dereferenced without a check. The button
     * gets id 5 and its own listener, so taps open SettingsScreen and never reach the toolbar's
     * default id-forwarding listener.
     */
    protected void addSettingsMenu() {
        final int MENU_SETTINGS = 5;
        toolbar.trailingMenuBuilder().setMenuId(MENU_SETTINGS) //
                .setContentDescription("Ayarlar") //
                .setIconRes(R.drawable.icon_action_settings) //
                .setClickListener(this::openSettings) //
                .resetMode() //
                .show();
    }


    private void openSettings(View view) {
        history().goTo(SettingsScreen.class).commit();
    }


    /**
     * Returns a builder for a ZBorsaMapDialog in the default map dialog style, hosted by this
     * screen's activity.
     */
    protected ConfirmDialogBuilder createMapDialog() {
        return new ConfirmDialogBuilder(getActivity(), //
                DialogManagerConfig.getDefaulMapDialogStyle());
    }

    /**
     * Acts only when data reports a successful login and carries both the redirect page and symbol
     * keys. The page's value is not inspected, since openBuySellScreen derives stock or VIOP from
     * the symbol's group. It calls openBuySellScreen directly, skipping openBuySell's session
     * check, which would open TradeInitScreen again if no session were recorded.
     */
    private void handleLoginRedirect(Bundle data) {
        if (data != null && data.getBoolean("EXTRAS_LOGIN_STATUS", false)) {
            if (data.containsKey("EXTRA_REDIRECT_PAGE")) {
                if (data.containsKey("EXTRA_REDIRECT_SYMBOL")) {
                    Symbol symbol = Parcels.unwrap(data.getParcelable("EXTRA_REDIRECT_SYMBOL"));
                    TradePrice tradePrice = null;
                    if (data.containsKey("EXTRAS_SYMBOL_TRADE_PRICE")) {
                        tradePrice = Parcels.unwrap(data.getParcelable("EXTRAS_SYMBOL_TRADE_PRICE"));
                    }
                    openBuySellScreen(symbol, tradePrice);
                }
            }
        }
    }

    private void handleOpenActions(Bundle data) {
        if (data != null) {
            // Unwrapped before the flags are checked, so every branch uses the same symbol. Flags
            // are tested in a fixed order and only the first true one acts; for example, a bundle
            // with both BUNDLE_OPEN_BUYSELL and BUNDLE_OPEN_DEPTH true opens buy/sell only.
            Symbol symbol = Parcels.unwrap(data.getParcelable("BUNDLE_SYMBOL"));
            if (data.containsKey("BUNDLE_OPEN_BUYSELL") && data.getBoolean("BUNDLE_OPEN_BUYSELL")) {
                // Passes no trade price, so the buy/sell screen gets only the symbol.
                openBuySell(symbol, null);
            } else if (data.containsKey("BUNDLE_OPEN_SYMBOLDETAIL") && data.getBoolean("BUNDLE_OPEN_SYMBOLDETAIL")) {
                Bundle extras = new Bundle();
                extras.putParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbol));
                history().goTo(SymbolDetailScreen.class).withExtras(extras).commit();
            } else if (data.containsKey("BUNDLE_OPEN_DEPTH") && data.getBoolean("BUNDLE_OPEN_DEPTH")) {
                Bundle bundle = new Bundle();
                // Only the two tiers shown are forwarded; any other or missing tier leaves
                // EXTRAS_DEPTH_TYPE out of the bundle.
                if (data.getSerializable("BUNDLE_DEPTH_TYPE") == DepthTier.DUZEY_1_PLUS) {
                    bundle.putSerializable("EXTRAS_DEPTH_TYPE", DepthTier.DUZEY_1_PLUS);
                } else if (data.getSerializable("BUNDLE_DEPTH_TYPE") == DepthTier.DUZEY_2) {
                    bundle.putSerializable("EXTRAS_DEPTH_TYPE", DepthTier.DUZEY_2);
                }
                bundle.putParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbol));
                history().goTo(SymbolDepthScreen.class).withExtras(bundle).commit();
            } else if (data.containsKey("BUNDLE_RELATEDNEWS") && data.getBoolean("BUNDLE_RELATEDNEWS")) {
                // Related news opens SymbolDetailScreen with the same extras as the symbol detail
                // branch.
                Bundle bundle = new Bundle();
                bundle.putParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbol));
                history().goTo(SymbolDetailScreen.class).withExtras(bundle).commit();
            }
        }
    }
}
