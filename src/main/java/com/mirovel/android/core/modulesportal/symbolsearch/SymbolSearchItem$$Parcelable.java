package com.mirovel.android.core.modulesportal.symbolsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.model.SymbolFieldAccessors;

/**
 * Writes and reads a SymbolSearchItem field by field. write and read must keep exactly the same
 * order and types: adding or moving a field in one without the other shifts every later value.
 */
public class SymbolSearchItem$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<SymbolSearchItem> {

	public static final Parcelable.Creator<SymbolSearchItem$$Parcelable> CREATOR = new Parcelable.Creator<SymbolSearchItem$$Parcelable>() {
		@Override
		public SymbolSearchItem$$Parcelable createFromParcel(Parcel parcel) {
			// A fresh IdentityCollection for each top-level write or read keeps identities scoped
			// to that one operation.
			return new SymbolSearchItem$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
		}

		@Override
		public SymbolSearchItem$$Parcelable[] newArray(int size) {
			return new SymbolSearchItem$$Parcelable[size];
		}
	};

	private SymbolSearchItem symbolSearchItem;

	public SymbolSearchItem$$Parcelable(SymbolSearchItem symbolSearchItem) {
		this.symbolSearchItem = symbolSearchItem;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(symbolSearchItem, parcel, flags, new org.parceler.IdentityCollection());
	}

	/**
	 * Each instance is written once per IdentityCollection. A repeated reference writes only its
	 * identity int, and read returns the instance already built for it.
	 */
	public static void write(SymbolSearchItem symbolSearchItem, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
		int identity = identityMap.getKey(symbolSearchItem);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(symbolSearchItem));
			parcel.writeString(symbolSearchItem.groupName);
			// Booleans travel as ints, 1 for true and 0 for false. read treats any value other
			// than 1 as false.
			parcel.writeInt(symbolSearchItem.isSelected ? 1 : 0);
			parcel.writeInt(symbolSearchItem.priority);

			parcel.writeInt(symbolSearchItem.isInMyPage ? 1 : 0);

			// Symbol's own fields, in parcel order
			parcel.writeString(SymbolFieldAccessors.getParceledField1(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField2(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField3(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField4(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField5(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField6(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField7(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField8(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField9(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField10(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField11(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField12(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField13(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField14(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField15(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField16(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField17(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField18(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField19(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField20(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField21(symbolSearchItem));
			// Nullable Integer: a -1 marker for null, or a 1 marker followed by the value. read
			// takes the marker first, then reads the value only when the marker is not negative.
			if (SymbolFieldAccessors.getParceledField22(symbolSearchItem) == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(SymbolFieldAccessors.getParceledField22(symbolSearchItem));
			}
			parcel.writeString(SymbolFieldAccessors.getParceledField23(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField24(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getParceledField25(symbolSearchItem));
		}
	}

	@Override
	public SymbolSearchItem getParcel() {
		return symbolSearchItem;
	}

	public static SymbolSearchItem read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (SymbolSearchItem) identityMap.get(identity);
		}
		// The slot is reserved and filled before the fields are read. A reference back to this
		// identity while it is still being built hits the reserved check above and throws instead
		// of recursing.
		int reserved = identityMap.reserve();
		// Relies on the no-arg constructor; groupName and every later field are overwritten below.
		SymbolSearchItem symbolSearchItem = new SymbolSearchItem();
		identityMap.put(reserved, symbolSearchItem);
		symbolSearchItem.groupName = parcel.readString();
		symbolSearchItem.isSelected = parcel.readInt() == 1;
		symbolSearchItem.priority = parcel.readInt();

		symbolSearchItem.isInMyPage = parcel.readInt() == 1;

		// Symbol's own fields, in parcel order
		SymbolFieldAccessors.setParceledField1(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField2(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField3(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField4(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField5(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField6(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField7(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField8(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField9(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField10(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField11(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField12(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField13(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField14(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField15(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField16(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField17(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField18(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField19(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField20(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField21(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField22(symbolSearchItem, parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
		SymbolFieldAccessors.setParceledField23(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField24(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setParceledField25(symbolSearchItem, parcel.readString());
		// Stores the finished instance under the identity read from the parcel, so later
		// references in the same parcel resolve to it.
		identityMap.put(identity, symbolSearchItem);
		return symbolSearchItem;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
