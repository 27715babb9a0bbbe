/*
 * Pairs two strings, built only through create and with no setters; it defines no equals or
 * hashCode, so two pairs compare by identity.
 */
package com.mirovel.android.core.configuration.model;

public class StringPair {
    private String first;
    private String second;

    private StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public static StringPair create(String first, String second) {
        return new StringPair(first, second);
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }
}
