/*
 * Carries a Group across an Android Parcel using the Parceler runtime. The static write and read
 * methods encode and decode the fields in one fixed order, and the instance methods and CREATOR
 * wrap them for the Parcelable contract. Both directions share an IdentityCollection with the
 * nested NewsProperty codec, so an instance met twice in one parcel is stored once and afterwards
 * referenced by its key. Any change to the field order in write must be matched in read.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Group$$Parcelable
  implements Parcelable, ParcelWrapper<Group>
{
  /**
   * Each createFromParcel starts a fresh IdentityCollection, so keys written by one top-level
   * parcel never resolve against another.
   */
  public static final Parcelable.Creator<Group$$Parcelable> CREATOR = new Parcelable.Creator()
  {
    public Group$$Parcelable createFromParcel(Parcel paramAnonymousParcel)
    {
      return new Group$$Parcelable(Group$$Parcelable.read(paramAnonymousParcel, new IdentityCollection()));
    }
    
    public Group$$Parcelable[] newArray(int paramAnonymousInt)
    {
      return new Group$$Parcelable[paramAnonymousInt];
    }
  };
  private Group group;
  
  public Group$$Parcelable(Group paramGroup)
  {
    this.group = paramGroup;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public Group getParcel()
  {
    return this.group;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    write(this.group, paramParcel, paramInt, new IdentityCollection());
  }
  
  public static void write(Group paramGroup, Parcel paramParcel, int paramInt, IdentityCollection paramIdentityCollection)
  {
    // an instance already written is stored only by its key
    int key = paramIdentityCollection.getKey(paramGroup);
    if (key != -1)
    {
      paramParcel.writeInt(key);
    }
    else
    {
      // put registers the instance, and the key it returns is written first so that read can
      // record the rebuilt object under that same key.
      paramParcel.writeInt(paramIdentityCollection.put(paramGroup));
      // Booleans go out as 1 or 0, and read treats only 1 as true.
      paramParcel.writeInt(paramGroup.canBuySell ? 1 : 0);
      paramParcel.writeInt(paramGroup.hasDetail ? 1 : 0);
      paramParcel.writeInt(paramGroup.canAddToMyPage ? 1 : 0);
      Group$NewsProperty$$Parcelable.write(paramGroup.newsProperty, paramParcel, paramInt, paramIdentityCollection);
      Exchange groupBase = paramGroup.groupBase;
      // The enum travels by its constant name, and a null string stands for a null groupBase.
      paramParcel.writeString(groupBase == null ? null : groupBase.name());
      paramParcel.writeString(paramGroup.searchName);
      paramParcel.writeString(paramGroup.name);
      paramParcel.writeInt(paramGroup.hasNews ? 1 : 0);
      paramParcel.writeString(paramGroup.id);
      paramParcel.writeInt(paramGroup.searchPriority);
    }
  }
  
  public static Group read(Parcel paramParcel, IdentityCollection paramIdentityCollection)
  {
    int identity = paramParcel.readInt();
    if (paramIdentityCollection.containsKey(identity))
    {
      if (paramIdentityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Group)paramIdentityCollection.get(identity);
    }
    // The empty Group is registered under a reservation before its fields are read, including the
    // nested NewsProperty read through the same collection. It is registered again under the
    // parcel's key only once it is complete.
    int reservation = paramIdentityCollection.reserve();
    Group group = new Group();
    paramIdentityCollection.put(reservation, group);
    group.canBuySell = paramParcel.readInt() == 1;
    group.hasDetail = paramParcel.readInt() == 1;
    group.canAddToMyPage = paramParcel.readInt() == 1;
    group.newsProperty = Group$NewsProperty$$Parcelable.read(paramParcel, paramIdentityCollection);
    String groupBaseName = paramParcel.readString();
    // Enum.valueOf throws IllegalArgumentException if the name matches no Exchange constant.
    group.groupBase = groupBaseName == null ? null : Enum.valueOf(Exchange.class, groupBaseName);
    group.searchName = paramParcel.readString();
    group.name = paramParcel.readString();
    group.hasNews = paramParcel.readInt() == 1;
    group.id = paramParcel.readString();
    group.searchPriority = paramParcel.readInt();
    paramIdentityCollection.put(identity, group);
    return group;
  }
}
