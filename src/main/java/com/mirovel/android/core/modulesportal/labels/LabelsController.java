/*
 * Runs the label request and relays its outcome to a LabelsListener. The constructor wires an
 * inner LabelsCallback into the request and seeds the labels field from the portal property. start
 * hands the request to the scheduler. The callback stores fresh labels and posts listener
 * notifications through post. The listener is read inside the posted task, not when the result
 * arrives.
 */
package com.mirovel.android.core.modulesportal.labels;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestScheduler;

/**
 * Etiket listeleri güncellemeleri için client
 */
public class LabelsController extends AbstractExecutorBase {

    private RequestScheduler client;
    private LabelsListener listener;
    private Labels labels;
    private LabelRequest labelRequest;

    public LabelsController(RequestScheduler client, LabelRequest labelRequest,
                            PortalProperty portalProperty) {
        this.client = client;
        this.labelRequest = labelRequest;
        // This works because field initializers run before the constructor body, so callback is
        // already set here.
        this.labelRequest.setCallback(callback);
        // Holds the labels saved by earlier runs until a new result replaces them.
        this.labels = portalProperty.getLabelList();
    }


    public static LabelsController createDefault() {
        return LabelsComponent.builder()
                .app(MirovelCore.getModule())
                .requestFactory(new LabelRequestFactory())
                .build()
                .createController();
    }

    /**
     * İstek güncellemelerini dinlemek için bir listener tanımlıyoruz
     *
     * @param listener etiket isteği sonuçları bu eventler ile iletilir
     * @see LabelsListener
     */
    public void setListener(LabelsListener listener) {
        this.listener = listener;
    }

    /**
     * Etiket listesi isteğini başlatır
     */
    public void start() {
        // The request got the callback in the constructor, so its callback check does not throw
        // here.
        client.execute(labelRequest);
    }

    private LabelsCallback callback = new LabelsCallback() {

        @Override
        public void onSuccess(final Labels label) {
            // Stored before posting, so the field already holds the new labels when listener code
            // runs.
            labels = label;

            post(new Runnable() {
                @Override
                public void run() {
                    notifySuccess();
                }
            });
        }

        @Override
        public void onError(final FailureKind error) {
            post(new Runnable() {
                @Override
                public void run() {
                    notifyError(error);
                }
            });
        }

        private void notifySuccess() {
            // With no listener set, the event is dropped silently.
            if (listener != null) {
                listener.onSuccess();
            }
        }


        private void notifyError(FailureKind error) {
            if (listener != null) {
                listener.onError(error);
            }
        }
    };
}
