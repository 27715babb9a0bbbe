/*
 * Holds a pair of boolean flags, both true by default; createDefault builds one, and only getters
 * are declared here.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

public class SymbolDetailFlagPair {

    private boolean firstFlag  = true;

    private boolean secondFlag = true;

    protected SymbolDetailFlagPair() {
    }

    public static SymbolDetailFlagPair createDefault() {
        return new SymbolDetailFlagPair();
    }

    public boolean getFirstFlag() {
        return firstFlag;
    }

    public boolean getSecondFlag() {
        return secondFlag;
    }

}
