/*
 * Requests the symbol list of one market from the data server and turns the JSON reply into symbol
 * items through the shared MarketSymbolList. Each request sends the market id, the last time
 * token, a comma-separated field list and a limit, and the reply's time token is stored and sent
 * back on the next request. A callback must be set before the request runs. Slots and fields can
 * be configured at any time, and changing the market resets the time token and clears the list.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.d;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.marketandmypage.model.MarketSymbolList;
import com.mirovel.android.core.utilities.number.NumberUtils;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketSymbolListRequestImpl extends AbstractConfiguredTask implements MarketRequestSettings {
    protected MarketSymbolListCallback callback;
    protected Market market;
    protected int limit = 0;
    protected MarketSymbolList symbolDataModel;
    /**
     * Time token echoed to the server; "0" is sent on the first request and after setMarket.
     */
    protected String time = "0";
    private int visibleCount = 0;
    /**
     * Twenty slots guarded by their own monitor, since setSymbolSlot and buildFields both lock on
     * this array.
     */
    private final String[] symbolSlots;
    private Set<String> defaultFields;
    private Set<String> extraFields;

    protected MarketSymbolListRequestImpl(Market market, MarketSymbolList symbolDataModel) {
        this.market = market;
        this.symbolDataModel = symbolDataModel;
        this.symbolSlots = new String[20];
        this.defaultFields = new HashSet<>(Arrays.asList("tke", "clo", "las"));
        this.extraFields = new HashSet<>();
    }

    public static MarketSymbolListRequestImpl create(Market market) {
        return DaggerRequestProvider.builder().coreModule(MirovelCore.getModule()).requestFactory(new RequestFactory()).marketModule(new MarketModule(market)).build().getRequest();
    }

    @Override
    public void setVisibleCount(int count) {
        // Stores one more than the count, so with a count of 2 buildFields scans slots 0 through
        // 2.
        this.visibleCount = count + 1;
    }

    @Override
    public void setSymbolSlot(int index, String value) {
        synchronized (this.symbolSlots) {
            // Indexes of 20 or more are ignored silently; a negative index is not checked and
            // throws ArrayIndexOutOfBoundsException.
            if (index < this.symbolSlots.length) {
                this.symbolSlots[index] = value;
            }

        }
    }

    @Override
    public void setMarket(Market market) {
        this.market = market;
        this.time = "0";
        this.symbolDataModel.clear();
    }

    @Override
    public void setCallback(MarketSymbolListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addField(String field) {
        this.extraFields.add(field);
    }

    @Override
    public RequestTarget getRequestType() {
        // Picks MOBILE_SERVER_VERTX when app info is enabled, otherwise MOBILE_SERVER.
        return this.getAppInfo().isEnabled() ? RequestTarget.MOBILE_SERVER_VERTX : RequestTarget.MOBILE_SERVER;
    }

    @Override
    public ServerUrl getUrl() {
        return ServerUrl.of(this.getServerUrls().getDataUrl(), "getSymbolsByMarket.jsp");
    }

    @Override
    public RequestParams getParams() {
        return RequestParams.builder().add("market", this.market.getId()).add("time", this.time).add("fields", this.buildFields()).add("limit", String.valueOf(this.limit)).build();
    }

    @Override
    protected void onRequestStart(RequestTiming timing) {
        this.checkCallback();
        this.callback.onRequestStart(timing);
    }

    @Override
    protected void onSuccess(RequestResult requestResults, String data) {
        this.checkCallback();

        try {
            JSONObject object = new JSONObject(data);
            // The time token is stored before the list is read, so a reply with "z" but no valid
            // "l" still advances it.
            this.time = object.getString("z");
            JSONArray transactions = object.getJSONArray("l");
            // allowed is false when NumberUtils.toBoolean reads the notallowed response header as
            // true.
            boolean allowed = !NumberUtils.toBoolean(this.getResponseHeaders().get("notallowed"));
            this.callback.onSymbols(requestResults, this.symbolDataModel.update(this.getSymbolRepository(), transactions, this.market.isOverrideSymbols(), this.getPortalProperty().getLabelList()), allowed);
        } catch (JSONException exception) {
            LogFacade.logException("MarketSymbolListRequestImpl", "", exception);
            // A parse failure is reported as FAIL_PARSE, and the callback receives no symbols for
            // that reply.
            this.reportFailure(FailureKind.FAIL_PARSE, 0, "", "", requestResults.getDebugData());
        }

    }

    @Override
    protected void onError(RequestResult requestResults, String data) {
        this.checkCallback();
        this.callback.onSuccess(requestResults);
    }

    protected void checkCallback() {
        // Every response hook calls this, so setCallback must come before execution or the hook
        // throws IllegalStateException.
        if (this.callback == null) {
            throw new IllegalStateException("MarketSymbolListRequestCallback is null. Use setCallback(uiCall) method");
        }
    }

    protected String buildFields() {
        synchronized (this.symbolSlots) {
            Set<String> addedFields = new HashSet<>(this.defaultFields);
            String fields = "";
            // While no symbols are held yet, cod and gro are requested first.
            if (this.symbolDataModel == null || this.symbolDataModel.size() == 0) {
                fields = fields + "cod,gro,";
                addedFields.add("cod");
                addedFields.add("gro");
            }

            // The default fields only suppress duplicates and are never written themselves. For
            // example, with visibleCount 3, slots chg, las and chg, and an empty list, the result
            // starts cod,gro,chg, followed by the extra fields in HashSet order.
            for (int index = 0; index < this.visibleCount; ++index) {
                if (index < this.symbolSlots.length && this.symbolSlots[index] != null && !addedFields.contains(this.symbolSlots[index])) {
                    fields = fields + this.symbolSlots[index] + ",";
                    addedFields.add(this.symbolSlots[index]);
                }
            }

            if (!this.extraFields.isEmpty()) {
                for (String field : this.extraFields) {
                    if (!addedFields.contains(field)) {
                        fields = fields + field + ",";
                        addedFields.add(field);
                    }
                }
            }

            // Strips the trailing comma; if nothing was added, the result is an empty string.
            return fields.isEmpty() ? "" : fields.substring(0, fields.length() - 1);
        }
    }

    @Override
    public String getTag() {
        return "MarketSymbolListRequestImpl";
    }
}
