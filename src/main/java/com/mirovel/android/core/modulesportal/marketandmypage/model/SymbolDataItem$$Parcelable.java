/*
 * write and read must walk the same sequence of values, so a change to one needs the same change
 * to the other. Only the symbol part, the priority and the field map travel. The update direction,
 * updated flag, last-update text and signal are not written, so an item rebuilt by read holds
 * NONE, false, "" and null for them.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.Symbol$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.Map;

/**
 * Parcelable wrapper around SymbolDataItem, for screens that wrap a list row by its own class: the
 * symbol's fields as Symbol$$Parcelable writes them, then the priority and the row's field values.
 */
public class SymbolDataItem$$Parcelable implements Parcelable, ParcelWrapper<SymbolDataItem> {

    private SymbolDataItem symbolDataItem;

    public SymbolDataItem$$Parcelable(SymbolDataItem symbolDataItem) {
        this.symbolDataItem = symbolDataItem;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(symbolDataItem, parcel, flags, new IdentityCollection());
    }

    public static void write(SymbolDataItem item, Parcel parcel, int flags, IdentityCollection identityMap) {
        Symbol$$Parcelable.write(item, parcel, flags, identityMap);
        parcel.writeInt(item.getPriority());
        // The count tells read how many pairs follow; e.g. data {"las":"12.5","pdd":"1.2"} writes
        // 2, then each key and its value, in HashMap iteration order.
        parcel.writeInt(item.data.size());
        for (Map.Entry<String, String> entry : item.data.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
    }

    public int describeContents() {
        return 0;
    }

    public SymbolDataItem getParcel() {
        return symbolDataItem;
    }

    public static final Parcelable.Creator<SymbolDataItem$$Parcelable> CREATOR = new Parcelable.Creator<SymbolDataItem$$Parcelable>() {
        public SymbolDataItem$$Parcelable createFromParcel(Parcel parcel) {
            return new SymbolDataItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SymbolDataItem$$Parcelable[] newArray(int size) {
            return new SymbolDataItem$$Parcelable[size];
        }
    };

    public static SymbolDataItem read(Parcel parcel, IdentityCollection identityMap) {
        // Java evaluates arguments left to right, so the symbol fields are read before the
        // priority int, in the order write put them.
        final SymbolDataItem item = SymbolDataItem.createFromSymbol(Symbol$$Parcelable.read(parcel, identityMap), parcel.readInt());
        for (int count = parcel.readInt(); count > 0; count--) {
            // Key is read before value for the same reason; pair order does not matter, since each
            // pair is put back into the map by key.
            item.data.put(parcel.readString(), parcel.readString());
        }
        return item;
    }
}
