/*
 * Holds company profile data, built either from a JSON object or by CompanyEntity$$Parcelable.
 * createFromJSON reads every key with a default, so a missing key gives an empty string, 0 or an
 * empty list rather than null, and it parses the three dates with fixed patterns. The protected
 * no-argument constructor and protected fields let the wrapper in the same package set each field
 * directly. Objects rebuilt that way hold whatever the parcel carried, nulls included. Getters
 * return the stored lists themselves, so callers share them with the entity.
 */
package com.mirovel.android.core.modulesportal.companyprofile.model;

import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * The parceler library handles this class through CompanyEntity$$Parcelable, which reads and
 * writes each field by name. Adding, renaming or retyping a field needs the matching change in
 * both write and read there.
 */
@Parcel
public class CompanyEntity {
    protected String bistCode;
    protected String name;
    protected DateTime ipoDate;
    protected DateTime establishmentDate;
    protected DateTime firstTransactionDate;
    protected String phoneNumber;
    protected String faxNumber;
    protected String address;
    protected String webSite;
    protected String fieldOfActivity;
    protected double registeredCapital;
    protected int numberOfEmployee;
    protected String employeeUnion;
    protected String employerUnion;
    protected String generalManager;
    protected List<String> boardMemberList;
    protected List<PartnerEntity> partnerEntityList;
    protected List<ShareHolderEntity> shareHolderEntityList;

    /**
     * Used by CompanyEntity$$Parcelable.read, which creates an empty object and then assigns every
     * field in parcel order.
     */
    protected CompanyEntity() {
    }

    private CompanyEntity(JSONObject jsonObject) {
        this.bistCode = jsonObject.optString("bistCode", "");
        this.name = jsonObject.optString("companyName", "");
        // ipoDate and firstTransactionDate use dots but establishmentDate uses slashes. For
        // example, "05.03.2010" fits only the dot pattern.
        this.ipoDate = DateUtils.parse(jsonObject.optString("ipoDate", ""), "dd.MM.yyyy");
        this.establishmentDate = DateUtils.parse(jsonObject.optString("establishmentDate", ""), "dd/MM/yyyy");
        this.firstTransactionDate = DateUtils.parse(jsonObject.optString("firstTransactionDate", ""), "dd.MM.yyyy");
        this.phoneNumber = jsonObject.optString("phone", "");
        this.faxNumber = jsonObject.optString("fax", "");
        this.address = jsonObject.optString("address", "");
        this.webSite = jsonObject.optString("website", "");
        this.fieldOfActivity = jsonObject.optString("fieldOfActivity", "");
        // optDouble and optInt fall back to 0 when the key is absent or its value is not numeric.
        this.registeredCapital = jsonObject.optDouble("registeredCapital", 0);
        this.numberOfEmployee = jsonObject.optInt("numberOfEmployee", 0);
        this.employeeUnion = jsonObject.optString("employeeUnion", "");
        this.employerUnion = jsonObject.optString("employerUnion", "");
        this.generalManager = jsonObject.optString("generalManager", "");

        // "A;B" becomes ["A", "B"], a lone non-empty name becomes a one-element list, and an empty
        // or missing value leaves the list empty. String.split drops trailing empty pieces, so
        // "A;B;" also gives two names, while "A;;B" keeps an empty middle entry.
        this.boardMemberList = new ArrayList<>();
        String boardMembers = jsonObject.optString("boardMembers", "");
        if (boardMembers.length() > 0 && boardMembers.contains(";")) {
            boardMemberList.addAll(Arrays.asList(boardMembers.split(";")));
        } else if (boardMembers.length() > 0) {
            boardMemberList.add(boardMembers);
        }

        this.partnerEntityList = new ArrayList<>();
        this.shareHolderEntityList = new ArrayList<>();

        // Each ";"-separated piece is passed to PartnerEntity.create. For example, "X;Y" adds two
        // partners, built in that order.
        String partners = jsonObject.optString("partners", "");
        if (partners.length() > 0 && partners.contains(";")) {
            String[] partnerArray = partners.split(";");
            for (int i = 0; i < partnerArray.length; i++) {
                partnerEntityList.add(PartnerEntity.create(partnerArray[i]));
            }
        }

        // Shareholders follow the same splitting rule as partners, with each piece passed to
        // ShareHolderEntity.create.
        String shareholderString = jsonObject.optString("shareholders", "");
        if (shareholderString.length() > 0 && shareholderString.contains(";")) {
            String[] shareHolderArray = shareholderString.split(";");
            for (int i = 0; i < shareHolderArray.length; i++) {
                shareHolderEntityList.add(ShareHolderEntity.create(shareHolderArray[i]));
            }
        }
    }

    /**
     * The JSON constructor is private, so this factory is the only way to build an entity from
     * JSON.
     */
    public static CompanyEntity createFromJSON(JSONObject jsonObject) {
        return new CompanyEntity(jsonObject);
    }

    public String getBistCode() {
        return bistCode;
    }

    public String getName() {
        return name;
    }

    public DateTime getIpoDate() {
        return ipoDate;
    }

    public DateTime getEstablishmentDate() {
        return establishmentDate;
    }

    public DateTime getFirstTransactionDate() {
        return firstTransactionDate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getWebSite() {
        return webSite;
    }

    public String getFieldOfActivity() {
        return fieldOfActivity;
    }

    public double getRegisteredCapital() {
        return registeredCapital;
    }

    public int getNumberOfEmployee() {
        return numberOfEmployee;
    }

    public String getGeneralManager() {
        return generalManager;
    }

    public List<String> getBoardMemberList() {
        return boardMemberList;
    }

    public List<PartnerEntity> getPartnerEntityList() {
        return partnerEntityList;
    }

    public List<ShareHolderEntity> getShareHolderEntityList() {
        return shareHolderEntityList;
    }

    public String getEmployeeUnion() {
        return employeeUnion;
    }

    public String getEmployerUnion() {
        return employerUnion;
    }
}
