/*
 * Loads research reports and forwards the outcome to a ResearchReportsView. The constructor
 * registers the inner listener on the request, so the request's callbacks arrive here. execute
 * hands the request to the scheduler. Each callback wraps its view call in a Runnable passed to
 * post. setView must be called before any posted Runnable runs, because each one dereferences view
 * without a null check.
 */
package com.mirovel.android.zborsa.model.modules.news.researchreports;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;

public class ResearchReportsPresenter extends AbstractExecutorBase {
    /**
     * Transport errors and parse errors both end in showError with their RequestResult.
     */
    private ResearchReportRequestListener listener = new ResearchReportRequestListener() {
        @Override
        public void onSuccess(final ResearchReportList list) {
            post(new Runnable() {
                @Override
                public void run() {
                    view.showReports(list.getReports());
                }
            });
        }

        @Override
        public void onEmpty() {
            post(new Runnable() {
                @Override
                public void run() {
                    view.showEmpty();
                }
            });
        }

        @Override
        public void onError(final RequestResult error) {
            post(new Runnable() {
                @Override
                public void run() {
                    view.showError(error);
                }
            });
        }

        @Override
        public void onParseError(final RequestResult error) {
            post(new Runnable() {
                @Override
                public void run() {
                    view.showError(error);
                }
            });
        }
    };

    private RequestScheduler executor;
    private ResearchReportsRequest request;
    private ResearchReportsView view;

    protected ResearchReportsPresenter(RequestScheduler executor, ResearchReportsRequest request) {
        this.executor = executor;
        this.request = request;
        this.request.setListener(listener);
    }

    /**
     * Builds through ResearchReportComponent with the global core module. The explicit request
     * module is the same kind the component would use by default.
     */
    public static ResearchReportsPresenter create() {
        return ResearchReportComponent.newBuilder()
                .setAppComponent(MirovelCore.getModule())
                .setRequestModule(new ResearchReportRequestModule())
                .build()
                .createPresenter();
    }

    /**
     * Each call submits the same request object again rather than a new one.
     */
    public void execute() {
        this.executor.execute(this.request);
    }

    public void setView(ResearchReportsView view) {
        this.view = view;
    }
}
