/*
 * Lets a PartnerEntity travel in an Android Parcel using Parceler's identity scheme. write puts an
 * int identity first, then writes the name only the first time an entity is seen in a given
 * IdentityCollection. read mirrors this and returns the earlier instance for a repeated identity.
 * CREATOR rebuilds the wrapper with a fresh IdentityCollection for each parcel, and getParcel
 * hands back the wrapped entity.
 */
package com.mirovel.android.core.modulesportal.companyprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for PartnerEntity. Only name is written.
 */
public class PartnerEntity$$Parcelable
    implements Parcelable, ParcelWrapper<PartnerEntity>
{

    /**
     * Android finds this field by name to recreate the wrapper. Each read starts with an empty
     * IdentityCollection, so identities are shared only within one parcel.
     */
    public static final Parcelable.Creator<PartnerEntity$$Parcelable> CREATOR = new Parcelable.Creator<PartnerEntity$$Parcelable>() {

        @Override
        public PartnerEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new PartnerEntity$$Parcelable(PartnerEntity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PartnerEntity$$Parcelable[] newArray(int size) {
            return new PartnerEntity$$Parcelable[size];
        }

    }
    ;
    private PartnerEntity partnerEntity$$0;

    public PartnerEntity$$Parcelable(PartnerEntity partnerEntity$$2) {
        partnerEntity$$0 = partnerEntity$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(partnerEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PartnerEntity partnerEntity$$1, Parcel parcel$$1, int flags$$1, IdentityCollection parcelIdentityMap$$1) {
        // An entity already written in this collection is found here and is written again as its
        // identity alone. The same object written twice therefore costs one int the second time.
        int identity$$1 = parcelIdentityMap$$1 .getKey(partnerEntity$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            parcel$$1 .writeInt(parcelIdentityMap$$1 .put(partnerEntity$$1));
            // Name is the only field written, so read must take exactly an int and then a string,
            // in that order.
            parcel$$1 .writeString(partnerEntity$$1 .name);
        }
    }

    public PartnerEntity getParcel() {
        return partnerEntity$$0;
    }

    public static PartnerEntity read(Parcel parcel$$2, IdentityCollection parcelIdentityMap$$2) {
        int id$$1 = parcel$$2 .readInt();
        if (parcelIdentityMap$$2 .containsKey(id$$1)) {
            // A reserved identity belongs to an entity still being built, so handing it out would
            // give a half-filled object.
            if (parcelIdentityMap$$2 .isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PartnerEntity) parcelIdentityMap$$2 .get(id$$1));
        }
        // The new instance is stored under a reserved id before its name is read. It is then also
        // stored under the id read from the parcel, so later references to that id resolve to this
        // object.
        int id$$2 = parcelIdentityMap$$2 .reserve();
        PartnerEntity partnerEntity$$3 = new PartnerEntity();
        parcelIdentityMap$$2 .put(id$$2, partnerEntity$$3);
        partnerEntity$$3 .name = parcel$$2 .readString();
        parcelIdentityMap$$2 .put(id$$1, partnerEntity$$3);
        return partnerEntity$$3;
    }

    public int describeContents() {
        return 0;
    }

}
