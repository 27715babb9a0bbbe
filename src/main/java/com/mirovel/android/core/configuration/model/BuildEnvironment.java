/*
 * Lists the environments a build can target, each pairing a display label with a flag that says
 * whether that build is debuggable.
 */
package com.mirovel.android.core.configuration.model;

public enum BuildEnvironment {

    RELEASE("Release Mode:", false),
    RELEASE_DEBUG("Release mode, debuggable", true),
    PROD("Acme: mobile.acme.example", true),
    MIROVEL_DEV("Acme: mobiledev.acme.example", true),
    MIROVEL_TEST("Acme: mobiletest.acme.example", true),
    MIROVEL_PREPROD("Acme: mobilepreprod.acme.example", true),
    CUSTOM_1("", true),
    CUSTOM_2("", true);

    private String label;
    private boolean debuggable;

    BuildEnvironment(String label, boolean debuggable) {
        this.label = label;
        this.debuggable = debuggable;
    }

    /**
     * RELEASE is the only constant constructed with false, so this returns false for RELEASE alone
     * and true for every other environment.
     */
    public boolean isDebuggable() {
        return debuggable;
    }

}
