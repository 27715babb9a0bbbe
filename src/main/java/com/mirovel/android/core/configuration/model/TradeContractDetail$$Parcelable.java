/*
 * Wraps a TradeContractDetail so it can travel through an Android Parcel, writing its own fields
 * and the ones it inherits in one fixed order. write first emits an identity key, then every
 * field, and hands nested depth levels, trade prices and price steps to their own generated
 * wrappers with the same IdentityCollection. read consumes the same sequence and rebuilds the
 * object. The shared IdentityCollection lets an instance met twice be written once and referenced
 * later by its key, so both methods must change together and keep the same order.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel$$Parcelable;
import com.mirovel.android.core.modulestrade.model.PriceSteps$$Parcelable;
import com.mirovel.android.core.modulestrade.model.TradePrice$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TradeContractDetail$$Parcelable
    implements Parcelable, ParcelWrapper<TradeContractDetail>
{

  /**
   * The wrapped instance, set by the constructor and returned as-is by getParcel.
   */
  private TradeContractDetail tradeContractDetail;
  /**
   * Framework entry point for unparceling; each call starts a fresh IdentityCollection, so
   * identity keys only resolve within one parcel.
   */
  public final static Creator<TradeContractDetail$$Parcelable> CREATOR = new Creator<TradeContractDetail$$Parcelable>() {


    public TradeContractDetail$$Parcelable createFromParcel(Parcel parcel) {
      return new TradeContractDetail$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public TradeContractDetail$$Parcelable[] newArray(int size) {
      return new TradeContractDetail$$Parcelable[size] ;
    }

  }
  ;

  public TradeContractDetail$$Parcelable(TradeContractDetail detail) {
    tradeContractDetail = detail;
  }

  /**
   * Starts a fresh IdentityCollection for the top-level write, matching the fresh one
   * createFromParcel uses on the way back.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    write(tradeContractDetail, parcel, flags, new IdentityCollection());
  }

  public static void write(TradeContractDetail detail, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance not yet written in this pass; any other value means it was
    // already written, so only its key is emitted and read turns it back into the earlier object.
    int identity = identityMap .getKey(detail);
    if (identity != -1) {
      parcel .writeInt(identity);
    }  else {
      // put registers the instance and returns its new key, which is written first so read can
      // tell a new object from a back-reference.
      parcel .writeInt(identityMap .put(detail));
      parcel .writeDouble(detail .buyPrice);
      parcel .writeDouble(detail .floorPrice);
      parcel .writeDouble(detail .ceilPrice);
      // Booleans travel as 1 or 0, and read treats only 1 as true.
      parcel .writeInt((detail .isDepthRefresh) ? (1) : (0));
      parcel .writeInt((detail .isPermitted) ? (1) : (0));
      // A null list is written as length -1 so read can restore null rather than an empty list; a
      // list of size 0 writes 0 and comes back empty.
      if (detail .symbolDepthLevelList == null) {
        parcel .writeInt(-1);
      }  else {
        parcel .writeInt(detail .symbolDepthLevelList.size());
        for (SymbolDepthLevel symbolDepthLevel : detail .symbolDepthLevelList) {
          // Each level goes through the same identityMap, so a level shared with another part of
          // the graph is written only once.
          SymbolDepthLevel$$Parcelable.write(symbolDepthLevel, parcel, flags, identityMap);
        }
      }
      parcel .writeInt((detail .hasDepth) ? (1) : (0));
      parcel .writeDouble(detail .sellPrice);
      parcel .writeDouble(detail .dailyDifference);
      TradePrice$$Parcelable.write(detail .buyTradePrice, parcel, flags, identityMap);
      TradePrice$$Parcelable.write(detail .lastTradePrice, parcel, flags, identityMap);
      parcel .writeString(detail .lastUpdate);
      parcel .writeInt((detail .isPriceRefresh) ? (1) : (0));
      parcel .writeInt(detail .depthSize);
      TradePrice$$Parcelable.write(detail .sellTradePrice, parcel, flags, identityMap);
      PriceSteps$$Parcelable.write(detail .priceSteps, parcel, flags, identityMap);
      parcel .writeDouble(detail .lastPrice);
      parcel .writeString(detail .underlyingSecurity);
      parcel .writeString(detail .futureOpsiyonType);
      // expireDate takes the standard Parcelable path, which carries its own class name and is
      // read back with readParcelable.
      parcel .writeParcelable(detail .expireDate, flags);
      parcel .writeString(detail .type);
      parcel .writeString(detail .board);
      parcel .writeString(detail .code);
      parcel .writeString(detail .riskLevel);
      parcel .writeString(detail .historicalCode);
      parcel .writeString(detail .groupId);
      parcel .writeString(detail .description);
      parcel .writeString(detail .serialCode);
      parcel .writeString(detail .searchDescription);
      parcel .writeString(detail .issuer);
      parcel .writeString(detail .cloudCode);
      parcel .writeString(detail .displayDesc);
      parcel .writeString(detail .fcmNewsAlarmCode);
      parcel .writeString(detail .mobileCode);
      parcel .writeString(detail .displayCode);
      parcel .writeString(detail .symbolLastPrice);
      parcel .writeString(detail .symbolDailyDifferencePercentage);
      parcel .writeString(detail .searchCode);
      parcel .writeString(detail .searchDisplayCode);
      parcel .writeString(detail .putOrCall);
      // TradeContract hides Symbol's underlyingSecurity and board, so both copies are written
      parcel .writeString(((Symbol) detail) .underlyingSecurity);
      parcel .writeString(detail .priceAlarmCode);
      parcel .writeString(detail .searchDisplayDescription);
      // Nullable Integer: -1 alone means null, otherwise a marker 1 is followed by the value, so a
      // digitCount of 3 writes 1 then 3.
      if (detail .digitCount == null) {
        parcel .writeInt(-1);
      }  else {
        parcel .writeInt(1);
        parcel .writeInt(detail .digitCount);
      }
      parcel .writeString(detail .searchMarketId);
      // Pairs with the Symbol-typed board read near the end of read; moving any write here shifts
      // every field after it.
      parcel .writeString(((Symbol) detail) .board);
      parcel .writeString(detail .newsAlarmCode);
    }
  }

  public int describeContents() {
    return  0;
  }

  public TradeContractDetail getParcel() {
    return tradeContractDetail;
  }

  /**
   * Returns the existing instance when the key was already seen in this parcel; otherwise it
   * builds a new one and fills its fields in the exact order write produced them.
   */
  public static TradeContractDetail read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    // A known key means a back-reference; if that key is still only reserved, the object it names
    // is still being built, and this is reported as an instance loop.
    if (identityMap .containsKey(identity)) {
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((TradeContractDetail) identityMap .get(identity));
    }
    // The new instance is registered under a reservation before any field is read, so nested reads
    // that point back to it can find it.
    int reservation = identityMap .reserve();
    TradeContractDetail detail = new TradeContractDetail();
    identityMap .put(reservation, detail);
    detail .buyPrice = parcel .readDouble();
    detail .floorPrice = parcel .readDouble();
    detail .ceilPrice = parcel .readDouble();
    detail .isDepthRefresh = parcel .readInt()==1;
    detail .isPermitted = parcel .readInt()==1;
    int length = parcel .readInt();
    java.util.List<SymbolDepthLevel> list;
    if (length < 0) {
      list = null;
    }  else {
      // The list comes back as an ArrayList whatever list type was written, such as the
      // DefaultList that updateFromJSON creates.
      list = new ArrayList<SymbolDepthLevel>(length);
      for (int i = 0; i <length; i++)
      {
        list .add(SymbolDepthLevel$$Parcelable.read(parcel, identityMap));
      }
    }
    detail .symbolDepthLevelList = list;
    detail .hasDepth = parcel .readInt()==1;
    detail .sellPrice = parcel .readDouble();
    detail .dailyDifference = parcel .readDouble();
    detail .buyTradePrice = TradePrice$$Parcelable.read(parcel, identityMap);
    detail .lastTradePrice = TradePrice$$Parcelable.read(parcel, identityMap);
    detail .lastUpdate = parcel .readString();
    detail .isPriceRefresh = parcel .readInt()==1;
    detail .depthSize = parcel .readInt();
    detail .sellTradePrice = TradePrice$$Parcelable.read(parcel, identityMap);
    detail .priceSteps = PriceSteps$$Parcelable.read(parcel, identityMap);
    detail .lastPrice = parcel .readDouble();
    detail .underlyingSecurity = parcel .readString();
    detail .futureOpsiyonType = parcel .readString();
    // The class loader of this wrapper is passed so readParcelable can locate the DateTime class.
    detail .expireDate = ((com.mirovel.android.core.utilities.date.DateTime) parcel .readParcelable(TradeContractDetail$$Parcelable.class.getClassLoader()));
    detail .type = parcel .readString();
    detail .board = parcel .readString();
    detail .code = parcel .readString();
    detail .riskLevel = parcel .readString();
    detail .historicalCode = parcel .readString();
    detail .groupId = parcel .readString();
    detail .description = parcel .readString();
    detail .serialCode = parcel .readString();
    detail .searchDescription = parcel .readString();
    detail .issuer = parcel .readString();
    detail .cloudCode = parcel .readString();
    detail .displayDesc = parcel .readString();
    detail .fcmNewsAlarmCode = parcel .readString();
    detail .mobileCode = parcel .readString();
    detail .displayCode = parcel .readString();
    detail .symbolLastPrice = parcel .readString();
    detail .symbolDailyDifferencePercentage = parcel .readString();
    detail .searchCode = parcel .readString();
    detail .searchDisplayCode = parcel .readString();
    detail .putOrCall = parcel .readString();
    ((Symbol) detail) .underlyingSecurity = parcel .readString();
    detail .priceAlarmCode = parcel .readString();
    detail .searchDisplayDescription = parcel .readString();
    // The first readInt consumes the null marker, and only when that marker is not negative does
    // the second readInt take the value.
    detail .digitCount = ((parcel .readInt() <0)?null:parcel .readInt());
    detail .searchMarketId = parcel .readString();
    ((Symbol) detail) .board = parcel .readString();
    detail .newsAlarmCode = parcel .readString();
    // Also registers the instance under the key read at the start, so later back-references
    // carrying that key return this object.
    identityMap .put(identity, detail);
    return detail;
  }

}
