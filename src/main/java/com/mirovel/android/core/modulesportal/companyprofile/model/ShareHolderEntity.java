package com.mirovel.android.core.modulesportal.companyprofile.model;

import org.parceler.Parcel;

/**
 * One shareholder of a company, made from one entry of the ';'-separated "shareholders" text.
 */
@Parcel
public class ShareHolderEntity {

    protected String name;

    protected ShareHolderEntity() {
    }

    /**
     * The entry is kept as the name, without surrounding spaces.
     */
    public static ShareHolderEntity create(String entry) {
        ShareHolderEntity entity = new ShareHolderEntity();
        entity.name = entry == null ? "" : entry.trim();
        return entity;
    }
}
