/*
 * Wraps a SymbolDetailData so it can travel in an Android Parcel, writing and reading its fields
 * in one fixed order. Both directions share an IdentityCollection: an object already seen is
 * written as just its key, and reading that key again returns the same instance, so shared
 * references survive the round trip. The CREATOR rebuilds the wrapper from a parcel with a fresh
 * collection, and getParcel hands back the wrapped object.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.utilities.index.IndexedList;

import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SymbolDetailData$$Parcelable implements Parcelable, ParcelWrapper<SymbolDetailData> {
    private SymbolDetailData symbolDetailData$$0;

    public static final Parcelable.Creator<SymbolDetailData$$Parcelable> CREATOR = new Parcelable.Creator<SymbolDetailData$$Parcelable>() {
        @Override
        public SymbolDetailData$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new SymbolDetailData$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        @Override
        public SymbolDetailData$$Parcelable[] newArray(int size) {
            return new SymbolDetailData$$Parcelable[size];
        }
    };

    public SymbolDetailData$$Parcelable(SymbolDetailData symbolDetailData$$2) {
        symbolDetailData$$0 = symbolDetailData$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(symbolDetailData$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Writes the identity key first: an object already in the collection gets only that key, while
     * a new one is registered and followed by subTitle, dataList, dataMap, warrantDataList, title,
     * type and warrantStructDataList, an order that read must mirror exactly.
     */
    public static void write(SymbolDetailData symbolDetailData$$1, Parcel parcel$$1, int i, org.parceler.IdentityCollection identity$$1) {
        int identity$$0 = identity$$1.getKey(symbolDetailData$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identity$$1.put(symbolDetailData$$1));
            parcel$$1.writeString(symbolDetailData$$1.subTitle);
            parcel$$1.writeParcelable(symbolDetailData$$1.dataList, i);
            // The map is written as its size followed by key and value strings, with -1 marking a
            // null map so read restores null rather than an empty map; a two-entry map writes 2,
            // k1, v1, k2, v2.
            if (symbolDetailData$$1.dataMap == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(symbolDetailData$$1.dataMap.size());
                for (Map.Entry<String, String> entry$$1 : symbolDetailData$$1.dataMap.entrySet()) {
                    parcel$$1.writeString(entry$$1.getKey());
                    parcel$$1.writeString(entry$$1.getValue());
                }
            }
            parcel$$1.writeParcelable(symbolDetailData$$1.warrantDataList, i);
            parcel$$1.writeString(symbolDetailData$$1.title);
            parcel$$1.writeInt(symbolDetailData$$1.type);
            parcel$$1.writeParcelable(symbolDetailData$$1.warrantStructDataList, i);
        }
    }

    @Override
    public SymbolDetailData getParcel() {
        return symbolDetailData$$0;
    }

    /**
     * Reads the key that write put first; a key already completed returns the shared instance,
     * while a key that is only reserved means the object is being rebuilt from inside its own
     * fields, and reading stops with ParcelerRuntimeException.
     */
    public static SymbolDetailData read(Parcel parcel$$4, org.parceler.IdentityCollection identity$$3) {
        int identity$$2 = parcel$$4.readInt();
        if (identity$$3.containsKey(identity$$2)) {
            if (identity$$3.isReserved(identity$$2)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (SymbolDetailData) identity$$3.get(identity$$2);
        }
        // The new object is registered under a reservation before its fields are read so nested
        // references can be detected; once all fields are read it is also stored under the parcel
        // key, which later occurrences of that key resolve to.
        int reservation$$0 = identity$$3.reserve();
        SymbolDetailData symbolDetailData$$3 = new SymbolDetailData();
        identity$$3.put(reservation$$0, symbolDetailData$$3);
        symbolDetailData$$3.subTitle = parcel$$4.readString();
        symbolDetailData$$3.dataList = (IndexedList)parcel$$4.readParcelable(SymbolDetailData$$Parcelable.class.getClassLoader());
        int size$$0 = parcel$$4.readInt();
        HashMap<String, String> hashMap$$0;
        if (size$$0 < 0) {
            hashMap$$0 = null;
        } else {
            hashMap$$0 = new HashMap<String, String>(org.parceler.MapsUtil.initialHashMapCapacity(size$$0));
            for (int index$$0 = 0 ; index$$0 < size$$0 ; index$$0++) {
                hashMap$$0.put(parcel$$4.readString(), parcel$$4.readString());
            }
        }
        symbolDetailData$$3.dataMap = hashMap$$0;
        symbolDetailData$$3.warrantDataList = (IndexedList)parcel$$4.readParcelable(SymbolDetailData$$Parcelable.class.getClassLoader());
        symbolDetailData$$3.title = parcel$$4.readString();
        symbolDetailData$$3.type = parcel$$4.readInt();
        symbolDetailData$$3.warrantStructDataList = (IndexedList)parcel$$4.readParcelable(SymbolDetailData$$Parcelable.class.getClassLoader());
        identity$$3.put(identity$$2, symbolDetailData$$3);
        return symbolDetailData$$3;
    }
}
