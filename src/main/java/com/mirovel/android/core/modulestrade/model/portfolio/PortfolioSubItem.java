/*
 * Holds one portfolio summary line filled by the parsers' parseSubItem: a name, a value, its USD
 * and EUR strings and an integer type, carried through Parcels by PortfolioSubItem$$Parcelable.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import org.parceler.Parcel;

@Parcel
public class PortfolioSubItem {

    protected String name = "";
    protected String value = "";
    protected String valueUsd = "";
    protected String valueEur = "";
    protected int type = 0;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getValueUsd() {
        return valueUsd;
    }

    public String getValueEur() {
        return valueEur;
    }
}
