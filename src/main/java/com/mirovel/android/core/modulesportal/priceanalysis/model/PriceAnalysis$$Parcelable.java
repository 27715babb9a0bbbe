/*
 * Moves a PriceAnalysis and its PriceStep array through an Android Parcel. It uses Parceler's
 * IdentityCollection so that an object written twice in one pass is sent once and read back as one
 * instance. writeToParcel and CREATOR each start a fresh IdentityCollection and then call the
 * static write or read. Those pass the same collection down to PriceStep$$Parcelable for every
 * array entry. write and read must handle the fields in exactly the same order, because the parcel
 * carries only values and no field names.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PriceAnalysis$$Parcelable implements Parcelable, ParcelWrapper<PriceAnalysis> {

  /**
   * Instance written by writeToParcel and returned by getParcel.
   */
  private PriceAnalysis priceAnalysis$$0;

  public static final Parcelable.Creator<PriceAnalysis$$Parcelable> CREATOR = new Parcelable.Creator<PriceAnalysis$$Parcelable>() {
    @Override
    public PriceAnalysis$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      // Reads with a new identity map, so back-references are resolved only within this one
      // parcel.
      return new PriceAnalysis$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public PriceAnalysis$$Parcelable[] newArray(int size) {
      return new PriceAnalysis$$Parcelable[size];
    }
  };

  public PriceAnalysis$$Parcelable(PriceAnalysis priceAnalysis$$2) {
    priceAnalysis$$0 = priceAnalysis$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$3, int flags) {
    write(priceAnalysis$$0, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(PriceAnalysis priceAnalysis$$1, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an object not yet written in this pass; any other value means it was
    // written earlier, and only that key goes into the parcel.
    int identity = identityMap$$0.getKey(priceAnalysis$$1);
    if (identity != -1) {
      parcel$$0.writeInt(identity);
    } else {
      // put registers the object, and its returned key is written first so that read can tell a
      // new object from a back-reference.
      parcel$$0.writeInt(identityMap$$0.put(priceAnalysis$$1));
      parcel$$0.writeInt( priceAnalysis$$1.totalAmount );
      parcel$$0.writeDouble( priceAnalysis$$1.weightedAveragePrice );
      parcel$$0.writeDouble( priceAnalysis$$1.bidAskRatio );
      parcel$$0.writeDouble( priceAnalysis$$1.weightedAverageBidPrice );
      parcel$$0.writeInt( priceAnalysis$$1.priceStepMaxAmount );
      parcel$$0.writeInt( priceAnalysis$$1.bidVolume );
      // A length of -1 marks a null array, so read restores null rather than an empty array; an
      // empty array writes 0.
      if (priceAnalysis$$1.prices == null) {
        parcel$$0.writeInt( -1 );
      } else {
        parcel$$0.writeInt( priceAnalysis$$1.prices.length );
        // Each step goes through the shared identity map: if the same PriceStep object sits in two
        // slots of prices, the second is written as its key only and reads back as the same
        // instance.
        for ( PriceStep priceStep$$3 : priceAnalysis$$1.prices ) {
          PriceStep$$Parcelable.write( priceStep$$3, parcel$$0, flags, identityMap$$0 );
          } 
        } 
      parcel$$0.writeInt( priceAnalysis$$1.askVolume );
      parcel$$0.writeDouble( priceAnalysis$$1.weightedAverageAskPrice );
      parcel$$0.writeInt( priceAnalysis$$1.totalBidAmount );
      parcel$$0.writeInt( priceAnalysis$$1.totalAskAmount );
    }
  }

  public PriceAnalysis getParcel() {
    return priceAnalysis$$0;
  }

  public static PriceAnalysis read(android.os.Parcel parcel$$4, IdentityCollection identityMap$$1) {
    int identity$$0 = parcel$$4.readInt();
    PriceAnalysis priceAnalysis$$6;
    // A known key means an object with this key was already met in this pass.
    if (identityMap$$1.containsKey(identity$$0)) {
      // A reserved key belongs to an object whose fields are still being read, so returning it
      // would hand out a half-filled instance; reading stops with an exception instead.
      if (identityMap$$1.isReserved(identity$$0)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PriceAnalysis) identityMap$$1.get(identity$$0);
    } else {
      priceAnalysis$$6 = new PriceAnalysis();
      // The new object is stored under a reserved key before its fields are read, so a nested
      // reference back to it is caught by the isReserved check above.
      int identity$$1 = identityMap$$1.reserve();
      identityMap$$1.put(identity$$1,priceAnalysis$$6);
      priceAnalysis$$6.totalAmount = parcel$$4.readInt();
      priceAnalysis$$6.weightedAveragePrice = parcel$$4.readDouble();
      priceAnalysis$$6.bidAskRatio = parcel$$4.readDouble();
      priceAnalysis$$6.weightedAverageBidPrice = parcel$$4.readDouble();
      priceAnalysis$$6.priceStepMaxAmount = parcel$$4.readInt();
      priceAnalysis$$6.bidVolume = parcel$$4.readInt();
    // Mirror of the write side: -1 gives null, 0 gives an empty array, and 3 reads three PriceStep
    // entries in order.
    int count$$0 = parcel$$4.readInt();
    if (count$$0 < 0) {
      priceAnalysis$$6.prices = null;
      } else {
    PriceStep[] entries$$0 = new PriceStep[count$$0];
    for ( int i$$1 = 0; i$$1 < count$$0; i$$1++ ) {
        entries$$0[i$$1] = PriceStep$$Parcelable.read( parcel$$4, identityMap$$1 );
    }
    priceAnalysis$$6.prices = entries$$0;
    }
      priceAnalysis$$6.askVolume = parcel$$4.readInt();
      priceAnalysis$$6.weightedAverageAskPrice = parcel$$4.readDouble();
      priceAnalysis$$6.totalBidAmount = parcel$$4.readInt();
      priceAnalysis$$6.totalAskAmount = parcel$$4.readInt();
      // Once complete, the object is also stored under the key read from the parcel, which later
      // back-references in this parcel will look up.
      identityMap$$1.put(identity$$0, priceAnalysis$$6 );
    }
    return priceAnalysis$$6;
  }

  @Override
  public int describeContents() {
    // 0 means the contents include no special objects such as file descriptors.
    return 0;
  }
}
