/*
 * Flattens an Exchange into an Android Parcel and rebuilds it, wrapping the instance so it can be
 * passed wherever a Parcelable is expected. writeToParcel and CREATOR each open a fresh
 * IdentityCollection and hand it to the static write and read. ExchangeList$$Parcelable calls
 * those static methods directly with its own shared collection. Each record is an identity key,
 * followed by the four fields the first time an instance is seen, and read must consume them in
 * exactly the order write produced them.
 */
package com.mirovel.android.core.modulesportal.exchange.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Exchange$$Parcelable
    implements Parcelable, ParcelWrapper<Exchange>
{

    private Exchange exchange$$0;
    public static final android.os.Parcelable.Creator<Exchange$$Parcelable> CREATOR = new Creator() {

            @Override
            public Exchange$$Parcelable createFromParcel(Parcel parcel)
            {
                // Identity tracking starts empty here, so a shared instance is only recognised
                // within this one parcel.
                return new Exchange$$Parcelable(com.mirovel.android.core.modulesportal.exchange.model.Exchange$$Parcelable.read(parcel, new IdentityCollection()));
            }

            @Override
            public Exchange$$Parcelable[] newArray(int i)
            {
                return new Exchange$$Parcelable[i];
            }

    };

    public Exchange$$Parcelable(Exchange exchange)
    {
        exchange$$0 = exchange;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(exchange$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Exchange exchange, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey gives -1 for an instance not yet written in this collection. Otherwise only the
        // earlier key goes out, so an Exchange appearing twice is stored once and comes back as
        // one shared object.
        int j = identityMap.getKey(exchange);
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(identityMap.put(exchange));
            // The order is symbolCode, lastValue, secondExchange, firstExchange, and read below
            // mirrors it; changing one side alone shifts every later value.
            parcel.writeString(exchange.symbolCode);
            parcel.writeDouble(exchange.lastValue);
            parcel.writeString(exchange.secondExchange);
            parcel.writeString(exchange.firstExchange);
        }
    }

    @Override
    public Exchange getParcel()
    {
        return exchange$$0;
    }

    public static Exchange read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // A known key means the instance was already rebuilt from this parcel. A key that is only
        // reserved points at an object still being built, which cannot be handed out.
        if (identityMap.containsKey(i))
        {
            if (identityMap.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Exchange)identityMap.get(i);
            }
        }
        int j = identityMap.reserve();
        Exchange exchange = new Exchange();
        // The new instance fills the reserved slot before its fields are read, and is then also
        // stored under the key taken from the stream.
        identityMap.put(j, exchange);
        exchange.symbolCode = parcel.readString();
        exchange.lastValue = parcel.readDouble();
        exchange.secondExchange = parcel.readString();
        exchange.firstExchange = parcel.readString();
        identityMap.put(i, exchange);
        return exchange;
    }
}
