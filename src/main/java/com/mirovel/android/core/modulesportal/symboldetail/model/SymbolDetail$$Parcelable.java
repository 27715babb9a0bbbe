package com.mirovel.android.core.modulesportal.symboldetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.configuration.model.ModulePermissionMap$$Parcelable;
import com.mirovel.android.core.configuration.model.SymbolFieldAccessors;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SymbolDetail$$Parcelable implements Parcelable, ParcelWrapper<SymbolDetail> {
    private SymbolDetail symbolDetail;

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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(symbolDetail, parcel, flags, new IdentityCollection());
    }

    public static void write(SymbolDetail symbolDetail, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(symbolDetail);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(symbolDetail));
            SymbolDetailBasicData$$Parcelable.write(symbolDetail.symbolDetailBasicData, parcel, flags, identityMap);
            if (symbolDetail.symbolNewsTypeList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(symbolDetail.symbolNewsTypeList.size());
                for (SymbolNewsType symbolNewsType : symbolDetail.symbolNewsTypeList) {
                    SymbolNewsType$$Parcelable.write(symbolNewsType, parcel, flags, identityMap);
                }
            }

            parcel.writeString(symbolDetail.color);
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
            parcel.writeString(SymbolFieldAccessors.getStringField1(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField2(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField3(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField4(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField5(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField6(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField7(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField8(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField9(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField10(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField11(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField12(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField13(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField14(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField15(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField16(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField17(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField18(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField19(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField20(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField21(symbolDetail));
            if (SymbolFieldAccessors.getIntegerField(symbolDetail) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(SymbolFieldAccessors.getIntegerField(symbolDetail));
            }
            parcel.writeString(SymbolFieldAccessors.getStringField22(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField23(symbolDetail));
            parcel.writeString(SymbolFieldAccessors.getStringField24(symbolDetail));
        }

    }

    @Override
    public SymbolDetail getParcel() {
        return symbolDetail;
    }

    public static SymbolDetail read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (SymbolDetail) identityMap.get(identity);
        } else {
            int realIdentity = identityMap.reserve();
            SymbolDetail symbolDetail = new SymbolDetail();
            identityMap.put(realIdentity, symbolDetail);
            symbolDetail.symbolDetailBasicData = SymbolDetailBasicData$$Parcelable.read(parcel, identityMap);
            int newsTypeSize = parcel.readInt();
            ArrayList<SymbolNewsType> newsTypeList;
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
            SymbolFieldAccessors.setStringField1(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField2(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField3(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField4(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField5(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField6(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField7(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField8(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField9(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField10(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField11(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField12(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField13(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField14(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField15(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField16(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField17(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField18(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField19(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField20(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField21(symbolDetail, parcel.readString());
            int integerMarker = parcel.readInt();
            SymbolFieldAccessors.setIntegerField(symbolDetail, integerMarker < 0 ? null : parcel.readInt());
            SymbolFieldAccessors.setStringField22(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField23(symbolDetail, parcel.readString());
            SymbolFieldAccessors.setStringField24(symbolDetail, parcel.readString());
            identityMap.put(identity, symbolDetail);
            return symbolDetail;
        }
    }
}
