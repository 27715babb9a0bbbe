/*
 * Encodes and decodes a Group.NewsProperty through an Android Parcel with the Parceler runtime.
 * The Group codec calls it with its own IdentityCollection, so references stay consistent within
 * one parcel. The sources list goes out as a length prefix followed by each string, with -1
 * marking a null list, and then the count. read consumes the same values in the same order.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Group$NewsProperty$$Parcelable
  implements Parcelable, ParcelWrapper<Group.NewsProperty>
{
  public static final Parcelable.Creator<Group$NewsProperty$$Parcelable> CREATOR = new Parcelable.Creator()
  {
    public Group$NewsProperty$$Parcelable createFromParcel(Parcel paramAnonymousParcel)
    {
      // Reading starts with an empty IdentityCollection, matching writeToParcel, which also starts
      // one.
      return new Group$NewsProperty$$Parcelable(Group$NewsProperty$$Parcelable.read(paramAnonymousParcel, new IdentityCollection()));
    }
    
    public Group$NewsProperty$$Parcelable[] newArray(int paramAnonymousInt)
    {
      return new Group$NewsProperty$$Parcelable[paramAnonymousInt];
    }
  };
  private Group.NewsProperty newsProperty;
  
  public Group$NewsProperty$$Parcelable(Group.NewsProperty paramNewsProperty)
  {
    this.newsProperty = paramNewsProperty;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public Group.NewsProperty getParcel()
  {
    return this.newsProperty;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    write(this.newsProperty, paramParcel, paramInt, new IdentityCollection());
  }
  
  public static void write(Group.NewsProperty paramNewsProperty, Parcel paramParcel, int paramInt, IdentityCollection paramIdentityCollection)
  {
    // an instance already written is stored only by its key
    int key = paramIdentityCollection.getKey(paramNewsProperty);
    if (key != -1)
    {
      paramParcel.writeInt(key);
    }
    else
    {
      paramParcel.writeInt(paramIdentityCollection.put(paramNewsProperty));
      // A null list is encoded as length -1 so it stays distinct from an empty list, which is
      // written as 0.
      if (paramNewsProperty.sources == null)
      {
        paramParcel.writeInt(-1);
      }
      else
      {
        // Example: two sources write 2 followed by both strings, and then the count.
        paramParcel.writeInt(paramNewsProperty.sources.size());
        for (String source : paramNewsProperty.sources) {
          paramParcel.writeString(source);
        }
      }
      paramParcel.writeInt(paramNewsProperty.count);
    }
  }
  
  public static Group.NewsProperty read(Parcel paramParcel, IdentityCollection paramIdentityCollection)
  {
    int identity = paramParcel.readInt();
    if (paramIdentityCollection.containsKey(identity))
    {
      if (paramIdentityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Group.NewsProperty)paramIdentityCollection.get(identity);
    }
    int reservation = paramIdentityCollection.reserve();
    Group.NewsProperty newsProperty = new Group.NewsProperty();
    paramIdentityCollection.put(reservation, newsProperty);
    // Any negative size, not just -1, restores a null list, while size 0 gives an empty ArrayList.
    int size = paramParcel.readInt();
    ArrayList<String> sources;
    if (size < 0)
    {
      sources = null;
    }
    else
    {
      // The list is presized from the prefix, and each readString returns null where a null
      // element was written.
      sources = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        sources.add(paramParcel.readString());
      }
    }
    newsProperty.sources = sources;
    newsProperty.count = paramParcel.readInt();
    // Registering again under the parcel's key lets a later occurrence of the same key return this
    // object.
    paramIdentityCollection.put(identity, newsProperty);
    return newsProperty;
  }
}
