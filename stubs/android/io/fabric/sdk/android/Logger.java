// Stand-in for the real SDK class (not available from any registry): only the members this app calls.
package io.fabric.sdk.android;

public interface Logger {
    void setLogLevel(int logLevel);
}
