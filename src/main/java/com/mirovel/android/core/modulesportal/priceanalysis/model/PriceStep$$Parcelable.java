/*
 * Moves a single PriceStep through an Android Parcel, using the same identity scheme as
 * PriceAnalysis$$Parcelable: a repeated instance within one pass is written as its key only and
 * read back as the same object. PriceAnalysis$$Parcelable calls the static write and read for each
 * array entry and passes its own IdentityCollection. When a step is parceled alone, writeToParcel
 * and CREATOR start a new collection.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PriceStep$$Parcelable implements Parcelable, ParcelWrapper<PriceStep> {

  private PriceStep priceStep$$0;

  public static final Parcelable.Creator<PriceStep$$Parcelable> CREATOR = new Parcelable.Creator<PriceStep$$Parcelable>() {
    @Override
    public PriceStep$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new PriceStep$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public PriceStep$$Parcelable[] newArray(int size) {
      return new PriceStep$$Parcelable[size];
    }
  };

  public PriceStep$$Parcelable(PriceStep priceStep$$2) {
    priceStep$$0 = priceStep$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$3, int flags) {
    write(priceStep$$0, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(PriceStep priceStep$$1, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    // -1 means this step was not yet written in this pass.
    int identity = identityMap$$0.getKey(priceStep$$1);
    if (identity != -1) {
      parcel$$0.writeInt(identity);
    } else {
      parcel$$0.writeInt(identityMap$$0.put(priceStep$$1));
      // The order here is price, askAmountSum, bidAmountSum, amountSum, which is not the
      // declaration order; read must use exactly this order.
      parcel$$0.writeDouble( priceStep$$1.price );
      parcel$$0.writeInt( priceStep$$1.askAmountSum );
      parcel$$0.writeInt( priceStep$$1.bidAmountSum );
      parcel$$0.writeInt( priceStep$$1.amountSum );
    }
  }

  public PriceStep getParcel() {
    return priceStep$$0;
  }

  public static PriceStep read(android.os.Parcel parcel$$4, IdentityCollection identityMap$$1) {
    int identity$$0 = parcel$$4.readInt();
    PriceStep priceStep$$6;
    if (identityMap$$1.containsKey(identity$$0)) {
      // Reached only when the key is still reserved, that is, the object is mid-read; stops rather
      // than return a partly filled step.
      if (identityMap$$1.isReserved(identity$$0)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PriceStep) identityMap$$1.get(identity$$0);
    } else {
      priceStep$$6 = new PriceStep();
      // Stored under a reserved key while its fields are read, then under the parcel's key once
      // complete.
      int identity$$1 = identityMap$$1.reserve();
      identityMap$$1.put(identity$$1,priceStep$$6);
      priceStep$$6.price = parcel$$4.readDouble();
      priceStep$$6.askAmountSum = parcel$$4.readInt();
      priceStep$$6.bidAmountSum = parcel$$4.readInt();
      priceStep$$6.amountSum = parcel$$4.readInt();
      identityMap$$1.put(identity$$0, priceStep$$6 );
    }
    return priceStep$$6;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
