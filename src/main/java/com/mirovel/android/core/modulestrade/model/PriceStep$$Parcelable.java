/*
 * Converts a PriceStep to and from an Android Parcel using the Parceler identity scheme.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and hand it to the static
 * write and read methods. Other wrappers call those same methods with their own shared collection,
 * so a repeated instance is written once and restored as one shared object. The three BigDecimal
 * fields travel as Serializable values in a fixed order, ceiling, step, floor, which read must
 * follow exactly.
 */
package com.mirovel.android.core.modulestrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class PriceStep$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<PriceStep>
{

    /**
     * Wrapped instance; getParcel returns this same reference.
     */
    private PriceStep priceStep$$0;
    public static final Parcelable.Creator<PriceStep$$Parcelable> CREATOR = new Parcelable.Creator<PriceStep$$Parcelable>()
    {


        @Override
        public PriceStep$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PriceStep$$Parcelable(PriceStep$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }



        @Override
        public PriceStep$$Parcelable[] newArray(int i)
        {
            return new PriceStep$$Parcelable[i];
        }

    }
    ;

    public PriceStep$$Parcelable(PriceStep priceStep$$2)
    {
        priceStep$$0 = priceStep$$2;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(priceStep$$0, parcel, i, new org.parceler.IdentityCollection());
    }

    public static void write(PriceStep priceStep$$2, Parcel parcel, int i, org.parceler.IdentityCollection identityMap)
    {
        // getKey returns -1 for an instance not yet in this collection. Any other value is the id
        // it was given earlier, and only that id is written so the reader can resolve it to the
        // object it already built.
        int identity = identityMap.getKey(priceStep$$2);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            // put assigns a new id, which is written before the fields so read can register the
            // instance under it.
            parcel.writeInt(identityMap.put(priceStep$$2));
            parcel.writeSerializable(priceStep$$2.ceiling);
            parcel.writeSerializable(priceStep$$2.step);
            parcel.writeSerializable(priceStep$$2.floor);
            return;
        }
    }

    @Override
    public PriceStep getParcel()
    {
        return priceStep$$0;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }


    public static PriceStep read(Parcel parcel, org.parceler.IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // An id still marked reserved belongs to an object whose fields are still being read,
            // so the data refers back into it. That case throws rather than returning a half-built
            // object.
            if (identityMap.isReserved(identity))
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (PriceStep)identityMap.get(identity);
        }
        // The new instance is registered under a reservation before its fields are read, and under
        // the id from the parcel once they are filled in.
        int reservation = identityMap.reserve();
        PriceStep priceStep$$2 = new PriceStep();
        identityMap.put(reservation, priceStep$$2);
        priceStep$$2.ceiling = (BigDecimal)parcel.readSerializable();
        priceStep$$2.step = (BigDecimal)parcel.readSerializable();
        priceStep$$2.floor = (BigDecimal)parcel.readSerializable();
        identityMap.put(identity, priceStep$$2);
        return priceStep$$2;
    }
}
