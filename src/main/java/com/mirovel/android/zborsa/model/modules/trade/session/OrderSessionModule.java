/*
 * Trade configuration for IpoAwareSession that holds its view and request token.
 */
package com.mirovel.android.zborsa.model.modules.trade.session;

import com.mirovel.android.core.modulestrade.login.presenter.TradeConfig;
import com.mirovel.android.core.modulestrade.login.presenter.TradeView;
import com.mirovel.android.core.modulestrade.login.LoginRequest;

public class OrderSessionModule extends TradeConfig {

    public OrderSessionModule(TradeView view, String requestToken) {
        super(view, requestToken);
    }

    /**
     * Each call returns a newly built DefaultSession rather than a shared one.
     */
    @Override
    public LoginRequest tradeRepository() {
        return DefaultSession.getSessionManager();
    }
}
