package com.mirovel.android.core.configuration;

import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.configuration.trademodel.TradeUserInfo;
import com.mirovel.android.core.modulestrade.model.TradeAccount;
import com.mirovel.android.core.modulestrade.model.dialog.FormValues;
import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;

import java.util.HashMap;

/**
 * The type Trade session.
 *
 */
public class TradeSession {
    /**
     * The Store.
     */
    protected StorageApi store;
    /**
     * The Secure store.
     */
    protected ObjectStore secureStore;
    /**
     * The Definitions.
     */
    protected TradeDefinitions definitions;

    /**
     * Session length in minutes; the constructor only keeps values from 61 to 299.
     */
    protected int timeoutMinutes;

    /**
     * Instantiates a new Trade session.
     *
     * @param store       the store
     * @param secureStore the secure store
     * @param definitions the definitions
     * @param timeoutMinutes the default timeoutMinutes
     */
    protected TradeSession(TradeDefinitions definitions, StorageApi store, ObjectStore secureStore, int timeoutMinutes) {
        this.definitions = definitions;
        this.store = store;
        this.secureStore = secureStore;
        this.timeoutMinutes = timeoutMinutes;

        // Values outside the open range (60, 300) fall back to 120 minutes. For example, 45
        // becomes 120, 90 stays 90, and 300 becomes 120. Both bounds themselves are replaced.
        if (this.timeoutMinutes <= 60 || this.timeoutMinutes >= 300) {
            this.timeoutMinutes = 120;
        }
    }

    /**
     * Create trade session.
     *
     * @param definitions the definitions
     * @param store       the store
     * @param secureStore the secure store
     * @param timeoutMinutes the default timeoutMinutes
     * @return the trade session
     */
    public static TradeSession create(TradeDefinitions definitions, StorageApi store, ObjectStore secureStore, int timeoutMinutes) {
        return new TradeSession(definitions, store, secureStore, timeoutMinutes);
    }

    /**
     * Gets current user.
     *
     * @return the current user
     */
    public TradeUser getActiveUser() {
        // A user counts as active only while this flag is true. saveLogin sets it, and logout or
        // expiry resets it.
        boolean isLogin = (Boolean) store.getOrDefault(Boolean.class, "PDATA_TRADE_USER_IS_LOGIN", false);
        if (isLogin) {
            TradeUser tradeUser = loadUser(store, "PDATA_TRADE_USER");
            if (!TradeUser.isEmpty(tradeUser)) {
                long loginTime = (Long) store.getOrDefault(Long.class, "PDATA_TRADE_USER_LOGIN_TIME", 0L);
                // Times are epoch seconds. With a 7200 s timeout and a login time of 1000, the
                // session expires once now exceeds 8210; the extra 10 s is grace. A missing login
                // time reads as 0, so such a session counts as expired.
                if (loginTime + getTimeoutSeconds() + 10L < (System.currentTimeMillis() / 1000)) {
                    // On expiry the same object is cleared and still returned, so callers get an
                    // emptied user rather than TradeUser.EMPTY. The flag is reset, so later calls
                    // return EMPTY directly.
                    tradeUser.clear();
                    clearUser(store, "PDATA_TRADE_USER");
                    store.remove(Long.class, "PDATA_TRADE_USER_LOGIN_TIME");
                    store.put(Boolean.class, "PDATA_TRADE_USER_IS_LOGIN", false);
                }
            } else {
                // Here the flag is set but no user is stored. The empty user is written back and
                // returned, and the login flag itself stays true.
                saveUser(store, "PDATA_TRADE_USER", TradeUser.EMPTY);
            }
            return tradeUser;
        }
        return TradeUser.EMPTY;
    }

    /**
     * Load user trade user.
     *
     * @param store   the store
     * @param userkey the userkey
     * @return the trade user
     */
    public TradeUser loadUser(StorageApi store, String userkey) {
        return (TradeUser) store.getSecure(TradeUser.class, userkey, TradeUser.EMPTY);
    }

    /**
     * Save user.
     *
     * @param store     the store
     * @param userInfos the user infos
     * @param myUser    the user
     */
    public void saveUser(StorageApi store, String userInfos, TradeUser myUser) {
        store.putSecure(TradeUser.class, userInfos, myUser);
    }

    /**
     * Clear user.
     *
     * @param store    the store
     * @param username the username
     */
    public void clearUser(StorageApi store, String username) {
        store.putSecure(TradeUser.class, "PDATA_TRADE_USER", TradeUser.EMPTY);
    }

    /**
     * Restarts the timeout window from now without touching the stored user or the login flag.
     */
    public void markLoginTime() {
        store.put(Long.class, "PDATA_TRADE_USER_LOGIN_TIME", System.currentTimeMillis() / 1000);
    }

    /**
     * Save login.
     *
     * @param user the user
     */
    public void saveLogin(TradeUser user) {
        // The flag is written last: getActiveUser only looks at the stored user and login time
        // once it is true.
        store.put(Long.class, "PDATA_TRADE_USER_LOGIN_TIME", System.currentTimeMillis() / 1000);
        saveUser(store, "PDATA_TRADE_USER", user);
        store.put(Boolean.class, "PDATA_TRADE_USER_IS_LOGIN", true);
    }

    /**
     * Logout.
     */
    public void logout() {
        // getActiveUser may already expire and clear the session. The steps below repeat the
        // reset, so the stored state ends the same either way.
        getActiveUser().clear();
        clearUser(store, "PDATA_TRADE_USER");
        store.remove(Long.class, "PDATA_TRADE_USER_LOGIN_TIME");
        store.put(Boolean.class, "PDATA_TRADE_USER_IS_LOGIN", false);
    }

    /**
     * Gets current trader.
     *
     * @return the current trader
     */
    public TradeDefinition getSelectedTrader() {
        String key = getSelectedTraderKey();
        return definitions.getTraderDefinition(key);
    }

    /**
     * Sets selected trader.
     *
     * @param traderDefinition the trader definition
     */
    public void setSelectedTrader(TradeDefinition traderDefinition) {
        store.put(String.class, "PDATA_LAST_SELECTED_TRADER", traderDefinition.getId());
    }

    /**
     * Gets selected trader key.
     *
     * @return the selected trader key
     */
    public String getSelectedTraderKey() {
        // Returns an empty string when no trader has been chosen yet.
        return (String) store.getOrDefault(String.class, "PDATA_LAST_SELECTED_TRADER", "");
    }


    /**
     * Is valid session boolean.
     *
     * @return the boolean
     */
    public boolean hasValidSession() {
        // Both checks read the store, and getActiveUser may clear an expired login as a side
        // effect.
        return !TradeUser.isEmpty(getActiveUser()) && !TradeDefinition.isEmpty(getSelectedTrader());
    }

    /**
     * Save login parameters.
     *
     * @param traderId   the trader id
     * @param parameters the parameters
     */
    public void saveLoginParameters(String traderId, HashMap<String, String> parameters) {
        TradeUserInfo loginParams = TradeUserInfo.create(traderId, parameters);
        // Only one parameter set is kept; saving for another trader replaces the previous one.
        store.put(TradeUserInfo.class, "PDATA_TRADE_USER_LOGIN_PARAMETERS", loginParams);
    }

    /**
     * Clear login parameters.
     */
    public void clearLoginParameters() {
        store.remove(TradeUserInfo.class, "PDATA_TRADE_USER_LOGIN_PARAMETERS");
    }

    /**
     * Gets login parameters.
     *
     * @param traderId the trader id
     * @return the login parameters
     */
    public TradeUserInfo getLoginParameters(String traderId) {
        TradeUserInfo loginParams = store.get(TradeUserInfo.class, "PDATA_TRADE_USER_LOGIN_PARAMETERS");
        // Returns null when nothing is stored or the stored set belongs to another trader.
        // traderId must not be null.
        if (loginParams != null && traderId.equals(loginParams.getTraderId())) {
            return loginParams;
        }
        return null;
    }

    /**
     * Gets stock order form defaults.
     *
     * @return the stock order form defaults
     */
    public FormValues getStockOrderFormDefaults() {
        FormValues values = store.get(FormValues.class, "PDATA_STOCK_ORDER_FORM_DEFAULTS");
        // The first access creates empty defaults and persists them, so later reads find a stored
        // value.
        if (values == null) {
            values = FormValues.create();
            store.put(FormValues.class, "PDATA_STOCK_ORDER_FORM_DEFAULTS", values);
        }
        return values;
    }

    /**
     * Save stock order form defaults.
     */
    public void saveStockOrderFormDefaults() {
        store.put(FormValues.class, "PDATA_STOCK_ORDER_FORM_DEFAULTS", getStockOrderFormDefaults());
    }

    /**
     * Gets viop order form defaults.
     *
     * @return the viop order form defaults
     */
    public FormValues getViopOrderFormDefaults() {
        FormValues values = store.get(FormValues.class, "PDATA_VIOP_ORDER_FORM_DEFAULTS");
        if (values == null) {
            values = FormValues.create();
            store.put(FormValues.class, "PDATA_VIOP_ORDER_FORM_DEFAULTS", values);
        }
        return values;
    }

    /**
     * Save viop order form defaults.
     */
    public void saveViopOrderFormDefaults() {
        store.put(FormValues.class, "PDATA_VIOP_ORDER_FORM_DEFAULTS", getViopOrderFormDefaults());
    }

    /**
     * @return timeout value in seconds
     */
    public long getTimeoutSeconds() {
        // A stored override wins. Otherwise minutes are converted, so 120 minutes gives 7200
        // seconds. The 60L keeps the product in long arithmetic.
        return (Long) store.getOrDefault(Long.class, "PDATA_TRADE_TIMEOUT_IN_SECONDS", timeoutMinutes * 60L);
    }

    /**
     * @param timeoutSeconds time duration in seconds
     */
    public void updateTimeout(final long timeoutSeconds) {
        // Changing the timeout also restarts the window from now, so the new length counts from
        // this call.
        store.put(Long.class, "PDATA_TRADE_USER_LOGIN_TIME", System.currentTimeMillis() / 1000);
        store.put(Long.class, "PDATA_TRADE_TIMEOUT_IN_SECONDS", timeoutSeconds);
    }

    public boolean isLogoutOnBackground() {
        return (Boolean) store.getOrDefault(Boolean.class, "PDATA_TRADE_LOGOUT_ON_BACKGROUND", false);
    }

    public void setLogoutOnBackground(boolean logoutOnBackground) {
        store.put(Boolean.class, "PDATA_TRADE_LOGOUT_ON_BACKGROUND", logoutOnBackground);
    }

    public TradeAccount getSelectedStockAccount() {
        return (TradeAccount) store.getOrDefault(TradeAccount.class, "PDDATA_SELECTED_STOCK_ACCOUNT", (TradeAccount) null);
    }

    public TradeAccount getSelectedViopAccount() {
        return (TradeAccount) store.getOrDefault(TradeAccount.class, "PDDATA_SELECTED_VIOP_ACCOUNT", (TradeAccount) null);
    }

    public void setSelectedStockAccount(TradeAccount selectedStockAccount) {
        // Null is ignored, so this setter cannot clear a stored account.
        if (selectedStockAccount != null) {
            store.put(TradeAccount.class, "PDDATA_SELECTED_STOCK_ACCOUNT", selectedStockAccount);
        }
    }

    public void setSelectedViopAccount(TradeAccount selectedViopAccount) {
        // Same rule as the stock account: null leaves the stored account unchanged.
        if (selectedViopAccount != null) {
            store.put(TradeAccount.class, "PDDATA_SELECTED_VIOP_ACCOUNT", selectedViopAccount);
        }
    }
}
