/*
 * Parcels a TradePrice as its display string, value and digit count in that order, with the same
 * id-first identity handling as the other wrappers. PriceSteps$$Parcelable also calls the static
 * write and read with its shared IdentityCollection, so a TradePrice held in several lists is
 * stored once.
 */
package com.mirovel.android.core.modulestrade.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TradePrice$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<TradePrice>
{

    /**
     * Wrapped instance; getParcel returns this same reference.
     */
    private TradePrice tradePrice$$0;
    public static final Parcelable.Creator<TradePrice$$Parcelable> CREATOR = new Parcelable.Creator<TradePrice$$Parcelable>()
    {


        @Override
        public TradePrice$$Parcelable createFromParcel(Parcel parcel)
        {
            return new TradePrice$$Parcelable(TradePrice$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }



        @Override
        public TradePrice$$Parcelable[] newArray(int i)
        {
            return new TradePrice$$Parcelable[i];
        }

    }
    ;

    public TradePrice$$Parcelable(TradePrice tradePrice$$2)
    {
        tradePrice$$0 = tradePrice$$2;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(tradePrice$$0, parcel, i, new org.parceler.IdentityCollection());
    }

    public static void write(TradePrice tradePrice$$2, Parcel parcel, int i, org.parceler.IdentityCollection identityMap)
    {
        // -1 means this instance is not yet in the collection. Otherwise only its earlier id is
        // written and no fields follow.
        int identity = identityMap.getKey(tradePrice$$2);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // The new id precedes the fields, and read registers the rebuilt object under it.
            parcel.writeInt(identityMap.put(tradePrice$$2));
            parcel.writeString(tradePrice$$2.display);
            parcel.writeDouble(tradePrice$$2.value);
            parcel.writeInt(tradePrice$$2.digitCount);
        }
    }

    @Override
    public TradePrice getParcel()
    {
        return tradePrice$$0;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }


    public static TradePrice read(Parcel parcel, org.parceler.IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A reserved id means the data refers back into a TradePrice still being read, and
            // deserialization stops with an exception.
            if (identityMap.isReserved(identity))
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (TradePrice)identityMap.get(identity);
        }
        // The new instance is registered under a reservation first, then under the parcel's id
        // after its three fields are read.
        int reservation = identityMap.reserve();
        TradePrice tradePrice$$2 = new TradePrice();
        identityMap.put(reservation, tradePrice$$2);
        tradePrice$$2.display = parcel.readString();
        tradePrice$$2.value = parcel.readDouble();
        tradePrice$$2.digitCount = parcel.readInt();
        identityMap.put(identity, tradePrice$$2);
        return tradePrice$$2;
    }
}
