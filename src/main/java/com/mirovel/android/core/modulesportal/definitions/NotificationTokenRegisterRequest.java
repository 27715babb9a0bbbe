/*
 * Registers the device's push token with the server's register URL (settoken.jsp), sending the
 * token and the app version. The token comes from app preferences and is chosen by the suffix of
 * the push provider name. When there is no usable token, getUrl and getParams return null and tell
 * the listener the work is done. Success and error also end in notifyComplete, and the completed
 * flag keeps the listener from being told more than once.
 */
package com.mirovel.android.core.modulesportal.definitions;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.integration.IntegrationManager;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class NotificationTokenRegisterRequest extends AbstractConfiguredTask {

    /**
     * May be null; while it is, notifyComplete does nothing and does not mark the request
     * complete.
     */
    private OnCompleteListener listener;
    private AtomicBoolean completed;

    /**
     * Protected; instances come from NotificationTokenRequestFactory or through create.
     */
    protected NotificationTokenRegisterRequest() {
        completed = new AtomicBoolean(false);
    }

    /**
     * Builds through PushComponentImpl using the core and request modules from MirovelCore, so both
     * must exist before this is called.
     */
    public static NotificationTokenRegisterRequest create() {

        return PushComponentImpl
                .builder()
                .applicationComponent(MirovelCore.getModule())
                .networkModule(MirovelCore.getTaskRunner())
                .build()
                .getRequest();
    }

    public void setListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public RequestTarget getRequestType() {
        return RequestTarget.MOBILE_SERVER_NOT_ENCRYPTED;
    }

    /**
     * Returns null when there is no token, and the listener hears of completion before any request
     * is made.
     */
    @Override
    public ServerUrl getUrl() {
        if (StringUtils.isNotEmpty(getDeviceToken())) {
            return ServerUrl.of(getServerUrls().getRegisterUrl(), "settoken.jsp");
        } else {
            notifyComplete();
            return null;
        }
    }

    /**
     * Sends "devicetoken" and "version"; with no token it returns null and notifies completion,
     * just as getUrl does.
     */
    @Override
    public RequestParams getParams() {
        RequestParams requestResult;
        if (StringUtils.isNotEmpty(getDeviceToken())) {
            requestResult = RequestParams.builder()
                    .add("devicetoken", getDeviceToken())
                    .add("version", getAppInfo().getVersionName())
                    .build();
        } else {
            requestResult = null;
            notifyComplete();
        }

        return requestResult;
    }

    /**
     * The GCM token is tried first, then the FCM token, and each is used only if the provider name
     * ends with its suffix. For example, a provider ending in "FCM" with only the GCM token stored
     * returns null.
     */
    private String getDeviceToken() {
        if (StringUtils.isNotEmpty(getAppPreferences().getNotificationToken()) && IntegrationManager.getPreferences().getPushProvider().endsWith("GCM")) {
            return getAppPreferences().getNotificationToken();
        } else if (StringUtils.isNotEmpty(getAppPreferences().getFcmToken()) && IntegrationManager.getPreferences().getPushProvider().endsWith("FCM")) {
            return getAppPreferences().getFcmToken();
        }
        return null;
    }

    @Override
    public void onRequestStart(RequestTiming timing) {

    }

    @Override
    protected void onSuccess(RequestResult params, String body) {
        notifyComplete();
    }

    @Override
    protected void onError(RequestResult params, String body) {
        notifyComplete();
    }

    /**
     * Completion is marked only after a listener has actually been called.
     */
    private void notifyComplete() {
        if (!completed.get() && listener != null) {
            listener.onComplete();
            completed.set(true);
        }
    }

    /**
     * Null here means the request adds no headers of its own.
     */
    @Override protected List<NameValue> getExtraHeaders() { return null; }

    @Override
    public String getTag() {
        return "NotificationTokenRegisterRequest";
    }
}
