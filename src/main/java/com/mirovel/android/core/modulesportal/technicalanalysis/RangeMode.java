/*
 * Two fixed range modes, LAST and FROMTO; the constructor is private, so these are the only
 * instances and they are compared by reference.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis;

public class RangeMode {

    public static final RangeMode LAST = new RangeMode("LAST");
    public static final RangeMode FROMTO = new RangeMode("FROMTO");
    private String code;

    private RangeMode(String code) {
        this.code = code;
    }
}
