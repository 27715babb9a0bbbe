/*
 * Holds one piece of heatmap text tagged with a Locale built from a language string; the protected
 * no-arg form, with empty text, serves Parcel reading.
 */
package com.mirovel.android.core.modulesportal.heatmap.model;

import java.util.Locale;

import org.parceler.Parcel;

@Parcel
public class HeatmapLabel {

    protected String text;
    protected Locale locale;

    protected HeatmapLabel() {
        text = "";
    }

    public HeatmapLabel(String locale, String text) {
        this.locale = new Locale(locale);
        this.text = text;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getText() {
        return text;
    }
}
