/*
 * Carries a TradeStock through an Android Parcel by writing an identity key and then its fields in
 * a fixed order, and read consumes the same order to rebuild it. The IdentityCollection passed
 * along lets an instance already written in the same pass be sent as its key alone. Read and write
 * must therefore stay in step, field for field.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TradeStock$$Parcelable
    implements Parcelable, ParcelWrapper<TradeStock>
{

  private TradeStock tradeStock;
  /**
   * Each unparcel starts a new IdentityCollection, so keys only have meaning within the parcel
   * being read.
   */
  public final static Creator<TradeStock$$Parcelable> CREATOR = new Creator<TradeStock$$Parcelable>() {


    public TradeStock$$Parcelable createFromParcel(Parcel parcel) {
      return new TradeStock$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public TradeStock$$Parcelable[] newArray(int size) {
      return new TradeStock$$Parcelable[size] ;
    }

  }
  ;

  public TradeStock$$Parcelable(TradeStock stock) {
    tradeStock = stock;
  }

  /**
   * Top-level writes also start a new IdentityCollection, matching createFromParcel.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    write(tradeStock, parcel, flags, new IdentityCollection());
  }

  public static void write(TradeStock stock, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this instance has not been written in this pass; any other key is written alone as
    // a back-reference.
    int identity = identityMap .getKey(stock);
    if (identity != -1) {
      parcel .writeInt(identity);
    }  else {
      // Registers the instance and writes its new key ahead of the fields.
      parcel .writeInt(identityMap .put(stock));
      parcel .writeString(stock .type);
      // Stored as 1 or 0, and read accepts only 1 as true.
      parcel .writeInt((stock .isGrossSettl) ? (1) : (0));
      parcel .writeString(stock .code);
      parcel .writeString(stock .riskLevel);
      parcel .writeString(stock .historicalCode);
      parcel .writeString(stock .groupId);
      parcel .writeString(stock .description);
      parcel .writeString(stock .serialCode);
      parcel .writeString(stock .searchDescription);
      parcel .writeString(stock .issuer);
      parcel .writeString(stock .cloudCode);
      parcel .writeString(stock .displayDesc);
      parcel .writeString(stock .fcmNewsAlarmCode);
      parcel .writeString(stock .mobileCode);
      parcel .writeString(stock .displayCode);
      parcel .writeString(stock .symbolLastPrice);
      parcel .writeString(stock .symbolDailyDifferencePercentage);
      parcel .writeString(stock .searchCode);
      parcel .writeString(stock .searchDisplayCode);
      parcel .writeString(stock .putOrCall);
      parcel .writeString(stock .underlyingSecurity);
      parcel .writeString(stock .priceAlarmCode);
      parcel .writeString(stock .searchDisplayDescription);
      // A null digitCount is a single -1; otherwise a marker 1 comes before the value, so 4 writes
      // 1 then 4.
      if (stock .digitCount == null) {
        parcel .writeInt(-1);
      }  else {
        parcel .writeInt(1);
        parcel .writeInt(stock .digitCount);
      }
      parcel .writeString(stock .searchMarketId);
      parcel .writeString(stock .board);
      parcel .writeString(stock .newsAlarmCode);
    }
  }

  public int describeContents() {
    return  0;
  }

  public TradeStock getParcel() {
    return tradeStock;
  }

  /**
   * Returns the earlier instance for a repeated key, or builds a new one and fills it in write
   * order.
   */
  public static TradeStock read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity)) {
      // A key that is still only reserved names an object whose read has not finished, so the loop
      // is reported instead of handing back a half-built object.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((TradeStock) identityMap .get(identity));
    }
    // The new stock is registered before its fields are read, so back-references made during the
    // read resolve to it.
    int reservation = identityMap .reserve();
    TradeStock stock = new TradeStock();
    identityMap .put(reservation, stock);
    stock .type = parcel .readString();
    stock .isGrossSettl = parcel .readInt()==1;
    stock .code = parcel .readString();
    stock .riskLevel = parcel .readString();
    stock .historicalCode = parcel .readString();
    stock .groupId = parcel .readString();
    stock .description = parcel .readString();
    stock .serialCode = parcel .readString();
    stock .searchDescription = parcel .readString();
    stock .issuer = parcel .readString();
    stock .cloudCode = parcel .readString();
    stock .displayDesc = parcel .readString();
    stock .fcmNewsAlarmCode = parcel .readString();
    stock .mobileCode = parcel .readString();
    stock .displayCode = parcel .readString();
    stock .symbolLastPrice = parcel .readString();
    stock .symbolDailyDifferencePercentage = parcel .readString();
    stock .searchCode = parcel .readString();
    stock .searchDisplayCode = parcel .readString();
    stock .putOrCall = parcel .readString();
    stock .underlyingSecurity = parcel .readString();
    stock .priceAlarmCode = parcel .readString();
    stock .searchDisplayDescription = parcel .readString();
    // The first readInt is the null marker, and the value is read only when that marker is not
    // negative.
    stock .digitCount = ((parcel .readInt() <0)?null:parcel .readInt());
    stock .searchMarketId = parcel .readString();
    stock .board = parcel .readString();
    stock .newsAlarmCode = parcel .readString();
    // Registering under the key read from the parcel lets later back-references with that key
    // return this instance.
    identityMap .put(identity, stock);
    return stock;
  }

}
