/*
 * Runs the app startup sequence and reports its outcome to a PortalStateListener. startLoading
 * logs out the trade session and runs the configuration request. If that reports a required
 * update, startup stops with onConfigLoaded; otherwise the status check runs. When the status
 * check completes, runInitSteps fills requestMap and starts the symbol list, push token, labels
 * and my-page-defaults steps. Each step's callback sets its key to true. Once no entry is false,
 * navigateAfterInit runs once and picks one of the listener's outcome calls. The constructor wires
 * every callback, so an instance is ready to start as soon as it is built, and all listener calls
 * are handed to post.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.model.AppConfig;
import com.mirovel.android.core.configuration.model.SymbolGroup;
import com.mirovel.android.core.configuration.model.SymbolGroupSet;
import com.mirovel.android.core.configuration.model.UpdateConfig;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.checkstatus.request.CheckStatusRequest;
import com.mirovel.android.core.modulesportal.checkstatus.request.CheckStatusRequestListener;
import com.mirovel.android.core.modulesportal.labels.LabelsController;
import com.mirovel.android.core.modulesportal.labels.LabelsListener;
import com.mirovel.android.core.modulesportal.definitions.ConfigurationListenerAdapter;
import com.mirovel.android.core.modulesportal.definitions.ConfigurationManager;
import com.mirovel.android.core.modulesportal.definitions.SymbolListCallback;
import com.mirovel.android.core.modulesportal.definitions.SymbolListRequest;
import com.mirovel.android.core.utilities.screen.DeviceType;
import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;

import java.util.HashMap;
import java.util.Map;

public class AppInitializer extends AbstractExecutorBase {
    protected AppInfo appConfig;
    protected PortalProperty configStore;
    protected AppPreferences userConfig;
    protected TradeSession startupManager;
    protected RequestScheduler dispatcher;
    protected ConfigurationManager configurationManager;
    protected CheckStatusRequest checkStatusLoader;
    protected SymbolListRequest symbolListRequest;
    protected PushTokenManager pushTokenManager;
    protected DeviceType deviceType;
    protected PortalStateListener stateListener;
    /**
     * Holds the keys SYMBOL_LIST, NOTIFICATION, MY_PAGE_DEFAULTS and LABELS, where false means the
     * step is still awaited. checkInitComplete only looks at the keys present, so the pending set
     * is whatever runInitSteps last wrote.
     */
    protected Map<String, Boolean> requestMap;
    /**
     * Lets navigateAfterInit run only once, even though every step callback calls
     * checkInitComplete and more than one of them can find all entries true.
     */
    protected boolean initStarted = false;
    protected InitializeFlags flags;
    protected LabelsController labelsController;
    protected MyPageSynchronizer myPageSynchronizer;
    /**
     * Receives the configuration request's results: a finish notice, the update decision, or a
     * retry notice.
     */
    private ConfigurationListenerAdapter configCallback = new ConfigurationListenerAdapter() {

        private void notifyStart() {
            AppInitializer.this.stateListener.onStart();
        }

        @Override
        public void onFinished() {
            post(this::notifyStart);
        }

        @Override
        public void onConfigured(UpdateConfig config) {
            // A null config counts as "no update needed", so startup then goes on to the status
            // check instead of stopping.
            if (config != null && config.isUpdateRequired(AppInitializer.this.appConfig.getVersionCode())) {
                AppInitializer.this.notifyConfigLoaded(config);
            } else {
                AppInitializer.this.onConfigUnavailable();
            }
        }

        private void notifyError(RequestResult result) {
            AppInitializer.this.stateListener.onError(result);
        }

        @Override
        public void onRetry(RequestResult result) {
            // A retry only forwards the result to the listener's onError; startup does not move on
            // from this callback.
            post(() -> notifyError(result));
        }
    };
    private CheckStatusRequestListener checkStatusCallback = new CheckStatusRequestListener() {
        private void notifyStop() {
            AppInitializer.this.stateListener.onStop();
        }

        @Override
        public void onStart() {
            // The status request's start is passed to the listener as onStop.
            post(this::notifyStop);
        }

        @Override
        public void onComplete(long result) {
            // The long result is not read; any completion moves straight on to runInitSteps.
            AppInitializer.this.onStatusChecked();
        }

        @Override
        public void onError(RequestResult result) {
            // On error, requestMap is not touched and runInitSteps is never reached, so the
            // listener's onErrorStop is the last event of this attempt.
            post(() -> notifyErrorStop(result));
        }

        private void notifyErrorStop(RequestResult result) {
            AppInitializer.this.stateListener.onErrorStop(result);
        }

    };
    private SymbolListCallback symbolListCallback = new SymbolListCallback() {

        @Override
        public void onSymbolListLoaded() {
            // Success and failure both set SYMBOL_LIST to true, so a failed symbol list never
            // blocks startup. Only success then starts the my-page sync, after the completion
            // check, so navigation may already be posted by the time the sync begins.
            AppInitializer.this.requestMap.put("SYMBOL_LIST", true);
            LogFacade.logInfo("AppInitializeHelper", "symbolListRequestCallback onMultiChartComplete");
            AppInitializer.this.checkInitComplete();
            AppInitializer.this.myPageSynchronizer.runSync();
        }

        @Override
        public void onSymbolListFailed(RequestResult result) {
            AppInitializer.this.requestMap.put("SYMBOL_LIST", true);
            LogFacade.logInfo("AppInitializeHelper", "symbolListRequestCallback onError");
            AppInitializer.this.checkInitComplete();
        }
    };
    /**
     * Sends the push token manager's completion to onNotificationReady, which sets the
     * NOTIFICATION entry.
     */
    private CompletionListener notificationReadyCallback = () -> onNotificationReady();
    private LabelsListener labelCallback = new LabelsListener() {

        @Override
        public void onError(FailureKind failure) {
            // A labels error is treated like success: LABELS is set to true and startup is not
            // held back.
            AppInitializer.this.requestMap.put("LABELS", true);
            LogFacade.logInfo("AppInitializeHelper", "labelHelperCallback onLabelError");
            AppInitializer.this.checkInitComplete();

        }

        @Override
        public void onSuccess() {
            AppInitializer.this.requestMap.put("LABELS", true);
            LogFacade.logInfo("AppInitializeHelper", "labelHelperCallback onLabelComplete");
            AppInitializer.this.checkInitComplete();

        }
    };

    /**
     * Registers this instance's callbacks on each collaborator, so those objects must not be
     * handed to another listener while startup is running.
     */
    protected AppInitializer(AppInfo appInfo, PortalProperty portalProperty, AppPreferences appPreferences, TradeSession tradeSession,
                             RequestScheduler requestScheduler, ConfigurationManager configurationManager, CheckStatusRequest checkStatusRequest,
                             SymbolListRequest symbolListRequest, PushTokenManager pushTokenManager, DeviceType deviceType, PortalStateListener listener,
                             MyPageSynchronizer syncHelper, LabelsController labelsController) {
        this.appConfig = appInfo;
        this.appConfig.setEnabled(true);
        this.configStore = portalProperty;
        this.userConfig = appPreferences;
        this.startupManager = tradeSession;
        this.dispatcher = requestScheduler;
        this.configurationManager = configurationManager;
        this.configurationManager.setListener(configCallback);
        this.checkStatusLoader = checkStatusRequest;
        this.checkStatusLoader.setListener(checkStatusCallback);
        // Every status check sent through this loader carries the parameter message=1.
        this.checkStatusLoader.addParameter(NameValue.of("message", "1"));
        this.symbolListRequest = symbolListRequest;
        this.symbolListRequest.setCallback(symbolListCallback);
        this.pushTokenManager = pushTokenManager;
        this.pushTokenManager.setListener(notificationReadyCallback);
        // A null device type falls back to PHONE.
        this.deviceType = deviceType == null ? DeviceType.PHONE : deviceType;
        this.stateListener = listener;
        this.flags = new InitializeFlags();
        this.labelsController = labelsController;
        this.myPageSynchronizer = syncHelper;
        this.labelsController.setListener(labelCallback);
        this.requestMap = new HashMap<>();
        // On a run where the app is not yet initialized, these flags make runInitSteps wait for
        // SYMBOL_LIST, MY_PAGE_DEFAULTS and LABELS but not NOTIFICATION. On later runs the default
        // flags make it wait only for MY_PAGE_DEFAULTS (see runInitSteps).
        if (!this.appConfig.isApplicationInitialized()) {
            flags.setNotificationEnabled(true).setMyPageEnabled(false).setLabelsEnabled(true).setLabelsLoaded(true);
        }
    }

    /**
     * Creates a new instance through AppInitializerFactoryImpl. The builder throws if the core
     * module or the dependencies are missing.
     */
    public static AppInitializer create(InitializerDependencies dependencies) {
        return AppInitializerFactoryImpl.builder()
                .setAppComponent(MirovelCore.getModule())
                .setInitializerDependencies(dependencies)
                .build()
                .get();
    }

    /**
     * @return the flags
     */
    public InitializeFlags getFlags() {
        return this.flags;
    }

    /**
     * Yüklemeyi başlatır. Sessiondan çıkış yapar ve config isteğini başlatır.
     */
    public void startLoading() {
        // The logout comes before the configuration request; the rest of startup continues from
        // configCallback.
        startupManager.logout();
        dispatcher.execute(configurationManager);
    }

    /**
     * Güncelleme gerekmediğinde çağrılır; durum kontrolünü başlatır.
     */
    public void onConfigUnavailable() {
        // Called by configCallback when no update is required.
        loadCheckStatus();
    }

    private void registerPushToken() {
        // Sends the FCM token stored in preferences; the result comes back through
        // notificationReadyCallback.
        pushTokenManager.registerFcmToken(userConfig.getFcmToken());
    }

    /**
     * Durum kontrolü isteğini başlatır.
     */
    protected void loadCheckStatus() {
        dispatcher.execute(checkStatusLoader);
    }

    protected void onStatusChecked() {
        runInitSteps();
    }

    protected void startLabels() {
        this.labelsController.start();
    }

    /**
     * Başlatma adımlarını çalıştırır.
     */
    protected void runInitSteps() {
        // Each entry stores true when that step is not awaited. On a first run the flags are
        // notification=true, myPage=false, symbols=true, labelsLoaded=true, which gives
        // SYMBOL_LIST=false, NOTIFICATION=true, MY_PAGE_DEFAULTS=false and LABELS=false. On later
        // runs the flags are false, false, true, false, which gives true, true, false, true.
        requestMap.put("SYMBOL_LIST", !getFlags().isNotificationEnabled());
        requestMap.put("NOTIFICATION", !getFlags().isMyPageEnabled());
        requestMap.put("MY_PAGE_DEFAULTS", !getFlags().isSymbolsEnabled());
        requestMap.put("LABELS", !getFlags().isLabelsLoaded());
        // The three requests start whatever the flags say; their callbacks overwrite the entries
        // with true.
        loadSymbolList();
        registerPushToken();
        startLabels();
        // The shown InitializeFlags starts symbolsEnabled as true and has no setter for it, so
        // with those flags this step runs inline before the final check.
        if (getFlags().isSymbolsEnabled()) {
            applyMyPageDefaults();
        }
        // Handles the case where nothing is pending after the map is filled, for example when
        // applyMyPageDefaults was skipped and the other entries were already true.
        checkInitComplete();
    }

    protected void applyMyPageDefaults() {
        // Varsayılanları uygulamak için
        SymbolGroupSet groupSet = userConfig.getMyPageList();
        // Defaults are copied only when a group named after the app's display name exists
        // (SymbolGroup.isEmpty is false for it) and holds zero symbols. A group that already has
        // symbols is left as it is.
        if (!SymbolGroup.isEmpty(groupSet.findGroup(appConfig.getDisplayName()))
                && groupSet.findGroup(appConfig.getDisplayName()).size() == 0) {
            groupSet.findGroup(appConfig.getDisplayName()).initSymbols(configStore.getMyPageDefaults());
            userConfig.saveMyPageList();
        }

        // MY_PAGE_DEFAULTS is set to true whether or not the defaults were copied.
        requestMap.put("MY_PAGE_DEFAULTS", true);
        checkInitComplete();
    }

    /**
     * Sembol listesi isteğini başlatır.
     */
    protected void loadSymbolList() {
        dispatcher.execute(symbolListRequest);
    }

    /**
     * Returns at the first false entry. When every entry is true, or the map is empty, it calls
     * navigateAfterInit.
     */
    private void checkInitComplete() {
        LogFacade.logInfo("AppInitializeHelper", "RequestMap: " + requestMap);
        LogFacade.log("AppInitializeHelper");
        for (Map.Entry<String, Boolean> entry : requestMap.entrySet()) {
            if (!entry.getValue()) {
                return;
            }
        }
        this.navigateAfterInit();
    }

    protected void navigateAfterInit() {
        if (initStarted) {
            return;
        }
        // The flag is set and the app is marked initialized before any outcome is chosen, so a
        // later AppInitializer skips the first-run flags.
        initStarted = true;
        appConfig.markApplicationInitialized();
        AppConfig serverInfo = configStore.getServerInfo();

        // A non-empty message takes priority over isContinue. For example, message "" with
        // isContinue true leads to openWithPageSync, and message "" with isContinue false leads to
        // openFallback.
        if (serverInfo.getMessage() != null && serverInfo.getMessage().length() > 0) {
            openWithPages();
        } else if (serverInfo.isContinue()) {
            openWithPageSync();
        } else {
            openFallback();
        }
    }

    protected void openWithConfig() {
        final AppConfig serverInfo = this.configStore.getServerInfo();
        // serverInfo is read before posting, so the posted call uses the object fetched here.
        post(() -> dispatchConfigOpen(serverInfo));
    }

    private void dispatchConfigOpen(final AppConfig serverInfo) {
        this.stateListener.showMessageWithLink(serverInfo.getMessage(), serverInfo.getLink(),
                serverInfo.getMessageButtonLabel(), serverInfo.getLinkButtonLabel(), serverInfo.isContinue());
    }

    protected void openWithDefaults() {
        final AppConfig serverInfo = this.configStore.getServerInfo();
        post(() -> dispatchDefaultOpen(serverInfo));
    }

    private void dispatchDefaultOpen(final AppConfig serverInfo) {
        this.stateListener.showMessage(serverInfo.getMessage(), serverInfo.getMessageButtonLabel(), serverInfo.isContinue());
    }

    protected void openWithPages() {
        final AppConfig serverInfo = this.configStore.getServerInfo();
        // A non-empty link chooses the message-with-link dialog; a null or empty link chooses the
        // plain message.
        if (serverInfo.getLink() != null && serverInfo.getLink().length() > 0) {
            openWithConfig();
        } else {
            openWithDefaults();
        }
    }

    public void openWithPageSync() {
        final AppConfig serverInfo = this.configStore.getServerInfo();
        // A non-empty intro URL opens the intro page; otherwise the listener continues without it.
        if (serverInfo.getIntroWebUrl() != null && serverInfo.getIntroWebUrl().length() > 0) {
            post(() -> dispatchPageSync(serverInfo));
        } else {
            post(this::dispatchEmptyPageSync);
        }
    }

    private void dispatchPageSync(final AppConfig serverInfo) {
        this.stateListener.openIntroPage(serverInfo.getIntroWebUrl());
    }

    private void dispatchEmptyPageSync() {
        this.stateListener.continueWithoutIntro();
    }

    private void openFallback() {
        post(this::dispatchFallback);
    }

    private void dispatchFallback() {
        this.stateListener.onCannotContinue();
    }

    private void dispatchConfigLoaded(UpdateConfig config) {
        this.stateListener.onConfigLoaded(config);
    }

    protected void notifyConfigLoaded(UpdateConfig config) {
        // After onConfigLoaded no status check is started, so startup ends here for this attempt.
        post(() -> dispatchConfigLoaded(config));
    }

    private void onNotificationReady() {
        requestMap.put("NOTIFICATION", true);
        LogFacade.logInfo("AppInitializeHelper", "NotificationHelperCallback onMultiChartComplete");
        checkInitComplete();
    }

    /**
     * Supplies an AppInitializer; AppInitializerFactoryImpl implements it.
     */
    public interface AppInitializerProvider {
        AppInitializer get();
    }
}
