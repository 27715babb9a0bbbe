/*
 * Flattens a TradeContract into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection. An instance met twice in one pass is written once and after that only
 * referenced by its integer key. writeToParcel and the CREATOR each start a fresh identity map and
 * hand off to the static write and read methods, which other wrappers can call with a shared map.
 * read must take values in exactly the order write puts them, because a Parcel carries no field
 * names.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.utilities.date.DateTime;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TradeContract$$Parcelable implements Parcelable, ParcelWrapper<TradeContract> {

	private TradeContract tradeContract;
	public static final Creator<TradeContract$$Parcelable> CREATOR = new Creator<TradeContract$$Parcelable>() {

		@Override
		public TradeContract$$Parcelable[] newArray(int size) {
			return (new TradeContract$$Parcelable[size]);
		}

		@Override
		public TradeContract$$Parcelable createFromParcel(Parcel parcel) {
			// Each unparcel starts with an empty identity map, so back-references resolve only
			// within this one parcel.
			return (new TradeContract$$Parcelable(TradeContract$$Parcelable.read(parcel, new IdentityCollection())));
		}
	};

	public TradeContract$$Parcelable(TradeContract tradeContract$$Arg) {
		tradeContract = tradeContract$$Arg;
	}

	@Override
	public int describeContents() {
		return (0);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(tradeContract, parcel, flags, (new IdentityCollection()));
	}

	/**
	 * An object already in the map costs a single int. Otherwise the int is the newly assigned
	 * key, followed by every field, so the reader tells the two cases apart by whether it has seen
	 * the key.
	 */
	public static void write(TradeContract tradeContract$$Arg, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(tradeContract$$Arg);
		if (identity!= - 1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(tradeContract$$Arg));
			parcel.writeString(tradeContract$$Arg.underlyingSecurity);
			parcel.writeString(tradeContract$$Arg.futureOpsiyonType);
			parcel.writeParcelable(tradeContract$$Arg.expireDate, flags);
			parcel.writeString(tradeContract$$Arg.type);
			parcel.writeString(tradeContract$$Arg.board);
			parcel.writeString(tradeContract$$Arg.code);
			parcel.writeString(tradeContract$$Arg.riskLevel);
			parcel.writeString(tradeContract$$Arg.historicalCode);
			parcel.writeString(tradeContract$$Arg.groupId);
			parcel.writeString(tradeContract$$Arg.description);
			parcel.writeString(tradeContract$$Arg.serialCode);
			parcel.writeString(tradeContract$$Arg.searchDescription);
			parcel.writeString(tradeContract$$Arg.issuer);
			parcel.writeString(tradeContract$$Arg.cloudCode);
			parcel.writeString(tradeContract$$Arg.displayDesc);
			parcel.writeString(tradeContract$$Arg.fcmNewsAlarmCode);
			parcel.writeString(tradeContract$$Arg.mobileCode);
			parcel.writeString(tradeContract$$Arg.displayCode);
			parcel.writeString(tradeContract$$Arg.symbolLastPrice);
			parcel.writeString(tradeContract$$Arg.symbolDailyDifferencePercentage);
			parcel.writeString(tradeContract$$Arg.searchCode);
			parcel.writeString(tradeContract$$Arg.searchDisplayCode);
			parcel.writeString(tradeContract$$Arg.putOrCall);
			// The casts reach the Symbol fields hidden by TradeContract's own underlyingSecurity
			// and board. Both the subclass and superclass copies are written, each at its own
			// fixed position.
			parcel.writeString(((Symbol) tradeContract$$Arg).underlyingSecurity);
			parcel.writeString(tradeContract$$Arg.priceAlarmCode);
			parcel.writeString(tradeContract$$Arg.searchDisplayDescription);
			// A marker comes before the nullable digitCount. Null writes just -1, while 7 writes 1
			// and then 7, so the reader knows whether a second int follows.
			if (tradeContract$$Arg.digitCount == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(tradeContract$$Arg.digitCount);
			}
			parcel.writeString(tradeContract$$Arg.searchMarketId);
			parcel.writeString(((Symbol) tradeContract$$Arg).board);
			parcel.writeString(tradeContract$$Arg.newsAlarmCode);
		}
	}

	@Override
	public TradeContract getParcel() {
		return tradeContract;
	}

	public static TradeContract read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		// A known key means the instance was already built from this parcel. A key that is
		// reserved but not yet filled means that instance is still being built, which is reported
		// as a loop.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (TradeContract) identityMap.get(identity);
			}
		}
		// The reservation is filled with the new instance before any field is read, so nested
		// reads that point back to it get this same object.
		int reservation = identityMap.reserve();
		TradeContract result;
		result = new TradeContract();
		identityMap.put(reservation, result);
		result.underlyingSecurity = parcel.readString();
		result.futureOpsiyonType = parcel.readString();
		// This wrapper's class loader is used to find the DateTime Parcelable's creator.
		result.expireDate = ((DateTime) parcel.readParcelable((TradeContract$$Parcelable.class).getClassLoader()));
		result.type = parcel.readString();
		result.board = parcel.readString();
		result.code = parcel.readString();
		result.riskLevel = parcel.readString();
		result.historicalCode = parcel.readString();
		result.groupId = parcel.readString();
		result.description = parcel.readString();
		result.serialCode = parcel.readString();
		result.searchDescription = parcel.readString();
		result.issuer = parcel.readString();
		result.cloudCode = parcel.readString();
		result.displayDesc = parcel.readString();
		result.fcmNewsAlarmCode = parcel.readString();
		result.mobileCode = parcel.readString();
		result.displayCode = parcel.readString();
		result.symbolLastPrice = parcel.readString();
		result.symbolDailyDifferencePercentage = parcel.readString();
		result.searchCode = parcel.readString();
		result.searchDisplayCode = parcel.readString();
		result.putOrCall = parcel.readString();
		((Symbol) result).underlyingSecurity = parcel.readString();
		result.priceAlarmCode = parcel.readString();
		result.searchDisplayDescription = parcel.readString();
		// The first int is the null marker. Only when it is not negative is a second int read,
		// mirroring write.
		result.digitCount = (parcel.readInt()<0 ? null: parcel.readInt());
		result.searchMarketId = parcel.readString();
		((Symbol) result).board = parcel.readString();
		result.newsAlarmCode = parcel.readString();
		// Registers the result under the key read from the parcel, so later references in the same
		// parcel return this instance.
		identityMap.put(identity, result);
		return result;
	}
}
