/*
 * Writes a ProfitLoss2Entity into an Android Parcel and rebuilds it, using Parceler's identity
 * tracking. The CREATOR and writeToParcel each start a new IdentityCollection, so identity keys
 * cover only one top-level write or read. The static write and read can also be called with a map
 * the caller already holds. An entity already seen in that map is written as its key alone, so a
 * shared reference comes back as a single instance.
 */
package com.mirovel.android.core.modulesportal.profitlosscalculation2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.model.Symbol$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProfitLoss2Entity$$Parcelable implements Parcelable, ParcelWrapper<ProfitLoss2Entity> {
    private ProfitLoss2Entity entity;
    public static final Creator<ProfitLoss2Entity$$Parcelable> CREATOR = new Creator<ProfitLoss2Entity$$Parcelable>() {
        @Override
        public ProfitLoss2Entity$$Parcelable createFromParcel(Parcel parcel) {
            return new ProfitLoss2Entity$$Parcelable(ProfitLoss2Entity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ProfitLoss2Entity$$Parcelable[] newArray(int size) {
            return new ProfitLoss2Entity$$Parcelable[size];
        }
    };

    public ProfitLoss2Entity$$Parcelable(ProfitLoss2Entity entity) {
        this.entity = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.entity, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ProfitLoss2Entity getParcel() {
        return this.entity;
    }

    /**
     * After the identity key the fields go out in the order date, symbol, value; read must consume
     * them in exactly this order or every later value is misread.
     */
    public static void write(ProfitLoss2Entity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(entity));
            parcel.writeLong(entity.date);
            Symbol$$Parcelable.write(entity.symbol, parcel, flags, identityMap);
            parcel.writeDouble(entity.value);
        }
    }

    public static ProfitLoss2Entity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProfitLoss2Entity) identityMap.get(identity);
        }
        // The reserved slot marks this entity as under construction, so a nested read that meets
        // the key while fields are still being filled throws instead of returning a half-built
        // object.
        int reservation = identityMap.reserve();
        ProfitLoss2Entity profitLoss2Entity = new ProfitLoss2Entity();
        identityMap.put(reservation, profitLoss2Entity);
        profitLoss2Entity.date = parcel.readLong();
        profitLoss2Entity.symbol = Symbol$$Parcelable.read(parcel, identityMap);
        profitLoss2Entity.value = parcel.readDouble();
        // Registers the finished entity under the key read from the parcel, so later
        // back-references in the same pass resolve to this instance.
        identityMap.put(identity, profitLoss2Entity);
        return profitLoss2Entity;
    }
}
