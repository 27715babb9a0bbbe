/*
 * Moves a ModulePermissionMap through an Android Parcel and wraps it so it can travel as a
 * Parcelable. write emits an identity id, the allowed count and the map entries, and hands each
 * value to ModulePermission$$Parcelable with the same IdentityCollection. read consumes that
 * sequence in the same order. The shared collection lets an instance met twice be written once and
 * then referred to by its id. writeToParcel and CREATOR each start a fresh collection for one
 * top-level object.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ModulePermissionMap$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<ModulePermissionMap> {
    private ModulePermissionMap modulePermissionMap;

    public ModulePermissionMap$$Parcelable(ModulePermissionMap modulePermissionMap) {
        this.modulePermissionMap = modulePermissionMap;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(modulePermissionMap, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Layout for a new instance: identity int, allowedSize, then the entry count (-1 for a null
     * map) followed by key and value pairs. An instance already in identityMap (getKey is not -1)
     * is written as its id alone, so a map referenced twice is stored once.
     */
    public static void write(ModulePermissionMap value, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(value);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the next id, and it must be registered before the entries are written so
            // nested references back to this object resolve to that id.
            parcel.writeInt(identityMap.put(value));
            parcel.writeInt(value.allowedSize);
            if (value.modulePermissionMap == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(value.modulePermissionMap.size());
                for (Map.Entry<String, ModulePermission> entry : value.modulePermissionMap.entrySet()) {
                    parcel.writeString(entry.getKey());
                    ModulePermission$$Parcelable.write(entry.getValue(), parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public ModulePermissionMap getParcel() {
        return modulePermissionMap;
    }

    /**
     * Reverses write, so the field order here must match write exactly or every later value in the
     * parcel is misread.
     */
    public static ModulePermissionMap read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known id returns the earlier instance. A reserved id means that object is still being
        // built higher up, so read stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ModulePermissionMap) identityMap.get(identity);
            }
        } else {
            // The slot is reserved and filled before the entries are read, so nested values that
            // point back to this map are detected instead of rebuilt.
            int reservation = identityMap.reserve();
            ModulePermissionMap value = new ModulePermissionMap();
            identityMap.put(reservation, value);
            value.allowedSize = parcel.readInt();
            Map<String, ModulePermission> permissions;
            int size = parcel.readInt();
            // Any negative count restores a null map; write uses -1 for that. For example, a count
            // of 2 reads two key and ModulePermission pairs into a HashMap sized by MapsUtil.
            if (size < 0) {
                permissions = null;
            } else {
                permissions = new HashMap<String, ModulePermission>(org.parceler.MapsUtil.initialHashMapCapacity(size));
                for (int i = 0; i < size; i++) {
                    String key;
                    key = parcel.readString();
                    ModulePermission permission;
                    permission = ModulePermission$$Parcelable.read(parcel, identityMap);
                    permissions.put(key, permission);
                }
            }
            value.modulePermissionMap = permissions;
            // Registers the finished instance under the id read from the parcel, so later
            // references to that id return this same object.
            identityMap.put(identity, value);
            return value;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ModulePermissionMap$$Parcelable> CREATOR = new Parcelable.Creator<ModulePermissionMap$$Parcelable>() {
        @SuppressWarnings({"unchecked"})
        @Override
        public ModulePermissionMap$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel gets a new collection, so ids start over and never mix
            // between separate objects.
            return new ModulePermissionMap$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public ModulePermissionMap$$Parcelable[] newArray(int size) {
            return new ModulePermissionMap$$Parcelable[size];
        }
    };

}
