/*
 * View contract for IpoAwareSession. Besides TradeView, it must accept the three order paths that
 * a response's info flags select; each receives the response and a token, which is empty when the
 * info has none.
 */
package com.mirovel.android.zborsa.model.modules.trade.session;

import com.mirovel.android.core.modulestrade.login.presenter.TradeView;
import com.mirovel.android.core.modulestrade.model.order.request.RequestParams;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;

public abstract class OrderActionHandler implements TradeView {

    public abstract void submitSuitabilitySurvey(TradeResponse<RequestParams> query, String token);

    public abstract void submitIpo(TradeResponse<RequestParams> query, String token);

    public abstract void submitIpoWithSurvey(TradeResponse<RequestParams> query, String token);
}
