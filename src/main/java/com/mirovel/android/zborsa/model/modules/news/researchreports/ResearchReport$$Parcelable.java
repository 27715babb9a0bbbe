/*
 * Flattens a ResearchReport into an Android Parcel and rebuilds it, keeping object identity within
 * one pass through an IdentityCollection. writeToParcel and the CREATOR each start a new
 * collection and hand it to the static write and read, which other wrappers can also call while
 * sharing one collection. Every record begins with an int key. A first occurrence follows the key
 * with the four string fields, while a repeat carries the key alone. read must consume the strings
 * in the same order that write produced them.
 */
package com.mirovel.android.zborsa.model.modules.news.researchreports;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ResearchReport$$Parcelable implements Parcelable, ParcelWrapper<com.mirovel.android.zborsa.model.modules.news.researchreports.ResearchReport> {

    private com.mirovel.android.zborsa.model.modules.news.researchreports.ResearchReport researchReport;

    public ResearchReport$$Parcelable(com.mirovel.android.zborsa.model.modules.news.researchreports.ResearchReport researchReport) {
        this.researchReport = researchReport;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(researchReport, parcel, flags, new IdentityCollection());
    }

    public static void write(com.mirovel.android.zborsa.model.modules.news.researchreports.ResearchReport report, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identityKey = identityMap.getKey(report);
        // A report already seen in this pass is written as its key only, so read returns the
        // instance it built earlier instead of a duplicate.
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
        } else {
            parcel.writeInt(identityMap.put(report));
            // The field order here (date, summary, subject, link) must match read exactly, because
            // Parcel strings carry no names.
            parcel.writeString(report.date);
            parcel.writeString(report.summary);
            parcel.writeString(report.subject);
            parcel.writeString(report.link);
        }
    }

    @Override
    public com.mirovel.android.zborsa.model.modules.news.researchreports.ResearchReport getParcel() {
        return researchReport;
    }

    public static final Parcelable.Creator<ResearchReport$$Parcelable> CREATOR = new Parcelable.Creator<ResearchReport$$Parcelable>() {

        @Override
        public ResearchReport$$Parcelable createFromParcel(Parcel parcel) {
            return new ResearchReport$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ResearchReport$$Parcelable[] newArray(int size) {
            return new ResearchReport$$Parcelable[size];
        }
    };

    public static com.mirovel.android.zborsa.model.modules.news.researchreports.ResearchReport read(Parcel parcel, IdentityCollection identityMap) {
        int identityKey = parcel.readInt();
        if (identityMap.containsKey(identityKey)) {
            // A reserved key means this instance is still being built further up the same read, so
            // the stream points back into an unfinished object and reading stops with
            // ParcelerRuntimeException.
            if (identityMap.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue. " + " This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.mirovel.android.zborsa.model.modules.news.researchreports.ResearchReport) identityMap.get(identityKey);
        }
        // Reserving a slot before the fields are read marks this report as under construction for
        // the check above. The empty strings from the no-argument constructor are then overwritten
        // field by field.
        int reservedKey = identityMap.reserve();
        com.mirovel.android.zborsa.model.modules.news.researchreports.ResearchReport report = new com.mirovel.android.zborsa.model.modules.news.researchreports.ResearchReport();
        identityMap.put(reservedKey, report);
        report.date = parcel.readString();
        report.summary = parcel.readString();
        report.subject = parcel.readString();
        report.link = parcel.readString();
        // Binds the report under the key read from the stream, so later references to that key
        // resolve to this same instance.
        identityMap.put(identityKey, report);
        return report;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
