/*
 * Keeps items in a list for positional access and, in step with it, a hash map from each item's
 * getIndex() key for lookup, with an optional default returned on misses in either. add, addAll
 * and clear update both structures together, while sort reorders only the list. The class of the
 * first added item, or of the default, is remembered only to pick a class loader when reading from
 * a parcel. Items and the default travel through Parceler wrappers, so the reading constructor
 * must consume fields in exactly the order writeToParcel writes them.
 */
package com.mirovel.android.core.utilities.index;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Her verinin (gerekli özel interface ile) kendi indeksini verdiği pratik bir indekslemeyi mümkün kılar
 */
public class IndexedList<O extends Indexed> implements Parcelable {
    private List<O> items = new ArrayList<>();
    /**
     * With duplicate keys the list keeps every item while this map holds the last one added:
     * adding A then B, both keyed "x", gives size 2 and getByIndex("x") returns B.
     */
    private Map<String, O> itemsByIndex = new HashMap<>();
    private O defaultItem = null;
    private Class<?> itemClass = null;

    public IndexedList() {}
    public IndexedList(O defaultItem) {
        this();
        this.defaultItem = defaultItem;
        itemClass = defaultItem != null ? defaultItem.getClass() : null;
    }

    public List<O> getItems() {
        // Returns the backing list itself, so edits through it change what getAt sees but not the
        // key lookups in itemsByIndex.
        return items;
    }

    public void sort(Comparator<O> comparator) {
        Collections.sort(items, comparator);
    }

    public void add(O item) {
        // Only the first added item sets the class; addAll never sets it, so a list filled only
        // through addAll writes no class and reads back with IndexedList's own loader.
        if (itemClass == null){
            itemClass = item.getClass();
        }
        items.add(item);
        itemsByIndex.put(item.getIndex(), item);
    }

    public void addAll(Collection<? extends O> items) {
        this.items.addAll(items);
        for (O item : items) {
            itemsByIndex.put(item.getIndex(), item);
        }
    }

    public O getByIndex(String index) {
        return getByIndex(index, defaultItem);
    }

    public O getByIndex(String index, O defaultValue) {
        O result = itemsByIndex.get(index);
        // A key never added yields the given fallback.
        return result == null ? defaultValue : result;
    }

    public O getAt(int index) {
        return getAt(index, defaultItem);
    }

    public O getAt(int index,O defaultValue) {
        // Out-of-range positions give the fallback: with 3 items, both 3 and -1 return
        // defaultValue.
        return index < items.size() && index >= 0 ? items.get(index) : defaultValue;
    }

    public boolean containsIndex(String index) {
        return itemsByIndex.containsKey(index);
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
        itemsByIndex.clear();
    }

    /*aşağısı parcel işlemi için*/

    public static final Creator<IndexedList> CREATOR = new Creator<IndexedList>() {
        @Override
        public IndexedList createFromParcel(Parcel in) {
            return new IndexedList(in);
        }

        @Override
        public IndexedList[] newArray(int size) {
            return new IndexedList[size];
        }
    };

    protected IndexedList(Parcel in) {
        this();
        // Matches the first flag written by writeToParcel: 1 means a serialized Class follows.
        if (in.readInt() > 0){
            itemClass = (Class<?>) in.readSerializable();
        }

        // Without a recorded class, IndexedList's own loader resolves the item wrappers.
        Class<?> cls = itemClass != null ? itemClass : getClass();
        ClassLoader classLoader = cls.getClassLoader();

        int countItem = in.readInt();
        if (countItem > 0){
            for (int i = 0; i < countItem; ++i){
                Parcelable p = in.readParcelable(classLoader);
                // Entries that are null or not Parceler wrappers are skipped, so fewer items than
                // countItem can be read back.
                if (p != null && p instanceof org.parceler.ParcelWrapper){
                    Indexed item = (Indexed) Parcels.unwrap(p);
                    items.add((O) item);
                    itemsByIndex.put(item.getIndex(), (O) item);
                }
            }
        }
        // Matches the default-item flag written last by writeToParcel.
        if (in.readInt() > 0){
            Parcelable p = in.readParcelable(classLoader);
            defaultItem = (O) Parcels.unwrap(p);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (itemClass != null){
            dest.writeInt(1);
            dest.writeSerializable(itemClass);
        }else{
            dest.writeInt(0);
        }

        int countItem = items.size();
        dest.writeInt(countItem);
        if (countItem > 0){
            for (int i = 0; i < countItem; ++i){
                // Each item goes through Parceler, so its type must be one Parceler can wrap.
                dest.writeParcelable(Parcels.wrap(items.get(i)), flags);
            }
        }

        if (defaultItem != null){
            dest.writeInt(1);
            dest.writeParcelable(Parcels.wrap(defaultItem), flags);
        }else{
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
