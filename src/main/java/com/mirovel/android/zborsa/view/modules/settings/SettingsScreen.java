/*
 * Settings menu screen: it fills a list with the SettingsMenuItem entries and opens whatever
 * screen the selected entry targets. The constructor binds the layout and sets up the toolbar and
 * the version text. It then builds the NavigationAdapter and attaches navigationListener before
 * giving the adapter to the list. Alarm, trade settings and license entries open directly, and web
 * entries pass a title and a URL. Any other entry asks the user to confirm logout.
 */
package com.mirovel.android.zborsa.view.modules.settings;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.MenuEntry;
import com.mirovel.android.zborsa.model.modules.settings.SettingsMenuItem;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseTradeScreenView;
import com.mirovel.android.zborsa.view.modules.alarm.AlarmListScreen;
import com.mirovel.android.zborsa.view.modules.license.LicenseScreen;
import com.mirovel.android.zborsa.view.modules.navigation.NavigationAdapter;
import com.mirovel.android.zborsa.view.modules.tradesettings.TradeSettingsScreen;
import com.mirovel.android.zborsa.view.modules.webview.WebViewScreen;

public class SettingsScreen extends BaseTradeScreenView {
    @BindView(R.id.screenSettings_mirovelToolbar) ZBorsaToolbar ZBorsaToolbar;
    @BindView(R.id.screenSettings_textView_version) TextView textView_version;
    @BindView(R.id.screenSettings_listView) ListView listView;

    public SettingsScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        setContentAndBind(R.layout.screen_settings);
        setupToolbar(ZBorsaToolbar);
        showBackButton();
        ZBorsaToolbar.setTitle(R.string.Ayarlar);
        textView_version.setText("v2.1.3");
        // navigationListener is a field initializer and is already set before this body runs;
        // navigationAdapter, declared below, is assigned only here.
        navigationAdapter = new NavigationAdapter(getActivity());
        navigationAdapter.addModels(SettingsMenuItem.values());
        navigationAdapter.setListener(navigationListener);
        if (!MirovelCore.getRequestSettings().hasValidSession()) {
            navigationAdapter.remove(SettingsMenuItem.CIKIS); //Oturum açmamışsa Çıkış yapamasın
        }
        // The adapter is attached last, so the list never shows the logout entry before the
        // session check has had a chance to remove it.
        listView.setAdapter(navigationAdapter);
    }

    private NavigationAdapter navigationAdapter;
    private NavigationAdapter.SelectionListener navigationListener = new NavigationAdapter.SelectionListener() {
        @Override
        public void onSelected(MenuEntry item) {
            // Targets are compared by class identity. Only these three classes and WebViewScreen
            // navigate, so any menu target not listed here falls into the logout branch.
            if (item.getTargetClass() == AlarmListScreen.class || item.getTargetClass() == TradeSettingsScreen.class
                    || item.getTargetClass() == LicenseScreen.class) {
                history().goTo(item.getTargetClass()).commit();
            } else if (item.getTargetClass() == WebViewScreen.class) {
                // The cast holds because the adapter was filled only from
                // SettingsMenuItem.values().
                history().goTo(item.getTargetClass())
                        .withExtraString("EXTRAS_TITLE", getString(item.getTitleRes()))
                        .withExtraString("EXTRAS_URL", ((SettingsMenuItem) item).getUrl())
                        .commit();
            } else {
                showLogoutConfirmation();
            }
        }
    };
}
