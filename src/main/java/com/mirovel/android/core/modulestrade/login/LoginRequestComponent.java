/*
 * Contract for producing injected LoginRequest instances.
 */
package com.mirovel.android.core.modulestrade.login;

public interface LoginRequestComponent {
    LoginRequest createRequest();
}
