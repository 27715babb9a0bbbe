/*
 * Runs the license request and reports its outcome to a LicenseView. The request's callbacks
 * arrive on a listener, and each one passes its view call to the inherited post method instead of
 * calling the view directly. The constructor attaches that listener to the request, so results
 * only reach this presenter through the request it was built with; execute hands that request to
 * the scheduler.
 */
package com.mirovel.android.zborsa.model.modules.license;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public class LicensePresenter extends AbstractExecutorBase {

    private RequestScheduler requestExecutor;
    private LicenseView view;
    private LicenseRequest request;

    /**
     * Each callback maps to one view method: onMessage goes to onError, onSuccess goes to
     * onSuccess, and onFailure goes to showMessage with the failure's message.
     */
    private LicenseRequestListener listener = new LicenseRequestListener() {

        @Override
        public void onMessage(final String message) {
            post(
                () -> notifyError(message)
            );
        }

        private void notifyError(String message) {
            view.onError(message);
        }

        @Override
        public void onSuccess(RequestTiming requestTiming) {
            post(
                () -> notifySuccess()
            );
        }

        private void notifySuccess() {
            view.onSuccess();
        }

        @Override
        public void onFailure(RequestResult error, String message) {
            post(
                () -> notifyMessage(message)
            );
        }

        private void notifyMessage(String message) {
            view.showMessage(message);
        }
    };

    protected LicensePresenter(RequestScheduler requestExecutor, LicenseRequest request, LicenseView view) {
        this.requestExecutor = requestExecutor;
        this.view = view;
        this.request = request;
        // Must run before execute; otherwise the request has no listener to call when it reports
        // back.
        this.request.setListener(listener);
    }

    /**
     * Builds a new component from the core module and the view on every call, so each presenter
     * gets its own request.
     */
    public static LicensePresenter create(LicenseView view) {
        return PresenterComponent.builder()
            .setContext(MirovelCore.getModule())
            .setModule(new LicenseModule(view))
            .build()
            .createPresenter();
    }

    public void execute() {
        requestExecutor.execute(request);
    }
}
