/*
 * Enumerates six exchanges, each storing a label identical to its constant's name.
 */
package com.mirovel.android.core.configuration.model;

public enum Exchange {
    BIST("BIST"),
    VIOP("VIOP"),
    ASE("ASE"),
    CSE("CSE"),
    ADEX("ADEX"),
    OTHER("OTHER");
    
    private String label;

    private Exchange(String label) {
        this.label = label;
    }
}
