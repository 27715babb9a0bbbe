/*
 * Fetches signals for a list of symbols and passes the parsed list, the request timing or the
 * failure to a Listener. The number of symbols sets the URL shape: one symbol becomes the path
 * suffix, several become a "~"-joined symbols parameter, and none requests plain signals.
 * Instances come from create(), which runs them through SignalRequestComponent so that their
 * collaborators are set.
 */
package com.mirovel.android.core.modulesportal.signals;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.signals.model.Signal;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SignalListRequest extends BaseSignalRequest {

    /**
     * Must be set before the request runs, because every callback calls it without a null check.
     */
    private Listener listener;

    private List<Symbol> symbols = new ArrayList<>();

    SignalListRequest() {
    }

    public static SignalListRequest create() {
        return SignalRequestComponent.builder()
                .component(MirovelCore.getModule())
                .dataSource(MirovelCore.getTaskRunner())
                .build()
                .createRequest();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Must not be null, as getPathSuffix and addParameters read its size directly.
     */
    public void setSymbols(List<Symbol> symbols) {
        this.symbols = symbols;
    }

    @Override
    protected String getPathSuffix() {
        if (symbols.size() == 1) {
            return symbols.get(0).getCloudCode();
        }
        return null;
    }

    @Override
    protected void addParameters(RequestParams.Builder params) {
        if (symbols.size() > 1)
            params.add("symbols", joinCloudCodes());
    }

    @Override
    protected void onRequestStart(RequestTiming requestTiming) {
        // The start timing is forwarded through onResponse before any body arrives.
        listener.onResponse(requestTiming);
    }

    @Override
    protected void onSuccess(RequestResult result, String response) {
        try {
            List<Signal> signals = new ArrayList<>();

            JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is parsed against the symbol repository; one malformed
                // element throws and discards the whole list.
                Signal signal = Signal.createFromJSON(getSymbolRepository(), jsonArray.getJSONObject(i));

                signals.add(signal);
            }

            listener.onSignals(signals);

        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error the listener receives neither signals nor a failure; only the raw
            // response is reported.
            reportParseError(response);
        }

    }

    @Override
    protected void onError(RequestResult result, String response) {
        listener.onFailure(result);
    }

    private String joinCloudCodes() {
        if (symbols != null) {
            StringBuilder codeList = new StringBuilder();

            // The separator goes only between codes, so A, B and C give "A~B~C".
            for (int i = 0; i < symbols.size(); i++) {
                Symbol symbol = symbols.get(i);
                codeList.append(symbol.getCloudCode());

                if (i != symbols.size() - 1) {
                    codeList.append("~");
                }
            }

            return codeList.toString();
        }
        return "";
    }


    @Override
    public String getTag() {
        return "SignalListRequest";
    }

    public interface Listener {

        void onResponse(RequestTiming requestTiming);

        void onFailure(RequestResult result);

        void onSignals(List<Signal> signals);
    }

}
