/*
 * Wraps a SymbolDepthLevel as an Android Parcelable for the Parceler library, writing and reading
 * its fields in one fixed order. An IdentityCollection gives each instance an integer id, so an
 * instance already written is sent again only as that id, and read turns such ids back into the
 * same object. Before it fills a new instance, read reserves an id for it; meeting that id again
 * while it is still reserved means the references form a loop.
 */
package com.mirovel.android.core.modulesportal.symboldepth.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SymbolDepthLevel$$Parcelable implements Parcelable, ParcelWrapper<SymbolDepthLevel> {
   /**
    * Each top-level unparcel starts with a fresh identity map, so ids only have meaning inside one
    * parcel.
    */
   public static final Creator<SymbolDepthLevel$$Parcelable> CREATOR = new Creator() {
      public SymbolDepthLevel$$Parcelable createFromParcel(Parcel parcel) {
         return new SymbolDepthLevel$$Parcelable(SymbolDepthLevel$$Parcelable.read(parcel, new IdentityCollection()));
      }

      public SymbolDepthLevel$$Parcelable[] newArray(int size) {
         return new SymbolDepthLevel$$Parcelable[size];
      }
   };
   /**
    * The wrapped level; getParcel returns this same reference.
    */
   private SymbolDepthLevel symbolDepthLevel$$0;

   public SymbolDepthLevel$$Parcelable(SymbolDepthLevel symbolDepthLevel) {
      this.symbolDepthLevel$$0 = symbolDepthLevel;
   }

   /**
    * 0 means the parcel carries no file descriptors.
    */
   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      write(this.symbolDepthLevel$$0, parcel, flags, new IdentityCollection());
   }

   public static void write(SymbolDepthLevel instance, Parcel parcel, int flags, IdentityCollection identityMap) {
      // getKey returns -1 for an instance not yet in the map. An instance that is already known is
      // written as its id alone, and read resolves it from that id.
      int identity = identityMap.getKey(instance);
      if(identity != -1) {
         parcel.writeInt(identity);
      } else {
         // The id returned by put is written first; read uses it as its lookup key.
         parcel.writeInt(identityMap.put(instance));
         // The order of the fields here must match read exactly, so adding or reordering a field
         // needs the same change in both methods.
         parcel.writeLong(instance.buyHash);
         parcel.writeString(instance.amountBuy);
         parcel.writeString(instance.lastUpdateSell);
         // Booleans travel as the ints 1 or 0, and read treats only 1 as true.
         parcel.writeInt(instance.isBuyUpdated?1:0);
         parcel.writeString(instance.orderCountBuy);
         parcel.writeString(instance.valueBuy);
         parcel.writeString(instance.orderCountSell);
         parcel.writeString(instance.valueSell);
         parcel.writeInt(instance.isSellUpdated?1:0);
         parcel.writeString(instance.lastUpdateBuy);
         parcel.writeString(instance.amountSell);
         parcel.writeLong(instance.sellHash);
         // A null digitCount is marked by -1 with no value after it. Otherwise the marker 1 is
         // written, followed by the value.
         if(instance.digitCount == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeInt(instance.digitCount.intValue());
         }

      }
   }

   public SymbolDepthLevel getParcel() {
      return this.symbolDepthLevel$$0;
   }

   public static SymbolDepthLevel read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel.readInt();
      // An id already in the map is either a finished instance, which is returned as is, or one
      // still being read, which means there is a loop.
      if(identityMap.containsKey(identity)) {
         if(identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         } else {
            return (SymbolDepthLevel)identityMap.get(identity);
         }
      } else {
         // Reserving the id before reading the fields lets the check above catch a reference back
         // to this instance while it is still incomplete.
         int reservation = identityMap.reserve();
         // The no-arg constructor's defaults are overwritten by the values read from the parcel
         // below.
         SymbolDepthLevel instance = new SymbolDepthLevel();
         identityMap.put(reservation, instance);
         instance.buyHash = parcel.readLong();
         instance.amountBuy = parcel.readString();
         instance.lastUpdateSell = parcel.readString();
         instance.isBuyUpdated = parcel.readInt() == 1;
         instance.orderCountBuy = parcel.readString();
         instance.valueBuy = parcel.readString();
         instance.orderCountSell = parcel.readString();
         instance.valueSell = parcel.readString();
         instance.isSellUpdated = parcel.readInt() == 1;
         instance.lastUpdateBuy = parcel.readString();
         instance.amountSell = parcel.readString();
         instance.sellHash = parcel.readLong();
         int digitCount = parcel.readInt();
         // A negative marker means null and no value follows. Any other marker means the next int
         // is the value.
         instance.digitCount = digitCount < 0?null:Integer.valueOf(parcel.readInt());
         // Files the instance under the id from the stream, so later references to that id return
         // the same object.
         identityMap.put(identity, instance);
         return instance;
      }
   }
}
