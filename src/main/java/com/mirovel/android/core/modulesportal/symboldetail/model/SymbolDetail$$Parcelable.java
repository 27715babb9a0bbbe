/*
 * Flattens a SymbolDetail into an Android Parcel and rebuilds it. Each nested object goes through
 * its own companion write or read, and all of them share one IdentityCollection, so an instance
 * reached twice is written once and comes back as the same object. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and then call the static write or
 * read. Nested companions reuse the collection they are given. The format is positional: read must
 * consume exactly the fields write emits, in the same order and with the same types, because one
 * mismatch shifts every later value.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.model.ModulePermissionMap$$Parcelable;
import com.mirovel.android.core.configuration.model.SymbolFieldAccessors;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one SymbolDetail so it can travel as a Parcelable; getParcel hands back the wrapped
 * instance itself.
 */
public class SymbolDetail$$Parcelable implements Parcelable, ParcelWrapper<SymbolDetail> {
    private SymbolDetail symbolDetail;

    /**
     * Android uses this to rebuild the wrapper from a parcel. Each createFromParcel call gets its
     * own identity map, so back-references never reach across two separate parcels.
     */
    public static final Creator<SymbolDetail$$Parcelable> CREATOR = new Creator<SymbolDetail$$Parcelable>() {
        @Override
        public SymbolDetail$$Parcelable createFromParcel(Parcel in) {
            return readSymbolDetailParcel(in);
        }

        @Override
        public SymbolDetail$$Parcelable[] newArray(int size) {
            return newSymbolDetailArray(size);
        }

        public SymbolDetail$$Parcelable readSymbolDetailParcel(Parcel parcel) {
            return new SymbolDetail$$Parcelable(SymbolDetail$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SymbolDetail$$Parcelable[] newSymbolDetailArray(int size) {
            return new SymbolDetail$$Parcelable[size];
        }
    };

    public SymbolDetail$$Parcelable(SymbolDetail symbolDetail) {
        this.symbolDetail = symbolDetail;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(symbolDetail, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes one SymbolDetail and records it in identityMap. An object already in the map is
     * written as only its integer key, and read resolves that key to the instance it built the
     * first time.
     */
    public static void write(SymbolDetail symbolDetail, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(symbolDetail);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns a new key, and that key is written first; read treats this leading int
            // as the identity of the fields that follow.
            parcel.writeInt(identityMap.put(symbolDetail));
            // Nested objects are written with the same identityMap, so references shared among
            // them stay shared after reading.
            SymbolDetailBasicData$$Parcelable.write(symbolDetail.symbolDetailBasicData, parcel, flags, identityMap);
            // Lists carry a length prefix: -1 marks null and 0 marks an empty list, so read can
            // tell the two apart. For example, two news types are written as 2 followed by two
            // nested records.
            if (symbolDetail.symbolNewsTypeList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(symbolDetail.symbolNewsTypeList.size());
                for (SymbolNewsType symbolNewsType : symbolDetail.symbolNewsTypeList) {
                    SymbolNewsType$$Parcelable.write(symbolNewsType, parcel, flags, identityMap);
                }
            }

            parcel.writeString(symbolDetail.color);
            // Booleans travel as ints, 1 for true and 0 for false; read accepts only 1 as true.
            parcel.writeInt(symbolDetail.hasGraph ? 1 : 0);
            parcel.writeInt(symbolDetail.showColor ? 1 : 0);
            ModulePermissionMap$$Parcelable.write(symbolDetail.modulePermissionMap, parcel, flags, identityMap);
            SymbolDetailData$$Parcelable.write(symbolDetail.belowGraphData, parcel, flags, identityMap);
            parcel.writeInt(symbolDetail.hasNews ? 1 : 0);
            parcel.writeString(symbolDetail.licenseDesc);
            parcel.writeInt(symbolDetail.isGraphDelayed ? 1 : 0);
            parcel.writeInt(symbolDetail.hasAnalysis ? 1 : 0);
            parcel.writeString(symbolDetail.percentageDailyDifferenceLabel);
            if (symbolDetail.symbolDetailDataList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(symbolDetail.symbolDetailDataList.size());
                for (SymbolDetailData symbolDetailData : symbolDetail.symbolDetailDataList) {
                    SymbolDetailData$$Parcelable.write(symbolDetailData, parcel, flags, identityMap);
                }
            }

            // inherited Symbol fields, in the same order as read()
            parcel.writeString(SymbolFieldAccessors.getCode(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getRiskLevel(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getHistoricalCode(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getGroupId(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getDescription(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getSerialCode(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getSearchDescription(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getIssuer(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getCloudCode(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getDisplayDesc(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getFcmNewsAlarmCode(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getMobileCode(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getDisplayCode(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getSymbolLastPrice(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getSymbolDailyDifferencePercentage(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getSearchCode(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getSearchDisplayCode(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getPutOrCall(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getUnderlyingSecurity(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getPriceAlarmCode(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getSearchDisplayDescription(symbolDetail));
            // digitCount is a nullable Integer, so it gets a marker: -1 alone for null, otherwise
            // 1 followed by the value. A value of 4 is written as the ints 1, 4.
            if (SymbolFieldAccessors.getDigitCount(symbolDetail) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(SymbolFieldAccessors.getDigitCount(symbolDetail));
            }
            parcel.writeString(SymbolFieldAccessors.getSearchMarketId(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getBoard(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getNewsAlarmCode(symbolDetail));
        }

    }

    /**
     * Returns the same instance the wrapper holds, not a copy.
     */
    @Override
    public SymbolDetail getParcel() {
        return symbolDetail;
    }

    /**
     * Rebuilds a SymbolDetail from the current parcel position. The leading int is either a key
     * already seen in this identityMap, which returns the instance built earlier, or a new key,
     * after which every field follows in write's order.
     */
    public static SymbolDetail read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means the instance with that key is still being read, so returning it
            // would hand back a half-built object; reading stops with ParcelerRuntimeException
            // instead.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (SymbolDetail) identityMap.get(identity);
        } else {
            // The empty instance goes into identityMap under a freshly reserved key before any
            // field is read. It is stored again under the parcel's key once all fields are in, so
            // the map holds it while its nested objects are being read.
            int realIdentity = identityMap.reserve();
            SymbolDetail symbolDetail = new SymbolDetail();
            identityMap.put(realIdentity, symbolDetail);
            symbolDetail.symbolDetailBasicData = SymbolDetailBasicData$$Parcelable.read(parcel, identityMap);
            int newsTypeSize = parcel.readInt();
            ArrayList<SymbolNewsType> newsTypeList;
            // A negative size restores null and zero gives an empty list; otherwise the ArrayList
            // is pre-sized with the count read.
            if (newsTypeSize < 0) {
                newsTypeList = null;
            } else {
                newsTypeList = new ArrayList<SymbolNewsType>(newsTypeSize);

                for (int i = 0; i < newsTypeSize; ++i) {
                    newsTypeList.add(SymbolNewsType$$Parcelable.read(parcel, identityMap));
                }
            }

            symbolDetail.symbolNewsTypeList = newsTypeList;
            symbolDetail.color = parcel.readString();
            // Any int other than 1 reads back as false.
            symbolDetail.hasGraph = parcel.readInt() == 1;
            symbolDetail.showColor = parcel.readInt() == 1;
            symbolDetail.modulePermissionMap = ModulePermissionMap$$Parcelable.read(parcel, identityMap);
            symbolDetail.belowGraphData = SymbolDetailData$$Parcelable.read(parcel, identityMap);
            symbolDetail.hasNews = parcel.readInt() == 1;
            symbolDetail.licenseDesc = parcel.readString();
            symbolDetail.isGraphDelayed = parcel.readInt() == 1;
            symbolDetail.hasAnalysis = parcel.readInt() == 1;
            symbolDetail.percentageDailyDifferenceLabel = parcel.readString();
            int detailDataSize = parcel.readInt();
            ArrayList<SymbolDetailData> detailDataList;
            if (detailDataSize < 0) {
                detailDataList = null;
            } else {
                detailDataList = new ArrayList<SymbolDetailData>(detailDataSize);

                for (int i = 0; i < detailDataSize; ++i) {
                    detailDataList.add(SymbolDetailData$$Parcelable.read(parcel, identityMap));
                }
            }

            symbolDetail.symbolDetailDataList = detailDataList;
            // Inherited fields go through SymbolFieldAccessors setters, in the same order in which
            // write used the getters.
            SymbolFieldAccessors.setCode(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setRiskLevel(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setHistoricalCode(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setGroupId(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setDescription(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setSerialCode(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setSearchDescription(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setIssuer(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setCloudCode(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setDisplayDesc(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setFcmNewsAlarmCode(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setMobileCode(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setDisplayCode(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setSymbolLastPrice(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setSymbolDailyDifferencePercentage(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setSearchCode(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setSearchDisplayCode(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setPutOrCall(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setUnderlyingSecurity(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setPriceAlarmCode(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setSearchDisplayDescription(symbolDetail, parcel.readString());
            // A negative marker means the value was null and no second int follows; otherwise the
            // next int is the digit count.
            int integerMarker = parcel.readInt();
            SymbolFieldAccessors.setDigitCount(symbolDetail, integerMarker < 0 ? null : parcel.readInt());
            SymbolFieldAccessors.setSearchMarketId(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setBoard(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setNewsAlarmCode(symbolDetail, parcel.readString());
            // Registers the finished object under the key taken from the parcel, so later
            // references with that key return it.
            identityMap.put(identity, symbolDetail);
            return symbolDetail;
        }
    }
}
