/*
 * Carries a StockValidityType through an Android Parcel and back, encoding it as an int identity
 * plus the name, id and key strings. Writing and reading both go through static methods that share
 * an IdentityCollection, so an instance seen twice in one pass is written once. On the second
 * occurrence only its identity is written.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StockValidityType$$Parcelable implements Parcelable, ParcelWrapper<StockValidityType> {
  /**
   * Held only so it can be passed to write or returned by getParcel; nothing in this class changes
   * it.
   */
  private StockValidityType stockValidityType$$0;

  public static final Parcelable.Creator<StockValidityType$$Parcelable> CREATOR = new Parcelable.Creator<StockValidityType$$Parcelable>() {
    @Override
    public StockValidityType$$Parcelable createFromParcel(Parcel parcel) {
      return new StockValidityType$$Parcelable(StockValidityType$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public StockValidityType$$Parcelable[] newArray(int size) {
      return new StockValidityType$$Parcelable[size];
    }
  };

  public StockValidityType$$Parcelable(StockValidityType stockValidityType$$2) {
    stockValidityType$$0 = stockValidityType$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection on each call keeps identity numbers local to this one write, which
    // matches the fresh collection CREATOR uses when reading.
    StockValidityType$$Parcelable.write(stockValidityType$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(StockValidityType stockValidityType$$1, Parcel parcel, int flags, IdentityCollection identityCollection$$0) {
    int identity = identityCollection$$0.getKey(stockValidityType$$1);

    // An instance already written is referenced by its identity only
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the next identity and returns it, and that number is written before the fields
      // so read meets it first.
      parcel.writeInt(identityCollection$$0.put(stockValidityType$$1));
      parcel.writeString(stockValidityType$$1.name);
      parcel.writeString(stockValidityType$$1.id);
      parcel.writeString(stockValidityType$$1.key);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public StockValidityType getParcel() {
    return stockValidityType$$0;
  }

  public static StockValidityType read(Parcel parcel, IdentityCollection identityCollection$$2) {
    // The leading int decides the branch: a known identity is a back-reference, while an unknown
    // one is followed by three strings.
    int identity = parcel.readInt();

    StockValidityType stockValidityType$$2;

    if (identityCollection$$2.containsKey(identity)) {
      if (identityCollection$$2.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      // Returning the stored object means two references written to one instance come back as one
      // shared instance, not two copies.
      return (StockValidityType) identityCollection$$2.get(identity);
    } else {
      // Reserve an identity first so that a reference loop can be detected
      int reservation$$0 = identityCollection$$2.reserve();
      stockValidityType$$2 = new StockValidityType();
      identityCollection$$2.put(reservation$$0, stockValidityType$$2);
      stockValidityType$$2.name = parcel.readString();
      stockValidityType$$2.id = parcel.readString();
      // Parcel.readString gives back null for a field that was written as null, so a null key
      // survives the round trip.
      stockValidityType$$2.key = parcel.readString();
      identityCollection$$2.put(identity, stockValidityType$$2);
    }

    return stockValidityType$$2;
  }
}
