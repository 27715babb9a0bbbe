/*
 * Creates a bare DefaultSession on each call; ConfigComponentImpl then fills its fields.
 */
package com.mirovel.android.zborsa.model.modules.trade.session;

public final class DefaultSessionProvider {
    public static DefaultSession create() {
        return new DefaultSession();
    }
}
