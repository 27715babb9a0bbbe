/*
 * A trade presenter that checks each response for an info block before normal handling. When info
 * is present, its "ipoExists" and "needSuitabilitySurvey" flags choose one of three
 * OrderActionHandler callbacks, each given the response and the "token" value. When neither flag
 * is set, the inherited handling runs. The view passed in must be an OrderActionHandler, because
 * the constructor casts it.
 */
package com.mirovel.android.zborsa.model.modules.trade.session;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.login.presenter.TradePresenter;
import com.mirovel.android.core.modulestrade.login.presenter.TradeView;
import com.mirovel.android.core.modulestrade.login.LoginRequest;
import com.mirovel.android.core.modulestrade.model.order.request.RequestParams;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.modulestrade.tradelogrequest.TradeLogRequest;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestScheduler;

public class IpoAwareSession extends TradePresenter {
    private OrderActionHandler handler;

    protected IpoAwareSession(String requestToken, TradeSession paramProvider, TradeDefinitions configProvider, RequestScheduler requestScheduler, LoginRequest tradeResponseResponseRepoRepository, LoginRequest sessionRepository, TradeLogRequest logRequest, TradeView view) {
        super(requestToken, paramProvider, configProvider, requestScheduler, tradeResponseResponseRepoRepository, sessionRepository, logRequest, view);
        // Throws ClassCastException if view is not an OrderActionHandler. create() accepts only an
        // OrderActionHandler for the view it passes on.
        handler = (OrderActionHandler) view;
    }

    public static IpoAwareSession create(OrderActionHandler view, String requestToken) {
        return TradeSessionComponentImpl.builder()
                .setAppComponent(MirovelCore.getModule())
                .setSessionModule(new OrderSessionModule(view, requestToken))
                .build()
                .create();
    }

    @Override
    protected void handleResponse(TradeResponse<RequestParams> entity) {
        if (entity.getInfo() != null) {
            showError(entity);
        } else {
            super.handleResponse(entity);
        }
    }

    private void showError(TradeResponse<RequestParams> entity) {
        try {
            // A flag counts only when its tag exists and isTrue accepts its text, so a missing tag
            // means false.
            boolean hasIpo = entity.getInfo().hasTag("ipoExists") && isTrue(entity.getInfo().getString("ipoExists"));
            boolean needSurvey = entity.getInfo().hasTag("needSuitabilitySurvey") && isTrue(entity.getInfo().getString("needSuitabilitySurvey"));
            String token = "";
            if (entity.getInfo().hasTag("token")) {
                token = entity.getInfo().getString("token");
            }

            // When both flags are set, the combined path is taken first, so each single-flag
            // branch below sees only its own flag set.
            if (hasIpo && needSurvey) {
                refreshSession();
                // This copy is needed because token is reassigned above, so the lambda cannot
                // capture it directly.
                String finalToken = token;
                post(() -> handleIpoWithSurvey(entity, finalToken));
            } else if (hasIpo) {
                refreshSession();
                String finalToken = token;
                post(() -> handleIpo(entity, finalToken));
            } else if (needSurvey) {
                refreshSession();
                String finalToken = token;
                post(() -> handleSuitability(entity, finalToken));
            } else {
                super.handleResponse(entity);
            }
        } catch (RuntimeException e) {
            LogFacade.logException(e);
            post(this::showEmpty);
        }
    }

    private void handleIpoWithSurvey(TradeResponse query, String token) {
        handler.submitIpoWithSurvey(query, token);
    }

    private void handleIpo(TradeResponse query, String token) {
        handler.submitIpo(query, token);
    }

    private void handleSuitability(TradeResponse query, String token) {
        handler.submitSuitabilitySurvey(query, token);
    }

    private void showEmpty() {
        handler.showFailure(FailureKind.FAIL_PARSE);
    }

    /**
     * The check is case-sensitive: "true" and "1" give true, while "TRUE", "yes" or null give
     * false.
     */
    private boolean isTrue(String value) {
        if (value != null && !value.isEmpty()) {
            return value.equals("true") || value.equals("1");
        }
        return false;
    }

    /**
     * Implemented by TradeSessionComponentImpl, which returns a fully wired instance.
     */
    protected interface SessionFactory {
        IpoAwareSession create();
    }
}
