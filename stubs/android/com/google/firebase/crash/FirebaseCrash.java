// Stand-in for the real SDK class (not available from any registry): only the members this app calls.
package com.google.firebase.crash;

import android.util.Log;

/**
 * Reports are only written to the log.
 */
public class FirebaseCrash {

    public static void report(Throwable throwable) {
        Log.w("FirebaseCrash", "report", throwable);
    }
}
