/*
 * Lets a TraderDefinitionBasic travel in an Android Parcel using the Parceler runtime. write and
 * read move the six fields in one fixed order and use an IdentityCollection so an object seen
 * earlier in the same pass is sent and rebuilt as a back-reference key instead of again. CREATOR
 * starts each top-level read with a new IdentityCollection, and writeToParcel starts each
 * top-level write with one. getParcel hands back the wrapped definition.
 */
package com.mirovel.android.core.configuration.trademodel;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TraderDefinitionBasic$$Parcelable implements Parcelable, ParcelWrapper<TraderDefinitionBasic> {
    private TraderDefinitionBasic traderDefinitionBasic$$0;

    public static final Creator<TraderDefinitionBasic$$Parcelable> CREATOR = new Creator<TraderDefinitionBasic$$Parcelable>() {
        @Override
        public TraderDefinitionBasic$$Parcelable createFromParcel(Parcel parcel) {
            return new TraderDefinitionBasic$$Parcelable(TraderDefinitionBasic$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TraderDefinitionBasic$$Parcelable[] newArray(int size) {
            return new TraderDefinitionBasic$$Parcelable[size];
        }
    };

    public TraderDefinitionBasic$$Parcelable(TraderDefinitionBasic basic) {
        this.traderDefinitionBasic$$0 = basic;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.traderDefinitionBasic$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key first: an already written object emits only its key, a new one emits
     * its new key and then its fields. The field order must stay identical to read, which consumes
     * the values positionally.
     */
    public static void write(TraderDefinitionBasic basic, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(basic);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(basic));
            parcel.writeString(basic.name);
            // The boolean travels as an int, 1 for true and 0 for false, and read maps only 1 back
            // to true.
            parcel.writeInt(basic.isWebLogin?1:0);
            parcel.writeString(basic.id);
            parcel.writeString(basic.iconURL);
            parcel.writeString(basic.webLoginUrl);
            parcel.writeString(basic.listIconURL);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public TraderDefinitionBasic getParcel() {
        return this.traderDefinitionBasic$$0;
    }

    /**
     * Reads the identity key first; a known key returns the object already rebuilt in this pass,
     * so a shared definition is returned as the same instance.
     */
    public static TraderDefinitionBasic read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            // A key that is reserved but not yet filled means the object refers back to itself
            // before it is complete, which cannot be resolved, so reading stops with
            // ParcelerRuntimeException.
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (TraderDefinitionBasic)identityMap.get(identity);
            }
        } else {
            // Reserves a slot before the fields are read so that a loop back to this object is
            // detected by the check above.
            int reservation = identityMap.reserve();
            TraderDefinitionBasic basic = new TraderDefinitionBasic();
            identityMap.put(reservation, basic);
            basic.name = parcel.readString();
            basic.isWebLogin = parcel.readInt() == 1;
            basic.id = parcel.readString();
            basic.iconURL = parcel.readString();
            basic.webLoginUrl = parcel.readString();
            basic.listIconURL = parcel.readString();
            // Registers the finished object under the key from the stream so later back-references
            // in the same parcel resolve to it.
            identityMap.put(identity, basic);
            return basic;
        }
    }
}
