/*
 * Moves a News3Sender across an Android Parcel through the Parceler library, carrying only its
 * title. News3Entity$$Parcelable also calls the static write and read with its own identity map,
 * so a sender shared by several objects in one pass is written once and then referred to by its
 * key.
 */
package com.mirovel.android.core.modulesportal.news3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class News3Sender$$Parcelable
    implements Parcelable, ParcelWrapper<News3Sender>
{

    public static final Parcelable.Creator<News3Sender$$Parcelable> CREATOR = new Parcelable.Creator<News3Sender$$Parcelable>() {


        @Override
        public News3Sender$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel read starts a fresh identity map.
            return new News3Sender$$Parcelable(News3Sender$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public News3Sender$$Parcelable[] newArray(int size) {
            return new News3Sender$$Parcelable[size];
        }

    }
    ;
    private News3Sender news3Sender$$0;

    public News3Sender$$Parcelable(News3Sender news3Sender$$2) {
        news3Sender$$0 = news3Sender$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(news3Sender$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A sender already in the identity map is written as its key alone; otherwise a new key is
     * written, followed by the title.
     */
    public static void write(News3Sender news3Sender$$1, Parcel parcel$$1, int flags$$1, IdentityCollection parcelIdentityMap$$1) {
        int identity$$1 = parcelIdentityMap$$1 .getKey(news3Sender$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            parcel$$1 .writeInt(parcelIdentityMap$$1 .put(news3Sender$$1));
            parcel$$1 .writeString(news3Sender$$1 .title);
        }
    }

    public News3Sender getParcel() {
        return news3Sender$$0;
    }

    /**
     * Reads in the order write used. A known key returns the instance read earlier, and a key that
     * is only reserved means the sender is still being built, so the read throws. Otherwise a new
     * sender is registered, filled and mapped to the key from the parcel.
     */
    public static News3Sender read(Parcel parcel$$2, IdentityCollection parcelIdentityMap$$2) {
        int id$$1 = parcel$$2 .readInt();
        if (parcelIdentityMap$$2 .containsKey(id$$1)) {
            if (parcelIdentityMap$$2 .isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((News3Sender) parcelIdentityMap$$2 .get(id$$1));
        }
        int id$$2 = parcelIdentityMap$$2 .reserve();
        News3Sender news3Sender$$3 = new News3Sender();
        parcelIdentityMap$$2 .put(id$$2, news3Sender$$3);
        news3Sender$$3 .title = parcel$$2 .readString();
        parcelIdentityMap$$2 .put(id$$1, news3Sender$$3);
        return news3Sender$$3;
    }

    public int describeContents() {
        return 0;
    }

}
