/*
 * Lets a StockDailyOrder travel inside an Android Parcel by writing and reading its fields in one
 * fixed order. The static write method first emits an identity int taken from a shared
 * IdentityCollection; an order already seen is written as that int alone, while a new one gets a
 * fresh id followed by every field. Nested Symbol, TradePrice, StockValidityType and
 * StockOrderType values go through their own write and read helpers with the same identity map.
 * The static read method mirrors write step by step, so any change to the field order in one must
 * be made in the other.
 */
package com.mirovel.android.core.modulestrade.model.stockdailyorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.model.Symbol$$Parcelable;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType$$Parcelable;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType$$Parcelable;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.TradePrice$$Parcelable;
import com.mirovel.android.core.utilities.date.DateTime;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StockDailyOrder$$Parcelable implements Parcelable, ParcelWrapper<StockDailyOrder> {
    /**
     * Android calls this to rebuild the wrapper; each createFromParcel starts a new
     * IdentityCollection, so identity ids only have meaning within one unmarshalling.
     */
    public static final Creator<StockDailyOrder$$Parcelable> CREATOR = new Creator<StockDailyOrder$$Parcelable>() {
        @Override
        public StockDailyOrder$$Parcelable createFromParcel(Parcel parcel) {
            return new StockDailyOrder$$Parcelable(StockDailyOrder$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public StockDailyOrder$$Parcelable[] newArray(int size) {
            return new StockDailyOrder$$Parcelable[size];
        }
    };
    private StockDailyOrder stockDailyOrder$$0;

    public StockDailyOrder$$Parcelable(StockDailyOrder order) {
        this.stockDailyOrder$$0 = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write means ids are numbered from scratch for
        // every parcel, matching the fresh collection used by CREATOR on the read side.
        write(this.stockDailyOrder$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(StockDailyOrder order, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means this instance has not been written yet in this parcel.
        int identity = identityMap.getKey(order);
        if (identity != -1) {
            // A repeated reference costs only its id; read resolves that id to the instance it
            // already built, so shared references stay shared after unparceling.
            parcel.writeInt(identity);
        } else {
            // put assigns a new id, and that id is written before the fields, so read always sees
            // the id first and then the full field sequence.
            parcel.writeInt(identityMap.put(order));
            Symbol$$Parcelable.write(order.symbol, parcel, flags, identityMap);
            parcel.writeString(order.refNo);
            parcel.writeString(order.code);
            TradePrice$$Parcelable.write(order.executedPrice, parcel, flags, identityMap);
            parcel.writeString(order.displayName);
            // Booleans travel as 1 or 0 ints; the read side treats only 1 as true.
            parcel.writeInt(order.canModify ? 1 : 0);
            parcel.writeString(order.orderSellShort);
            parcel.writeInt(order.remainingAmount);
            parcel.writeInt(order.canModifyAmount ? 1 : 0);
            parcel.writeString(order.sellShortCover);
            parcel.writeDouble(order.executedVolume);
            TradePrice$$Parcelable.write(order.price, parcel, flags, identityMap);
            parcel.writeString(order.accountNo);
            parcel.writeInt(order.canValidityMod ? 1 : 0);
            parcel.writeInt(order.canDelete ? 1 : 0);
            parcel.writeString(order.aStatus);
            parcel.writeString(order.sellShortType);
            parcel.writeString(order.serialType);
            parcel.writeInt(order.amount);
            parcel.writeString(order.imkbRefNo);
            // The enum is stored by its constant name and null as a null string, so renaming a
            // TradeAction constant makes read fail on parcels that carry the old name.
            TradeAction buySellType = order.buySellType;
            if (buySellType == null) {
                parcel.writeString(null);
            } else {
                parcel.writeString(buySellType.name());
            }

            // DateTime goes through writeParcelable, which also records its class so read can cast
            // it back to DateTime.
            parcel.writeParcelable(order.valor, flags);
            parcel.writeInt(order.visibleAmount);
            parcel.writeInt(order.executedAmount);
            parcel.writeString(order.orgRefNo);
            parcel.writeDouble(order.volume);
            StockValidityType$$Parcelable.write(order.validityType, parcel, flags, identityMap);
            // A size of -1 marks a null map, distinct from an empty map of size 0; the entries
            // follow as alternating keys and values, e.g. {"A":"1"} is written as 1, "A", "1".
            Map<String, String> displayValues = order.displayValues;
            if (displayValues == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(order.displayValues.size());

                for (Map.Entry<String, String> entry : order.displayValues.entrySet()) {
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }
            }

            parcel.writeInt(order.canModifyPrice ? 1 : 0);
            parcel.writeInt(order.canChain ? 1 : 0);
            StockOrderType$$Parcelable.write(order.stockOrderType, parcel, flags, identityMap);
            parcel.writeString(order.shortName);
            parcel.writeParcelable(order.orderDate, flags);
            parcel.writeString(order.status);
            parcel.writeString(order.statusCode);
        }
    }

    @Override
    public StockDailyOrder getParcel() {
        return this.stockDailyOrder$$0;
    }

    public static StockDailyOrder read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int is either an id already in the map (a back reference) or a new id
        // followed by the full field list.
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // Throws when the id is reserved in the collection but holds no instance yet.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                // The reservation is filled with the new empty order before any field is read, so
                // nested reads that refer back to this order find it instead of looping.
                int reservation = identityMap.reserve();
                StockDailyOrder order = new StockDailyOrder();
                identityMap.put(reservation, order);
                order.symbol = Symbol$$Parcelable.read(parcel, identityMap);
                order.refNo = parcel.readString();
                order.code = parcel.readString();
                order.executedPrice = TradePrice$$Parcelable.read(parcel, identityMap);
                order.displayName = parcel.readString();
                boolean flag;
                // Any stored value other than 1 reads as false.
                if (parcel.readInt() == 1) {
                    flag = true;
                } else {
                    flag = false;
                }

                order.canModify = flag;
                order.orderSellShort = parcel.readString();
                order.remainingAmount = parcel.readInt();
                if (parcel.readInt() == 1) {
                    flag = true;
                } else {
                    flag = false;
                }

                order.canModifyAmount = flag;
                order.sellShortCover = parcel.readString();
                order.executedVolume = parcel.readDouble();
                order.price = TradePrice$$Parcelable.read(parcel, identityMap);
                order.accountNo = parcel.readString();
                if (parcel.readInt() == 1) {
                    flag = true;
                } else {
                    flag = false;
                }

                order.canValidityMod = flag;
                if (parcel.readInt() == 1) {
                    flag = true;
                } else {
                    flag = false;
                }

                order.canDelete = flag;
                order.aStatus = parcel.readString();
                order.sellShortType = parcel.readString();
                order.serialType = parcel.readString();
                order.amount = parcel.readInt();
                order.imkbRefNo = parcel.readString();
                String buySellName = parcel.readString();
                TradeAction buySellType;
                if (buySellName == null) {
                    buySellType = null;
                } else {
                    // Enum.valueOf throws IllegalArgumentException if the stored name matches no
                    // TradeAction constant.
                    buySellType = Enum.valueOf(TradeAction.class, buySellName);
                }

                order.buySellType = buySellType;
                // This class's class loader is used to resolve the stored Parcelable class, which
                // is then cast to DateTime.
                order.valor = (DateTime) parcel.readParcelable(StockDailyOrder$$Parcelable.class.getClassLoader());
                order.visibleAmount = parcel.readInt();
                order.executedAmount = parcel.readInt();
                order.orgRefNo = parcel.readString();
                order.volume = parcel.readDouble();
                order.validityType = StockValidityType$$Parcelable.read(parcel, identityMap);
                int mapSize = parcel.readInt();
                HashMap<String, String> displayValues;
                // A negative size restores null, keeping the null-versus-empty difference written
                // by write.
                if (mapSize < 0) {
                    displayValues = null;
                } else {
                    displayValues = new HashMap<>(MapsUtil.initialHashMapCapacity(mapSize));

                    for (int index = 0; index < mapSize; ++index) {
                        // Java evaluates arguments left to right, so the key is read before its
                        // value, matching the write order.
                        displayValues.put(parcel.readString(), parcel.readString());
                    }
                }

                order.displayValues = displayValues;
                if (parcel.readInt() == 1) {
                    flag = true;
                } else {
                    flag = false;
                }

                order.canModifyPrice = flag;
                if (parcel.readInt() == 1) {
                    flag = true;
                } else {
                    flag = false;
                }

                order.canChain = flag;
                order.stockOrderType = StockOrderType$$Parcelable.read(parcel, identityMap);
                order.shortName = parcel.readString();
                order.orderDate = (DateTime) parcel.readParcelable(StockDailyOrder$$Parcelable.class.getClassLoader());
                order.status = parcel.readString();
                order.statusCode = parcel.readString();
                // Also registers the order under the id read from the parcel, so later occurrences
                // of that id return this same instance.
                identityMap.put(identity, order);
                return order;
            }
        } else {
            // Returns the instance already built for this id, so a back reference yields the same
            // object, not a copy.
            return (StockDailyOrder) identityMap.get(identity);
        }
    }
}
