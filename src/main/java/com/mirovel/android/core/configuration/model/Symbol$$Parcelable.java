/*
 * Serializes a Symbol into an Android Parcel and rebuilds it, and wraps the instance so it can
 * travel as a Parcelable. write and read walk the same fixed list of fields in the same order,
 * because a Parcel stores values with no field names. An IdentityCollection maps each instance to
 * an int id. A Symbol that was already written in the same pass is written only as that id and is
 * read back as the same object. writeToParcel and CREATOR each start a fresh map, while the static
 * write and read accept a map shared with an enclosing serializer.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class Symbol$$Parcelable implements Parcelable, ParcelWrapper<com.mirovel.android.core.configuration.model.Symbol> {

    private com.mirovel.android.core.configuration.model.Symbol symbol;

    public Symbol$$Parcelable(com.mirovel.android.core.configuration.model.Symbol symbol) {
        this.symbol = symbol;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new map per top-level write means ids only have to be unique within this one parcel.
        write(symbol, parcel, flags, new IdentityCollection());
    }

    public static void write(com.mirovel.android.core.configuration.model.Symbol symbol, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not been written yet in this pass, so its fields must follow.
        int identity = identityMap.getKey(symbol);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The id from put is written before the fields; read uses that leading int to decide
            // between a back-reference and a full record.
            parcel.writeInt(identityMap.put(symbol));
            // This order must match read line for line, because any field added, removed or moved
            // on only one side shifts every later value.
            parcel.writeString(symbol.code);
            parcel.writeString(symbol.riskLevel);
            parcel.writeString(symbol.historicalCode);
            parcel.writeString(symbol.groupId);
            parcel.writeString(symbol.description);
            parcel.writeString(symbol.serialCode);
            parcel.writeString(symbol.searchDescription);
            parcel.writeString(symbol.issuer);
            parcel.writeString(symbol.cloudCode);
            parcel.writeString(symbol.displayDesc);
            parcel.writeString(symbol.fcmNewsAlarmCode);
            parcel.writeString(symbol.mobileCode);
            parcel.writeString(symbol.displayCode);
            parcel.writeString(symbol.symbolLastPrice);
            parcel.writeString(symbol.symbolDailyDifferencePercentage);
            parcel.writeString(symbol.searchCode);
            parcel.writeString(symbol.searchDisplayCode);
            parcel.writeString(symbol.putOrCall);
            parcel.writeString(symbol.underlyingSecurity);
            parcel.writeString(symbol.priceAlarmCode);
            parcel.writeString(symbol.searchDisplayDescription);
            // The boxed count is written as a flag followed by an optional value. For example,
            // null writes the single int -1, and 5 writes 1 and then 5.
            if (symbol.digitCount == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(symbol.digitCount);
            }
            parcel.writeString(symbol.searchMarketId);
            parcel.writeString(symbol.board);
            parcel.writeString(symbol.newsAlarmCode);
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.mirovel.android.core.configuration.model.Symbol getParcel() {
        return symbol;
    }

    public static final Parcelable.Creator<Symbol$$Parcelable> CREATOR = new Parcelable.Creator<Symbol$$Parcelable>() {
        public Symbol$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh map per top-level read mirrors writeToParcel, so ids from one parcel never
            // resolve against another.
            return new Symbol$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Symbol$$Parcelable[] newArray(int size) {
            return new Symbol$$Parcelable[size];
        }
    };

    public static com.mirovel.android.core.configuration.model.Symbol read(Parcel parcel, IdentityCollection identityMap) {
        // This is either the id of an already-read Symbol or the id a new record was written
        // under.
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A reserved id is still being built further up the call stack, so returning it would
            // hand back a half-built object.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.mirovel.android.core.configuration.model.Symbol) identityMap.get(id);
            }
        } else {
            // The slot is reserved and the empty Symbol is stored under it before any field is
            // read, so nested reads that point back here resolve to this instance.
            int assignedId = identityMap.reserve();
            com.mirovel.android.core.configuration.model.Symbol symbol = new com.mirovel.android.core.configuration.model.Symbol();
            identityMap.put(assignedId, symbol);
            symbol.code = parcel.readString();
            symbol.riskLevel = parcel.readString();
            symbol.historicalCode = parcel.readString();
            symbol.groupId = parcel.readString();
            symbol.description = parcel.readString();
            symbol.serialCode = parcel.readString();
            symbol.searchDescription = parcel.readString();
            symbol.issuer = parcel.readString();
            symbol.cloudCode = parcel.readString();
            symbol.displayDesc = parcel.readString();
            symbol.fcmNewsAlarmCode = parcel.readString();
            symbol.mobileCode = parcel.readString();
            symbol.displayCode = parcel.readString();
            symbol.symbolLastPrice = parcel.readString();
            symbol.symbolDailyDifferencePercentage = parcel.readString();
            symbol.searchCode = parcel.readString();
            symbol.searchDisplayCode = parcel.readString();
            symbol.putOrCall = parcel.readString();
            symbol.underlyingSecurity = parcel.readString();
            symbol.priceAlarmCode = parcel.readString();
            symbol.searchDisplayDescription = parcel.readString();
            // The first readInt is the flag; the second is only evaluated on the non-negative
            // branch. A null count therefore consumes one int, and a present count consumes two,
            // matching write.
            symbol.digitCount = parcel.readInt() < 0 ? null : parcel.readInt();
            symbol.searchMarketId = parcel.readString();
            symbol.board = parcel.readString();
            symbol.newsAlarmCode = parcel.readString();
            // The instance is also registered under the id taken from the parcel, so later
            // back-references carrying that id return this object.
            identityMap.put(id, symbol);
            return symbol;
        }
    }
}
