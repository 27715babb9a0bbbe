/*
 * Packs a SplitData into a Parcel and rebuilds it. write stores an identity int followed by date,
 * split flag, cloud code, bonus issues, dividend, right issues and ratio, and read takes them back
 * in exactly that order. This order differs from the field order declared in SplitData, so both
 * methods must change together. A shared IdentityCollection lets an instance already seen be
 * stored as its id alone.
 */
package com.mirovel.android.core.modulesportal.split.model;

import android.os.Parcelable;

public class SplitData$$Parcelable
        implements Parcelable, org.parceler.ParcelWrapper<SplitData> {
    private SplitData splitData;

    public SplitData$$Parcelable(SplitData splitData) {
        this.splitData = splitData;
    }
    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(splitData, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(SplitData splitData, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(splitData);
        if (identity != -1) {
            // Already written once: only its reference id is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(splitData));
            // The date goes through its own Parcelable, so DateTime must implement Parcelable;
            // Parcel writes a marker for a null date that readParcelable turns back into null.
            parcel.writeParcelable(splitData.date, flags);
            // The boolean is stored as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(splitData.isSplitted ? 1 : 0);
            parcel.writeString(splitData.cloudCode);
            parcel.writeInt(splitData.bonusIssues);
            parcel.writeInt(splitData.dividend);
            parcel.writeInt(splitData.rightIssues);
            parcel.writeDouble(splitData.ratio);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SplitData getParcel() {
        return splitData;
    }

    public static SplitData read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A reserved but unfinished instance means a reference cycle
            if (identityMap.isReserved(id)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SplitData) identityMap.get(id);
            }
        } else {
            // The bare instance is reserved and registered before its fields are read, as in the
            // other wrappers.
            int identity = identityMap.reserve();
            SplitData splitData;
            splitData = new SplitData();
            identityMap.put(identity, splitData);
            // The class loader of this wrapper is used to locate the creator of DateTime; the cast
            // requires that exact type in the parcel.
            splitData.date = (com.mirovel.android.core.utilities.date.DateTime) parcel.readParcelable(com.mirovel.android.core.modulesportal.split.model.SplitData$$Parcelable.class.getClassLoader());
            splitData.isSplitted = parcel.readInt() == 1;
            splitData.cloudCode = parcel.readString();
            splitData.bonusIssues = parcel.readInt();
            splitData.dividend = parcel.readInt();
            splitData.rightIssues = parcel.readInt();
            splitData.ratio = parcel.readDouble();
            // Registering under the parcel's id makes any repeat of this id return the same
            // object.
            identityMap.put(id, splitData);
            return splitData;
        }
    }

    public static final Parcelable.Creator<SplitData$$Parcelable> CREATOR
            = new Parcelable.Creator<SplitData$$Parcelable>() {
        @Override
        public SplitData$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each top-level unparcel starts with an empty collection.
            return new SplitData$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public SplitData$$Parcelable[] newArray(int size) {
            return new SplitData$$Parcelable[size];
        }
    };
}
