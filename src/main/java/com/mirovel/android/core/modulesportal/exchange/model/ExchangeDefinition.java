package com.mirovel.android.core.modulesportal.exchange.model;

import org.parceler.Parcel;

/**
 * Code and description of one exchange (currency) definition.
 */
@Parcel
public class ExchangeDefinition {

    protected String code;
    protected String description;

    protected ExchangeDefinition() {
    }
}
