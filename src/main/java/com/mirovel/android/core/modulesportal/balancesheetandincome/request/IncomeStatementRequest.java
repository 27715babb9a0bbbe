/*
 * Runs one cloud request of type CLOUD_GET_AUTHORIZATION for a symbol's statement and turns the
 * JSON array answer into FinancialStatementEntity lines for a listener. setSymbol, setProperty and
 * setCallback must all be called before the request runs; every hook checks this first and throws
 * IllegalStateException otherwise. Start timing goes to onSnapshot and a parsed list goes to
 * onUpdateWithValue. An HTTP failure goes to onUpdate with the result only. An unparsable body is
 * logged and handed to reportParseError.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.request;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.Listener;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity;
import com.mirovel.android.core.modulesportal.balancesheetandincome.model.StatementRequest;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Asks the cloud server for one financial statement (balance sheet, income or cash flows) of a
 * symbol. The statement's type, consolidation and "year-month" filter are read at send time, so a
 * filter changed on the shared StatementRequest is used by the next run.
 */
public class IncomeStatementRequest extends AbstractConfiguredTask {

    private Symbol symbol;
    /**
     * Held by reference, not copied, so the caller and this request see the same object.
     */
    private StatementRequest property;
    private Listener<List<FinancialStatementEntity>> callback;

    protected IncomeStatementRequest() {
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public void setProperty(StatementRequest property) {
        this.property = property;
    }

    public void setCallback(Listener<List<FinancialStatementEntity>> callback) {
        this.callback = callback;
    }

    @Override
    protected RequestTarget getRequestType() {
        return RequestTarget.CLOUD_GET_AUTHORIZATION;
    }

    @Override
    protected ServerUrl getUrl() {
        checkState();
        // The four query values come from the symbol's cloud code and the property at this moment:
        // the enum constant name as type, the consolidation flag, and the filter as period.
        return ServerUrl.get(getServerUrls().getCloudUrl(), "historical-service/financialstatement")
                .add("code", symbol.getCloudCode())
                .add("type", property.getType().name())
                .add("consolidated", property.isConsolidated())
                .add("period", property.getFilter())
                .build();
    }

    @Override
    protected RequestParams getParams() {
        // No request parameters are sent; everything the server needs travels in the URL query.
        return null;
    }

    @Override
    protected void onRequestStart(RequestTiming timing) {
        checkState();
        callback.onSnapshot(timing);
    }

    /**
     * The answer is an array of statement lines ({description, value}).
     */
    @Override
    protected void onSuccess(RequestResult result, String body) {
        checkState();
        try {
            JSONArray array = new JSONArray(body);
            List<FinancialStatementEntity> lines = new ArrayList<>();
            // An empty array yields an empty list, which is still delivered as a success.
            for (int i = 0; i < array.length(); i++) {
                lines.add(FinancialStatementEntity.createFromJSON(array.getJSONObject(i)));
            }
            callback.onUpdateWithValue(result, lines);
        } catch (Exception e) {
            LogFacade.logException("IncomeStatementRequest", "", e);
            reportParseError(body);
        }
    }

    @Override
    protected void onError(RequestResult result, String body) {
        checkState();
        // Only the result is passed on; the error body does not reach the listener.
        callback.onUpdate(result);
    }

    private void checkState() {
        if (symbol == null || property == null || callback == null) {
            throw new IllegalStateException("Symbol, property or callback is null. Use setSymbol, setProperty and setCallback methods");
        }
    }

    @Override
    public String getTag() {
        return "IncomeStatementRequest";
    }
}
