/*
 * Writes a ModulePermission into an Android Parcel and reads it back, and wraps one instance so it
 * can be passed wherever a Parcelable is expected. write first emits an identity int. An instance
 * already written in this pass is sent as that int alone; otherwise the fields follow in a fixed
 * order: type name, data map, filter list, isPermitted, warning, fromCloud, params map, isShow.
 * read consumes exactly that order, so the two methods must change together. Nested filters and
 * NameValues go through their own static write and read with the same IdentityCollection, so an
 * instance shared anywhere in the graph is written once.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.model.NameValue$$Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ModulePermission$$Parcelable
    implements Parcelable, ParcelWrapper<ModulePermission> {
  /**
   * The wrapped instance; set only by the constructor and handed back unchanged by getParcel.
   */
  private ModulePermission modulePermission$$0;

  public static final Parcelable.Creator<ModulePermission$$Parcelable> CREATOR
      = new Creator<ModulePermission$$Parcelable>() {
    @Override
    public ModulePermission$$Parcelable createFromParcel(Parcel parcel$$3) {
      // A new IdentityCollection per top-level unparcel means identities are only matched within
      // this one parcel.
      return new ModulePermission$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public ModulePermission$$Parcelable[] newArray(int size) {
      return new ModulePermission$$Parcelable[size];
    }
  };

  public ModulePermission$$Parcelable(ModulePermission modulePermission$$2) {
    modulePermission$$0 = modulePermission$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(modulePermission$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ModulePermission modulePermission$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
    // getKey gives -1 for an instance not yet written in this pass.
    int identity$$0 = identityCollection$$0.getKey(modulePermission$$1);
    if (identity$$0 != -1) {
      // Already written: only its identity goes out, and read returns the object it built for that
      // identity earlier.
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns its new identity, which is written ahead of the
      // fields so read can key on it.
      parcel$$1.writeInt(identityCollection$$0.put(modulePermission$$1));
      ModulePermissionType type$$0 = modulePermission$$1.modulePermissionType;
      // The enum travels by name, with null sent as a null string; read resolves it with
      // Enum.valueOf, so a renamed constant would not match.
      parcel$$1.writeString(type$$0 == null ? null : type$$0.name());
      if (modulePermission$$1.data == null) {
        // -1 marks a null map, distinct from a size of 0 for an empty one, so read can restore
        // null.
        parcel$$1.writeInt(-1);
      } else {
        // Size, then key and value strings per entry; for example {a=x} writes 1, "a", "x".
        parcel$$1.writeInt(modulePermission$$1.data.size());
        for (Map.Entry<String, String> entry$$14 : modulePermission$$1.data.entrySet()) {
          parcel$$1.writeString(entry$$14.getKey());
          parcel$$1.writeString(entry$$14.getValue());
        }
      }
      if (modulePermission$$1.modulePermissionFilterList == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(modulePermission$$1.modulePermissionFilterList.size());
        for (ModulePermissionFilter modulePermissionFilter$$0 : modulePermission$$1.modulePermissionFilterList) {
          ModulePermissionFilter$$Parcelable.write(modulePermissionFilter$$0, parcel$$1, flags, identityCollection$$0);
        }
      }
      // Booleans go out as 1 or 0.
      parcel$$1.writeInt(modulePermission$$1.isPermitted ? 1 : 0);
      parcel$$1.writeString(modulePermission$$1.warning);
      parcel$$1.writeInt(modulePermission$$1.fromCloud ? 1 : 0);
      if (modulePermission$$1.params == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(modulePermission$$1.params.size());
        for (Map.Entry<String, NameValue> entry$$15 : modulePermission$$1.params.entrySet()) {
          parcel$$1.writeString(entry$$15.getKey());
          // Passing the same IdentityCollection lets a NameValue that appears under several keys
          // be written once.
          NameValue$$Parcelable.write(entry$$15.getValue(), parcel$$1, flags, identityCollection$$0);
        }
      }
      parcel$$1.writeInt(modulePermission$$1.isShow ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ModulePermission getParcel() {
    return modulePermission$$0;
  }

  /**
   * Rebuilds a ModulePermission by consuming the ints and strings in the order write produced
   * them.
   */
  public static ModulePermission read(Parcel parcel$$8, IdentityCollection identityCollection$$2) {
    int identity$$2 = parcel$$8.readInt();
    if (identityCollection$$2.containsKey(identity$$2)) {
      // An identity that is known but still reserved has no usable object yet, so reading stops
      // with an exception.
      if (identityCollection$$2.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ModulePermission) identityCollection$$2.get(identity$$2);
    }
    // A slot is reserved and filled with the new, still-empty object before any field is read;
    // nested reads then take later slots.
    int identity$$1 = identityCollection$$2.reserve();
    ModulePermission modulePermission$$4 = new ModulePermission();
    identityCollection$$2.put(identity$$1, modulePermission$$4);
    String string$$3 = parcel$$8.readString();
    // Enum.valueOf throws IllegalArgumentException for a name that ModulePermissionType does not
    // define.
    modulePermission$$4.modulePermissionType = string$$3 == null ? null : (ModulePermissionType) Enum.valueOf(ModulePermissionType.class, string$$3);
    Map<String, String> map$$2 = null;
    int int$$0 = parcel$$8.readInt();
    // A negative count means write saw a null map, so data stays null.
    if (int$$0 >= 0) {
      map$$2 = new HashMap<String, String>(MapsUtil.initialHashMapCapacity(int$$0));
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        String key$$0 = parcel$$8.readString();
        String value$$0 = parcel$$8.readString();
        map$$2.put(key$$0, value$$0);
      }
    }
    modulePermission$$4.data = map$$2;
    ArrayList<ModulePermissionFilter> arrayList$$5 = null;
    int int$$2 = parcel$$8.readInt();
    if (int$$2 >= 0) {
      arrayList$$5 = new ArrayList<ModulePermissionFilter>(int$$2);
      for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
        arrayList$$5.add(ModulePermissionFilter$$Parcelable.read(parcel$$8, identityCollection$$2));
      }
    }
    modulePermission$$4.modulePermissionFilterList = arrayList$$5;
    // Any int other than 1 reads as false.
    modulePermission$$4.isPermitted = parcel$$8.readInt() == 1;
    modulePermission$$4.warning = parcel$$8.readString();
    modulePermission$$4.fromCloud = parcel$$8.readInt() == 1;
    Map<String, NameValue> map$$3 = null;
    int int$$6 = parcel$$8.readInt();
    if (int$$6 >= 0) {
      map$$3 = new HashMap<String, NameValue>(MapsUtil.initialHashMapCapacity(int$$6));
      for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
        String key$$1 = parcel$$8.readString();
        NameValue value$$1 = NameValue$$Parcelable.read(parcel$$8, identityCollection$$2);
        map$$3.put(key$$1, value$$1);
      }
    }
    modulePermission$$4.params = map$$3;
    modulePermission$$4.isShow = parcel$$8.readInt() == 1;
    // Also stored under the identity from the parcel, so a later occurrence of that identity
    // returns this same object.
    identityCollection$$2.put(identity$$2, modulePermission$$4);
    return modulePermission$$4;
  }
}
