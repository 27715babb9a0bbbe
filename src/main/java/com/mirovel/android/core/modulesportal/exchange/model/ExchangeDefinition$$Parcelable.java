/*
 * Carries an ExchangeDefinition across an Android Parcel. The wrapper's writeToParcel and CREATOR
 * each open a fresh IdentityCollection. ExchangeDefinitionList$$Parcelable calls the static write
 * and read with its own collection, so that a definition occurring several times in one list stays
 * a single object. Each record is an identity key, followed by code and description only for the
 * first occurrence of an instance.
 */
package com.mirovel.android.core.modulesportal.exchange.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExchangeDefinition$$Parcelable
    implements Parcelable, ParcelWrapper<ExchangeDefinition>
{

    private ExchangeDefinition exchangeDefinition$$0;
    public static final android.os.Parcelable.Creator<ExchangeDefinition$$Parcelable> CREATOR = new Creator() {

            @Override
            public ExchangeDefinition$$Parcelable createFromParcel(Parcel parcel)
            {
                return new ExchangeDefinition$$Parcelable(com.mirovel.android.core.modulesportal.exchange.model.ExchangeDefinition$$Parcelable.read(parcel, new IdentityCollection()));
            }

            @Override
            public ExchangeDefinition$$Parcelable[] newArray(int i)
            {
                return new ExchangeDefinition$$Parcelable[i];
            }

    };

    public ExchangeDefinition$$Parcelable(ExchangeDefinition exchangedefinition)
    {
        exchangeDefinition$$0 = exchangedefinition;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The flags value is passed through to write, and a new identity collection scopes sharing
        // to this parcel.
        write(exchangeDefinition$$0, parcel, i, new IdentityCollection());
    }

    public static void write(ExchangeDefinition exchangedefinition, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // A repeated instance costs one int: its existing key is written and no strings follow.
        int j = identityMap.getKey(exchangedefinition);
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(identityMap.put(exchangedefinition));
            // The strings go out as code, then description, and read takes them in this same
            // order.
            parcel.writeString(exchangedefinition.code);
            parcel.writeString(exchangedefinition.description);
        }
    }

    @Override
    public ExchangeDefinition getParcel()
    {
        return exchangeDefinition$$0;
    }

    public static ExchangeDefinition read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // A previously seen key returns the instance built earlier. A key that is still reserved
        // has no finished object behind it, so reading stops with an exception.
        if (identityMap.containsKey(i))
        {
            if (identityMap.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (ExchangeDefinition)identityMap.get(i);
            }
        }
        // The key is reserved and filled with the new instance before the strings are read, then
        // the instance is also registered under the stream's key so later references in the same
        // parcel resolve to it.
        int j = identityMap.reserve();
        ExchangeDefinition exchangedefinition = new ExchangeDefinition();
        identityMap.put(j, exchangedefinition);
        exchangedefinition.code = parcel.readString();
        exchangedefinition.description = parcel.readString();
        identityMap.put(i, exchangedefinition);
        return exchangedefinition;
    }
}
