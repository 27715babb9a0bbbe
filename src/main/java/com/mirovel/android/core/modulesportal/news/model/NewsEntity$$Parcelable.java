/*
 * Carries a NewsEntity across an Android Parcel in Parceler's format. The static write and read
 * methods must handle fields in the same fixed order. A shared IdentityCollection writes each
 * entity in full only once; later references become just its identity number. CREATOR and
 * writeToParcel each start a fresh identity map for one top-level object, and the nested NewsType
 * is written and read through the same map.
 */
package com.mirovel.android.core.modulesportal.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.model.NewsType$$Parcelable;
import com.mirovel.android.core.utilities.date.DateTime;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewsEntity$$Parcelable implements Parcelable, ParcelWrapper<NewsEntity> {
    private NewsEntity newsEntity;

    public static final Parcelable.Creator<NewsEntity$$Parcelable> CREATOR = new Parcelable.Creator<NewsEntity$$Parcelable>() {
        @Override
        public NewsEntity$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per parcel means identities from earlier parcels never
            // resolve here.
            return new NewsEntity$$Parcelable(NewsEntity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public NewsEntity$$Parcelable[] newArray(int size) {
            return new NewsEntity$$Parcelable[size];
        }
    };

    public NewsEntity$$Parcelable(NewsEntity entity) {
        newsEntity = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(newsEntity, parcel, flags, new IdentityCollection());
    }

    public static void write(NewsEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // Minus one means this entity has not been written yet in this parcel.
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Writes the newly assigned identity ahead of the fields so that read can register the
            // entity under it.
            parcel.writeInt(identityMap.put(entity));
            if (entity.relatedStockList == null) {
                // Minus one marks a null list, while zero marks an empty list. read turns these
                // back into null and an empty ArrayList.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(entity.relatedStockList.size());
                for (String stock : entity.relatedStockList) {
                    parcel.writeString(stock);
                }
            }

            // This order must match read exactly: stocks, date, header, id, source, type, content,
            // newsType, htmlContent.
            parcel.writeParcelable(entity.date, flags);
            parcel.writeString(entity.header);
            parcel.writeString(entity.id);
            parcel.writeString(entity.source);
            parcel.writeString(entity.type);
            parcel.writeString(entity.content);
            NewsType$$Parcelable.write(entity.newsType, parcel, flags, identityMap);
            parcel.writeString(entity.htmlContent);
        }
    }

    @Override
    public NewsEntity getParcel() {
        return newsEntity;
    }

    public static NewsEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An unknown identity means the full field data follows in the stream.
        if (!identityMap.containsKey(identity)) {
            NewsEntity entity;
            // Registers the empty entity under a reserved key before reading fields, so the nested
            // NewsType read sees it as under construction.
            int reservedIdentity = identityMap.reserve();
            entity = new NewsEntity();
            identityMap.put(reservedIdentity, entity);
            ArrayList<String> stockList;
            int size = parcel.readInt();
            if (size < 0) {
                stockList = null;
            } else {
                stockList = new ArrayList<String>(size);
                for (int i = 0; i < size; ++i) {
                    stockList.add(parcel.readString());
                }
            }
            entity.relatedStockList = stockList;
            entity.date = (DateTime) parcel.readParcelable(NewsEntity$$Parcelable.class.getClassLoader());
            entity.header = parcel.readString();
            entity.id = parcel.readString();
            entity.source = parcel.readString();
            entity.type = parcel.readString();
            entity.content = parcel.readString();
            entity.newsType = NewsType$$Parcelable.read(parcel, identityMap);
            entity.htmlContent = parcel.readString();
            // Maps the identity read from the stream to the entity, so later references to that
            // number return this same instance.
            identityMap.put(identity, entity);
            return entity;
        }
        // An identity still reserved means the entity is referenced from inside its own unfinished
        // read.
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (NewsEntity) identityMap.get(identity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
