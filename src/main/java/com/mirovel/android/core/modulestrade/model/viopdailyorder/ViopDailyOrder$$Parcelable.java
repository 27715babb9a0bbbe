/*
 * Converts a ViopDailyOrder to an Android Parcel and back, so an order can be passed between
 * activities, fragments or processes. The wrapper holds one order. writeToParcel and CREATOR each
 * start a new IdentityCollection and pass it to the static write and read methods. write emits an
 * identity key and then every field in a fixed sequence. read must consume exactly the same
 * sequence, so adding, removing or reordering a field in one method but not the other corrupts
 * every value after it. Symbols, prices and the Viop enum types go through their own wrappers with
 * the same identity collection.
 */
package com.mirovel.android.core.modulestrade.model.viopdailyorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.model.Symbol$$Parcelable;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType$$Parcelable;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType$$Parcelable;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType$$Parcelable;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType$$Parcelable;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.TradePrice$$Parcelable;
import com.mirovel.android.core.utilities.date.DateTime;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ViopDailyOrder$$Parcelable
        implements Parcelable, ParcelWrapper<ViopDailyOrder> {
    /**
     * The wrapped order: getParcel returns it and writeToParcel writes it.
     */
    private ViopDailyOrder viopDailyOrder$$0;
    /**
     * Android finds this static field to rebuild instances. Each createFromParcel uses its own
     * IdentityCollection, so shared references are resolved only within one parcel.
     */
    public static final Creator<ViopDailyOrder$$Parcelable> CREATOR = new Creator<ViopDailyOrder$$Parcelable>() {
        public ViopDailyOrder$$Parcelable createFromParcel(Parcel parcel$$25) {
            return new ViopDailyOrder$$Parcelable(ViopDailyOrder$$Parcelable.read(parcel$$25, new IdentityCollection()));
        }

        // As Parcelable.Creator requires, this only allocates an array of the requested size with
        // every slot null.
        public ViopDailyOrder$$Parcelable[] newArray(int size) {
            return new ViopDailyOrder$$Parcelable[size];
        }
    };

    /**
     * Keeps a reference to the given order for later writing or unwrapping; no fields are copied
     * here.
     */
    public ViopDailyOrder$$Parcelable(ViopDailyOrder viopDailyOrder$$2) {
        this.viopDailyOrder$$0 = viopDailyOrder$$2;
    }

    /**
     * The flags reach the nested wrapper writes and the writeParcelable calls for the DateTime
     * fields.
     */
    public void writeToParcel(Parcel parcel$$26, int flags) {
        write(this.viopDailyOrder$$0, parcel$$26, flags, new IdentityCollection());
    }

    /**
     * Writes one order. An order already recorded in identity$$3 is written as its key alone. For
     * example, the same order reached twice writes its key plus all fields the first time and only
     * that key the second time.
     */
    public static void write(ViopDailyOrder viopDailyOrder$$3, Parcel parcel$$27, int flags, IdentityCollection identity$$3) {
        // A result of -1 means the order is not yet recorded in this parcel. Any other value is a
        // back-reference, and nothing follows it.
        int identity$$4 = identity$$3.getKey(viopDailyOrder$$3);
        if (identity$$4 != -1)
            parcel$$27.writeInt(identity$$4);
        else {
            // The order is recorded before its fields are written, so any nested write that
            // reaches it again emits only its key.
            identity$$4 = identity$$3.put(viopDailyOrder$$3);
            parcel$$27.writeInt(identity$$4);
            // From here to the end of the block, the field sequence must match read field for
            // field.
            Symbol$$Parcelable.write(viopDailyOrder$$3.symbol, parcel$$27, flags, identity$$3);
            parcel$$27.writeString(viopDailyOrder$$3.refNo);
            parcel$$27.writeString(viopDailyOrder$$3.note);
            ViopOrderType$$Parcelable.write(viopDailyOrder$$3.orderType, parcel$$27, flags, identity$$3);
            parcel$$27.writeString(viopDailyOrder$$3.orderAccountNo);
            parcel$$27.writeString(viopDailyOrder$$3.brokerStatusCode);
            parcel$$27.writeString(viopDailyOrder$$3.code);
            parcel$$27.writeString(viopDailyOrder$$3.cancelNote);
            parcel$$27.writeString(viopDailyOrder$$3.executedPrice);
            parcel$$27.writeString(viopDailyOrder$$3.refText);
            parcel$$27.writeString(viopDailyOrder$$3.dealerCode);
            parcel$$27.writeString(viopDailyOrder$$3.displayName);
            parcel$$27.writeString(viopDailyOrder$$3.unitNumber);
            TradePrice$$Parcelable.write(viopDailyOrder$$3.conditionPrice, parcel$$27, flags, identity$$3);
            // Booleans are written as int 1 or 0, and read treats only 1 as true.
            parcel$$27.writeInt(viopDailyOrder$$3.canModify ? 1 : 0);
            parcel$$27.writeString(viopDailyOrder$$3.ownerChannelCode);
            // Primitive ints and the double cost are written raw, with no null marker.
            parcel$$27.writeInt(viopDailyOrder$$3.remainingAmount);
            // DateTime is written as a Parcelable. read casts it back, using this wrapper's class
            // loader.
            parcel$$27.writeParcelable(viopDailyOrder$$3.orderTime, flags);
            TradePrice$$Parcelable.write(viopDailyOrder$$3.price, parcel$$27, flags, identity$$3);
            parcel$$27.writeInt(viopDailyOrder$$3.canDelete ? 1 : 0);
            parcel$$27.writeString(viopDailyOrder$$3.channelCode);
            parcel$$27.writeInt(viopDailyOrder$$3.amount);
            parcel$$27.writeString(viopDailyOrder$$3.orderNo);
            parcel$$27.writeDouble(viopDailyOrder$$3.cost);
            // The enum is stored by name(), and a null side is written as a null string. On read,
            // Enum.valueOf throws IllegalArgumentException if no TradeAction constant has that
            // name.
            parcel$$27.writeString(viopDailyOrder$$3.buySellType == null ? null : viopDailyOrder$$3.buySellType.name());
            parcel$$27.writeString(viopDailyOrder$$3.conditionContractSerialCode);
            parcel$$27.writeString(viopDailyOrder$$3.focRefText);
            ViopPriceType$$Parcelable.write(viopDailyOrder$$3.priceType, parcel$$27, flags, identity$$3);
            parcel$$27.writeInt(viopDailyOrder$$3.pClose ? 1 : 0);
            parcel$$27.writeString(viopDailyOrder$$3.executedCommissionAmount);
            parcel$$27.writeParcelable(viopDailyOrder$$3.orderTransactionDate, flags);
            parcel$$27.writeString(viopDailyOrder$$3.executedAmount);
            parcel$$27.writeString(viopDailyOrder$$3.customerName);
            parcel$$27.writeString(viopDailyOrder$$3.lastProcessDate);
            parcel$$27.writeString(viopDailyOrder$$3.buySellTypeKey);
            // -1 marks a null map. Otherwise the size is written, then key and value for each
            // entry in iteration order. For example, a map of "a"→"1" and "b"→"2" writes 2, "a",
            // "1", "b", "2".
            if (viopDailyOrder$$3.displayValues == null)
                parcel$$27.writeInt(-1);
            else {
                parcel$$27.writeInt(viopDailyOrder$$3.displayValues.size());
                Iterator<Map.Entry<String, String>> iterator$$6 = viopDailyOrder$$3.displayValues.entrySet()
                        .iterator();
                while (iterator$$6.hasNext()) {
                    Map.Entry<String, String> entry$$3 = iterator$$6.next();
                    parcel$$27.writeString(entry$$3.getKey());
                    parcel$$27.writeString(entry$$3.getValue());
                }
            }

            // These fields follow the map, so read can take them only after it has consumed all
            // map entries.
            ViopValidityType$$Parcelable.write(viopDailyOrder$$3.validityType, parcel$$27, flags, identity$$3);
            parcel$$27.writeParcelable(viopDailyOrder$$3.transactionEndDate, flags);
            Symbol$$Parcelable.write(viopDailyOrder$$3.conditionSymbol, parcel$$27, flags, identity$$3);
            parcel$$27.writeString(viopDailyOrder$$3.investmentUnitNumber);
            ViopConditionType$$Parcelable.write(viopDailyOrder$$3.conditionType, parcel$$27, flags, identity$$3);
            parcel$$27.writeString(viopDailyOrder$$3.board);
            parcel$$27.writeString(viopDailyOrder$$3.account);
            parcel$$27.writeString(viopDailyOrder$$3.conditionContract);
            parcel$$27.writeString(viopDailyOrder$$3.statusCode);
            parcel$$27.writeString(viopDailyOrder$$3.status);
        }
    }

    /**
     * Returns 0 because the parcel content holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Gives back the wrapped order, as ParcelWrapper requires.
     */
    public ViopDailyOrder getParcel() {
        return this.viopDailyOrder$$0;
    }

    /**
     * Rebuilds one order from the parcel, returning an existing instance when its key was already
     * read in this parcel.
     */
    public static ViopDailyOrder read(Parcel parcel$$28, IdentityCollection identity$$5) {
        int identity$$6 = parcel$$28.readInt();
        // A known key means the order was already built, so the same instance is returned. A key
        // that is only reserved has no finished instance yet, and read throws instead.
        if (identity$$5.containsKey(identity$$6)) {
            if (identity$$5.isReserved(identity$$6))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (ViopDailyOrder) identity$$5.get(identity$$6);
        } else {
            // A slot is reserved and the new instance placed in it before any field is read, so
            // nested reads that refer back to this order can find it.
            int reservation$$0 = identity$$5.reserve();
            // Uses the protected no-arg constructor, which this class reaches because it is in the
            // same package.
            ViopDailyOrder viopDailyOrder$$4 = new ViopDailyOrder();
            identity$$5.put(reservation$$0, viopDailyOrder$$4);
            viopDailyOrder$$4.symbol = Symbol$$Parcelable.read(parcel$$28, identity$$5);
            viopDailyOrder$$4.refNo = parcel$$28.readString();
            viopDailyOrder$$4.note = parcel$$28.readString();
            viopDailyOrder$$4.orderType = ViopOrderType$$Parcelable.read(parcel$$28, identity$$5);
            viopDailyOrder$$4.orderAccountNo = parcel$$28.readString();
            viopDailyOrder$$4.brokerStatusCode = parcel$$28.readString();
            viopDailyOrder$$4.code = parcel$$28.readString();
            viopDailyOrder$$4.cancelNote = parcel$$28.readString();
            viopDailyOrder$$4.executedPrice = parcel$$28.readString();
            viopDailyOrder$$4.refText = parcel$$28.readString();
            viopDailyOrder$$4.dealerCode = parcel$$28.readString();
            viopDailyOrder$$4.displayName = parcel$$28.readString();
            viopDailyOrder$$4.unitNumber = parcel$$28.readString();
            viopDailyOrder$$4.conditionPrice = TradePrice$$Parcelable.read(parcel$$28, identity$$5);
            // Only the int 1 becomes true. Any other value, including a corrupt one, reads as
            // false.
            viopDailyOrder$$4.canModify = parcel$$28.readInt() == 1;
            viopDailyOrder$$4.ownerChannelCode = parcel$$28.readString();
            viopDailyOrder$$4.remainingAmount = parcel$$28.readInt();
            // Cast to DateTime because write stored that field type here; the class loader lets
            // the nested Parcelable class be found.
            viopDailyOrder$$4.orderTime = (DateTime) parcel$$28.readParcelable(ViopDailyOrder$$Parcelable.class.getClassLoader());
            viopDailyOrder$$4.price = TradePrice$$Parcelable.read(parcel$$28, identity$$5);
            viopDailyOrder$$4.canDelete = parcel$$28.readInt() == 1;
            viopDailyOrder$$4.channelCode = parcel$$28.readString();
            viopDailyOrder$$4.amount = parcel$$28.readInt();
            viopDailyOrder$$4.orderNo = parcel$$28.readString();
            viopDailyOrder$$4.cost = parcel$$28.readDouble();
            // The side is read back as a name string, and a null string restores a null side.
            String str$$27 = parcel$$28.readString();
            viopDailyOrder$$4.buySellType = str$$27 == null ? null : (TradeAction) Enum.valueOf(TradeAction.class, str$$27);
            viopDailyOrder$$4.conditionContractSerialCode = parcel$$28.readString();
            viopDailyOrder$$4.focRefText = parcel$$28.readString();
            viopDailyOrder$$4.priceType = ViopPriceType$$Parcelable.read(parcel$$28, identity$$5);
            viopDailyOrder$$4.pClose = parcel$$28.readInt() == 1;
            viopDailyOrder$$4.executedCommissionAmount = parcel$$28.readString();
            viopDailyOrder$$4.orderTransactionDate = (DateTime) parcel$$28.readParcelable(ViopDailyOrder$$Parcelable.class.getClassLoader());
            viopDailyOrder$$4.executedAmount = parcel$$28.readString();
            viopDailyOrder$$4.customerName = parcel$$28.readString();
            viopDailyOrder$$4.lastProcessDate = parcel$$28.readString();
            viopDailyOrder$$4.buySellTypeKey = parcel$$28.readString();
            // A negative count restores a null map, and zero gives an empty HashMap.
            int count$$9 = parcel$$28.readInt();
            HashMap<String, String> map$$9;
            if (count$$9 < 0)
                map$$9 = null;
            else {
                // MapsUtil picks a starting capacity for the expected number of entries, so
                // filling the map does not trigger a resize.
                map$$9 = new HashMap<>(org.parceler.MapsUtil.initialHashMapCapacity(count$$9));
                for (int i$$25 = 0; i$$25 < count$$9; i$$25++)
                    map$$9.put(parcel$$28.readString(), parcel$$28.readString());

            }

            viopDailyOrder$$4.displayValues = map$$9;
            viopDailyOrder$$4.validityType = ViopValidityType$$Parcelable.read(parcel$$28, identity$$5);
            viopDailyOrder$$4.transactionEndDate = (DateTime) parcel$$28.readParcelable(ViopDailyOrder$$Parcelable.class.getClassLoader());
            viopDailyOrder$$4.conditionSymbol = Symbol$$Parcelable.read(parcel$$28, identity$$5);
            viopDailyOrder$$4.investmentUnitNumber = parcel$$28.readString();
            viopDailyOrder$$4.conditionType = ViopConditionType$$Parcelable.read(parcel$$28, identity$$5);
            viopDailyOrder$$4.board = parcel$$28.readString();
            viopDailyOrder$$4.account = parcel$$28.readString();
            viopDailyOrder$$4.conditionContract = parcel$$28.readString();
            viopDailyOrder$$4.statusCode = parcel$$28.readString();
            viopDailyOrder$$4.status = parcel$$28.readString();
            // The instance is also stored under the key read from the parcel, so later
            // back-references with that key return it.
            identity$$5.put(identity$$6, viopDailyOrder$$4);
            return viopDailyOrder$$4;
        }
    }
}
