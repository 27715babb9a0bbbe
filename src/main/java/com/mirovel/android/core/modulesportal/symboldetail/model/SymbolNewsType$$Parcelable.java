/*
 * Wraps a SymbolNewsType for an Android Parcel, writing postParameters, count and id in that order
 * and reading them back the same way. Each NameValue in the list goes through
 * NameValue$$Parcelable with the same IdentityCollection, so an object repeated anywhere in the
 * graph is written once and restored as one shared instance.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.model.NameValue$$Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SymbolNewsType$$Parcelable implements Parcelable, ParcelWrapper<SymbolNewsType> {
    private SymbolNewsType symbolNewsType$$0;

    public static final Parcelable.Creator<SymbolNewsType$$Parcelable> CREATOR = new Parcelable.Creator<SymbolNewsType$$Parcelable>() {
        @Override
        public SymbolNewsType$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new SymbolNewsType$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        @Override
        public SymbolNewsType$$Parcelable[] newArray(int size) {
            return new SymbolNewsType$$Parcelable[size];
        }
    };

    public SymbolNewsType$$Parcelable(SymbolNewsType symbolNewsType$$2) {
        symbolNewsType$$0 = symbolNewsType$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(symbolNewsType$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(SymbolNewsType symbolNewsType$$1, Parcel parcel$$1, int i, org.parceler.IdentityCollection identity$$1) {
        int identity$$0 = identity$$1.getKey(symbolNewsType$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identity$$1.put(symbolNewsType$$1));
            // A null list is written as -1 and an empty one as 0 so read can tell them apart;
            // three parameters write 3 and then three NameValue records.
            if (symbolNewsType$$1.postParameters == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(symbolNewsType$$1.postParameters.size());
                for (NameValue nameValue$$1 : symbolNewsType$$1.postParameters) {
                    NameValue$$Parcelable.write(nameValue$$1, parcel$$1, i, identity$$1);
                }
            }
            parcel$$1.writeInt(symbolNewsType$$1.count);
            parcel$$1.writeString(symbolNewsType$$1.id);
        }
    }

    @Override
    public SymbolNewsType getParcel() {
        return symbolNewsType$$0;
    }

    /**
     * A key already completed returns the shared SymbolNewsType, while a key that is only reserved
     * means the object is being read from inside itself, and reading throws.
     */
    public static SymbolNewsType read(Parcel parcel$$4, org.parceler.IdentityCollection identity$$3) {
        int identity$$2 = parcel$$4.readInt();
        if (identity$$3.containsKey(identity$$2)) {
            if (identity$$3.isReserved(identity$$2)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (SymbolNewsType) identity$$3.get(identity$$2);
        }
        int reservation$$0 = identity$$3.reserve();
        SymbolNewsType symbolNewsType$$3 = new SymbolNewsType();
        identity$$3.put(reservation$$0, symbolNewsType$$3);
        // The list comes back as an ArrayList sized to the stored count whatever List type was
        // written, and a negative count restores null.
        int size$$0 = parcel$$4.readInt();
        ArrayList<NameValue> list$$0;
        if (size$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new ArrayList<NameValue>(size$$0);
            for (int index$$0 = 0 ; index$$0 < size$$0 ; index$$0++) {
                list$$0.add(NameValue$$Parcelable.read(parcel$$4, identity$$3));
            }
        }
        symbolNewsType$$3.postParameters = list$$0;
        symbolNewsType$$3.count = parcel$$4.readInt();
        // Registering under the parcel key only after all fields are read lets later references to
        // this key resolve to the finished object.
        symbolNewsType$$3.id = parcel$$4.readString();
        identity$$3.put(identity$$2, symbolNewsType$$3);
        return symbolNewsType$$3;
    }
}
