/*
 * Writes a SymbolDetailBasicData into a Parcel and reads it back field by field. A shared
 * IdentityCollection means a basic-data object referenced twice in one parcel is written once and
 * restored as one instance. SymbolDetail$$Parcelable calls the static write and read with its own
 * identity map, while writeToParcel and CREATOR start a fresh map when this type is parcelled on
 * its own.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.log.ChangeDirection;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SymbolDetailBasicData$$Parcelable implements Parcelable, ParcelWrapper<SymbolDetailBasicData> {
    private SymbolDetailBasicData symbolDetailBasicData;

    public static final Parcelable.Creator<SymbolDetailBasicData$$Parcelable> CREATOR = new Parcelable.Creator<SymbolDetailBasicData$$Parcelable>() {
        @Override
        public SymbolDetailBasicData$$Parcelable createFromParcel(Parcel in) {
            return readSymbolDetailBasicDataParcel(in);
        }

        @Override
        public SymbolDetailBasicData$$Parcelable[] newArray(int size) {
            return newSymbolDetailBasicDataArray(size);
        }

        public SymbolDetailBasicData$$Parcelable readSymbolDetailBasicDataParcel(Parcel parcel) {
            return new SymbolDetailBasicData$$Parcelable(SymbolDetailBasicData$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SymbolDetailBasicData$$Parcelable[] newSymbolDetailBasicDataArray(int size) {
            return new SymbolDetailBasicData$$Parcelable[size];
        }
    };

    public SymbolDetailBasicData$$Parcelable(SymbolDetailBasicData symbolDetailBasicData) {
        this.symbolDetailBasicData = symbolDetailBasicData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(symbolDetailBasicData, parcel, flags, new IdentityCollection());
    }

    /**
     * Field order here differs from declaration order. read must follow this exact sequence of
     * strings, a double and ints, or every later field comes from the wrong position.
     */
    public static void write(SymbolDetailBasicData basicData, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(basicData);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(basicData));
            parcel.writeString(basicData.buyPrice);
            // beforeLast and beforeUpdate are carried along, including their -1 start values, so a
            // restored object keeps comparing new prices and times against the last ones.
            parcel.writeDouble(basicData.beforeLast);
            parcel.writeInt(basicData.beforeUpdate);
            parcel.writeInt(basicData.isUpdated ? 1 : 0);
            parcel.writeString(basicData.sellPrice);
            parcel.writeString(basicData.dailyDifference);
            parcel.writeString(basicData.time);
            parcel.writeInt(basicData.type);
            // Enums travel by constant name, and null stays null; renaming a ChangeDirection
            // constant changes what is written.
            parcel.writeString(basicData.updateDirection == null ? null : basicData.updateDirection.name());
            parcel.writeString(basicData.dailyDifferencePercentage);
            parcel.writeString(basicData.dailyChangeDirection == null ? null : basicData.dailyChangeDirection.name());
            parcel.writeString(basicData.lastPrice);
        }

    }

    @Override
    public SymbolDetailBasicData getParcel() {
        return symbolDetailBasicData;
    }

    /**
     * Returns the instance already built for a known key. Otherwise it builds a new one,
     * registering it under a reserved key before reading its fields and under the parcel's key
     * afterwards.
     */
    public static SymbolDetailBasicData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // Reserved means this object is still being built, so a reference to it here is a loop
            // and reading stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (SymbolDetailBasicData) identityMap.get(identity);
        } else {
            int realIdentity = identityMap.reserve();
            SymbolDetailBasicData basicData = new SymbolDetailBasicData();
            identityMap.put(realIdentity, basicData);
            basicData.buyPrice = parcel.readString();
            basicData.beforeLast = parcel.readDouble();
            basicData.beforeUpdate = parcel.readInt();
            basicData.isUpdated = parcel.readInt() == 1;
            basicData.sellPrice = parcel.readString();
            basicData.dailyDifference = parcel.readString();
            basicData.time = parcel.readString();
            basicData.type = parcel.readInt();
            String enumName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException when the name matches no
            // ChangeDirection constant.
            basicData.updateDirection = enumName == null ? null : (ChangeDirection) Enum.valueOf(ChangeDirection.class, enumName);
            basicData.dailyDifferencePercentage = parcel.readString();
            enumName = parcel.readString();
            basicData.dailyChangeDirection = enumName == null ? null : (ChangeDirection) Enum.valueOf(ChangeDirection.class, enumName);
            basicData.lastPrice = parcel.readString();
            identityMap.put(identity, basicData);
            return basicData;
        }
    }
}
