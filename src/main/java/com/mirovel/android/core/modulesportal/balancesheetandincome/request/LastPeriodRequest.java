/*
 * Runs one cloud request for the latest reported period of a symbol and hands the period to a
 * listener as a string. setSymbol and setCallback must both be called first; every hook checks
 * them and throws IllegalStateException otherwise. Start timing goes to onSnapshot and a parsed
 * period to onUpdateWithValue. An HTTP failure goes to onUpdate with the result only. A body that
 * cannot be read is logged and passed to reportParseError.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.request;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.Listener;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.json.JSONObject;

/**
 * Asks the cloud server for the last financial period reported for a symbol. The callback gets it
 * as "year-month", for example "2019-9".
 */
public class LastPeriodRequest extends AbstractConfiguredTask {

    private Symbol symbol;
    private Listener<String> callback;

    protected LastPeriodRequest() {
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public void setCallback(Listener<String> callback) {
        this.callback = callback;
    }

    @Override
    protected RequestTarget getRequestType() {
        return RequestTarget.CLOUD_GET_AUTHORIZATION;
    }

    @Override
    protected ServerUrl getUrl() {
        checkState();
        // Only the symbol's cloud code is sent, as the query value code; getParams adds nothing.
        return ServerUrl.get(getServerUrls().getCloudUrl(), "historical-service/lastperiod")
                .add("code", symbol.getCloudCode())
                .build();
    }

    @Override
    protected RequestParams getParams() {
        return null;
    }

    @Override
    protected void onRequestStart(RequestTiming timing) {
        checkState();
        callback.onSnapshot(timing);
    }

    /**
     * The answer is an object with integer "year" and "month". Anything else is a parse error.
     */
    @Override
    protected void onSuccess(RequestResult result, String body) {
        checkState();
        try {
            JSONObject json = new JSONObject(body);
            // getInt throws when a key is missing or cannot be read as an int, which lands in the
            // catch. The month is not zero-padded: year 2019 with month 9 gives "2019-9", and
            // month 12 gives "2019-12".
            String period = json.getInt("year") + "-" + json.getInt("month");
            callback.onUpdateWithValue(result, period);
        } catch (Exception e) {
            LogFacade.logException("LastPeriodRequest", "", e);
            reportParseError(body);
        }
    }

    @Override
    protected void onError(RequestResult result, String body) {
        checkState();
        // The error body is dropped; the listener gets only the result.
        callback.onUpdate(result);
    }

    private void checkState() {
        if (symbol == null || callback == null) {
            throw new IllegalStateException("Symbol or callback is null. Use setSymbol and setCallback methods");
        }
    }

    @Override
    public String getTag() {
        return "LastPeriodRequest";
    }
}
