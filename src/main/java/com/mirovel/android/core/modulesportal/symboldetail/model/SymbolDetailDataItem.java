/*
 * Describes one labeled value on the symbol detail view: its key, display name, value and
 * priority, where a lower priority sorts earlier in SymbolDetailData. The key doubles as the
 * lookup index through getIndex, and equality and hashing use only key and value, so two items
 * that differ only in name or priority are equal.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

import com.mirovel.android.core.utilities.index.Indexed;
import com.mirovel.android.core.utilities.text.StringUtils;

import org.parceler.Parcel;

@Parcel
public class SymbolDetailDataItem implements Indexed {

    /**
     * Shared item with an empty key and value and priority 9999; isEmpty treats it, like null, as
     * empty because of its empty key.
     */
    public static final SymbolDetailDataItem EMPTY = new SymbolDetailDataItem();

    protected String                        key      = "";
    protected String                        name     = "";
    protected String                        value    = "";
    protected int                           priority = 9999;

    protected SymbolDetailDataItem() {

    }

    protected SymbolDetailDataItem(final String key, final String name, final String value, final int priority) {
        this.key = key;
        this.name = name;
        this.value = value;
        this.priority = priority;
    }

    public static SymbolDetailDataItem create(String key, String name, String value, int priority) {
        return new SymbolDetailDataItem(key, name, value, priority);
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * The only setter; changing value also changes equals and hashCode, so an item must not be
     * changed while it sits in a hash-based collection.
     */
    public void setValue(final String value) {
        this.value = value;
    }

    public static boolean isEmpty(final SymbolDetailDataItem sdm) {
        return sdm == null || StringUtils.isEmpty(sdm.getKey());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SymbolDetailDataItem that = (SymbolDetailDataItem) o;

        // key must be non-null here and in hashCode, while value may be null and then matches only
        // another null value.
        if (!key.equals(that.key)) {
            return false;
        }
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SymbolDetailDataItem{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", priority=" + priority +
                '}';
    }

    @Override
    public String getIndex() {
        return key;
    }

}
