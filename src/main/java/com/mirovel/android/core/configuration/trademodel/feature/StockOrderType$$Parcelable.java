/*
 * Moves a StockOrderType across an Android Parcel as one int identity followed by its name, id and
 * key strings, and rebuilds it on the reading side. CREATOR and writeToParcel each start a fresh
 * IdentityCollection and hand it to the static read and write. Because the collection is a
 * parameter, a caller that keeps one collection across several objects writes a repeated instance
 * once and afterwards only refers to it.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StockOrderType$$Parcelable implements Parcelable, ParcelWrapper<StockOrderType> {
  private StockOrderType stockOrderType$$0;

  public static final Parcelable.Creator<StockOrderType$$Parcelable> CREATOR = new Parcelable.Creator<StockOrderType$$Parcelable>() {
    @Override
    public StockOrderType$$Parcelable createFromParcel(Parcel parcel) {
      // The empty collection means identities in this parcel can only point back to objects
      // decoded earlier in this same call.
      return new StockOrderType$$Parcelable(StockOrderType$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public StockOrderType$$Parcelable[] newArray(int size) {
      return new StockOrderType$$Parcelable[size];
    }
  };

  public StockOrderType$$Parcelable(StockOrderType stockOrderType$$2) {
    stockOrderType$$0 = stockOrderType$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    StockOrderType$$Parcelable.write(stockOrderType$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(StockOrderType stockOrderType$$1, Parcel parcel, int flags, IdentityCollection identityCollection$$0) {
    // getKey returns -1 for an instance not yet recorded in this collection, which selects the
    // full write below.
    int identity = identityCollection$$0.getKey(stockOrderType$$1);

    // An instance already written is referenced by its identity only
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection$$0.put(stockOrderType$$1));
      // The strings go out as name, id, key, and read consumes them in that same order; changing
      // the order on one side only would put values into the wrong fields.
      parcel.writeString(stockOrderType$$1.name);
      parcel.writeString(stockOrderType$$1.id);
      parcel.writeString(stockOrderType$$1.key);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public StockOrderType getParcel() {
    return stockOrderType$$0;
  }

  public static StockOrderType read(Parcel parcel, IdentityCollection identityCollection$$2) {
    int identity = parcel.readInt();

    StockOrderType stockOrderType$$2;

    if (identityCollection$$2.containsKey(identity)) {
      // A reserved identity belongs to an object whose fields are still being read, so meeting it
      // again means a cycle that cannot be resolved.
      if (identityCollection$$2.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      return (StockOrderType) identityCollection$$2.get(identity);
    } else {
      // Reserve an identity first so that a reference loop can be detected
      int reservation$$0 = identityCollection$$2.reserve();
      stockOrderType$$2 = new StockOrderType();
      identityCollection$$2.put(reservation$$0, stockOrderType$$2);
      stockOrderType$$2.name = parcel.readString();
      stockOrderType$$2.id = parcel.readString();
      stockOrderType$$2.key = parcel.readString();
      // Registering under the identity taken from the parcel lets later occurrences of that number
      // return this same object.
      identityCollection$$2.put(identity, stockOrderType$$2);
    }

    return stockOrderType$$2;
  }
}
