/*
 * Converts a Signal to and from an Android Parcel. Both directions run through one
 * IdentityCollection per parcel, so an object reached more than once is written in full only once
 * and is later referred to by an int id. writeToParcel and CREATOR each start a fresh collection
 * and hand off to the static write and read methods. Those two must visit the fields in exactly
 * the same order and with the same primitive types, because a Parcel stores bare values without
 * names. The nested Symbol uses the same collection through Symbol$$Parcelable, and DateTime
 * fields go through the platform's Parcelable mechanism.
 */
package com.mirovel.android.core.modulesportal.signals.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.model.Symbol$$Parcelable;
import com.mirovel.android.core.utilities.date.DateTime;

import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelerRuntimeException;

public class Signal$$Parcelable
    implements Parcelable, ParcelWrapper<Signal>
{

    /**
     * The wrapped signal. It is returned as is by getParcel and is the root object that
     * writeToParcel serialises.
     */
    private Signal signal$$0;
    /**
     * Android's required factory. Every parcel read gets a new IdentityCollection, so ids are
     * valid only inside one parcel.
     */
    public static final Creator<Signal$$Parcelable> CREATOR = new Creator() {


        // Rebuilds the whole object graph with read and wraps the result. This wrapper is never
        // handed out itself.
        public Signal$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Signal$$Parcelable(Signal$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Signal$$Parcelable[] newArray(int i)
        {
            return new Signal$$Parcelable[i];
        }

    }
;

    public Signal$$Parcelable(Signal signal)
    {
        signal$$0 = signal;
    }

    /**
     * Returning 0 tells Android the content holds no file descriptors or other special objects.
     */
    public int describeContents()
    {
        return 0;
    }

    public Signal getParcel()
    {
        return signal$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(signal$$0, parcel, i, new IdentityCollection());
    }

    /**
     * Writes an id followed by the fields, or only the id when this signal was already written
     * with the same collection. If one signal appears twice in a graph, the second visit emits
     * only the int that the first put returned. It costs no further bytes, and read turns it back
     * into the same instance.
     */
    public static void write(Signal signal, Parcel parcel, int i, IdentityCollection parcelcontext)
    {
        // an already written instance is only referenced by its id
        int j = parcelcontext.getKey(signal);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(parcelcontext.put(signal));
            parcel.writeInt(signal.democandledelay);
            // Passes the same collection on, so a Symbol shared by several signals in one parcel
            // is also written only once.
            Symbol$$Parcelable.write(signal.symbol, parcel, i, parcelcontext);
            parcel.writeInt(signal.initialTrend);
            parcel.writeString(signal.trend);
            parcel.writeInt(signal.timeZoneOffset);
            parcel.writeString(signal.pattern);
            parcel.writeInt(signal.uniformity);
            parcel.writeString(signal.patternTypeLabel);
            parcel.writeString(signal.type);
            parcel.writeDouble(signal.percent);
            parcel.writeDouble(signal.resistanceY0);
            parcel.writeDouble(signal.resistanceY1);
            parcel.writeDouble(signal.targetPrice);
            parcel.writeDouble(signal.supportY1);
            parcel.writeDouble(signal.supportY0);
            // A null map is written as the count -1. An empty map writes 0 with no entries, so
            // read can tell null from empty.
            if(signal.dataMap == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(signal.dataMap.size());
                // Each entry is written as a key string followed by its value string. The order
                // follows the map's iteration, which read does not depend on.
                for(Map.Entry<String, String> entry : signal.dataMap.entrySet())
                {
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }

            }
            parcel.writeString(signal.symbolKey);
            parcel.writeDouble(signal.predictionPriceTo);
            parcel.writeString(signal.patternImageUrl);
            parcel.writeString(signal.key);
            parcel.writeInt(signal.direction);
            parcel.writeString(signal.clickThroughUrl);
            parcel.writeInt(signal.estimatedTimeInSeconds);
            parcel.writeInt(signal.length);
            // writeParcelable also records the class name, which readParcelable needs to find the
            // matching creator. A null field is written as null.
            parcel.writeParcelable(signal.predictionTimeTo, i);
            parcel.writeString(signal.patternType);
            parcel.writeDouble(signal.preditionPriceFrom);
            parcel.writeString(signal.sessionId);
            parcel.writeInt(signal.completed);
            parcel.writeInt(signal.volumeIncrease);
            parcel.writeParcelable(signal.predictionTimeFrom, i);
            parcel.writeInt(signal.quality);
            parcel.writeParcelable(signal.resistanceX1, i);
            parcel.writeString(signal.symbolCode);
            parcel.writeInt(signal.relevant);
            parcel.writeParcelable(signal.resistanceX0, i);
            parcel.writeInt(signal.breakout);
            parcel.writeInt(signal.clarity);
            parcel.writeParcelable(signal.patternEndTime, i);
            parcel.writeParcelable(signal.supportX0, i);
            parcel.writeInt(signal.demoMinuteDelay);
            parcel.writeDouble(signal.stopLoss);
            parcel.writeInt(signal.resultUID);
            parcel.writeParcelable(signal.supportX1, i);
            parcel.writeString(signal.exchange);
            parcel.writeInt(signal.interval);
            parcel.writeInt(signal.age);
        }
    }

    /**
     * Reads the id and then either builds a new Signal or returns the instance already registered
     * under that id. A new instance is registered before its fields are read, and every field is
     * read in the order write produced it. If a single value is read out of order, every value
     * after it shifts.
     */
    public static Signal read(Parcel parcel, IdentityCollection parcelcontext)
    {
        HashMap<String, String> hashmap;
        Signal signal;
        int i = parcel.readInt();
        if(!parcelcontext.containsKey(i))
        {
            // reserve an id first so nested references to this instance can be detected
            int j = parcelcontext.reserve();
            signal = new Signal();
            // Registering the empty object straight away means a nested read that meets the same
            // signal can find it.
            parcelcontext.put(j, signal);
            signal.democandledelay = parcel.readInt();
            signal.symbol = Symbol$$Parcelable.read(parcel, parcelcontext);
            signal.initialTrend = parcel.readInt();
            signal.trend = parcel.readString();
            signal.timeZoneOffset = parcel.readInt();
            signal.pattern = parcel.readString();
            signal.uniformity = parcel.readInt();
            signal.patternTypeLabel = parcel.readString();
            signal.type = parcel.readString();
            signal.percent = parcel.readDouble();
            signal.resistanceY0 = parcel.readDouble();
            signal.resistanceY1 = parcel.readDouble();
            signal.targetPrice = parcel.readDouble();
            signal.supportY1 = parcel.readDouble();
            signal.supportY0 = parcel.readDouble();
            // The entry count written by write. Any negative count, in practice -1, restores a
            // null map.
            int k = parcel.readInt();
            if(k < 0)
                hashmap = null;
            else
            {
                // The map is presized for k entries, so filling it does not make it grow again.
                hashmap = new HashMap<>(MapsUtil.initialHashMapCapacity(k));
                for(int l = 0; l < k; l++)
                    hashmap.put(parcel.readString(), parcel.readString());

            }
            signal.dataMap = hashmap;
            signal.symbolKey = parcel.readString();
            signal.predictionPriceTo = parcel.readDouble();
            signal.patternImageUrl = parcel.readString();
            signal.key = parcel.readString();
            signal.direction = parcel.readInt();
            signal.clickThroughUrl = parcel.readString();
            signal.estimatedTimeInSeconds = parcel.readInt();
            signal.length = parcel.readInt();
            // The cast holds as long as write stored a DateTime or null here. The class loader of
            // this class is used to find its creator.
            signal.predictionTimeTo = (DateTime)parcel.readParcelable(Signal$$Parcelable.class.getClassLoader());
            signal.patternType = parcel.readString();
            signal.preditionPriceFrom = parcel.readDouble();
            signal.sessionId = parcel.readString();
            signal.completed = parcel.readInt();
            signal.volumeIncrease = parcel.readInt();
            signal.predictionTimeFrom = (DateTime)parcel.readParcelable(Signal$$Parcelable.class.getClassLoader());
            signal.quality = parcel.readInt();
            signal.resistanceX1 = (DateTime)parcel.readParcelable(Signal$$Parcelable.class.getClassLoader());
            signal.symbolCode = parcel.readString();
            signal.relevant = parcel.readInt();
            signal.resistanceX0 = (DateTime)parcel.readParcelable(Signal$$Parcelable.class.getClassLoader());
            signal.breakout = parcel.readInt();
            signal.clarity = parcel.readInt();
            signal.patternEndTime = (DateTime)parcel.readParcelable(Signal$$Parcelable.class.getClassLoader());
            signal.supportX0 = (DateTime)parcel.readParcelable(Signal$$Parcelable.class.getClassLoader());
            signal.demoMinuteDelay = parcel.readInt();
            signal.stopLoss = parcel.readDouble();
            signal.resultUID = parcel.readInt();
            signal.supportX1 = (DateTime)parcel.readParcelable(Signal$$Parcelable.class.getClassLoader());
            signal.exchange = parcel.readString();
            signal.interval = parcel.readInt();
            signal.age = parcel.readInt();
            // Stores the finished object under the id from the parcel, so later references to that
            // id resolve to this same object through get.
            parcelcontext.put(i, signal);
        } else
        if(parcelcontext.isReserved(i))
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        else
            signal = (Signal)parcelcontext.get(i);
        return signal;
    }


}
