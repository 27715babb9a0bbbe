/*
 * Wraps a FinancialStatementEntity so Android can pass it through a Parcel. writeToParcel and
 * createFromParcel each start a fresh IdentityCollection and hand off to the static write and read
 * pair. Those two share one wire layout: an int identity first, then description and value, but
 * the strings follow only the first time an instance is seen. read reserves a slot before it fills
 * a new object, so a reference that loops back to an unfinished object is caught and reported.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FinancialStatementEntity$$Parcelable
    implements Parcelable, ParcelWrapper<FinancialStatementEntity>
{
    private FinancialStatementEntity financialStatementEntity$$0;
    /**
     * createFromParcel gives every unparcelling its own IdentityCollection, so identities never
     * carry over between separate parcels.
     */
    public static final Parcelable.Creator<FinancialStatementEntity$$Parcelable> CREATOR = new Parcelable.Creator<FinancialStatementEntity$$Parcelable>() {


        public FinancialStatementEntity$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new FinancialStatementEntity$$Parcelable(FinancialStatementEntity$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public FinancialStatementEntity$$Parcelable[] newArray(int size) {
            return new FinancialStatementEntity$$Parcelable[size] ;
        }

    }
    ;

    public FinancialStatementEntity$$Parcelable(FinancialStatementEntity financialStatementEntity$$2) {
        financialStatementEntity$$0 = financialStatementEntity$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(financialStatementEntity$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(FinancialStatementEntity financialStatementEntity$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an entity not yet written through this IdentityCollection; one
        // already written is sent as its identity int alone, and read resolves it back to the same
        // object.
        int identity$$0 = identityMap$$0 .getKey(financialStatementEntity$$1);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            // put registers the entity and returns its new identity, written ahead of the two
            // strings; read must consume them in the same order: identity, description, value.
            parcel$$2 .writeInt(identityMap$$0 .put(financialStatementEntity$$1));
            parcel$$2 .writeString(financialStatementEntity$$1 .description);
            parcel$$2 .writeString(financialStatementEntity$$1 .value);
        }
    }

    public FinancialStatementEntity getParcel() {
        return financialStatementEntity$$0;
    }

    public static FinancialStatementEntity read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved but unfilled entry means the object is still being built and refers back
            // to itself, so no finished instance can be returned.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((FinancialStatementEntity) identityMap$$1 .get(identity$$1));
        } else {
            // The reserved token marks the slot as in progress while the fields are read.
            int token$$0 = identityMap$$1 .reserve();
            FinancialStatementEntity financialStatementEntity$$0 = new FinancialStatementEntity();
            identityMap$$1 .put(token$$0, financialStatementEntity$$0);
            financialStatementEntity$$0 .description = parcel$$3 .readString();
            financialStatementEntity$$0 .value = parcel$$3 .readString();
            // Storing the object under the identity read from the parcel lets later identity-only
            // entries resolve to this same instance.
            identityMap$$1 .put(identity$$1, financialStatementEntity$$0);
            return financialStatementEntity$$0;
        }
    }

}
