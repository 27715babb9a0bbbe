/*
 * Moves a ShareHolderEntity through an Android Parcel using Parceler's identity bookkeeping. Each
 * entity is written as an int identity, followed by its name only on first sight within one
 * IdentityCollection. read reverses this and reuses the instance already built for a repeated
 * identity. CREATOR starts each unparcelling with a new IdentityCollection and wraps the result,
 * which getParcel returns.
 */
package com.mirovel.android.core.modulesportal.companyprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for ShareHolderEntity. Only name is written.
 */
public class ShareHolderEntity$$Parcelable
    implements Parcelable, ParcelWrapper<ShareHolderEntity>
{

    /**
     * Android locates this field by name when unparcelling. A new IdentityCollection per call
     * means identity reuse works only inside a single parcel.
     */
    public static final Parcelable.Creator<ShareHolderEntity$$Parcelable> CREATOR = new Parcelable.Creator<ShareHolderEntity$$Parcelable>() {

        @Override
        public ShareHolderEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new ShareHolderEntity$$Parcelable(ShareHolderEntity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ShareHolderEntity$$Parcelable[] newArray(int size) {
            return new ShareHolderEntity$$Parcelable[size];
        }

    }
    ;
    private ShareHolderEntity shareHolderEntity$$0;

    public ShareHolderEntity$$Parcelable(ShareHolderEntity shareHolderEntity$$2) {
        shareHolderEntity$$0 = shareHolderEntity$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(shareHolderEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ShareHolderEntity shareHolderEntity$$1, Parcel parcel$$1, int flags$$1, IdentityCollection parcelIdentityMap$$1) {
        // A shareholder seen before in this collection is written as its identity alone. Writing
        // the same object twice therefore adds only one int the second time.
        int identity$$1 = parcelIdentityMap$$1 .getKey(shareHolderEntity$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            // put assigns the identity written ahead of the name, and read later stores the
            // rebuilt object under that same number.
            parcel$$1 .writeInt(parcelIdentityMap$$1 .put(shareHolderEntity$$1));
            // The name is the sole field, so the parcel layout is one int followed by one string,
            // and read must follow that order.
            parcel$$1 .writeString(shareHolderEntity$$1 .name);
        }
    }

    public ShareHolderEntity getParcel() {
        return shareHolderEntity$$0;
    }

    public static ShareHolderEntity read(Parcel parcel$$2, IdentityCollection parcelIdentityMap$$2) {
        int id$$1 = parcel$$2 .readInt();
        if (parcelIdentityMap$$2 .containsKey(id$$1)) {
            // Reserved means the entity under that id is still being built, so returning it would
            // hand out an incomplete object.
            if (parcelIdentityMap$$2 .isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ShareHolderEntity) parcelIdentityMap$$2 .get(id$$1));
        }
        // The fresh instance is registered under a reserved id before its name is read, then also
        // under the parcel's id. Repeated references to that id return this same object.
        int id$$2 = parcelIdentityMap$$2 .reserve();
        ShareHolderEntity shareHolderEntity$$3 = new ShareHolderEntity();
        parcelIdentityMap$$2 .put(id$$2, shareHolderEntity$$3);
        shareHolderEntity$$3 .name = parcel$$2 .readString();
        parcelIdentityMap$$2 .put(id$$1, shareHolderEntity$$3);
        return shareHolderEntity$$3;
    }

    public int describeContents() {
        return 0;
    }

}
