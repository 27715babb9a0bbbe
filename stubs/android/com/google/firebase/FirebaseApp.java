// Stand-in for the real SDK class (not available from any registry): only the members this app calls.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private final String name;
    private final FirebaseOptions options;

    private FirebaseApp(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        return new FirebaseApp(name, options);
    }
}
