/*
 * Writes a SymbolSearchItem to an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an instance already written in the same pass is stored only as its
 * identity key. write and read must cover the same values in the same order: the item's own four
 * fields first, then the Symbol fields through SymbolFieldAccessors, with the nullable digit count
 * stored as a marker int followed by the value. CREATOR and writeToParcel each start a new
 * IdentityCollection, while the static write and read take one from the caller, so an enclosing
 * parcel can share it across several objects.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.model.SymbolFieldAccessors;

public class SymbolSearchItem$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<SymbolSearchItem> {

	/**
	 * Android rebuilds wrappers through CREATOR, and each createFromParcel call starts its own
	 * identity map.
	 */
	public static final Parcelable.Creator<SymbolSearchItem$$Parcelable> CREATOR = new Parcelable.Creator<SymbolSearchItem$$Parcelable>() {
		@Override
		public SymbolSearchItem$$Parcelable createFromParcel(Parcel parcel) {
			return new SymbolSearchItem$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
		}

		@Override
		public SymbolSearchItem$$Parcelable[] newArray(int size) {
			return new SymbolSearchItem$$Parcelable[size];
		}
	};

	/**
	 * The wrapped item is stored as given, and getParcel hands back this same reference.
	 */
	private SymbolSearchItem symbolSearchItem;

	/**
	 * Wraps an existing item for writing; reading goes through CREATOR or the static read instead.
	 */
	public SymbolSearchItem$$Parcelable(SymbolSearchItem symbolSearchItem) {
		this.symbolSearchItem = symbolSearchItem;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A fresh identity map here means repeated references are collapsed only within this one
		// write.
		write(symbolSearchItem, parcel, flags, new org.parceler.IdentityCollection());
	}

	public static void write(SymbolSearchItem symbolSearchItem, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
		// getKey gives -1 for an item not yet written with this map; a known item is written as
		// its key alone, so a repeated reference costs a single int.
		int identity = identityMap.getKey(symbolSearchItem);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			// put assigns the new key, and the key is written before the fields so that read can
			// register the instance under it.
			parcel.writeInt(identityMap.put(symbolSearchItem));
			parcel.writeString(symbolSearchItem.groupName);
			// Booleans travel as ints, 1 for true and 0 for false, and read treats only 1 as true.
			parcel.writeInt(symbolSearchItem.isSelected ? 1 : 0);
			parcel.writeInt(symbolSearchItem.priority);

			// isInMyPage comes after priority here, and read must take the four item fields in
			// exactly this order.
			parcel.writeInt(symbolSearchItem.isInMyPage ? 1 : 0);

			// Symbol's own fields, in parcel order
			parcel.writeString(SymbolFieldAccessors.getCode(symbolSearchItem));
			// Each string written here needs a matching read at the same position, or every later
			// value lands in the wrong field.
			parcel.writeString(SymbolFieldAccessors.getRiskLevel(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getHistoricalCode(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getGroupId(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getDescription(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getSerialCode(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getSearchDescription(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getIssuer(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getCloudCode(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getDisplayDesc(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getFcmNewsAlarmCode(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getMobileCode(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getDisplayCode(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getSymbolLastPrice(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getSymbolDailyDifferencePercentage(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getSearchCode(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getSearchDisplayCode(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getPutOrCall(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getUnderlyingSecurity(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getPriceAlarmCode(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getSearchDisplayDescription(symbolSearchItem));
			// The digit count is a nullable Integer: -1 marks null; otherwise 1 is written
			// followed by the value, so a count of 7 becomes the ints 1 and 7.
			if (SymbolFieldAccessors.getDigitCount(symbolSearchItem) == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(SymbolFieldAccessors.getDigitCount(symbolSearchItem));
			}
			// These last three strings come after the digit count pair, so their position shifts
			// by one int depending on whether the count is null.
			parcel.writeString(SymbolFieldAccessors.getSearchMarketId(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getBoard(symbolSearchItem));
			parcel.writeString(SymbolFieldAccessors.getNewsAlarmCode(symbolSearchItem));
		}
	}

	@Override
	public SymbolSearchItem getParcel() {
		return symbolSearchItem;
	}

	public static SymbolSearchItem read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
		// The first int is always the identity key, whether or not the fields follow it.
		int identity = parcel.readInt();
		// A key already in the map means this instance was read earlier, and the same object is
		// returned; a key still reserved means the instance is being built, and reading stops with
		// an exception.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (SymbolSearchItem) identityMap.get(identity);
		}
		// The empty item is registered under a reserved key before any field is read.
		int reserved = identityMap.reserve();
		SymbolSearchItem symbolSearchItem = new SymbolSearchItem();
		identityMap.put(reserved, symbolSearchItem);
		// These reads mirror write field by field; the order must match exactly.
		symbolSearchItem.groupName = parcel.readString();
		symbolSearchItem.isSelected = parcel.readInt() == 1;
		symbolSearchItem.priority = parcel.readInt();

		symbolSearchItem.isInMyPage = parcel.readInt() == 1;

		// Symbol's own fields, in parcel order
		SymbolFieldAccessors.setCode(symbolSearchItem, parcel.readString());
		// Each setter consumes the next string in the order write produced them.
		SymbolFieldAccessors.setRiskLevel(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setHistoricalCode(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setGroupId(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setDescription(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setSerialCode(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setSearchDescription(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setIssuer(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setCloudCode(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setDisplayDesc(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setFcmNewsAlarmCode(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setMobileCode(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setDisplayCode(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setSymbolLastPrice(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setSymbolDailyDifferencePercentage(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setSearchCode(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setSearchDisplayCode(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setPutOrCall(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setUnderlyingSecurity(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setPriceAlarmCode(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setSearchDisplayDescription(symbolSearchItem, parcel.readString());
		// The marker int is read first, and a second int is read only if the marker is not
		// negative: the ints -1 give null, and the ints 1 and 7 give 7.
		SymbolFieldAccessors.setDigitCount(symbolSearchItem, parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
		SymbolFieldAccessors.setSearchMarketId(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setBoard(symbolSearchItem, parcel.readString());
		SymbolFieldAccessors.setNewsAlarmCode(symbolSearchItem, parcel.readString());
		// The item is also stored under the key read from the parcel, so later references carrying
		// that key resolve to this same object.
		identityMap.put(identity, symbolSearchItem);
		return symbolSearchItem;
	}

	@Override
	public int describeContents() {
		// Nothing in this wrapper carries file descriptors, so no content flags are reported.
		return 0;
	}

}
