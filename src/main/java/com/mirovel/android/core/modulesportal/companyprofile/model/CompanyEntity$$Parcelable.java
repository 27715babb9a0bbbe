/*
 * Writes and reads a CompanyEntity through a Parcel, field by field in one fixed order. write and
 * read share an IdentityCollection with the nested PartnerEntity and ShareHolderEntity writers and
 * readers. Because of that, an object reached twice in one pass is written once and afterwards
 * stands only as its identity number. writeToParcel and createFromParcel each start a fresh
 * collection per top-level call. The Parcel holds no field names, so write and read must keep the
 * same order and types, or every later value shifts.
 */
package com.mirovel.android.core.modulesportal.companyprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.utilities.date.DateTime;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CompanyEntity$$Parcelable
    implements Parcelable,
               ParcelWrapper<CompanyEntity> {

  /**
   * The entity given to the constructor or rebuilt by CREATOR; getParcel returns it unchanged.
   */
  private CompanyEntity companyEntity$$0;

  public CompanyEntity$$Parcelable(CompanyEntity companyEntity$$2) {
    companyEntity$$0 = companyEntity$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(companyEntity$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(CompanyEntity companyEntity$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
    // A result of -1 means this object has not been written yet in this pass; any other value is
    // the identity of an earlier write, and only that int is written.
    int identity$$0 = identityCollection$$0.getKey(companyEntity$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The newly assigned identity goes first, so read sees it before the fields and can register
      // the object under it.
      parcel$$1.writeInt(identityCollection$$0.put(companyEntity$$1));
      parcel$$1.writeString(companyEntity$$1.address);
      // A size of -1 marks a null list so read restores null, while 0 restores an empty list; the
      // same scheme is used for all three lists.
      if (companyEntity$$1.boardMemberList == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(companyEntity$$1.boardMemberList.size());
        for (String string$$0 : companyEntity$$1.boardMemberList) {
          parcel$$1.writeString(string$$0);
        }
      }
      // writeParcelable records the DateTime class name, which is why read passes a class loader
      // for these three date fields.
      parcel$$1.writeParcelable(companyEntity$$1.establishmentDate, flags);
      parcel$$1.writeString(companyEntity$$1.generalManager);
      if (companyEntity$$1.partnerEntityList == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(companyEntity$$1.partnerEntityList.size());
        for (PartnerEntity partnerEntity$$0 : companyEntity$$1.partnerEntityList) {
          // Nested entities get the same identity collection, so an instance shared by several
          // places in the graph is written once.
          PartnerEntity$$Parcelable.write(partnerEntity$$0, parcel$$1, flags, identityCollection$$0);
        }
      }
      parcel$$1.writeString(companyEntity$$1.employeeUnion);
      parcel$$1.writeInt(companyEntity$$1.numberOfEmployee);
      parcel$$1.writeString(companyEntity$$1.employerUnion);
      parcel$$1.writeString(companyEntity$$1.webSite);
      parcel$$1.writeString(companyEntity$$1.fieldOfActivity);
      parcel$$1.writeParcelable(companyEntity$$1.firstTransactionDate, flags);
      parcel$$1.writeString(companyEntity$$1.phoneNumber);
      if (companyEntity$$1.shareHolderEntityList == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(companyEntity$$1.shareHolderEntityList.size());
        for (ShareHolderEntity shareHolderEntity$$0 : companyEntity$$1.shareHolderEntityList) {
          ShareHolderEntity$$Parcelable.write(shareHolderEntity$$0, parcel$$1, flags, identityCollection$$0);
        }
      }
      parcel$$1.writeString(companyEntity$$1.bistCode);
      parcel$$1.writeDouble(companyEntity$$1.registeredCapital);
      parcel$$1.writeString(companyEntity$$1.name);
      parcel$$1.writeString(companyEntity$$1.faxNumber);
      parcel$$1.writeParcelable(companyEntity$$1.ipoDate, flags);
    }
  }

  @Override
  public CompanyEntity getParcel() {
    return companyEntity$$0;
  }

  /**
   * Android uses CREATOR to rebuild the wrapper; each call starts a new IdentityCollection, so
   * identities never carry over between parcels.
   */
  public static final Parcelable.Creator<CompanyEntity$$Parcelable> CREATOR = new Parcelable.Creator<CompanyEntity$$Parcelable>() {
        @Override
        public CompanyEntity$$Parcelable createFromParcel(Parcel parcel$$3) {
          return new CompanyEntity$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public CompanyEntity$$Parcelable[] newArray(int size) {
          return new CompanyEntity$$Parcelable[size];
        }
      };

  public static CompanyEntity read(Parcel parcel$$4, IdentityCollection identityCollection$$1) {
    int identity$$1 = parcel$$4.readInt();
    // A known identity means the object was already rebuilt in this pass; returning that same
    // instance keeps shared references shared.
    if (identityCollection$$1.containsKey(identity$$1)) {
      // A reserved slot here makes read throw ParcelerRuntimeException instead of returning an
      // object.
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CompanyEntity) identityCollection$$1.get(identity$$1);
    }
    // The new object is stored under the reserved index before its fields are read, so nested
    // reads that point back to it can find it.
    int index$$0 = identityCollection$$1.reserve();
    CompanyEntity companyEntity$$3 = new CompanyEntity();
    identityCollection$$1.put(index$$0, companyEntity$$3);
    companyEntity$$3.address = parcel$$4.readString();
    int int$$0 = parcel$$4.readInt();
    ArrayList<String> list$$0;
    // A negative count restores null, matching the -1 that write stores for a null list; a count
    // of 2 reads the next two strings into a list of capacity 2.
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<String>(int$$0);
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        String string$$1;
        string$$1 = parcel$$4.readString();
        list$$0.add(string$$1);
      }
    }
    companyEntity$$3.boardMemberList = list$$0;
    // This wrapper's class loader is used to locate DateTime's creator when unparceling.
    companyEntity$$3.establishmentDate = (DateTime)parcel$$4.readParcelable(CompanyEntity$$Parcelable.class.getClassLoader());
    companyEntity$$3.generalManager = parcel$$4.readString();
    int int$$2 = parcel$$4.readInt();
    ArrayList<PartnerEntity> list$$1;
    if (int$$2 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new ArrayList<PartnerEntity>(int$$2);
      for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
        PartnerEntity partnerEntity$$1;
        // Each partner is read with the same identity collection, mirroring the write side.
        partnerEntity$$1 = PartnerEntity$$Parcelable.read(parcel$$4, identityCollection$$1);
        list$$1.add(partnerEntity$$1);
      }
    }
    companyEntity$$3.partnerEntityList = list$$1;
    companyEntity$$3.employeeUnion = parcel$$4.readString();
    companyEntity$$3.numberOfEmployee = parcel$$4.readInt();
    companyEntity$$3.employerUnion = parcel$$4.readString();
    companyEntity$$3.webSite = parcel$$4.readString();
    companyEntity$$3.fieldOfActivity = parcel$$4.readString();
    companyEntity$$3.firstTransactionDate = (DateTime)parcel$$4.readParcelable(CompanyEntity$$Parcelable.class.getClassLoader());
    companyEntity$$3.phoneNumber = parcel$$4.readString();
    int int$$4 = parcel$$4.readInt();
    ArrayList<ShareHolderEntity> list$$2;
    if (int$$4 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new ArrayList<ShareHolderEntity>(int$$4);
      for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
        ShareHolderEntity shareHolderEntity$$1;
        shareHolderEntity$$1 = ShareHolderEntity$$Parcelable.read(parcel$$4, identityCollection$$1);
        list$$2.add(shareHolderEntity$$1);
      }
    }
    companyEntity$$3.shareHolderEntityList = list$$2;
    companyEntity$$3.bistCode = parcel$$4.readString();
    companyEntity$$3.registeredCapital = parcel$$4.readDouble();
    companyEntity$$3.name = parcel$$4.readString();
    companyEntity$$3.faxNumber = parcel$$4.readString();
    companyEntity$$3.ipoDate = (DateTime)parcel$$4.readParcelable(CompanyEntity$$Parcelable.class.getClassLoader());
    // The object is also stored under the identity read from the parcel, so later occurrences of
    // that number resolve to this instance.
    identityCollection$$1.put(identity$$1, companyEntity$$3);
    return companyEntity$$3;
  }
}
