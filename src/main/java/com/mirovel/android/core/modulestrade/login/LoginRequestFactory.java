/*
 * Makes bare LoginRequest instances; LoginRequestComponentImpl injects them.
 */
package com.mirovel.android.core.modulestrade.login;

public final class LoginRequestFactory {
    public static LoginRequest create() {
        return new LoginRequest();
    }
}
