/*
 * Carries a NameValue through an Android Parcel using an identity scheme. Each instance is written
 * as an int id, followed by its two strings the first time it is met in a write. A repeat of the
 * same instance writes only the id. read uses the IdentityCollection to return the object already
 * built for a known id, so shared references survive the round trip.
 */
package com.mirovel.android.core.utilities.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for NameValue. Both write and read handle name first, then value.
 */
public class NameValue$$Parcelable
        implements Parcelable, ParcelWrapper<com.mirovel.android.core.utilities.model.NameValue> {

    private com.mirovel.android.core.utilities.model.NameValue nameValue$$0;

    public static final Parcelable.Creator<NameValue$$Parcelable> CREATOR = new Parcelable.Creator<NameValue$$Parcelable>() {
        public NameValue$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new NameValue$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public NameValue$$Parcelable[] newArray(int size) {
            return new NameValue$$Parcelable[size];
        }
    };

    public NameValue$$Parcelable(com.mirovel.android.core.utilities.model.NameValue nameValue$$2) {
        nameValue$$0 = nameValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(nameValue$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.mirovel.android.core.utilities.model.NameValue nameValue$$1, Parcel parcel$$1, int flags, IdentityCollection cache$$1) {
        // getKey gives -1 for an instance not yet written in this pass; any other value is its id.
        int identity$$1 = cache$$1.getKey(nameValue$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            // put registers the instance and returns its new id, which is written ahead of the
            // strings; a later write of the same instance, say with id k, emits only k.
            parcel$$1.writeInt(cache$$1.put(nameValue$$1));
            parcel$$1.writeString(nameValue$$1.name);
            parcel$$1.writeString(nameValue$$1.value);
        }
    }

    @Override
    public com.mirovel.android.core.utilities.model.NameValue getParcel() {
        return nameValue$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.mirovel.android.core.utilities.model.NameValue read(Parcel parcel$$3, IdentityCollection cache$$2) {
        int identity$$2 = parcel$$3.readInt();
        // A known id means this object was built earlier in the parcel, so that same instance is
        // returned.
        if (cache$$2.containsKey(identity$$2)) {
            // A reserved id whose object is still being built cannot be returned, so reading stops
            // with an exception.
            if (cache$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.mirovel.android.core.utilities.model.NameValue) cache$$2.get(identity$$2);
        }
        com.mirovel.android.core.utilities.model.NameValue nameValue$$4 = new com.mirovel.android.core.utilities.model.NameValue();
        // The new object is registered under a reserved slot before its fields are read, then
        // under the parcel's id once filled.
        int identity$$3 = cache$$2.reserve();
        cache$$2.put(identity$$3, nameValue$$4);
        nameValue$$4.name = parcel$$3.readString();
        nameValue$$4.value = parcel$$3.readString();
        cache$$2.put(identity$$2, nameValue$$4);
        return nameValue$$4;
    }

}
