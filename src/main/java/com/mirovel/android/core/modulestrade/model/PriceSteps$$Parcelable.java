/*
 * Writes and restores a PriceSteps, including its step and price lists, using the same identity
 * scheme as the PriceStep and TradePrice wrappers. One IdentityCollection is handed down to every
 * nested PriceStep$$Parcelable and TradePrice$$Parcelable call. As a result, an instance held in
 * more than one list, such as one TradePrice in both the full and the partial list, is written
 * once and read back as a single shared object. Each list is prefixed by its size, or by -1 when
 * null. The field order in write is mirrored step for step in read, so changing one without the
 * other shifts every later value.
 */
package com.mirovel.android.core.modulestrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

public class PriceSteps$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<PriceSteps>
{

    /**
     * Wrapped instance; getParcel returns this same reference.
     */
    private PriceSteps priceSteps$$0;
    public static final Parcelable.Creator<PriceSteps$$Parcelable> CREATOR = new Parcelable.Creator<PriceSteps$$Parcelable>()
    {


        @Override
        public PriceSteps$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PriceSteps$$Parcelable(PriceSteps$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }



        @Override
        public PriceSteps$$Parcelable[] newArray(int i)
        {
            return new PriceSteps$$Parcelable[i];
        }

    }
    ;

    public PriceSteps$$Parcelable(PriceSteps priceSteps$$2)
    {
        priceSteps$$0 = priceSteps$$2;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(priceSteps$$0, parcel, i, new org.parceler.IdentityCollection());
    }

    public static void write(PriceSteps priceSteps$$2, Parcel parcel, int i, org.parceler.IdentityCollection identityMap)
    {
        // A value other than -1 means this object was already written into this parcel, so only
        // its id goes out.
        int identity = identityMap.getKey(priceSteps$$2);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            // The fields are written in this sequence rather than in their declaration order in
            // PriceSteps, and read follows this sequence.
            parcel.writeInt(identityMap.put(priceSteps$$2));
            parcel.writeDouble(priceSteps$$2.buyPrice);
            parcel.writeDouble(priceSteps$$2.floorPrice);
            parcel.writeDouble(priceSteps$$2.ceilPrice);
            parcel.writeDouble(priceSteps$$2.sellPrice);
            // Writing -1 for a null list lets read restore null instead of an empty list. An empty
            // list writes 0 and comes back empty.
            if (priceSteps$$2.priceStepList == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(priceSteps$$2.priceStepList.size());
                PriceStep priceStep;
                // The element is written by the loop's update clause: the body fetches the next
                // element, then the update writes it. Each element is therefore written once,
                // right after it is assigned.
                for (Iterator priceStepIterator = priceSteps$$2.priceStepList.iterator(); priceStepIterator.hasNext(); PriceStep$$Parcelable.write(priceStep, parcel, i, identityMap))
                    priceStep = (PriceStep)priceStepIterator.next();

            }
            if (priceSteps$$2.tradePriceList == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(priceSteps$$2.tradePriceList.size());
                TradePrice tradePrice;
                for (Iterator tradePriceIterator = priceSteps$$2.tradePriceList.iterator(); tradePriceIterator.hasNext(); TradePrice$$Parcelable.write(tradePrice, parcel, i, identityMap))
                    tradePrice = (TradePrice)tradePriceIterator.next();

            }
            parcel.writeDouble(priceSteps$$2.middlePrice);
            parcel.writeDouble(priceSteps$$2.dailyPercentage);
            // PriceSteps gives tradePricePartialList no initial value, so it can be null here and
            // uses the same -1 marker.
            if (priceSteps$$2.tradePricePartialList == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(priceSteps$$2.tradePricePartialList.size());
                TradePrice partialTradePrice;
                for (Iterator partialIterator = priceSteps$$2.tradePricePartialList.iterator(); partialIterator.hasNext(); TradePrice$$Parcelable.write(partialTradePrice, parcel, i, identityMap))
                    partialTradePrice = (TradePrice)partialIterator.next();

            }
            // Parcel.writeString accepts null, so this string needs no separate marker.
            parcel.writeString(priceSteps$$2.priceStepsString);
            parcel.writeInt(priceSteps$$2.digitCount);
            parcel.writeDouble(priceSteps$$2.lastPrice);
            parcel.writeDouble(priceSteps$$2.minPriceStep);
            return;
        }
    }

    @Override
    public PriceSteps getParcel()
    {
        return priceSteps$$0;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }


    public static PriceSteps read(Parcel parcel, org.parceler.IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // An id seen before returns the instance already built. An id still reserved means a
        // reference back into an object whose fields are still being read, and that throws.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (PriceSteps)identityMap.get(identity);
        }
        // Registering before the nested reads means any nested object that refers back to this one
        // hits the reservation check.
        int reservation = identityMap.reserve();
        PriceSteps priceSteps$$2 = new PriceSteps();
        identityMap.put(reservation, priceSteps$$2);
        priceSteps$$2.buyPrice = parcel.readDouble();
        priceSteps$$2.floorPrice = parcel.readDouble();
        priceSteps$$2.ceilPrice = parcel.readDouble();
        priceSteps$$2.sellPrice = parcel.readDouble();
        int priceStepCount = parcel.readInt();
        ArrayList<PriceStep> priceStepList;
        // Any negative count, written as -1 for null, restores null. Otherwise the list is
        // presized and filled by that many nested reads in stream order.
        if (priceStepCount < 0)
        {
            priceStepList = null;
        } else
        {
            priceStepList = new ArrayList<>(priceStepCount);
            for (int index = 0; index < priceStepCount; index++)
                priceStepList.add(PriceStep$$Parcelable.read(parcel, identityMap));

        }
        priceSteps$$2.priceStepList = priceStepList;
        int tradePriceCount = parcel.readInt();
        ArrayList<TradePrice> tradePriceList;
        if (tradePriceCount < 0)
        {
            tradePriceList = null;
        } else
        {
            tradePriceList = new ArrayList<>(tradePriceCount);
            for (int index = 0; index < tradePriceCount; index++)
                tradePriceList.add(TradePrice$$Parcelable.read(parcel, identityMap));

        }
        priceSteps$$2.tradePriceList = tradePriceList;
        priceSteps$$2.middlePrice = parcel.readDouble();
        priceSteps$$2.dailyPercentage = parcel.readDouble();
        int partialCount = parcel.readInt();
        ArrayList<TradePrice> tradePricePartialList;
        if (partialCount < 0)
        {
            tradePricePartialList = null;
        } else
        {
            tradePricePartialList = new ArrayList<>(partialCount);
            for (int index = 0; index < partialCount; index++)
                tradePricePartialList.add(TradePrice$$Parcelable.read(parcel, identityMap));

        }
        priceSteps$$2.tradePricePartialList = tradePricePartialList;
        priceSteps$$2.priceStepsString = parcel.readString();
        priceSteps$$2.digitCount = parcel.readInt();
        priceSteps$$2.lastPrice = parcel.readDouble();
        priceSteps$$2.minPriceStep = parcel.readDouble();
        // The final registration under the parcel's id lets later occurrences of that id resolve
        // to this instance.
        identityMap.put(identity, priceSteps$$2);
        return priceSteps$$2;
    }
}
