package com.mirovel.android.core.modulesportal.marketandmypage.d;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.SymbolGroup;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.marketandmypage.model.MarketSymbolList;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.modulesportal.signals.model.Signal;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The my-page sibling of MarketSymbolListRequestImpl: fetches the rows of the my-page symbols from
 * getSymbolsByMarket.jsp, with the same time token and field list. The symbols are sent as
 * "group|ticker" codes joined by '~'. Each response's "z" value is sent back as time on the next
 * request.
 */
public class MarketSymbolListRequest extends AbstractConfiguredTask implements MarketListRequest {
    protected SymbolDataListener listener;
    protected AppPreferences appPreferences;
    protected MarketSymbolList symbolDataModel;
    /**
     * Sent as the limit parameter; 0 means no limit.
     */
    protected int limit;
    /**
     * "0" on the first request and after reset. Each successfully parsed response replaces it
     * with its "z" value.
     */
    protected String time = "0";
    private int visibleCount = 0;
    private final String[] symbolSlots;
    private Set<String> defaultFields;
    private Set<String> extraFields;
    private List<Signal> signals = new ArrayList<>();

    protected MarketSymbolListRequest(AppPreferences appPreferences, PortalProperty portalProperty, MarketSymbolList symbolDataModel, int limit) {
        this.appPreferences = appPreferences;
        this.symbolDataModel = symbolDataModel;
        this.limit = limit;
        this.symbolDataModel.updateLabels(portalProperty);
        // Fixed at 20 slots, as in MarketSymbolListRequestImpl.
        this.symbolSlots = new String[20];
        this.defaultFields = new HashSet<>(Arrays.asList("tke", "clo", "las"));
        this.extraFields = new HashSet<>();
    }

    public static MarketSymbolListRequest create() {
        return DaggerMarketRequestComponent.builder().coreModule(MirovelCore.getModule()).build().getRequest();
    }

    @Override
    public void setVisibleCount(int count) {
        // Stores count + 1, as MarketSymbolListRequestImpl does.
        this.visibleCount = count + 1;
    }

    @Override
    public void setSymbolSlot(int index, String value) {
        synchronized (this.symbolSlots) {
            if (index < this.symbolSlots.length) {
                this.symbolSlots[index] = value;
            }
        }
    }

    @Override
    public void addField(String field) {
        this.extraFields.add(field);
    }

    @Override
    public void addExtraField(String field) {
        this.extraFields.add(field);
    }

    @Override
    public void setSymbolDataListener(SymbolDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSignals(List<Signal> signals) {
        synchronized (this) {
            this.signals = signals == null ? new ArrayList<Signal>() : new ArrayList<>(signals);
        }
    }

    @Override
    public void reset() {
        List<SymbolDataItem> rows;
        synchronized (this) {
            this.time = "0";
            // The rows start again from the saved my-page list (the screen's edit list shares
            // them): symbols added meanwhile get a row, removed ones lose theirs.
            rows = this.symbolDataModel.reorder(this.appPreferences.getMyPageItems());
        }
        this.checkListener();
        this.listener.onSymbols(RequestResult.success(), rows);
    }

    @Override
    public RequestTarget getRequestType() {
        return this.getAppInfo().isEnabled() ? RequestTarget.MOBILE_SERVER_VERTX : RequestTarget.MOBILE_SERVER;
    }

    @Override
    public ServerUrl getUrl() {
        return ServerUrl.of(this.getServerUrls().getDataUrl(), "getSymbolsByMarket.jsp");
    }

    @Override
    public RequestParams getParams() {
        final SymbolGroup items = this.appPreferences.getMyPageItems();
        return RequestParams.builder().add("symbols", items.getCodes(items.size(), false)).add("time", this.time).add("fields", this.buildFields()).add("limit", String.valueOf(this.limit)).build();
    }

    @Override
    protected void onRequestStart(RequestTiming timing) {
        this.checkListener();
        this.listener.onTiming(timing);
    }

    @Override
    protected void onSuccess(RequestResult requestResults, String data) {
        this.checkListener();

        try {
            JSONObject object = new JSONObject(data);
            List<SymbolDataItem> rows;
            synchronized (this) {
                this.time = object.getString("z");
                JSONArray transactions = object.getJSONArray("l");
                // Rows follow the current my-page order before the new values are merged in.
                this.symbolDataModel.reorder(this.appPreferences.getMyPageItems());
                rows = this.symbolDataModel.update(this.getSymbolRepository(), transactions, false, this.getPortalProperty().getLabelList());
                attachSignals(rows);
            }
            this.listener.onSymbols(requestResults, rows);
        } catch (JSONException exception) {
            LogFacade.logException("MarketSymbolListRequest", "", exception);
            this.reportFailure(FailureKind.FAIL_PARSE, 0, "", "", requestResults.getDebugData());
        }
    }

    @Override
    protected void onError(RequestResult requestResults, String data) {
        this.checkListener();
        this.listener.onError(requestResults);
    }

    /**
     * Gives each row the last signal received for its symbol, or none.
     */
    private void attachSignals(List<SymbolDataItem> rows) {
        for (SymbolDataItem row : rows) {
            Signal match = null;
            for (Signal signal : this.signals) {
                if (signal.getSymbol() != null && row.getIndex().equals(signal.getSymbol().getIndex())) {
                    match = signal;
                }
            }
            row.setSignal(match);
        }
    }

    protected void checkListener() {
        if (this.listener == null) {
            throw new IllegalStateException("SymbolDataListener is null. Use setSymbolDataListener(listener) method");
        }
    }

    /**
     * Same rules as MarketSymbolListRequestImpl.buildFields: cod and gro while no row is loaded,
     * then the visible slots and the extra fields, each once and without the defaults.
     */
    protected String buildFields() {
        synchronized (this.symbolSlots) {
            Set<String> addedFields = new HashSet<>(this.defaultFields);
            String fields = "";
            if (this.symbolDataModel == null || this.symbolDataModel.size() == 0) {
                fields = fields + "cod,gro,";
                addedFields.add("cod");
                addedFields.add("gro");
            }

            for (int index = 0; index < this.visibleCount; ++index) {
                if (index < this.symbolSlots.length && this.symbolSlots[index] != null && !addedFields.contains(this.symbolSlots[index])) {
                    fields = fields + this.symbolSlots[index] + ",";
                    addedFields.add(this.symbolSlots[index]);
                }
            }

            for (String field : this.extraFields) {
                if (!addedFields.contains(field)) {
                    fields = fields + field + ",";
                    addedFields.add(field);
                }
            }

            return fields.isEmpty() ? "" : fields.substring(0, fields.length() - 1);
        }
    }

    @Override
    public String getTag() {
        return "MarketSymbolListRequest";
    }
}
