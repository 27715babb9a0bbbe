/*
 * Trading account menu. It binds its layout, sets up the toolbar with a settings menu, loads
 * accounts from a TradeStatusStore and fills a list with every TradeMenuItem. Taps go through
 * navigationListener, which checks that the needed account type exists (primary for stock,
 * secondary for VIOP) before it navigates. The optional EXTRAS_NEXT_PAGE jump at construction is
 * guarded by the same checks. When there is more than one account, a row shows the primary account
 * number and opens a chooser that writes the choice back to the store.
 */
package com.mirovel.android.zborsa.view.modules.tradeinit;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.modulestrade.model.TradeAccount;
import com.mirovel.android.core.modulestrade.tradestatus.TradeStatusStore;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.MenuEntry;
import com.mirovel.android.zborsa.model.modules.trade.TradeMenuItem;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseTradeScreenView;
import com.mirovel.android.zborsa.view.modules.navigation.NavigationAdapter;
import com.mirovel.android.zborsa.view.modules.tradesettings.TradeSettingsScreen;

public class TradeMenuScreen extends BaseTradeScreenView {

    @BindView(R.id.screenTradeMenu_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;

    @BindView(R.id.screenTradeMenu_list)
    ListView listView;

    @BindView(R.id.screenTradeMenu_relativeLayout_accountContent)
    RelativeLayout linearLayout_accountContent;

    @BindView(R.id.screenTradeMenu_textView_account)
    TextView textView_account;

    private TradeStatusStore accountManager;

    public TradeMenuScreen(ScreenProperties screenProperties, Bundle extras) {
        super(screenProperties, extras);
        // Must run before any @BindView field is touched, because the toolbar, list and account
        // views stay null until they are bound.
        setContentAndBind(R.layout.screen_trade_menu);
        setupToolbar(ZBorsaToolbar);
        addSettingsMenu();
        ZBorsaToolbar.setTitle(R.string.Hesabim);

        // The store has to exist before updateAccountContent runs and before the listener can
        // fire, since both read it.
        accountManager = TradeStatusStore.create();
        updateAccountContent();
        NavigationAdapter adapter = new NavigationAdapter(getActivity());
        adapter.addModels(TradeMenuItem.values());
        adapter.setListener(navigationListener);
        listView.setAdapter(adapter);

        if (MirovelCore.getRequestSettings().getSelectedTrader() != null) {
            TradeDefinition tradeDefinition = MirovelCore.getRequestSettings().getSelectedTrader();
            // An empty trade message means no alert. A non-empty one is shown once, each time this
            // screen is constructed.
            if (tradeDefinition.getTradeMsg().length() > 0) {
                dialog()
                        .alert()
                        .content(tradeDefinition.getTradeMsg())
                        .positive(tradeDefinition.getTradeMsgBtnLbl())
                        .show();
            }
        }

        // Only "STOCK", "VIOP" and "SETTINGS" are handled. Any other value leaves the user on the
        // menu.
        if (extras != null && extras.containsKey("EXTRAS_NEXT_PAGE")) {
            String nextPage = extras.getString("EXTRAS_NEXT_PAGE");
            if ("STOCK".equals(nextPage)) {
                if (!accountManager.hasPrimary()) {
                    showNoStockAccountMessage();
                } else {
                    history().goTo(TradeMenuItem.STOCK_BUY_SELL.getTargetClass()).commit();
                }
            } else if ("VIOP".equals(nextPage)) {
                if (!accountManager.hasSecondary()) {
                    showNoViopAccountMessage();
                } else {
                    history().goTo(TradeMenuItem.VIOP_BUY_SELL.getTargetClass()).commit();
                }
            } else if ("SETTINGS".equals(nextPage)) {
                history().goTo(TradeSettingsScreen.class).commit();
            }
        }

    }

    private void updateAccountContent() {
        // Example: with one account the row is hidden. With two accounts the row shows the
        // primary's number and the chooser opens at once through onClickAccountContent.
        if (accountManager.getAll().size() > 1) {
            linearLayout_accountContent.setVisibility(View.VISIBLE);
            textView_account.setText(accountManager.getPrimary().getAccountNo());
            onClickAccountContent();
        } else {
            linearLayout_accountContent.setVisibility(View.GONE);
        }
    }

    /**
     * The order of checks matters. With no accounts, the stock and VIOP entries show their own
     * messages and every other entry shows the generic dialog. With only a primary account, VIOP
     * is blocked, while the public offer entry and the rest proceed.
     */
    private NavigationAdapter.SelectionListener navigationListener = new NavigationAdapter.SelectionListener() {
        @Override
        public void onSelected(MenuEntry entry) {
            if (TradeMenuItem.STOCK_BUY_SELL.equals(entry) && !accountManager.hasPrimary()) {
                showNoStockAccountMessage();
            } else if (TradeMenuItem.VIOP_BUY_SELL.equals(entry) && !accountManager.hasSecondary()) {
                showNoViopAccountMessage();
            } else if (!accountManager.hasPrimary() && !accountManager.hasSecondary()) {
                TradeMenuScreen.this.showMessageDialog("Hesabınız bulunmamaktadır.");
            } else if (TradeMenuItem.PUBLIC_OFFER.equals(entry)) {
                // The public offer entry opens the configured "ipoLink" URL only when
                // ipoLinkPending is set and guid is non-empty. Otherwise it shows the no-IPO
                // message.
                if (ipoLinkPending && guid != null && !guid.isEmpty()) {
                    String ipoLinkUrl = MirovelCore.getEndpointSettings().getConfigValue("ipoLink");
                    openWebLink(ipoLinkUrl);
                } else {
                    showNoIpoMessage();
                }
            } else {
                TradeMenuScreen.this.history().goTo(entry.getTargetClass()).commit();
            }
        }
    };

    @OnClick(R.id.screenTradeMenu_relativeLayout_accountContent)
    public void onClickAccountContent() {
        // This is also called directly from updateAccountContent. With zero or one account it does
        // nothing.
        if (accountManager.getAll().size() > 1) {
            // Each account is listed by its account number, and the current primary is marked
            // through isAccountSelected. No handler is attached to the positive button here.
            dialog()
                    .list(TradeAccount.class)
                    .title("Hesap Seçimi")
                    .positive("Vazgeç")
                    .items(
                            accountManager.getAll(),
                            TradeAccount::getAccountNo,
                            TradeMenuScreen.this::isAccountSelected
                    )
                    .onItemClick((dialog, item, position) -> TradeMenuScreen.this.onAccountSelected(dialog, item, position))
                    .show();

        }
    }

    private boolean isAccountSelected(TradeAccount account) {
        // An account is marked selected by equals() against the store's current primary.
        return account.equals(accountManager.getPrimary());
    }

    private void onAccountSelected(MirovelDialog dialog, TradeAccount account, int position) {
        // The label is set from the tapped account itself, not read back from the store after the
        // update.
        textView_account.setText(account.getAccountNo());
        accountManager.update(account);
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
    }

}
