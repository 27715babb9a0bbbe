/*
 * Writes a ModulePermissionFilter into a Parcel and reads it back, and wraps one instance as a
 * Parcelable. write emits an identity int, then, for an instance not seen before, the serial code
 * list (-1 for null, otherwise count and strings) and the group id; read consumes the same order.
 * ModulePermission's Parcel code calls these static methods with its own IdentityCollection, so a
 * filter shared by several permissions is written once.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ModulePermissionFilter$$Parcelable
    implements Parcelable, ParcelWrapper<ModulePermissionFilter> {
  private ModulePermissionFilter modulePermissionFilter$$0;

  public static final Parcelable.Creator<ModulePermissionFilter$$Parcelable> CREATOR
      = new Creator<ModulePermissionFilter$$Parcelable>() {
    @Override
    public ModulePermissionFilter$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ModulePermissionFilter$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public ModulePermissionFilter$$Parcelable[] newArray(int size) {
      return new ModulePermissionFilter$$Parcelable[size];
    }
  };

  public ModulePermissionFilter$$Parcelable(ModulePermissionFilter modulePermissionFilter$$1) {
    modulePermissionFilter$$0 = modulePermissionFilter$$1;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(modulePermissionFilter$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ModulePermissionFilter modulePermissionFilter$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
    // -1 means this filter has not yet been written in the current pass.
    int identity$$0 = identityCollection$$0.getKey(modulePermissionFilter$$1);
    if (identity$$0 != -1) {
      // Repeat occurrence: only the identity is written, and read returns the object already built
      // for it.
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityCollection$$0.put(modulePermissionFilter$$1));
      if (modulePermissionFilter$$1.serialCodeList == null) {
        // -1 marks a null list so read can restore null rather than an empty list.
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(modulePermissionFilter$$1.serialCodeList.size());
        for (String string$$0 : modulePermissionFilter$$1.serialCodeList) {
          parcel$$1.writeString(string$$0);
        }
      }
      parcel$$1.writeString(modulePermissionFilter$$1.groupId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ModulePermissionFilter getParcel() {
    return modulePermissionFilter$$0;
  }

  /**
   * Reads fields in write's order: identity, list count and strings, then group id.
   */
  public static ModulePermissionFilter read(Parcel parcel$$4, IdentityCollection identityCollection$$2) {
    int identity$$2 = parcel$$4.readInt();
    if (identityCollection$$2.containsKey(identity$$2)) {
      if (identityCollection$$2.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ModulePermissionFilter) identityCollection$$2.get(identity$$2);
    }
    int identity$$1 = identityCollection$$2.reserve();
    ModulePermissionFilter modulePermissionFilter$$3 = new ModulePermissionFilter();
    // The new object is stored before its fields are read.
    identityCollection$$2.put(identity$$1, modulePermissionFilter$$3);
    ArrayList<String> arrayList$$1 = null;
    int int$$0 = parcel$$4.readInt();
    // A negative count leaves serialCodeList null.
    if (int$$0 >= 0) {
      arrayList$$1 = new ArrayList<String>(int$$0);
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        arrayList$$1.add(parcel$$4.readString());
      }
    }
    modulePermissionFilter$$3.serialCodeList = arrayList$$1;
    modulePermissionFilter$$3.groupId = parcel$$4.readString();
    // Stored under the identity from the parcel so a later reference to it resolves to this
    // object.
    identityCollection$$2.put(identity$$2, modulePermissionFilter$$3);
    return modulePermissionFilter$$3;
  }
}
