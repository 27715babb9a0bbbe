/*
 * Runs a repeating price analysis request for one symbol and relays its callbacks to a
 * PriceAnalysisListener. The constructor wires a callback, the request property and the symbol
 * into the interactor. start schedules the interactor on the RequestScheduler and stop cancels it.
 * Each callback goes to post from AbstractExecutorBase before the listener is called.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.presenter;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysis;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysisRequestProperty;
import com.mirovel.android.core.modulesportal.priceanalysis.request.PriceAnalysisRequest;
import com.mirovel.android.core.modulesportal.priceanalysis.request.PriceAnalysisRequestCallback;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public class PriceAnalysisPresenter extends AbstractExecutorBase {

    private PriceAnalysisListener listener;
    private RequestScheduler processor;
    private PriceAnalysisRequest interactor;
    private PriceAnalysisRequestProperty analysis;

    /**
     * Created as a field initializer, so it already exists when the constructor body passes it to
     * the interactor.
     */
    private PriceAnalysisRequestCallback requestCallback = new PriceAnalysisRequestCallback() {
        @Override
        public void onRequestStart(RequestTiming timing) {
            // Forwards the timing to listener.notifyStatus.
            post(() -> deliverError(timing));
        }

        private void deliverError(RequestTiming timing) {
            PriceAnalysisPresenter.this.listener.notifyStatus(timing);
        }

        @Override
        public void onSuccess(RequestResult result, PriceAnalysisRequestProperty request, PriceAnalysis analysis) {
            // Success goes to notifyAnalysisDetail with the analysis, while completion goes to
            // notifyAnalysis without it.
            post(() -> deliverSuccess(result, request, analysis));
        }

        private void deliverSuccess(RequestResult result, PriceAnalysisRequestProperty request, PriceAnalysis analysis) {
            PriceAnalysisPresenter.this.listener.notifyAnalysisDetail(result, request, analysis);
        }

        @Override
        public void onComplete(RequestResult result, PriceAnalysisRequestProperty request) {
            post(() -> deliverComplete(result, request));
        }

        private void deliverComplete(RequestResult result, PriceAnalysisRequestProperty request) {
            PriceAnalysisPresenter.this.listener.notifyAnalysis(result, request);
        }
    };

    protected PriceAnalysisPresenter(PriceAnalysisListener listener, RequestScheduler processor, PriceAnalysisRequest interactor, PriceAnalysisRequestProperty analysis, Symbol symbol) {
        this.listener = listener;
        this.processor = processor;
        this.interactor = interactor;
        this.analysis = analysis;

        // Set only once here; this presenter never replaces them, so it always drives the same
        // request.
        interactor.setCallback(requestCallback);
        interactor.setProperty(analysis);
        interactor.setSymbol(symbol);
    }

    /**
     * Each call builds a fresh presenter from MirovelCore.getModule(). The permission only decides
     * the delay.
     */
    public static PriceAnalysisPresenter create(Symbol symbol, PriceAnalysisListener listener, ModulePermission permission) {
        return PriceAnalysisFactory.builder()
                .coreModule(MirovelCore.getModule())
                .module(new PriceAnalysisModule(symbol, listener, permission))
                .build()
                .getPresenter();
    }

    public void start() {
        // Does nothing when the interactor is not ready. A second start goes through cancel before
        // executeRepeating instead of only scheduling again. The repeat interval is the property's
        // fallback delay.
        if (interactor.isReady()) {
            processor.cancel(interactor);
            processor.executeRepeating(interactor, analysis.getFallbackDelay());
        }
    }

    public void stop() {
        // Cancels the interactor on the scheduler; start can schedule it again later.
        processor.cancel(interactor);
    }

}
