package com.mirovel.android.core.modulesportal.news3.model;

import org.parceler.Parcel;

/**
 * The sender of a News3Entity. Parcelable through Parceler, which writes only title.
 */
@Parcel
public class News3Sender {

    protected String title = "";

    public News3Sender() {
    }
}
