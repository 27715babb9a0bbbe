// Stand-in for the real SDK class (not available from any registry): only the members this app calls.
package com.google.firebase.iid;

/**
 * Holds the push token in memory; there is no Firebase backend, so it stays null until set.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private volatile String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    /**
     * Lets a test supply the token that getToken returns.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
