/*
 * Carries a ViopPriceType across an Android Parcel as one int identity plus the name, id and key
 * strings, and rebuilds an object with the same field values. The top-level methods open a fresh
 * IdentityCollection and pass it to static read and write. Those static methods use the collection
 * to send an instance only once per pass and refer to it by number afterwards.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ViopPriceType$$Parcelable implements Parcelable, ParcelWrapper<ViopPriceType> {
  /**
   * The object this wrapper writes out and returns from getParcel; the constructor stores it as
   * given.
   */
  private ViopPriceType viopPriceType$$0;

  public static final Parcelable.Creator<ViopPriceType$$Parcelable> CREATOR = new Parcelable.Creator<ViopPriceType$$Parcelable>() {
    @Override
    public ViopPriceType$$Parcelable createFromParcel(Parcel parcel) {
      return new ViopPriceType$$Parcelable(ViopPriceType$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ViopPriceType$$Parcelable[] newArray(int size) {
      return new ViopPriceType$$Parcelable[size];
    }
  };

  public ViopPriceType$$Parcelable(ViopPriceType viopPriceType$$2) {
    viopPriceType$$0 = viopPriceType$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The instance goes out with a fresh collection, so the identities it writes start from an
    // empty record and match what CREATOR expects when reading.
    ViopPriceType$$Parcelable.write(viopPriceType$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ViopPriceType viopPriceType$$1, Parcel parcel, int flags, IdentityCollection identityCollection$$0) {
    // A result other than -1 means this instance was already written during this pass.
    int identity = identityCollection$$0.getKey(viopPriceType$$1);

    // An instance already written is referenced by its identity only
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection$$0.put(viopPriceType$$1));
      parcel.writeString(viopPriceType$$1.name);
      // Each field is written as a string in the order name, id, key, and that order is part of
      // the format read depends on.
      parcel.writeString(viopPriceType$$1.id);
      parcel.writeString(viopPriceType$$1.key);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ViopPriceType getParcel() {
    return viopPriceType$$0;
  }

  public static ViopPriceType read(Parcel parcel, IdentityCollection identityCollection$$2) {
    int identity = parcel.readInt();

    ViopPriceType viopPriceType$$2;

    if (identityCollection$$2.containsKey(identity)) {
      // A reserved key is an object whose decoding has started but not finished; returning it
      // would hand out empty fields, so decoding stops with an exception.
      if (identityCollection$$2.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      return (ViopPriceType) identityCollection$$2.get(identity);
    } else {
      // Reserve an identity first so that a reference loop can be detected
      int reservation$$0 = identityCollection$$2.reserve();
      viopPriceType$$2 = new ViopPriceType();
      // The reservation is filled before any field is read, so a nested reference back to this
      // object would hit the reserved check.
      identityCollection$$2.put(reservation$$0, viopPriceType$$2);
      viopPriceType$$2.name = parcel.readString();
      viopPriceType$$2.id = parcel.readString();
      viopPriceType$$2.key = parcel.readString();
      identityCollection$$2.put(identity, viopPriceType$$2);
    }

    return viopPriceType$$2;
  }
}
