/*
 * Moves a ModulePermissionTechnicalAnalysis through an Android Parcel, writing its permission
 * fields in a fixed order and reading them back in that same order. write and read share an
 * IdentityCollection with the nested ModulePermissionFilter and NameValue writers, so an object
 * met twice in one parcel is stored once and later referred to by id. writeToParcel and CREATOR
 * each start a fresh collection. The static methods take a collection so an outer writer can pass
 * its own and keep ids consistent across one parcel.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.model.NameValue$$Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModulePermissionTechnicalAnalysis$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<ModulePermissionTechnicalAnalysis> {
    private ModulePermissionTechnicalAnalysis modulePermissionTechnicalAnalysis;

    public ModulePermissionTechnicalAnalysis$$Parcelable(ModulePermissionTechnicalAnalysis modulePermissionTechnicalAnalysis) {
        this.modulePermissionTechnicalAnalysis = modulePermissionTechnicalAnalysis;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(modulePermissionTechnicalAnalysis, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Order: identity, type name, data map, filter list, isPermitted, warning, fromCloud, params
     * map, isShow. Null maps and lists are written as a count of -1. An instance already seen is
     * written as its id alone.
     */
    public static void write(ModulePermissionTechnicalAnalysis value, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(value);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(value));
            ModulePermissionType modulePermissionType = value.modulePermissionType;
            // The enum is stored by its name; a null type becomes a null string and is read back
            // as null.
            parcel.writeString(modulePermissionType == null ? null : modulePermissionType.name());
            if (value.data == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(value.data.size());
                for (Map.Entry<String, String> entry : value.data.entrySet()) {
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }
            }
            if (value.modulePermissionFilterList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(value.modulePermissionFilterList.size());
                for (ModulePermissionFilter modulePermissionFilter : value.modulePermissionFilterList) {
                    ModulePermissionFilter$$Parcelable.write(modulePermissionFilter, parcel, flags, identityMap);
                }
            }
            // Booleans are written as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(value.isPermitted ? 1 : 0);
            parcel.writeString(value.warning);
            parcel.writeInt(value.fromCloud ? 1 : 0);
            if (value.params == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(value.params.size());
                for (Map.Entry<String, NameValue> entry : value.params.entrySet()) {
                    parcel.writeString(entry.getKey());
                    NameValue$$Parcelable.write(entry.getValue(), parcel, flags, identityMap);
                }
            }
            parcel.writeInt(value.isShow ? 1 : 0);
        }
    }

    @Override
    public ModulePermissionTechnicalAnalysis getParcel() {
        return modulePermissionTechnicalAnalysis;
    }

    /**
     * Mirrors write field by field, so a new field must be added at the same position in both
     * methods.
     */
    public static ModulePermissionTechnicalAnalysis read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id means the object is still under construction higher up the read. A
            // reference back to it can't be satisfied, so read throws.
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ModulePermissionTechnicalAnalysis) identityMap.get(identity);
            }
        } else {
            // The empty instance is reserved and stored first, so nested reads see this id as
            // taken.
            int reservation = identityMap.reserve();
            ModulePermissionTechnicalAnalysis value = new ModulePermissionTechnicalAnalysis();
            identityMap.put(reservation, value);
            String typeName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name no longer matches a
            // constant, for example after a type is renamed.
            value.modulePermissionType = typeName == null ? null : (ModulePermissionType) Enum.valueOf(ModulePermissionType.class, typeName);
            Map<String, String> data;
            int dataSize = parcel.readInt();
            // A negative count restores null rather than an empty map. A null data map is written
            // as -1, so it comes back null here.
            if (dataSize < 0) {
                data = null;
            } else {
                data = new HashMap<String, String>(org.parceler.MapsUtil.initialHashMapCapacity(dataSize));
                for (int i = 0; i < dataSize; i++) {
                    String key;
                    key = parcel.readString();
                    String dataValue;
                    dataValue = parcel.readString();
                    data.put(key, dataValue);
                }
            }
            value.data = data;
            List<ModulePermissionFilter> filterList;
            int filterCount = parcel.readInt();
            if (filterCount < 0) {
                filterList = null;
            } else {
                // Presized to the count, and filters are read in the order written, so the list
                // order is kept.
                filterList = new ArrayList<ModulePermissionFilter>(filterCount);
                for (int i = 0; i < filterCount; i++) {
                    filterList.add(ModulePermissionFilter$$Parcelable.read(parcel, identityMap));
                }
            }
            value.modulePermissionFilterList = filterList;
            value.isPermitted = parcel.readInt() == 1;
            value.warning = parcel.readString();
            value.fromCloud = parcel.readInt() == 1;
            Map<String, NameValue> params;
            int paramsSize = parcel.readInt();
            if (paramsSize < 0) {
                params = null;
            } else {
                // Each entry is a key followed by a NameValue, and the NameValue is read with the
                // shared collection so repeated instances resolve by id.
                params = new HashMap<String, NameValue>(org.parceler.MapsUtil.initialHashMapCapacity(paramsSize));
                for (int i = 0; i < paramsSize; i++) {
                    String key;
                    key = parcel.readString();
                    NameValue paramValue;
                    paramValue = NameValue$$Parcelable.read(parcel, identityMap);
                    params.put(key, paramValue);
                }
            }
            value.params = params;
            value.isShow = parcel.readInt() == 1;
            // Registers the instance under the parcel id so later back-references return this
            // object.
            identityMap.put(identity, value);
            return value;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ModulePermissionTechnicalAnalysis$$Parcelable> CREATOR = new Parcelable.Creator<ModulePermissionTechnicalAnalysis$$Parcelable>() {
        @SuppressWarnings({"unchecked"})
        @Override
        public ModulePermissionTechnicalAnalysis$$Parcelable createFromParcel(Parcel parcel) {
            // A new collection per top-level object keeps ids from one parcel separate from
            // another's.
            return new ModulePermissionTechnicalAnalysis$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public ModulePermissionTechnicalAnalysis$$Parcelable[] newArray(int size) {
            return new ModulePermissionTechnicalAnalysis$$Parcelable[size];
        }
    };

}
