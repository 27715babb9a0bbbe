package com.mirovel.android.core.modulesportal.exchange.model;

import java.util.List;

import org.parceler.Parcel;

/**
 * A list of Exchange entries.
 */
@Parcel
public class ExchangeList {

    protected List<Exchange> exchangeList;

    protected ExchangeList() {
    }
}
