/*
 * Runs realtime chart requests for one symbol and passes their results to a RealtimeView. The
 * constructor gives the requestor the chart request model and an internal GraphResponseListener.
 * start re-applies the model and the current symbol, then hands the requestor to the scheduler.
 * updateDetail merges a loaded detail into the symbol and may copy a delay value into the shared
 * model before the next start. Listener callbacks reach the view through post.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.ModulePermissionType;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartCandle;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartRequest;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail;
import com.mirovel.android.core.modulesportal.symboldetail.requests.GraphResponseListener;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolGraphRequestor;
import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

/**
 * Sembol grafik gerçek zamanlı bilgilerini getirir ve dataSource'tan alır.
 */
public class RealtimePresenter extends AbstractExecutorBase {

    /**
     * Sembol bilgisi
     */
    private Symbol symbol;

    /**
     * Grafik için istekte bulunacak.
     */
    private SymbolGraphRequestor dataSource;

    /**
     * Grafik için dönen gerçek zamanlı veriyi bildirecek
     */
    private RealtimeView view;

    /**
     * Scheduler that runs the requestor on each start call.
     */
    private RequestScheduler subscriber;

    /**
     * Chart request model shared with the requestor: the constructor and every start pass this
     * same object to setParams, so changes made by updateDetail apply from the next start.
     */
    private SymbolChartRequest model;

    /**
     * Java runs field initializers before the constructor body, so the listener field declared
     * below is already set when setListener receives it.
     */
    protected RealtimePresenter(Symbol symbol, RealtimeView view, RequestScheduler subscriber,
                                SymbolGraphRequestor dataSource, SymbolChartRequest model) {
        this.symbol = symbol;
        this.subscriber = subscriber;
        this.dataSource = dataSource;
        this.view = view;
        this.model = model;
        this.dataSource.setParams(model);
        this.dataSource.setListener(listener);
    }

    public void setView(RealtimeView view) {
        this.view = view;
    }

    /**
     * An empty current symbol is replaced by reference; otherwise the existing object is updated
     * in place, so any other holder of that same instance also sees the new values.
     */
    public void updateSymbol(Symbol symbol) {
        if (Symbol.isEmpty(this.symbol)) {
            this.symbol = symbol;
        } else {
            this.symbol.updateFromSymbol(symbol);
        }
    }

    /**
     * A SymbolDetail is passed as a Symbol, so the detail's values are merged first. A delay only
     * applies when the GRAPH permission exists and its params map has a "delay" key; that entry
     * must be a NameValue, or the cast throws ClassCastException.
     */
    public void updateDetail(SymbolDetail info) {
        updateSymbol(info);
        ModulePermission params = info.getPermission(ModulePermissionType.GRAPH);
        if (params != null) {
            if (params.getParams().containsKey("delay")) {
                model.withSymbol(((NameValue) params.getParams().get("delay")).getValue());
            }
        }
    }

    /**
     * Realtime bilgileri almaya başlar. Verileri dataSource nesnesinden alır.
     */
    public void start() {
        // With an empty symbol nothing is sent and the view gets no callback; otherwise params and
        // symbol are set before execute, so the run uses the latest of both.
        if (!Symbol.isEmpty(symbol)) {
            dataSource.setParams(model);
            dataSource.setSymbol(symbol);
            subscriber.execute(dataSource);
        }
    }

    /**
     * GraphResponseListener nesnesi
     */
    private GraphResponseListener listener = new GraphResponseListener() {

        // Results are dropped while no view is set. Timing maps to onRealtimeState, data to
        // onRealtimeNewsTypes and errors to onRealtimeNews.
        @Override
        public void onRequestStart(RequestTiming timing) {
            // The view is read when the callback arrives; with no view the timing is dropped and
            // nothing is posted.
            if (view != null) {
                post(() -> deliverRealtimeState(timing));
            }
        }

        @Override
        public void onDataLoaded(RequestResult requestResult, List<SymbolChartCandle> list) {
            if (view != null) {
                post(() -> deliverRealtimeNewsTypes(requestResult, list));
            }
        }

        @Override
        public void onError(RequestResult requestResult) {
            if (view != null) {
                post(() -> deliverRealtimeNews(requestResult));
            }
        }

        private void deliverRealtimeState(RequestTiming timing) {
            view.onRealtimeState(timing);
        }

        private void deliverRealtimeNewsTypes(RequestResult requestResult, List list) {
            view.onRealtimeNewsTypes(requestResult, list);
        }

        private void deliverRealtimeNews(RequestResult requestResult) {
            view.onRealtimeNews(requestResult);
        }
    };
}
