/*
 * Wraps a SymbolDetailDataItem for an Android Parcel using the same identity scheme as the other
 * wrappers in this package: an object met again is written as only its key and restored as the
 * same instance. The fields go out and come back in the order name, priority, value, key.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SymbolDetailDataItem$$Parcelable implements Parcelable, ParcelWrapper<SymbolDetailDataItem> {
    private SymbolDetailDataItem symbolDetailDataItem$$0;

    public static final Parcelable.Creator<SymbolDetailDataItem$$Parcelable> CREATOR = new Parcelable.Creator<SymbolDetailDataItem$$Parcelable>() {
        @Override
        public SymbolDetailDataItem$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new SymbolDetailDataItem$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        @Override
        public SymbolDetailDataItem$$Parcelable[] newArray(int size) {
            return new SymbolDetailDataItem$$Parcelable[size];
        }
    };

    public SymbolDetailDataItem$$Parcelable(SymbolDetailDataItem symbolDetailDataItem$$2) {
        symbolDetailDataItem$$0 = symbolDetailDataItem$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(symbolDetailDataItem$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    /**
     * An item already in the collection costs one int; otherwise put assigns a new key, written
     * ahead of the four fields. Two lists holding the same item instance therefore write its
     * fields only once per collection.
     */
    public static void write(SymbolDetailDataItem symbolDetailDataItem$$1, Parcel parcel$$1, int i, org.parceler.IdentityCollection identity$$1) {
        int identity$$0 = identity$$1.getKey(symbolDetailDataItem$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identity$$1.put(symbolDetailDataItem$$1));
            parcel$$1.writeString(symbolDetailDataItem$$1.name);
            parcel$$1.writeInt(symbolDetailDataItem$$1.priority);
            parcel$$1.writeString(symbolDetailDataItem$$1.value);
            parcel$$1.writeString(symbolDetailDataItem$$1.key);
        }
    }

    @Override
    public SymbolDetailDataItem getParcel() {
        return symbolDetailDataItem$$0;
    }

    /**
     * A known, fully built key returns the cached item, and a key that is only reserved signals a
     * loop and throws; otherwise a blank item is reserved, filled in the write order and stored
     * under the parcel key.
     */
    public static SymbolDetailDataItem read(Parcel parcel$$4, org.parceler.IdentityCollection identity$$3) {
        int identity$$2 = parcel$$4.readInt();
        if (identity$$3.containsKey(identity$$2)) {
            if (identity$$3.isReserved(identity$$2)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (SymbolDetailDataItem) identity$$3.get(identity$$2);
        }
        int reservation$$0 = identity$$3.reserve();
        // Built through the no-argument constructor, so its initial field values last only until
        // the reads below overwrite them.
        SymbolDetailDataItem symbolDetailDataItem$$3 = new SymbolDetailDataItem();
        identity$$3.put(reservation$$0, symbolDetailDataItem$$3);
        symbolDetailDataItem$$3.name = parcel$$4.readString();
        symbolDetailDataItem$$3.priority = parcel$$4.readInt();
        symbolDetailDataItem$$3.value = parcel$$4.readString();
        symbolDetailDataItem$$3.key = parcel$$4.readString();
        identity$$3.put(identity$$2, symbolDetailDataItem$$3);
        return symbolDetailDataItem$$3;
    }
}
