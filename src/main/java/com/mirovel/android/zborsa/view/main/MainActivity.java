/*
 * Hosts the app's five bottom tabs, each backed by its own named history inside a multi-history
 * HistoryManager that swaps screens in the main container. Tab clicks resume a tab's stack or
 * start it with its root screen, and a history listener mirrors the active tab onto the tab bar's
 * selected state. A check-status connector is created in onCreate, bound in onStart and unbound in
 * onStop, alongside two local broadcast receivers that react to a trade logout and to a finished
 * status check. Back presses walk the current tab's history, then fall back to My Page, then ask
 * to exit.
 */
package com.mirovel.android.zborsa.view.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.DimensionUnit;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.checkstatus.service.CheckStatusConnector;
import com.mirovel.android.core.modulesportal.checkstatus.service.CheckStatusService;
import com.mirovel.android.core.modulesportal.push.PushTokenManager;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.History;
import com.mirovel.android.core.view.screenview.HistoryListener;
import com.mirovel.android.core.view.screenview.HistoryManager;
import com.mirovel.android.core.view.screenview.ScreenDialog;
import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.modules.flags.Flags;
import com.mirovel.android.zborsa.view.base.BaseTradeScreenView;
import com.mirovel.android.zborsa.view.base.CheckStatusProvider;
import com.mirovel.android.zborsa.view.base.HistoryProvider;
import com.mirovel.android.zborsa.view.base.NotificationScreenActivity;
import com.mirovel.android.zborsa.view.modules.calendar.CalendarListScreen;
import com.mirovel.android.zborsa.view.modules.error.ErrorScreen;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.MyPageScreen;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.marketname.MarketNameListScreen;
import com.mirovel.android.zborsa.view.modules.news.newstype.NewsTypeListScreen;
import com.mirovel.android.zborsa.view.modules.settings.SettingsScreen;
import com.mirovel.android.zborsa.view.modules.tradeinit.TradeInitScreen;
import com.mirovel.android.zborsa.view.modules.tradeinit.TradeMenuScreen;
import com.mirovel.android.zborsa.view.modules.tradeinit.TraderLoginActivity;

import cv.ContainerLayout;

public class MainActivity extends NotificationScreenActivity implements CheckStatusProvider, HistoryProvider {

    //region Constants

    public static final String TAG = "MainActivity";

    /**
     * Name of the multi history and of its five per-tab histories; the tab ids are also the values
     * onHistoryChange switches on, so each constant must stay the same in both places.
     */
    private static final String HISTORY_NAME = "MAIN_TAB_HISTORY";
    private static final String TAB_MYPAGE = "TAB_MYPAGE";
    private static final String TAB_BUYSELL = "TAB_BUYSELL";
    private static final String TAB_MARKETS = "TAB_MARKETS";
    private static final String TAB_ECALENDAR = "TAB_ECALENDAR";
    private static final String TAB_NEWS = "TAB_NEWS";

    //endregion Constants

    //region Fields

    @BindView(R.id.activityMain_containerLayout_mainContainer)
    ContainerLayout containerLayout_mainContainer;

    @BindView(R.id.layoutMainTab_linearLayout_myPageTab)
    LinearLayout linearLayout_mypageTab;

    @BindView(R.id.layoutMainTab_linearLayout_marketsTab)
    LinearLayout linearLayout_marketsTab;

    @BindView(R.id.layoutMainTab_linearLayout_newsTab)
    LinearLayout linearLayout_newsTab;

    @BindView(R.id.layoutMainTab_linearLayout_ecalendar)
    LinearLayout linearLayout_ecalendarTab;

    @BindView(R.id.layoutMainTab_linearLayout_buysellTab)
    LinearLayout linearLayout_buysellTab;

    @BindView(R.id.activityMain_layout_tabContainer)
    View view_tabContainer;

    /**
     * Built in onCreate; every tab click, back press and logout cleanup goes through it, so none
     * of those may run before onCreate has built it.
     */
    private HistoryManager historyManager;

    private float tabHeight;

    private boolean tabsInitialized = false;

    //endregion Fields

    //region Android Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState, boolean isRestored) {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Created here, before onStart binds it; onStart, onStop, dispatchTouchEvent and
        // getCheckStatusService all use this field.
        checkStatusService = CheckStatusConnector.create(this, CheckStatusService.class);

        // Each add registers one named history, the listener is passed in so tab highlighting can
        // follow tab switches, and ErrorScreen is the screen class given for errors.
        historyManager = HistoryManager.createMulti(HISTORY_NAME, this, containerLayout_mainContainer)
                .add(TAB_MYPAGE)
                .add(TAB_MARKETS)
                .add(TAB_NEWS)
                .add(TAB_ECALENDAR)
                .add(TAB_BUYSELL)
                .historyListener(historyListener)
                .errorScreenView(ErrorScreen.class)
                .debuggable(true)
                .build();

        tabHeight = DimensionUnit.DP.toPixels(this, 120);

        // On a fresh start the My Page tab is opened as the default; when restored, no tab is
        // opened here.
        if (!isRestored) {
            onTabMyPageClick();  // default tab
        }
    }

    @Override
    public void onBackPressed() {
        // A true result means the history manager handled the press itself, so nothing else
        // happens.
        if (historyManager.onBackPressed()) {
            return;
        }

        // Second level: from any tab other than My Page, back switches to the My Page tab,
        // resuming its stack or starting it with MyPageScreen.
        if (!TAB_MYPAGE.equals(historyManager.get().getId())) {
            // we are not on tab home, so just switch to it.
            historyManager.get(TAB_MYPAGE).resume().orInitWith(MyPageScreen.class).commit();

        } else {
            // On My Page with nothing left to pop, a non-cancellable dialog asks for confirmation;
            // only its positive button has an action, exitApp.
            getDialogManager().alert()
                    .title(R.string.ZBorsa)
                    .content(R.string.Uygulamadan_cikmak_istiyor_musunuz_)
                    .positive(R.string.Evet, this::exitApp)
                    .negative(R.string.Hayir)
                    .cancellable(false)
                    .show();

            // Runs each time the exit dialog is shown, whatever the user then chooses, registering
            // the FCM token stored in the session settings.
            PushTokenManager.create().registerFcmToken(MirovelCore.getSessionSettings().getFcmToken());
        }
    }

    /**
     * Lets the base class handle the back press, then kills the app's own process.
     */
    private void exitApp(MirovelDialog mirovelDialog) {
        super.onBackPressed();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A launching intent may ask for the first status check to be delayed; the extra is read
        // once and removed, so later onStart calls on the same intent bind without delay.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("INTENT_INITIAL_CHECK_STATUS_DELAY")) {
            checkStatusService.bindWithDelay(getIntent().getExtras().getInt("INTENT_INITIAL_CHECK_STATUS_DELAY"));
            // getExtras() returns a copy, so the extra has to be removed from the intent itself
            getIntent().removeExtra("INTENT_INITIAL_CHECK_STATUS_DELAY");
        } else {
            checkStatusService.bind();
        }
        // Both receivers are registered here and unregistered in onStop, so logout and status
        // broadcasts are only handled while the activity is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("INTENT_FILTER_TRADE_LOGOUT"));

        LocalBroadcastManager.getInstance(this).registerReceiver(checkStatusReceiver, new IntentFilter("INTENT_FILTER_CHECK_STATUS_COMPLETE"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        checkStatusService.unbind();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(checkStatusReceiver);
    }

    //endregion Android Lifecycle

    //region OnClicks

    @OnClick(R.id.layoutMainTab_linearLayout_myPageTab)
    protected void onTabMyPageClick() {
        // Each tab click resumes that tab's saved stack if it has one, otherwise starts it with
        // the given root screen, then commits the switch; tab highlighting is handled separately
        // in historyListener.
        historyManager.get(TAB_MYPAGE).resume().orInitWith(MyPageScreen.class).commit();
    }

    @OnClick(R.id.layoutMainTab_linearLayout_marketsTab)
    protected void onTabMarketsClick() {
        historyManager.get(TAB_MARKETS).resume().orInitWith(MarketNameListScreen.class).commit();
    }

    @OnClick(R.id.layoutMainTab_linearLayout_newsTab)
    protected void onTabNewsClick() {
        historyManager.get(TAB_NEWS).resume().orInitWith(NewsTypeListScreen.class).commit();
    }

    @OnClick(R.id.layoutMainTab_linearLayout_ecalendar)
    protected void onTabECalendarClick() {
        historyManager.get(TAB_ECALENDAR).resume().orInitWith(CalendarListScreen.class).commit();
    }

    @OnClick(R.id.layoutMainTab_linearLayout_buysellTab)
    public void onTabBuySellClick() {
        // Without a valid session the trade tab is not opened; a fullscreen TradeInitScreen dialog
        // is shown instead and its result goes to loginResultCallback.
        if (MirovelCore.getRequestSettings().hasValidSession()) {
            historyManager.get(TAB_BUYSELL).resume().orInitWith(TradeMenuScreen.class).commit();
        } else {
            screenDialog(TradeInitScreen.class).fullscreen(true).callback(loginResultCallback).show();
        }
    }

    //endregion OnClicks

    //region Internal

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch anywhere in the activity is logged and resets the logout timer kept by the
        // check-status connector before normal dispatch.
        LogFacade.logDebug(TAG, "Dispatch Touch Event");
        checkStatusService.resetLogoutTimer();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Handles the TradeInitScreen result: a null bundle or one without EXTRAS_LOGIN_STATUS sends
     * the user to My Page; true retries onTabBuySellClick, which opens TradeMenuScreen once the
     * session is valid; false leaves the current screen as it is.
     */
    private ScreenDialog.ScreenDialogCallback loginResultCallback = bundle -> {
        // send User to mypage
        if (bundle == null || !bundle.containsKey("EXTRAS_LOGIN_STATUS")) {
            onTabMyPageClick();
            return;
        }

        boolean isLoginCompleted = bundle.getBoolean("EXTRAS_LOGIN_STATUS");
        if (isLoginCompleted) {
            // Login is Completed, now trying to open Buysell Tab
            onTabBuySellClick();
        }

    };

    //endregion Internal

    //region Check Status

    private CheckStatusConnector checkStatusService;

    @Override
    public CheckStatusConnector getCheckStatusService() {
        return checkStatusService;
    }

    /**
     * Shows a session-ended alert for the trade logout broadcast; cleanup runs only on dismiss, so
     * session screens stay in the history until the alert is closed.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getDialogManager().alert()
                    .title(R.string.ZBorsa)
                    .content(R.string.Oturumunuz_guvenlik_nedeni_ile____)
                    .positive(R.string.Kapat)
                    .onDismiss(dialog1 -> {
                        onLogoutDismissed(dialog1);
                    })
                    .show();
        }

        private void onLogoutDismissed(DialogInterface dialog) {
            MainActivity.this.clearSessionScreens();
        }
    };

    /**
     * onScreenChange is left empty; only tab switches are acted on here.
     */
    private HistoryListener historyListener = new HistoryListener() {
        @Override
        public void onScreenChange(Class<? extends ScreenView> aClass) {

        }

        @Override
        public void onHistoryChange(String s) {
            // Clears the selection on all five tabs and then selects the one whose id matches; an
            // id outside the five constants leaves no tab selected.
            linearLayout_mypageTab.setSelected(false);
            linearLayout_newsTab.setSelected(false);
            linearLayout_marketsTab.setSelected(false);
            linearLayout_ecalendarTab.setSelected(false);
            linearLayout_buysellTab.setSelected(false);
            switch (s) {
                case TAB_MYPAGE:
                    linearLayout_mypageTab.setSelected(true);
                    break;
                case TAB_MARKETS:
                    linearLayout_marketsTab.setSelected(true);
                    break;
                case TAB_NEWS:
                    linearLayout_newsTab.setSelected(true);
                    break;
                case TAB_ECALENDAR:
                    linearLayout_ecalendarTab.setSelected(true);
                    break;
                case TAB_BUYSELL:
                    linearLayout_buysellTab.setSelected(true);
                    break;
            }
        }
    };

    /**
     * Reacts to the status-check-complete broadcast while the activity is started.
     */
    private BroadcastReceiver checkStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skipped when the login prompt is disabled in config, unless Flags.enabled
            // overrides it.
            if (MirovelCore.getCacheSettings().getServerInfo().isLoginPromptDisabled() && !Flags.enabled) {
                return;
            }
            // Only the exact string "true" triggers this: the request session is logged out,
            // TraderLoginActivity is started for the first trader definition, and this activity
            // finishes; any other value does nothing.
            if ("true".equals(MirovelCore.getSessionSettings().getCheckStatusExtra().getValue("showLogin"))) {
                Intent loginIntent = new Intent(MainActivity.this, TraderLoginActivity.class);
                loginIntent.putExtra("EXTRAS_FROM_NOT_MAIN", true);
                loginIntent.putExtra("EXTRAS_TRADER_ID", MirovelCore.getFeatureSettings().getTraderDefinitionList().getTraderDefinition(0).getId());
                loginIntent.putExtra("EXTRAS_SECURITY_DIALOG", true);
                MirovelCore.getRequestSettings().logout();
                startActivity(loginIntent);
                finish();
            }
        }
    };

    @Override
    public History getHistory() {
        // Returns the history of the tab currently shown, for screens that ask through
        // HistoryProvider.
        return historyManager.get();
    }

    /**
     * Order matters: log out first, then clear history entries using shouldRemoveScreen as the
     * filter, then choose what to show. If the trade tab is still current afterwards, My Page is
     * shown instead; otherwise the current tab is resumed with forceRefresh.
     */
    private void clearSessionScreens() {
        MirovelCore.getRequestSettings().logout();
        historyManager.clear((s, aClass) -> shouldRemoveScreen(s, aClass));
        if (historyManager.get().getId().equals(TAB_BUYSELL)) {
            historyManager.get(TAB_MYPAGE).resume().orInitWith(MyPageScreen.class).commit();
        } else {
            historyManager.get().resume().forceRefresh().commit();
        }
    }

    // trade screens, except settings, are dropped from the history after logout
    private static boolean shouldRemoveScreen(String s, Class aClass) {
        // Example: a class extending BaseTradeScreenView that is not a SettingsScreen returns true
        // and is removed; SettingsScreen and its subclasses, and screens outside
        // BaseTradeScreenView, return false and stay. Each decision is logged.
        boolean result = BaseTradeScreenView.class.isAssignableFrom(aClass) && !SettingsScreen.class.isAssignableFrom(aClass);
        LogFacade.logInfo("WillRemoved", (Object) ("aClass: " + aClass + " - result: " + result));
        return result;
    }

    //endregion Check Status

}
