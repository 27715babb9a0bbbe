package com.mirovel.android.core.modulesportal.companyprofile.model;

import org.parceler.Parcel;

/**
 * One partner of a company, made from one entry of the ';'-separated "partners" text.
 */
@Parcel
public class PartnerEntity {

    protected String name;

    protected PartnerEntity() {
    }

    /**
     * The entry is kept as the name, without surrounding spaces.
     */
    public static PartnerEntity create(String entry) {
        PartnerEntity entity = new PartnerEntity();
        entity.name = entry == null ? "" : entry.trim();
        return entity;
    }
}
