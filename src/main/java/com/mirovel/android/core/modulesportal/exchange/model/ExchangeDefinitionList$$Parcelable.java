/*
 * Writes an ExchangeDefinitionList and its list of ExchangeDefinition into an Android Parcel and
 * rebuilds both. The list record is the list's identity key, then an element count, then one
 * ExchangeDefinition record per element. Every element record is produced by
 * ExchangeDefinition$$Parcelable.write and consumed by its read. The same IdentityCollection is
 * threaded through the list and all its elements, so repeated elements are written once and come
 * back as one shared instance.
 */
package com.mirovel.android.core.modulesportal.exchange.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExchangeDefinitionList$$Parcelable
    implements Parcelable, ParcelWrapper<ExchangeDefinitionList>
{

    private ExchangeDefinitionList exchangeDefinitionList$$0;
    public static final android.os.Parcelable.Creator<ExchangeDefinitionList$$Parcelable> CREATOR = new Creator() {

            @Override
            public ExchangeDefinitionList$$Parcelable createFromParcel(Parcel parcel)
            {
                return new ExchangeDefinitionList$$Parcelable(com.mirovel.android.core.modulesportal.exchange.model.ExchangeDefinitionList$$Parcelable.read(parcel, new IdentityCollection()));
            }

            @Override
            public ExchangeDefinitionList$$Parcelable[] newArray(int i)
            {
                return new ExchangeDefinitionList$$Parcelable[i];
            }

    };

    public ExchangeDefinitionList$$Parcelable(ExchangeDefinitionList exchangedefinitionlist)
    {
        exchangeDefinitionList$$0 = exchangedefinitionlist;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write starts identity tracking afresh; nested element writes reuse this
        // collection.
        write(exchangeDefinitionList$$0, parcel, i, new IdentityCollection());
    }

    public static void write(ExchangeDefinitionList exchangedefinitionlist, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(exchangedefinitionlist);
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(identityMap.put(exchangedefinitionlist));
            // A null list is written as count -1 and read back as null. An empty list writes 0 and
            // comes back as an empty ArrayList, so the two cases stay distinct.
            if (exchangedefinitionlist.exchangeDefinitionList == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(exchangedefinitionlist.exchangeDefinitionList.size());
                Iterator iterator = exchangedefinitionlist.exchangeDefinitionList.iterator();
                // Elements share identityMap with the list. For a list of three where the first
                // and third are the same object, the stream holds the count 3, a full record for
                // each of the first two, and only the first one's key for the third.
                while (iterator.hasNext()) 
                {
                    ExchangeDefinition exchangedefinition = (ExchangeDefinition)iterator.next();
                    com.mirovel.android.core.modulesportal.exchange.model.ExchangeDefinition$$Parcelable.write(exchangedefinition, parcel, i, identityMap);
                }
            }
        }
    }

    @Override
    public ExchangeDefinitionList getParcel()
    {
        return exchangeDefinitionList$$0;
    }

    public static ExchangeDefinitionList read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        if (identityMap.containsKey(i))
        {
            if (identityMap.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (ExchangeDefinitionList)identityMap.get(i);
            }
        }
        int j = identityMap.reserve();
        ExchangeDefinitionList exchangedefinitionlist = new ExchangeDefinitionList();
        // The list is placed in the map before its elements are read, so its slot is no longer
        // merely reserved during those nested reads.
        identityMap.put(j, exchangedefinitionlist);
        ArrayList arraylist;
        int k;
        int i1;
        // Any negative count, not only -1, yields a null list.
        if ((k = parcel.readInt()) < 0)
        {
            arraylist = null;
        } else
        {
            // The ArrayList is sized to the stored count, and elements are read in their written
            // order with the shared identityMap, so an element key seen earlier returns that same
            // instance.
            arraylist = new ArrayList(k);
            for (i1 = 0; i1 < k; i1++)
            {
                arraylist.add(com.mirovel.android.core.modulesportal.exchange.model.ExchangeDefinition$$Parcelable.read(parcel, identityMap));
            }

        }
        // The list field is set only after every element is read, and the whole object is then
        // registered under the key from the stream.
        exchangedefinitionlist.exchangeDefinitionList = arraylist;
        identityMap.put(i, exchangedefinitionlist);
        return exchangedefinitionlist;
    }
}
