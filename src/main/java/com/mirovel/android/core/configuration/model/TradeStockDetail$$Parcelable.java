/*
 * Flattens a TradeStockDetail into an Android Parcel and rebuilds it field by field, handing
 * nested depth levels, trade prices and price steps to their own wrappers. write and read share
 * one IdentityCollection per top-level call. As a result, an object reached twice is written once
 * and afterwards stands as its id, and read returns the same instance for each repeated id. The
 * order of writes in write must match the order of reads in read exactly. Inserting, removing or
 * reordering a field on one side only shifts every later value and corrupts the result.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel$$Parcelable;
import com.mirovel.android.core.modulestrade.model.PriceSteps$$Parcelable;
import com.mirovel.android.core.modulestrade.model.TradePrice$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one TradeStockDetail so it can travel where Android expects a Parcelable, and getParcel
 * hands the wrapped object back.
 */
public class TradeStockDetail$$Parcelable
    implements Parcelable, ParcelWrapper<com.mirovel.android.core.configuration.model.TradeStockDetail> {

  private com.mirovel.android.core.configuration.model.TradeStockDetail tradeStockDetail;

  public TradeStockDetail$$Parcelable(com.mirovel.android.core.configuration.model.TradeStockDetail tradeStockDetail) {
    this.tradeStockDetail = tradeStockDetail;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh identity map per top-level write keeps the ids of one parcel apart from any other's.
    TradeStockDetail$$Parcelable.write(tradeStockDetail, parcel, flags, new IdentityCollection());
  }

  public static void write(com.mirovel.android.core.configuration.model.TradeStockDetail tradeStockDetail, Parcel parcel, int flags, IdentityCollection identityMap) {
    // An instance already written is only referenced by its id
    int identity = identityMap.getKey(tradeStockDetail);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // The id is recorded and written before any field. A nested object that points back to this
    // one is then written as this id instead of recursing forever.
    int newIdentity = identityMap.put(tradeStockDetail);
    parcel.writeInt(newIdentity);
    // From here each write has a matching read at the same position in read, and doubles, strings
    // and ints must keep both their type and their place.
    parcel.writeDouble(tradeStockDetail.buyPrice);
    parcel.writeDouble(tradeStockDetail.floorPrice);
    parcel.writeDouble(tradeStockDetail.ceilPrice);
    parcel.writeString(tradeStockDetail.stockBistMarketCode);
    parcel.writeInt(tradeStockDetail.isDepthRefresh ? 1 : 0);
    parcel.writeInt(tradeStockDetail.isPermitted ? 1 : 0);
    // Writing -1 for a null list keeps it apart from an empty list, which writes a size of 0 and
    // no elements.
    if (tradeStockDetail.symbolDepthLevelList == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(tradeStockDetail.symbolDepthLevelList.size());
      for (com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel symbolDepthLevel : tradeStockDetail.symbolDepthLevelList) {
        SymbolDepthLevel$$Parcelable.write(symbolDepthLevel, parcel, flags, identityMap);
      }
    }
    // Booleans go out as 1 or 0, since only ints are written for them.
    parcel.writeInt(tradeStockDetail.hasDepth ? 1 : 0);
    parcel.writeInt(tradeStockDetail.isInBist30 ? 1 : 0);
    parcel.writeDouble(tradeStockDetail.sellPrice);
    parcel.writeDouble(tradeStockDetail.dailyDifference);
    parcel.writeString(tradeStockDetail.stockMirovelMarketCode);
    // Nested values go through their own writers with the shared identity map, so a TradePrice
    // used in two fields is written in full only the first time.
    TradePrice$$Parcelable.write(tradeStockDetail.buyTradePrice, parcel, flags, identityMap);
    TradePrice$$Parcelable.write(tradeStockDetail.lastTradePrice, parcel, flags, identityMap);
    parcel.writeString(tradeStockDetail.lastUpdate);
    parcel.writeString(tradeStockDetail.stockGroupType);
    parcel.writeInt(tradeStockDetail.isPriceRefresh ? 1 : 0);
    parcel.writeInt(tradeStockDetail.depthSize);
    TradePrice$$Parcelable.write(tradeStockDetail.sellTradePrice, parcel, flags, identityMap);
    PriceSteps$$Parcelable.write(tradeStockDetail.priceSteps, parcel, flags, identityMap);
    parcel.writeDouble(tradeStockDetail.lastPrice);
    parcel.writeString(tradeStockDetail.type);
    parcel.writeInt(tradeStockDetail.isGrossSettl ? 1 : 0);
    parcel.writeString(tradeStockDetail.code);
    parcel.writeString(tradeStockDetail.riskLevel);
    parcel.writeString(tradeStockDetail.historicalCode);
    parcel.writeString(tradeStockDetail.groupId);
    parcel.writeString(tradeStockDetail.description);
    parcel.writeString(tradeStockDetail.serialCode);
    parcel.writeString(tradeStockDetail.searchDescription);
    parcel.writeString(tradeStockDetail.issuer);
    parcel.writeString(tradeStockDetail.cloudCode);
    parcel.writeString(tradeStockDetail.displayDesc);
    parcel.writeString(tradeStockDetail.fcmNewsAlarmCode);
    parcel.writeString(tradeStockDetail.mobileCode);
    parcel.writeString(tradeStockDetail.displayCode);
    parcel.writeString(tradeStockDetail.symbolLastPrice);
    parcel.writeString(tradeStockDetail.symbolDailyDifferencePercentage);
    parcel.writeString(tradeStockDetail.searchCode);
    parcel.writeString(tradeStockDetail.searchDisplayCode);
    parcel.writeString(tradeStockDetail.putOrCall);
    parcel.writeString(tradeStockDetail.underlyingSecurity);
    parcel.writeString(tradeStockDetail.priceAlarmCode);
    parcel.writeString(tradeStockDetail.searchDisplayDescription);
    // Example: a digit count of 3 writes the ints 1 then 3, while null writes only -1, so the
    // reader takes one or two ints depending on the marker.
    if (tradeStockDetail.digitCount == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(tradeStockDetail.digitCount);
    }
    parcel.writeString(tradeStockDetail.searchMarketId);
    parcel.writeString(tradeStockDetail.board);
    parcel.writeString(tradeStockDetail.newsAlarmCode);
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public com.mirovel.android.core.configuration.model.TradeStockDetail getParcel() {
    return tradeStockDetail;
  }

  /**
   * Android calls this creator to rebuild the wrapper on the receiving side, and each call starts
   * its own identity map to match the one write used.
   */
  public static final Parcelable.Creator<TradeStockDetail$$Parcelable> CREATOR = new Parcelable.Creator<TradeStockDetail$$Parcelable>() {
    @Override
    public TradeStockDetail$$Parcelable createFromParcel(Parcel parcel) {
      return new TradeStockDetail$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public TradeStockDetail$$Parcelable[] newArray(int size) {
      return new TradeStockDetail$$Parcelable[size];
    }
  };

  /**
   * Reads one TradeStockDetail. The first int is either an id already seen in this parcel or the
   * id of a new object whose fields follow.
   */
  public static com.mirovel.android.core.configuration.model.TradeStockDetail read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known id returns the stored object. A known id still marked reserved means that object is
    // being built, which read treats as an unbreakable loop and throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.mirovel.android.core.configuration.model.TradeStockDetail) identityMap.get(identity);
    }
    com.mirovel.android.core.configuration.model.TradeStockDetail tradeStockDetail = null;
    // Reserving a slot and storing the empty object in it before reading fields lets nested reads
    // that refer back to this object receive it, partly filled.
    int reservation = identityMap.reserve();
    tradeStockDetail = new com.mirovel.android.core.configuration.model.TradeStockDetail();
    identityMap.put(reservation, tradeStockDetail);
    tradeStockDetail.buyPrice = parcel.readDouble();
    tradeStockDetail.floorPrice = parcel.readDouble();
    tradeStockDetail.ceilPrice = parcel.readDouble();
    tradeStockDetail.stockBistMarketCode = parcel.readString();
    // Any int other than 1 reads as false.
    tradeStockDetail.isDepthRefresh = parcel.readInt() == 1;
    tradeStockDetail.isPermitted = parcel.readInt() == 1;
    java.util.List<com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel> symbolDepthLevelList = null;
    // A negative count restores null, zero gives an empty list, and a positive count reads that
    // many depth levels in order.
    int count = parcel.readInt();
    if (count < 0) {
      symbolDepthLevelList = null;
    } else {
      symbolDepthLevelList = new java.util.ArrayList<com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel>(count);
      for (int i = 0; i < count; i++) {
        symbolDepthLevelList.add(SymbolDepthLevel$$Parcelable.read(parcel, identityMap));
      }
    }
    tradeStockDetail.symbolDepthLevelList = symbolDepthLevelList;
    tradeStockDetail.hasDepth = parcel.readInt() == 1;
    tradeStockDetail.isInBist30 = parcel.readInt() == 1;
    tradeStockDetail.sellPrice = parcel.readDouble();
    tradeStockDetail.dailyDifference = parcel.readDouble();
    tradeStockDetail.stockMirovelMarketCode = parcel.readString();
    tradeStockDetail.buyTradePrice = TradePrice$$Parcelable.read(parcel, identityMap);
    tradeStockDetail.lastTradePrice = TradePrice$$Parcelable.read(parcel, identityMap);
    tradeStockDetail.lastUpdate = parcel.readString();
    tradeStockDetail.stockGroupType = parcel.readString();
    tradeStockDetail.isPriceRefresh = parcel.readInt() == 1;
    // The depth size is restored as written and is not recomputed from the list just read.
    tradeStockDetail.depthSize = parcel.readInt();
    tradeStockDetail.sellTradePrice = TradePrice$$Parcelable.read(parcel, identityMap);
    tradeStockDetail.priceSteps = PriceSteps$$Parcelable.read(parcel, identityMap);
    tradeStockDetail.lastPrice = parcel.readDouble();
    tradeStockDetail.type = parcel.readString();
    tradeStockDetail.isGrossSettl = parcel.readInt() == 1;
    tradeStockDetail.code = parcel.readString();
    tradeStockDetail.riskLevel = parcel.readString();
    tradeStockDetail.historicalCode = parcel.readString();
    tradeStockDetail.groupId = parcel.readString();
    tradeStockDetail.description = parcel.readString();
    tradeStockDetail.serialCode = parcel.readString();
    tradeStockDetail.searchDescription = parcel.readString();
    tradeStockDetail.issuer = parcel.readString();
    tradeStockDetail.cloudCode = parcel.readString();
    tradeStockDetail.displayDesc = parcel.readString();
    tradeStockDetail.fcmNewsAlarmCode = parcel.readString();
    tradeStockDetail.mobileCode = parcel.readString();
    tradeStockDetail.displayCode = parcel.readString();
    tradeStockDetail.symbolLastPrice = parcel.readString();
    tradeStockDetail.symbolDailyDifferencePercentage = parcel.readString();
    tradeStockDetail.searchCode = parcel.readString();
    tradeStockDetail.searchDisplayCode = parcel.readString();
    tradeStockDetail.putOrCall = parcel.readString();
    tradeStockDetail.underlyingSecurity = parcel.readString();
    tradeStockDetail.priceAlarmCode = parcel.readString();
    tradeStockDetail.searchDisplayDescription = parcel.readString();
    Integer digitCount = null;
    // A negative marker means the digit count was null
    int digitCountMarker = parcel.readInt();
    if (digitCountMarker < 0) {
      digitCount = null;
    } else {
      digitCount = parcel.readInt();
    }
    tradeStockDetail.digitCount = digitCount;
    tradeStockDetail.searchMarketId = parcel.readString();
    tradeStockDetail.board = parcel.readString();
    tradeStockDetail.newsAlarmCode = parcel.readString();
    // Stores the finished object under the id read from the parcel, so any later occurrence of
    // that id in this parcel resolves to it.
    identityMap.put(identity, tradeStockDetail);
    return tradeStockDetail;
  }
}
