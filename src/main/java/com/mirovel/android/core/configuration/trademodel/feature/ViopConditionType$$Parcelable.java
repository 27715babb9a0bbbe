/*
 * Lets a ViopConditionType travel inside an Android Parcel: write stores an int identity and then
 * name, id and key, and read reverses this. Both static methods take the IdentityCollection from
 * their caller, so repeats within one pass shrink to a single int. Example: writing the same
 * instance twice with one collection gives identity, name, id, key, then only the identity again.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ViopConditionType$$Parcelable implements Parcelable, ParcelWrapper<ViopConditionType> {
  private ViopConditionType viopConditionType$$0;

  /**
   * Android uses this static CREATOR to rebuild the wrapper. createFromParcel decodes the wrapped
   * object first and then wraps it.
   */
  public static final Parcelable.Creator<ViopConditionType$$Parcelable> CREATOR = new Parcelable.Creator<ViopConditionType$$Parcelable>() {
    @Override
    public ViopConditionType$$Parcelable createFromParcel(Parcel parcel) {
      return new ViopConditionType$$Parcelable(ViopConditionType$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ViopConditionType$$Parcelable[] newArray(int size) {
      return new ViopConditionType$$Parcelable[size];
    }
  };

  public ViopConditionType$$Parcelable(ViopConditionType viopConditionType$$2) {
    viopConditionType$$0 = viopConditionType$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    ViopConditionType$$Parcelable.write(viopConditionType$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ViopConditionType viopConditionType$$1, Parcel parcel, int flags, IdentityCollection identityCollection$$0) {
    int identity = identityCollection$$0.getKey(viopConditionType$$1);

    // An instance already written is referenced by its identity only
    if (identity != -1) {
      // Only the number goes out here, so the reader must already hold this object from earlier in
      // the same stream.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection$$0.put(viopConditionType$$1));
      parcel.writeString(viopConditionType$$1.name);
      parcel.writeString(viopConditionType$$1.id);
      parcel.writeString(viopConditionType$$1.key);
    }
  }

  @Override
  public int describeContents() {
    // Zero reports that the parcel carries no file descriptors or other special objects.
    return 0;
  }

  @Override
  public ViopConditionType getParcel() {
    return viopConditionType$$0;
  }

  public static ViopConditionType read(Parcel parcel, IdentityCollection identityCollection$$2) {
    int identity = parcel.readInt();

    ViopConditionType viopConditionType$$2;

    // A key that is already present is either an object still being built, which throws, or a
    // finished object, which is returned as is.
    if (identityCollection$$2.containsKey(identity)) {
      if (identityCollection$$2.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      return (ViopConditionType) identityCollection$$2.get(identity);
    } else {
      // Reserve an identity first so that a reference loop can be detected
      int reservation$$0 = identityCollection$$2.reserve();
      // The no-argument constructor gives an empty object that exists before its strings are read,
      // which is why it can be registered under the reservation right away.
      viopConditionType$$2 = new ViopConditionType();
      identityCollection$$2.put(reservation$$0, viopConditionType$$2);
      viopConditionType$$2.name = parcel.readString();
      viopConditionType$$2.id = parcel.readString();
      viopConditionType$$2.key = parcel.readString();
      identityCollection$$2.put(identity, viopConditionType$$2);
    }

    return viopConditionType$$2;
  }
}
