/*
 * Encodes a ViopValidityType in an Android Parcel and decodes it back, using one int identity
 * followed by the name, id and key strings. The static write and read share an IdentityCollection
 * given by the caller, so an instance that occurs more than once is written once and then
 * referenced. CREATOR and writeToParcel each begin with an empty collection.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ViopValidityType$$Parcelable implements Parcelable, ParcelWrapper<ViopValidityType> {
  private ViopValidityType viopValidityType$$0;

  public static final Parcelable.Creator<ViopValidityType$$Parcelable> CREATOR = new Parcelable.Creator<ViopValidityType$$Parcelable>() {
    @Override
    public ViopValidityType$$Parcelable createFromParcel(Parcel parcel) {
      // Decoding starts from an empty collection, so the first identity in the parcel must come
      // with its fields.
      return new ViopValidityType$$Parcelable(ViopValidityType$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ViopValidityType$$Parcelable[] newArray(int size) {
      // Part of the Creator contract: this returns an array of the requested size with every slot
      // null.
      return new ViopValidityType$$Parcelable[size];
    }
  };

  public ViopValidityType$$Parcelable(ViopValidityType viopValidityType$$2) {
    viopValidityType$$0 = viopValidityType$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    ViopValidityType$$Parcelable.write(viopValidityType$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ViopValidityType viopValidityType$$1, Parcel parcel, int flags, IdentityCollection identityCollection$$0) {
    // -1 from getKey marks an object that has not been recorded yet; any other value is its
    // earlier identity.
    int identity = identityCollection$$0.getKey(viopValidityType$$1);

    // An instance already written is referenced by its identity only
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The new identity comes from put before any field is written, so the reader always sees the
      // number first.
      parcel.writeInt(identityCollection$$0.put(viopValidityType$$1));
      parcel.writeString(viopValidityType$$1.name);
      parcel.writeString(viopValidityType$$1.id);
      parcel.writeString(viopValidityType$$1.key);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ViopValidityType getParcel() {
    return viopValidityType$$0;
  }

  public static ViopValidityType read(Parcel parcel, IdentityCollection identityCollection$$2) {
    int identity = parcel.readInt();

    ViopValidityType viopValidityType$$2;

    if (identityCollection$$2.containsKey(identity)) {
      if (identityCollection$$2.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      // The earlier, fully built object is shared, so the decoded graph keeps the same instance
      // identity as the written one.
      return (ViopValidityType) identityCollection$$2.get(identity);
    } else {
      // Reserve an identity first so that a reference loop can be detected
      int reservation$$0 = identityCollection$$2.reserve();
      viopValidityType$$2 = new ViopValidityType();
      identityCollection$$2.put(reservation$$0, viopValidityType$$2);
      // The fields are read back in the written order name, id, key.
      viopValidityType$$2.name = parcel.readString();
      viopValidityType$$2.id = parcel.readString();
      viopValidityType$$2.key = parcel.readString();
      // The object is stored under the parcel's own identity so that later back-references to that
      // number find it.
      identityCollection$$2.put(identity, viopValidityType$$2);
    }

    return viopValidityType$$2;
  }
}
