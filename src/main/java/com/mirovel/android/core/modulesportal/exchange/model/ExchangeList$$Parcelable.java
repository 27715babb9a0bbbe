/*
 * Writes an ExchangeList and its list of Exchange into an Android Parcel and rebuilds both. Each
 * list is written as its identity key, then an element count, then one Exchange$$Parcelable record
 * per element, all sharing one IdentityCollection. Because the collection is shared, an Exchange
 * that occurs several times in the list is written once and read back as one shared instance. Read
 * mirrors write step for step, so the two must change together.
 */
package com.mirovel.android.core.modulesportal.exchange.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExchangeList$$Parcelable
    implements Parcelable, ParcelWrapper<ExchangeList>
{

    private ExchangeList exchangeList$$0;
    public static final android.os.Parcelable.Creator<ExchangeList$$Parcelable> CREATOR = new Creator() {

            @Override
            public ExchangeList$$Parcelable createFromParcel(Parcel parcel)
            {
                return new ExchangeList$$Parcelable(com.mirovel.android.core.modulesportal.exchange.model.ExchangeList$$Parcelable.read(parcel, new IdentityCollection()));
            }

            @Override
            public ExchangeList$$Parcelable[] newArray(int i)
            {
                return new ExchangeList$$Parcelable[i];
            }

    };

    public ExchangeList$$Parcelable(ExchangeList exchangelist)
    {
        exchangeList$$0 = exchangelist;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh identity collection per top-level write limits reference sharing to this single
        // parcel.
        write(exchangeList$$0, parcel, i, new IdentityCollection());
    }

    public static void write(ExchangeList exchangelist, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(exchangelist);
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(identityMap.put(exchangelist));
            // Count -1 marks a null list, while an empty list writes 0. Read maps any negative
            // count back to null and 0 to an empty ArrayList.
            if (exchangelist.exchangeList == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(exchangelist.exchangeList.size());
                Iterator iterator = exchangelist.exchangeList.iterator();
                // Each Exchange goes through Exchange$$Parcelable.write with the list's
                // identityMap. A repeated element therefore adds only its earlier key rather than
                // its four fields again.
                while (iterator.hasNext()) 
                {
                    Exchange exchange = (Exchange)iterator.next();
                    com.mirovel.android.core.modulesportal.exchange.model.Exchange$$Parcelable.write(exchange, parcel, i, identityMap);
                }
            }
        }
    }

    @Override
    public ExchangeList getParcel()
    {
        return exchangeList$$0;
    }

    public static ExchangeList read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        if (identityMap.containsKey(i))
        {
            // A key that is reserved but not yet filled refers to an object still under
            // construction, so it cannot be returned.
            if (identityMap.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (ExchangeList)identityMap.get(i);
            }
        }
        int j = identityMap.reserve();
        ExchangeList exchangelist = new ExchangeList();
        // Registering the list before reading elements keeps its slot from appearing reserved
        // while Exchange records are read.
        identityMap.put(j, exchangelist);
        ArrayList arraylist;
        int k;
        int i1;
        if ((k = parcel.readInt()) < 0)
        {
            arraylist = null;
        } else
        {
            // For count 2, exactly two Exchange records are read in written order; a record that
            // is just an earlier key returns that same instance.
            arraylist = new ArrayList(k);
            for (i1 = 0; i1 < k; i1++)
            {
                arraylist.add(com.mirovel.android.core.modulesportal.exchange.model.Exchange$$Parcelable.read(parcel, identityMap));
            }

        }
        exchangelist.exchangeList = arraylist;
        // The finished list is stored under the stream's key so later references in this parcel
        // resolve to it.
        identityMap.put(i, exchangelist);
        return exchangelist;
    }
}
