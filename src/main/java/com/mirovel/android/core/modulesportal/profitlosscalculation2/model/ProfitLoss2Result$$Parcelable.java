/*
 * Writes a ProfitLoss2Result into an Android Parcel and rebuilds it through Parceler's identity
 * tracking, as an identity key followed by the symbol and the profit-loss figure. CREATOR and
 * writeToParcel start a new IdentityCollection for each top-level transfer. The static write and
 * read work on a map the caller passes in, so repeated references to one result reduce to its key.
 */
package com.mirovel.android.core.modulesportal.profitlosscalculation2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.model.Symbol$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProfitLoss2Result$$Parcelable implements Parcelable, ParcelWrapper<ProfitLoss2Result> {
    public static final Creator<ProfitLoss2Result$$Parcelable> CREATOR = new Creator<ProfitLoss2Result$$Parcelable>() {
        @Override
        public ProfitLoss2Result$$Parcelable createFromParcel(Parcel parcel) {
            return new ProfitLoss2Result$$Parcelable(ProfitLoss2Result$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ProfitLoss2Result$$Parcelable[] newArray(int size) {
            return new ProfitLoss2Result$$Parcelable[size];
        }
    };
    private ProfitLoss2Result result;

    public ProfitLoss2Result$$Parcelable(ProfitLoss2Result result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.result, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ProfitLoss2Result getParcel() {
        return this.result;
    }

    /**
     * A result already in this map is written as its key alone; otherwise a new key is followed by
     * symbol and then profitLoss, the order read relies on.
     */
    public static void write(ProfitLoss2Result result, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(result);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(result));
            Symbol$$Parcelable.write(result.symbol, parcel, flags, identityMap);
            parcel.writeDouble(result.profitLoss);
        }
    }

    public static ProfitLoss2Result read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is known but still reserved belongs to a result whose fields are being
            // read right now, so returning it would hand out an incomplete object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProfitLoss2Result) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        ProfitLoss2Result profitLoss2Result = new ProfitLoss2Result();
        identityMap.put(reservation, profitLoss2Result);
        profitLoss2Result.symbol = Symbol$$Parcelable.read(parcel, identityMap);
        profitLoss2Result.profitLoss = parcel.readDouble();
        // Maps the parcel's key to the completed result so later back-references in the same read
        // resolve to it.
        identityMap.put(identity, profitLoss2Result);
        return profitLoss2Result;
    }
}
