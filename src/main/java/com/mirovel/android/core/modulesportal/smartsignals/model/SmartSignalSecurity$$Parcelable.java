/*
 * Packs a SmartSignalSecurity, together with its Symbol and its map of SmartSignal entries, into a
 * Parcel and rebuilds it. The static write and read pass one IdentityCollection down to
 * Symbol$$Parcelable and SmartSignal$$Parcelable. A symbol or signal instance that appears more
 * than once in the tree is therefore stored once and read back as one shared object. write stores
 * market, symbol, buy sum, sell sum, exchange, value, map and group in that order, and read must
 * follow it exactly, since a Parcel carries no field names.
 */
package com.mirovel.android.core.modulesportal.smartsignals.model;

import android.os.Parcelable;

public class SmartSignalSecurity$$Parcelable
        implements Parcelable, org.parceler.ParcelWrapper<SmartSignalSecurity> {
    private SmartSignalSecurity smartSignalSecurity;

    public SmartSignalSecurity$$Parcelable(SmartSignalSecurity smartSignalSecurity) {
        this.smartSignalSecurity = smartSignalSecurity;
    }
    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(smartSignalSecurity, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(SmartSignalSecurity smartSignalSecurity, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // -1 means this instance has not been written with this collection yet.
        int identity = identityMap.getKey(smartSignalSecurity);
        if (identity != -1) {
            // Already written once: only its reference id is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(smartSignalSecurity));
            parcel.writeString(smartSignalSecurity.market);
            // The symbol is written inline between the other fields and shares the identity
            // collection, so read must call Symbol$$Parcelable.read at exactly this position.
            com.mirovel.android.core.configuration.model.Symbol$$Parcelable.write(smartSignalSecurity.symbol, parcel, flags, identityMap);
            parcel.writeInt(smartSignalSecurity.buySignalSum);
            parcel.writeInt(smartSignalSecurity.sellSignalSum);
            parcel.writeString(smartSignalSecurity.exchange);
            parcel.writeDouble(smartSignalSecurity.value);
            // A size of -1 marks a null map
            if (smartSignalSecurity.smartSignalMap == null) {
                parcel.writeInt(-1);
            } else {
                // Each entry follows as its key string and then a nested signal; a signal instance
                // already written earlier in the same call takes only its id int.
                parcel.writeInt(smartSignalSecurity.smartSignalMap.size());
                for (java.util.Map.Entry<java.lang.String, com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignal> entry : smartSignalSecurity.smartSignalMap.entrySet()) {
                    parcel.writeString(entry.getKey());
                    com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignal$$Parcelable.write(entry.getValue(), parcel, flags, identityMap);
                }
            }
            // group comes after the map, so adding a field means placing it at the same point in
            // both write and read.
            parcel.writeString(smartSignalSecurity.group);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SmartSignalSecurity getParcel() {
        return smartSignalSecurity;
    }

    public static SmartSignalSecurity read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A reserved but unfinished instance means a reference cycle
            if (identityMap.isReserved(id)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SmartSignalSecurity) identityMap.get(id);
            }
        } else {
            // The slot is reserved and filled with the bare instance before the nested symbol and
            // signals are read, so those nested reads run while this id is still only reserved.
            int identity = identityMap.reserve();
            SmartSignalSecurity smartSignalSecurity;
            smartSignalSecurity = new SmartSignalSecurity();
            identityMap.put(identity, smartSignalSecurity);
            smartSignalSecurity.market = parcel.readString();
            smartSignalSecurity.symbol = com.mirovel.android.core.configuration.model.Symbol$$Parcelable.read(parcel, identityMap);
            smartSignalSecurity.buySignalSum = parcel.readInt();
            smartSignalSecurity.sellSignalSum = parcel.readInt();
            smartSignalSecurity.exchange = parcel.readString();
            smartSignalSecurity.value = parcel.readDouble();
            int size = parcel.readInt();
            java.util.Map<java.lang.String, com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignal> map;
            // Only the -1 written for a null map reaches this branch; it gives a null field rather
            // than an empty map.
            if (size < 0) {
                map = null;
            } else {
                // The rebuilt map is always a HashMap, so the cell order kept by the LinkedHashMap
                // from createFromJSON is lost after a parcel round trip.
                map = new java.util.HashMap<java.lang.String, com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignal>(org.parceler.MapsUtil.initialHashMapCapacity(size));
                for (int i = 0; i < size; i++) {
                    String key = parcel.readString();
                    SmartSignal value = com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignal$$Parcelable.read(parcel, identityMap);
                    map.put(key, value);
                }
            }
            smartSignalSecurity.smartSignalMap = map;
            smartSignalSecurity.group = parcel.readString();
            // Registering under the parcel's id makes later references to this security resolve to
            // the same object.
            identityMap.put(id, smartSignalSecurity);
            return smartSignalSecurity;
        }
    }

    public static final Parcelable.Creator<SmartSignalSecurity$$Parcelable> CREATOR
            = new Parcelable.Creator<SmartSignalSecurity$$Parcelable>() {
        @Override
        public SmartSignalSecurity$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // A new collection per unparcel keeps identities from one parcel separate from any
            // other.
            return new SmartSignalSecurity$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public SmartSignalSecurity$$Parcelable[] newArray(int size) {
            return new SmartSignalSecurity$$Parcelable[size];
        }
    };
}
