/*
 * Holds a pair of integer counts, both 1 by default; createDefault builds one, and only getters
 * are declared here.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

public class SymbolDetailCountPair {

    private int firstValue  = 1;
    private int secondValue = 1;

    protected SymbolDetailCountPair() {
    }

    public static SymbolDetailCountPair createDefault() {
        return new SymbolDetailCountPair();
    }

    public int getFirstValue() {
        return firstValue;
    }

    public int getSecondValue() {
        return secondValue;
    }

}
