/*
 * Runs a graph indicator request for one symbol and relays its outcome to a
 * TechnicalAnalysisCallback. The constructor hands its internal GraphRequestCallback and its
 * params object to the graph request. It also copies the permission's delay and cloud flag into
 * those params, so caller edits made through getParams reach the request on the next attach. Each
 * graph event is wrapped in a Runnable and handed to post. attach cancels and then re-executes the
 * same request through the scheduler.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis2;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.ModulePermissionTechnicalAnalysis;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.graph.GraphRequestCallback;
import com.mirovel.android.core.modulesportal.graph.SymbolGraphIndicatorRequest;
import com.mirovel.android.core.modulesportal.technicalanalysis.ChartData2;
import com.mirovel.android.core.modulesportal.technicalanalysis.TechnicalAnalysisProperties;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestScheduler;

public class TechnicalAnalysisController extends AbstractExecutorBase {

    protected PortalProperty userSettings;
    protected TechnicalAnalysisProperties params;
    protected SymbolRepository appSettings;
    protected Symbol symbol;
    /**
     * Derived from the ModulePermission passed to the constructor; its delay becomes the request
     * lookback and its cloud flag sets params adjusted.
     */
    protected ModulePermissionTechnicalAnalysis technicalPermission;
    protected TechnicalAnalysisCallback technicalCallback;
    // forwards graph request events to the technical analysis callback via post()
    private GraphRequestCallback callback = new GraphRequestCallback() {
        @Override
        public void onCompleted() {
            post(new Runnable() {
                @Override
                public void run() {
                    technicalCallback.onCompleted();
                }
            });
        }

        @Override
        public void onResult(final ChartData2 chartData, final DateTime firstTime, final DateTime lastTime) {
            post(new Runnable() {
                @Override
                public void run() {
                    technicalCallback.onResult(params, chartData.getBars(), firstTime, lastTime);
                }
            });
        }

        @Override
        public void onError(final FailureKind error) {
            post(new Runnable() {
                @Override
                public void run() {
                    technicalCallback.onError(error);
                }
            });
        }
    };
    protected RequestScheduler requestManager;
    protected SymbolGraphIndicatorRequest graphRequest;

    protected TechnicalAnalysisController(Symbol symbol,
                                          TechnicalAnalysisProperties params,
                                          RequestScheduler requestManager,
                                          SymbolGraphIndicatorRequest graphRequest,
                                          TechnicalAnalysisCallback technicalCallback,
                                          PortalProperty userSettings,
                                          SymbolRepository appSettings,
                                          ModulePermission permission) {
        this.symbol = symbol;
        this.params = params;
        this.requestManager = requestManager;
        this.graphRequest = graphRequest;
        this.technicalCallback = technicalCallback;
        this.userSettings = userSettings;
        this.appSettings = appSettings;
        this.technicalPermission = ModulePermissionTechnicalAnalysis.createFromModulePermission(permission);
        // Callback and params must reach the graph request here, because its onPrepare and
        // onCompleted throw IllegalStateException when either is missing.
        graphRequest.setCallback(callback);
        graphRequest.setParams(params);
        // Applied after setParams but to the same object, so the request still sees these values;
        // a delay of zero leaves delay out of every URL.
        params.setLookback(this.technicalPermission.getDelay());
        params.setAdjusted(this.technicalPermission.isFromCloud());
    }

    /**
     * Builds the whole graph through TechnicalAnalysisComponent using the app module from
     * MirovelCore.
     */
    public static TechnicalAnalysisController create(Symbol symbol, ModulePermission permission, TechnicalAnalysisCallback callback) {
        return TechnicalAnalysisComponent.newBuilder()
                .setAppComponent(MirovelCore.getModule())
                .setSymbolModule(new TechnicalAnalysisModule(symbol, permission, callback))
                .build()
                .create();
    }

    /**
     * Returns the params object shared with the graph request, so caller edits change the URLs
     * built on the next attach.
     */
    public TechnicalAnalysisProperties getParams() {
        return params;
    }

    /**
     * Cancels any current run of this request before executing it again, so each attach reruns the
     * same instance with the current params.
     */
    public void attach() {
        requestManager.cancel(graphRequest);
        requestManager.execute(graphRequest);
    }


}
