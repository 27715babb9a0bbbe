// Stand-in for the real SDK class (not available from any registry): only the members this app calls.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric instance;
    private static int logLevel;
    private static final Logger LOGGER = new Logger() {
        @Override
        public void setLogLevel(int level) {
            logLevel = level;
        }
    };

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric();
        }
        return instance;
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
