/*
 * One-method callback that PushTokenManager fires when its token-store request completes.
 */
package com.mirovel.android.core.modulesportal.push;

public interface CompletionListener {

    void onComplete();
}
