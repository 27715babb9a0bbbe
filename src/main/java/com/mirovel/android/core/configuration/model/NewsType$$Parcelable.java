/*
 * Lets a NewsType travel inside an Android Parcel by writing its fields to the parcel and reading
 * them back in the same fixed order. The write and read methods each carry an IdentityCollection
 * through the call. An object met for the first time is written as a new key followed by its
 * fields. An object already written is written as its key alone, so read can hand back the
 * instance it already built. The field order in write (sources, postParameters, id, category,
 * desc) must match read exactly, or values land in the wrong fields.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewsType$$Parcelable
        implements Parcelable, ParcelWrapper<com.mirovel.android.core.configuration.model.NewsType> {

    private com.mirovel.android.core.configuration.model.NewsType newsType$$0;

    public static final Parcelable.Creator<NewsType$$Parcelable> CREATOR = new Parcelable.Creator<NewsType$$Parcelable>() {
        public NewsType$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each top-level read starts with a fresh IdentityCollection, so keys in the parcel
            // only refer to objects within this one parcel.
            return new NewsType$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public NewsType$$Parcelable[] newArray(int size) {
            return new NewsType$$Parcelable[size];
        }
    };

    public NewsType$$Parcelable(com.mirovel.android.core.configuration.model.NewsType newsType$$2) {
        newsType$$0 = newsType$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(newsType$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.mirovel.android.core.configuration.model.NewsType newsType$$1, Parcel parcel$$1, int flags, IdentityCollection cache$$1) {
        // getKey returns -1 for an object not yet written in this pass, which selects the full
        // write below.
        int identity$$1 = cache$$1.getKey(newsType$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(cache$$1.put(newsType$$1));
            List<String> list$$0 = newsType$$1.sources;
            // A null list is written as count -1, which read turns back into null. An empty list
            // writes 0 and reads back as an empty list.
            if (list$$0 == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(list$$0.size());
                for (java.lang.String string$$0 : list$$0) {
                    parcel$$1.writeString(string$$0);
                }
            }
            // Written with the caller's flags; read restores it with this class's class loader.
            parcel$$1.writeParcelable(newsType$$1.postParameters, flags);
            parcel$$1.writeString(newsType$$1.id);
            parcel$$1.writeString(newsType$$1.category);
            parcel$$1.writeString(newsType$$1.desc);
        }
    }

    @Override
    public com.mirovel.android.core.configuration.model.NewsType getParcel() {
        return newsType$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.mirovel.android.core.configuration.model.NewsType read(Parcel parcel$$3, IdentityCollection cache$$2) {
        int identity$$2 = parcel$$3.readInt();
        if (cache$$2.containsKey(identity$$2)) {
            // A key still marked reserved has no finished instance behind it, so reading stops
            // with an exception instead of returning a placeholder.
            if (cache$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.mirovel.android.core.configuration.model.NewsType) cache$$2.get(identity$$2);
        }
        com.mirovel.android.core.configuration.model.NewsType newsType$$4 = new com.mirovel.android.core.configuration.model.NewsType();
        // The new, still-empty instance is put into the cache before any field is read, and the
        // final put stores it under the key taken from the parcel.
        int identity$$3 = cache$$2.reserve();
        cache$$2.put(identity$$3, newsType$$4);
        List<java.lang.String> list$$1;
        int count$$2 = parcel$$3.readInt();
        // A negative count is the -1 marker from write and restores a null list.
        if (count$$2 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new ArrayList<java.lang.String>(count$$2);
            for (int i$$2 = 0; i$$2 < count$$2; i$$2++) {
                java.lang.String string$$2 = parcel$$3.readString();
                list$$1.add(string$$2);
            }
        }
        newsType$$4.sources = list$$1;
        newsType$$4.postParameters = parcel$$3.readParcelable(NewsType$$Parcelable.class.getClassLoader());
        newsType$$4.id = parcel$$3.readString();
        newsType$$4.category = parcel$$3.readString();
        newsType$$4.desc = parcel$$3.readString();
        cache$$2.put(identity$$2, newsType$$4);
        return newsType$$4;
    }

}
