/*
 * Moves a HeatmapLabel through an Android Parcel with Parceler's IdentityCollection, so a label
 * reached twice in one parcel is written once and read back as the same instance. write and read
 * must keep the same order: an identity int, then the text, then the locale as a Serializable.
 * CREATOR starts a fresh identity map for each top-level read.
 */
package com.mirovel.android.core.modulesportal.heatmap.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HeatmapLabel$$Parcelable implements Parcelable, ParcelWrapper<HeatmapLabel> {

    private HeatmapLabel heatmapLabel$$0;

    public HeatmapLabel$$Parcelable(HeatmapLabel heatmapLabel$$0) {
        this.heatmapLabel$$0 = heatmapLabel$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(heatmapLabel$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * For a label already seen, only its known id is written. Otherwise the label is registered
     * and the new id is written before its fields.
     */
    public static void write(HeatmapLabel heatmapLabel$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(heatmapLabel$$1);
        if (identity$$0 != -1) {
            parcel$$2.writeInt(identity$$0);
        } else {
            parcel$$2.writeInt(identityMap$$0.put(heatmapLabel$$1));
            parcel$$2.writeString(heatmapLabel$$1.text);
            parcel$$2.writeSerializable(heatmapLabel$$1.locale);
        }
    }

    @Override
    public HeatmapLabel getParcel() {
        return heatmapLabel$$0;
    }

    public static final Parcelable.Creator<HeatmapLabel$$Parcelable> CREATOR = new Parcelable.Creator<HeatmapLabel$$Parcelable>() {
        @Override
        public HeatmapLabel$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new HeatmapLabel$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public HeatmapLabel$$Parcelable[] newArray(int size) {
            return new HeatmapLabel$$Parcelable[size];
        }
    };

    /**
     * A known id that is still reserved means this label is being read inside its own
     * construction. That cannot be resolved, so reading stops with an exception.
     */
    public static HeatmapLabel read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (HeatmapLabel) identityMap$$1.get(identity$$1);
        }
        // The label is registered under a reserved key before its fields are read. It is then
        // filed under the id read from the parcel, so later references to that id return this same
        // instance.
        int key = identityMap$$1.reserve();
        HeatmapLabel heatmapLabel$$2 = new HeatmapLabel();
        identityMap$$1.put(key, heatmapLabel$$2);
        heatmapLabel$$2.text = parcel$$4.readString();
        heatmapLabel$$2.locale = (Locale) parcel$$4.readSerializable();
        identityMap$$1.put(identity$$1, heatmapLabel$$2);
        return heatmapLabel$$2;
    }
}
