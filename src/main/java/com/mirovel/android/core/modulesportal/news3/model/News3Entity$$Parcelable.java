/*
 * Moves a News3Entity across an Android Parcel through the Parceler library. writeToParcel and
 * CREATOR each start a fresh IdentityCollection, and the static write and read walk the fields in
 * one fixed order that both sides must keep. The sender goes through News3Sender$$Parcelable with
 * the same identity map, so an object met twice in one pass is written once and then referred to
 * by its key.
 */
package com.mirovel.android.core.modulesportal.news3.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.utilities.date.DateTime;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class News3Entity$$Parcelable
    implements Parcelable, ParcelWrapper<News3Entity>
{

    public static final Parcelable.Creator<News3Entity$$Parcelable> CREATOR = new Parcelable.Creator<News3Entity$$Parcelable>() {


        @Override
        public News3Entity$$Parcelable createFromParcel(Parcel parcel) {
            // Each read starts its own identity map, so keys from other parcels never apply here.
            return new News3Entity$$Parcelable(News3Entity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public News3Entity$$Parcelable[] newArray(int size) {
            return new News3Entity$$Parcelable[size];
        }

    }
    ;
    private News3Entity news3Entity$$0;

    public News3Entity$$Parcelable(News3Entity news3Entity$$2) {
        news3Entity$$0 = news3Entity$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(news3Entity$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * An entity already in the identity map is written as its key alone; otherwise a new key is
     * written, then every persisted field. The order here must match read field for field, or each
     * later value lands in the wrong field. relatedSymbols is not written, so it is not carried
     * through the parcel.
     */
    public static void write(News3Entity news3Entity$$1, Parcel parcel$$1, int flags$$1, IdentityCollection parcelIdentityMap$$1) {
        int identity$$1 = parcelIdentityMap$$1 .getKey(news3Entity$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            parcel$$1 .writeInt(parcelIdentityMap$$1 .put(news3Entity$$1));
            parcel$$1 .writeString(news3Entity$$1 .sourceReference);
            // A list is encoded as -1 for null, or as its size followed by each element; tags
            // ["a", "b"] become 2, "a", "b".
            if (news3Entity$$1 .relatedSymbolCodes == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(news3Entity$$1 .relatedSymbolCodes.size());
                for (String string$$5 : news3Entity$$1 .relatedSymbolCodes) {
                    parcel$$1 .writeString(string$$5);
                }
            }
            parcel$$1 .writeString(news3Entity$$1 .summary);
            parcel$$1 .writeParcelable((android.os.Parcelable) news3Entity$$1 .date, flags$$1);
            parcel$$1 .writeString(news3Entity$$1 .contentUrl);
            parcel$$1 .writeString(news3Entity$$1 .cookie);
            // The sender shares this identity map, so a sender already written in this pass is
            // written as its key only.
            News3Sender$$Parcelable.write(news3Entity$$1 .sender, parcel$$1, flags$$1, parcelIdentityMap$$1);
            parcel$$1 .writeString(news3Entity$$1 .id);
            parcel$$1 .writeString(news3Entity$$1 .source);
            parcel$$1 .writeString(news3Entity$$1 .title);
            parcel$$1 .writeLong(news3Entity$$1 .dateUnix);
            if (news3Entity$$1 .tags == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(news3Entity$$1 .tags.size());
                for (String string$$6 : news3Entity$$1 .tags) {
                    parcel$$1 .writeString(string$$6);
                }
            }
        }
    }

    public News3Entity getParcel() {
        return news3Entity$$0;
    }

    /**
     * Reads in the order write used. A key already in the map returns the instance read earlier,
     * unless that key is only reserved; that means the object is still being built, and the read
     * throws rather than loop.
     */
    public static News3Entity read(Parcel parcel$$2, IdentityCollection parcelIdentityMap$$2) {
        int id$$1 = parcel$$2 .readInt();
        if (parcelIdentityMap$$2 .containsKey(id$$1)) {
            if (parcelIdentityMap$$2 .isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((News3Entity) parcelIdentityMap$$2 .get(id$$1));
        }
        int id$$2 = parcelIdentityMap$$2 .reserve();
        // The new instance is registered under a freshly reserved key before its fields are read.
        News3Entity news3Entity$$3 = new News3Entity();
        parcelIdentityMap$$2 .put(id$$2, news3Entity$$3);
        news3Entity$$3 .sourceReference = parcel$$2 .readString();
        int int$$26 = parcel$$2 .readInt();
        java.util.ArrayList<String> list$$8;
        // A negative count marks a null list, matching the -1 from write; otherwise the list is
        // presized and exactly that many strings are read, so a count of 2 reads two.
        if (int$$26 < 0) {
            list$$8 = null;
        } else {
            list$$8 = new ArrayList<String>(int$$26);
            for (int int$$27 = 0; int$$27 < int$$26; int$$27 += 1) {
                list$$8 .add(parcel$$2 .readString());
            }
        }
        news3Entity$$3 .relatedSymbolCodes = list$$8;
        news3Entity$$3 .summary = parcel$$2 .readString();
        // The class loader of this class resolves the DateTime type when unparcelling.
        news3Entity$$3 .date = ((DateTime) parcel$$2 .readParcelable(News3Entity$$Parcelable.class.getClassLoader()));
        news3Entity$$3 .contentUrl = parcel$$2 .readString();
        news3Entity$$3 .cookie = parcel$$2 .readString();
        news3Entity$$3 .sender = News3Sender$$Parcelable.read(parcel$$2, parcelIdentityMap$$2);
        news3Entity$$3 .id = parcel$$2 .readString();
        news3Entity$$3 .source = parcel$$2 .readString();
        news3Entity$$3 .title = parcel$$2 .readString();
        news3Entity$$3 .dateUnix = parcel$$2 .readLong();
        int int$$28 = parcel$$2 .readInt();
        java.util.ArrayList<String> list$$9;
        if (int$$28 < 0) {
            list$$9 = null;
        } else {
            list$$9 = new ArrayList<String>(int$$28);
            for (int int$$29 = 0; int$$29 < int$$28; int$$29 += 1) {
                list$$9 .add(parcel$$2 .readString());
            }
        }
        news3Entity$$3 .tags = list$$9;
        // Maps the key read from the parcel to the finished entity, so later references to it in
        // the same parcel return this instance.
        parcelIdentityMap$$2 .put(id$$1, news3Entity$$3);
        return news3Entity$$3;
    }

    /**
     * No file descriptors are carried, so the content flags are 0.
     */
    public int describeContents() {
        return 0;
    }

}
