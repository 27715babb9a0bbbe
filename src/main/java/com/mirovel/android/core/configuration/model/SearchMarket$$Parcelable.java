/*
 * Lets a SearchMarket travel inside an Android Parcel using the same identity scheme as the other
 * parcel wrappers. write sends a key for each object: a new key followed by name and id the first
 * time, and only the key on a repeat. read uses the key to return an instance it already built, or
 * else builds one and reads name then id in that order.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchMarket$$Parcelable
        implements Parcelable, ParcelWrapper<com.mirovel.android.core.configuration.model.SearchMarket> {

    private com.mirovel.android.core.configuration.model.SearchMarket searchMarket$$0;

    public static final Parcelable.Creator<SearchMarket$$Parcelable> CREATOR = new Parcelable.Creator<SearchMarket$$Parcelable>() {
        public SearchMarket$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each top-level read uses a fresh IdentityCollection, so keys only refer to objects
            // in this parcel.
            return new SearchMarket$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public SearchMarket$$Parcelable[] newArray(int size) {
            return new SearchMarket$$Parcelable[size];
        }
    };

    public SearchMarket$$Parcelable(com.mirovel.android.core.configuration.model.SearchMarket searchMarket$$2) {
        searchMarket$$0 = searchMarket$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(searchMarket$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.mirovel.android.core.configuration.model.SearchMarket searchMarket$$1, Parcel parcel$$1, int flags, IdentityCollection cache$$1) {
        // A result of -1 means the object is not yet written in this pass.
        int identity$$1 = cache$$1.getKey(searchMarket$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            // name goes before id here, and read must take them in that same order.
            parcel$$1.writeInt(cache$$1.put(searchMarket$$1));
            parcel$$1.writeString(searchMarket$$1.name);
            parcel$$1.writeString(searchMarket$$1.id);
        }
    }

    @Override
    public com.mirovel.android.core.configuration.model.SearchMarket getParcel() {
        return searchMarket$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.mirovel.android.core.configuration.model.SearchMarket read(Parcel parcel$$3, IdentityCollection cache$$2) {
        int identity$$2 = parcel$$3.readInt();
        if (cache$$2.containsKey(identity$$2)) {
            // A reserved key has no finished instance, so reading stops with an exception.
            if (cache$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.mirovel.android.core.configuration.model.SearchMarket) cache$$2.get(identity$$2);
        }
        com.mirovel.android.core.configuration.model.SearchMarket searchMarket$$4 = new com.mirovel.android.core.configuration.model.SearchMarket();
        // The empty instance is cached before its fields are read, and the final put stores it
        // under the key from the parcel.
        int identity$$3 = cache$$2.reserve();
        cache$$2.put(identity$$3, searchMarket$$4);
        searchMarket$$4.name = parcel$$3.readString();
        searchMarket$$4.id = parcel$$3.readString();
        cache$$2.put(identity$$2, searchMarket$$4);
        return searchMarket$$4;
    }

}
