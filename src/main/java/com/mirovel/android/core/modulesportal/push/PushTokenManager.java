/*
 * Keeps push tokens in AppPreferences and sends them to the server through two injected requests
 * run on a RequestScheduler. updateToken stores the token and runs the store request for any
 * non-empty token. On API 26 and later it also runs the registrar when the token differs from the
 * last server-registered one. Completion of the store request reaches the CompletionListener,
 * while registrar results reach tokenHandler.
 */
package com.mirovel.android.core.modulesportal.push;

import android.os.Build;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.definitions.NotificationTokenRegisterRequest;
import com.mirovel.android.core.modulesportal.definitions.OnCompleteListener;
import com.mirovel.android.core.modulesportal.firebase.update.FcmUpdateListener;
import com.mirovel.android.core.modulesportal.firebase.update.FcmUpdateResultListener;
import com.mirovel.android.core.modulesportal.firebase.update.FcmUpdateTokenRequest;
import com.mirovel.android.core.utilities.text.StringUtils;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;

public class PushTokenManager extends AbstractExecutorBase {
    protected AppPreferences configuration;
    protected RequestScheduler taskExecutor;
    protected NotificationTokenRegisterRequest pushStore;
    protected FcmUpdateTokenRequest registrar;


    protected PushTokenManager(AppPreferences configuration, RequestScheduler taskExecutor, NotificationTokenRegisterRequest pushStore, FcmUpdateTokenRequest registrar) {
        this.configuration = configuration;
        this.taskExecutor = taskExecutor;
        this.pushStore = pushStore;
        // Field initializers run before this constructor body, so completionCallback and
        // messageListener are already set here even though they are declared below.
        this.pushStore.setListener(this.completionCallback);
        this.registrar = registrar;
        this.registrar.setListener(this.messageListener);
    }

    private FcmUpdateResultListener messageListener = new FcmUpdateResultListener() {
        @Override
        public void onResult(RequestResult result) {

            if(tokenHandler != null ){
                tokenHandler.onUpdateResult(result);
            }
        }
    };
    /**
     * Routes store-request completion through notifyComplete, which skips the call when no
     * CompletionListener is set.
     */
    private OnCompleteListener completionCallback = () -> notifyComplete();
    protected CompletionListener listener;

    protected FcmUpdateListener tokenHandler;

    public static PushTokenManager create() {
        return ConfigLoaderFactory.builder()
            .setAppComponent(MirovelCore.getModule())
                .setConfigModule(new PushModule()).build().provide();
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    public void registerFcmToken(String fcmToken) {
        updateToken("FCM", fcmToken);
    }

    public void updateToken(String platform, String token) {
        // Any other platform string stores nothing but still triggers the requests below.
        if ("GCM".equals(platform)) {
            this.configuration.setNotificationToken(token);
        } else if ("FCM".equals(platform)) {
            this.configuration.setFcmToken(token);
        }

        if (StringUtils.isNotEmpty(token)) {
            this.taskExecutor.execute(this.pushStore);
        }

        // Re-register with the server when the token differs from the last registered one
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O && StringUtils.isNotEmpty(token) && !token.equals(this.configuration.getFcmLastServerRegisterToken())){
            // Example: registerFcmToken("t2") on API 26 with "t1" last registered stores t2 and
            // runs pushStore. persistToken then stores t2 again and runs the registrar.
            persistToken(token);
        }
    }

    public void persistToken(String token) {
        // The token is always saved as the FCM token here, even when updateToken was called for
        // "GCM".
        this.configuration.setFcmToken(token);
        // The same registrar instance is submitted on every call.
        this.taskExecutor.execute(this.registrar);
    }



    private void notifyComplete() {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }

    //region PushRegistrarProvider Interface

    public interface PushRegistrarProvider {

        /**
         * Implemented by ConfigLoaderFactory, which create() uses.
         */
        PushTokenManager provide();
    }

    //endregion
}
