/*
 * Carries a Market tree across an Android Parcel using the Parceler runtime. write emits the
 * identity key, then the sub-market list, recursing into write for each child with the same
 * IdentityCollection, and then the scalar fields. read rebuilds them in exactly that order,
 * recursing through read for each child. Sharing one collection across the recursion means a
 * Market reachable twice is written once and afterwards only by its key.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Market$$Parcelable
  implements Parcelable, ParcelWrapper<Market>
{
  public static final Parcelable.Creator<Market$$Parcelable> CREATOR = new Parcelable.Creator()
  {
    public Market$$Parcelable createFromParcel(Parcel paramAnonymousParcel)
    {
      // Each top-level unparcel starts its own IdentityCollection, so keys only resolve within one
      // parcel.
      return new Market$$Parcelable(Market$$Parcelable.read(paramAnonymousParcel, new IdentityCollection()));
    }
    
    public Market$$Parcelable[] newArray(int paramAnonymousInt)
    {
      return new Market$$Parcelable[paramAnonymousInt];
    }
  };
  private Market market;
  
  public Market$$Parcelable(Market paramMarket)
  {
    this.market = paramMarket;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public Market getParcel()
  {
    return this.market;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    write(this.market, paramParcel, paramInt, new IdentityCollection());
  }
  
  public static void write(Market paramMarket, Parcel paramParcel, int paramInt, IdentityCollection paramIdentityCollection)
  {
    // an instance already written is stored only by its key
    int key = paramIdentityCollection.getKey(paramMarket);
    if (key != -1)
    {
      paramParcel.writeInt(key);
    }
    else
    {
      paramParcel.writeInt(paramIdentityCollection.put(paramMarket));
      // A null list is written as -1 and an empty one as 0.
      if (paramMarket.subMarketList == null)
      {
        paramParcel.writeInt(-1);
      }
      else
      {
        // Example: market A with one leaf child B writes A's key, 1, B's key, 0, B's seven fields,
        // and then A's seven fields.
        paramParcel.writeInt(paramMarket.subMarketList.size());
        for (Market subMarket : paramMarket.subMarketList) {
          write(subMarket, paramParcel, paramInt, paramIdentityCollection);
        }
      }
      paramParcel.writeInt(paramMarket.showInList ? 1 : 0);
      paramParcel.writeString(paramMarket.name);
      paramParcel.writeInt(paramMarket.showDesc ? 1 : 0);
      paramParcel.writeString(paramMarket.shortDesc);
      paramParcel.writeString(paramMarket.id);
      paramParcel.writeInt(paramMarket.overrideSymbols ? 1 : 0);
      paramParcel.writeString(paramMarket.longDesc);
    }
  }
  
  public static Market read(Parcel paramParcel, IdentityCollection paramIdentityCollection)
  {
    int identity = paramParcel.readInt();
    if (paramIdentityCollection.containsKey(identity))
    {
      if (paramIdentityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Market)paramIdentityCollection.get(identity);
    }
    // The Market is registered under a reservation before its children are read, because those
    // children are decoded recursively into the same collection.
    int reservation = paramIdentityCollection.reserve();
    Market market = new Market();
    paramIdentityCollection.put(reservation, market);
    int size = paramParcel.readInt();
    ArrayList<Market> subMarkets;
    // Any negative size restores a null list. Otherwise each child is decoded by this same method
    // before the parent's own fields are read.
    if (size < 0)
    {
      subMarkets = null;
    }
    else
    {
      subMarkets = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        subMarkets.add(read(paramParcel, paramIdentityCollection));
      }
    }
    market.subMarketList = subMarkets;
    market.showInList = paramParcel.readInt() == 1;
    market.name = paramParcel.readString();
    market.showDesc = paramParcel.readInt() == 1;
    market.shortDesc = paramParcel.readString();
    market.id = paramParcel.readString();
    market.overrideSymbols = paramParcel.readInt() == 1;
    market.longDesc = paramParcel.readString();
    // Registering under the parcel's key last lets later references to that key return this
    // Market.
    paramIdentityCollection.put(identity, market);
    return market;
  }
}
