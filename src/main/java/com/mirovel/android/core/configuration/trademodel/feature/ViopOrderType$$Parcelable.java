/*
 * Serialises a ViopOrderType into an Android Parcel as an int identity followed by the name, id
 * and key strings, and restores it with the no-argument constructor. The entry points CREATOR and
 * writeToParcel each create their own IdentityCollection. The static read and write reuse whatever
 * collection they receive, which removes duplicate instances within one pass.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ViopOrderType$$Parcelable implements Parcelable, ParcelWrapper<ViopOrderType> {
  private ViopOrderType viopOrderType$$0;

  public static final Parcelable.Creator<ViopOrderType$$Parcelable> CREATOR = new Parcelable.Creator<ViopOrderType$$Parcelable>() {
    @Override
    public ViopOrderType$$Parcelable createFromParcel(Parcel parcel) {
      // The instance is read with a brand-new collection, so identities in this parcel resolve
      // only against objects read in this call.
      return new ViopOrderType$$Parcelable(ViopOrderType$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ViopOrderType$$Parcelable[] newArray(int size) {
      return new ViopOrderType$$Parcelable[size];
    }
  };

  public ViopOrderType$$Parcelable(ViopOrderType viopOrderType$$2) {
    viopOrderType$$0 = viopOrderType$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    ViopOrderType$$Parcelable.write(viopOrderType$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ViopOrderType viopOrderType$$1, Parcel parcel, int flags, IdentityCollection identityCollection$$0) {
    int identity = identityCollection$$0.getKey(viopOrderType$$1);

    // An instance already written is referenced by its identity only
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The first occurrence stores an identity from put and then the three fields; the field
      // order must stay in step with read.
      parcel.writeInt(identityCollection$$0.put(viopOrderType$$1));
      parcel.writeString(viopOrderType$$1.name);
      parcel.writeString(viopOrderType$$1.id);
      parcel.writeString(viopOrderType$$1.key);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ViopOrderType getParcel() {
    return viopOrderType$$0;
  }

  public static ViopOrderType read(Parcel parcel, IdentityCollection identityCollection$$2) {
    int identity = parcel.readInt();

    ViopOrderType viopOrderType$$2;

    if (identityCollection$$2.containsKey(identity)) {
      if (identityCollection$$2.isReserved(identity)) {
        // This throws rather than return an object whose fields are not set, because a reserved
        // identity marks an instance still being decoded.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      return (ViopOrderType) identityCollection$$2.get(identity);
    } else {
      // Reserve an identity first so that a reference loop can be detected
      int reservation$$0 = identityCollection$$2.reserve();
      viopOrderType$$2 = new ViopOrderType();
      // Putting the object under the reservation first lets a nested reference to it be caught by
      // the isReserved check.
      identityCollection$$2.put(reservation$$0, viopOrderType$$2);
      viopOrderType$$2.name = parcel.readString();
      viopOrderType$$2.id = parcel.readString();
      // The reads follow the write order name, id, key; a mismatch would not fail but would swap
      // strings between fields.
      viopOrderType$$2.key = parcel.readString();
      identityCollection$$2.put(identity, viopOrderType$$2);
    }

    return viopOrderType$$2;
  }
}
