/*
 * Packs a SmartSignal into an Android Parcel and rebuilds it, acting as its Parcelable wrapper.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and call the static write or
 * read. Other wrappers can also call those two methods with a shared collection, so an instance
 * reached twice is stored only once. write and read handle the same values in the same order: an
 * identity int, then name, type and value.
 */
package com.mirovel.android.core.modulesportal.smartsignals.model;

import android.os.Parcelable;

public class SmartSignal$$Parcelable
        implements Parcelable, org.parceler.ParcelWrapper<SmartSignal> {
    private SmartSignal smartSignal;

    public SmartSignal$$Parcelable(SmartSignal smartSignal) {
        this.smartSignal = smartSignal;
    }
    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(smartSignal, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(SmartSignal smartSignal, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey yields -1 when this instance has not yet gone through this collection, which
        // selects the full write below.
        int identity = identityMap.getKey(smartSignal);
        if (identity != -1) {
            // Already written once: only its reference id is stored
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new id, which the reader uses to tell a
            // first occurrence from a repeat.
            parcel.writeInt(identityMap.put(smartSignal));
            parcel.writeString(smartSignal.name);
            com.mirovel.android.core.modulesportal.smartsignals.model.SignalType type = smartSignal.type;
            // The enum travels as its constant name, so a null type becomes a null string and
            // comes back as null, and read resolves the name with Enum.valueOf, so the names must
            // match on both sides.
            parcel.writeString(type == null ? null : type.name());
            parcel.writeDouble(smartSignal.value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SmartSignal getParcel() {
        return smartSignal;
    }

    public static SmartSignal read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A reserved but unfinished instance means a reference cycle
            if (identityMap.isReserved(id)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SmartSignal) identityMap.get(id);
            }
        } else {
            // The empty instance is placed under a reserved slot before any field is read.
            int identity = identityMap.reserve();
            SmartSignal smartSignal;
            smartSignal = new SmartSignal();
            identityMap.put(identity, smartSignal);
            smartSignal.name = parcel.readString();
            String enumValName = parcel.readString();
            smartSignal.type = enumValName == null ? null : Enum.valueOf(com.mirovel.android.core.modulesportal.smartsignals.model.SignalType.class, enumValName);
            smartSignal.value = parcel.readDouble();
            // Registering it under the id taken from the parcel lets any later occurrence of that
            // id return this same object instead of a copy.
            identityMap.put(id, smartSignal);
            return smartSignal;
        }
    }

    public static final Parcelable.Creator<SmartSignal$$Parcelable> CREATOR
            = new Parcelable.Creator<SmartSignal$$Parcelable>() {
        @Override
        public SmartSignal$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each top-level unparcel gets its own collection, so identities never leak between
            // separate parcels.
            return new SmartSignal$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public SmartSignal$$Parcelable[] newArray(int size) {
            return new SmartSignal$$Parcelable[size];
        }
    };
}
