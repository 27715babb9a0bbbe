/*
 * Wraps a PortfolioSubItem so it can pass through an Android Parcel: write puts out an identity
 * key and then the five fields, and read takes them back in the same order. An IdentityCollection
 * shared across one pass makes an instance seen twice get written once and read back as the same
 * object.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PortfolioSubItem$$Parcelable implements Parcelable, ParcelWrapper<PortfolioSubItem>{
  private PortfolioSubItem subItem;

  public PortfolioSubItem$$Parcelable(PortfolioSubItem item) {
    subItem = item;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(subItem, parcel, flags, new IdentityCollection());
  }

  public static void write(PortfolioSubItem item, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A key other than -1 means this instance was already written in this pass, so only its key
    // goes out.
    int identity = identityMap.getKey(item);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(item));
      // Field order here must match read below (valueEur, valueUsd, name, type, value), because
      // changing one side alone shifts every later field.
      parcel.writeString(item.valueEur);
      parcel.writeString(item.valueUsd);
      parcel.writeString(item.name);
      parcel.writeInt(item.type);
      parcel.writeString(item.value);
    }
  }

  @Override
  public PortfolioSubItem getParcel() {
    return subItem;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<PortfolioSubItem$$Parcelable> CREATOR = new Creator<PortfolioSubItem$$Parcelable>() {
    @Override
    public PortfolioSubItem$$Parcelable createFromParcel(Parcel parcel) {
      return new PortfolioSubItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PortfolioSubItem$$Parcelable[] newArray(int size) {
      return new PortfolioSubItem$$Parcelable[size];
    }
  };

  public static PortfolioSubItem read(Parcel parcel, IdentityCollection identityMap) {
    int _id = parcel.readInt();
    // A known id returns the cached instance, while a reserved one means that object is still
    // being built, which read treats as a loop and rejects.
    if (identityMap.containsKey(_id)) {
      if (identityMap.isReserved(_id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PortfolioSubItem) identityMap.get(_id);
    }
    // A key is reserved and the new item stored under it before its fields are read, then it is
    // also stored under the parcel's id so later references to that id resolve to this same
    // instance.
    int key = identityMap.reserve();
    PortfolioSubItem item = new PortfolioSubItem();
    identityMap.put(key, item);
    item.valueEur = parcel.readString();
    item.valueUsd = parcel.readString();
    item.name = parcel.readString();
    item.type = parcel.readInt();
    item.value = parcel.readString();
    identityMap.put(_id, item);
    return item;
  }
}
