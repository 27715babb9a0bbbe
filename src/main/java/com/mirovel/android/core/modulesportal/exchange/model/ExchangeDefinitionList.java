/*
 * Holds a list of ExchangeDefinition entries as a Parceler @Parcel type; the field has no
 * accessors here.
 */
package com.mirovel.android.core.modulesportal.exchange.model;

import java.util.List;

import org.parceler.Parcel;

/**
 * A list of ExchangeDefinition entries.
 */
@Parcel
public class ExchangeDefinitionList {

    protected List<ExchangeDefinition> exchangeDefinitionList;

    protected ExchangeDefinitionList() {
    }
}
