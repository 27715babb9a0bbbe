/*
 * Connects one symbol detail request to a view. The constructor registers an inner listener on the
 * request host. Each result the host reports is handed to the view through post() rather than
 * called directly. requestDetail puts the host on the scheduler as a repeating job and
 * cancelRequest removes it; both do nothing while the symbol is empty. The view can be swapped or
 * cleared with setView, and each callback checks it for null before posting.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailCountPair;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolDetailObservable;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolDetailRequestListener;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public class SymbolDetailPresenter2 extends AbstractExecutorBase {
    private SymbolDetailCallback view;
    private SymbolDetailObservable requestHost;

    private RequestScheduler requestQueue;

    private Symbol symbol;
    private SymbolDetailCountPair newsParams;

    /**
     * The view is checked when the host reports, but the private post helpers run later inside the
     * posted task, so they call whatever view is set at that moment.
     */
    private SymbolDetailRequestListener listener = new SymbolDetailRequestListener() {
        @Override
        public void onRequestStart(RequestTiming requestTiming) {
            if (view != null) {
                post(() -> postError(requestTiming));
            }
        }

        private void postError(RequestTiming requestTiming) {
            view.onRequestStart(requestTiming);
        }

        @Override
        public void onDetailLoaded(RequestResult requestResult, final SymbolDetail symbolDetail,final boolean firstTime) {
            if (view != null) {
                post(() -> postDetailLoaded(requestResult,symbolDetail,firstTime));
            }
        }

        private void postDetailLoaded(RequestResult requestResult,final SymbolDetail symbolDetail,final boolean firstTime){
            view.onDetailLoaded(requestResult,symbolDetail,firstTime);
        }

        private void postServerError(RequestResult requestResult, String message){
            view.onServerError(requestResult,message);
        }

        @Override
        public void onServerError(RequestResult requestResult, String message) {
            if (view != null) {
                post(() -> postServerError(requestResult,message));
            }
        }

        @Override
        public void onEmpty(RequestResult requestResult) {
            if (view != null) {
                post(() -> postEmpty(requestResult));
            }
        }

        private void postEmpty(RequestResult requestResult){
            view.onEmpty(requestResult);
        }
    };

    public SymbolDetailPresenter2(Symbol symbol, SymbolDetailCallback view, RequestScheduler requestQueue, SymbolDetailObservable requestHost, SymbolDetailCountPair newsParams) {

        this.symbol = symbol;
        this.requestQueue = requestQueue;
        this.requestHost = requestHost;
        this.newsParams = newsParams;
        this.view = view;
        // With SymbolDetailRequest as the host, addListener replaces any earlier listener, so only
        // the last presenter registered on a host is notified.
        requestHost.addListener(listener);

    }

    public void setView(SymbolDetailCallback view) {
        this.view = view;
    }

    /**
     * An empty current symbol is replaced by reference; otherwise the existing instance is updated
     * in place, so every holder of that instance sees the new values.
     */
    public void updateSymbol(Symbol symbol) {
        if (Symbol.isEmpty(this.symbol))
            this.symbol = symbol;

        else
            this.symbol.updateFromSymbol(symbol);
    }

    public void requestDetail() {
        if (Symbol.isEmpty(symbol))
            return;
        // Mind the argument order: the second value of newsParams goes in the slot before its
        // first value.
        requestQueue.executeRepeatingWithDelay(requestHost, newsParams.getSecondValue(), newsParams.getFirstValue());
    }

    public void cancelRequest() {
        if (Symbol.isEmpty(symbol))
            return;

        requestQueue.cancel(requestHost);
    }

}
