/*
 * Describes one trading sub-account: its number, branch, trade type and commission rate. It loads
 * from an XML config element or from JSON, and writes JSON with the keys that fromJSON reads.
 * Equality covers type, number and branch, which lets AccountSelection look accounts up in its
 * list. EMPTY is a shared blank instance used as the "no account" marker.
 */
package com.mirovel.android.core.modulestrade.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.xml.XmlElement;
import com.mirovel.android.core.utilities.xml.XmlException;
import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

public class TradeAccount extends JsonObjectPersistable {

    public static final TradeAccount EMPTY = new TradeAccount();

    public static TradeAccount fromConfig(XmlElement config) throws XmlException {
        TradeAccount tradeAccount = new TradeAccount();
        tradeAccount.loadConfig(config);
        return tradeAccount;
    }

    public static TradeAccount parse(JSONObject data) {
        TradeAccount tradeAccount = new TradeAccount();
        tradeAccount.fromJSON(data);
        return tradeAccount;
    }

    protected String accountNo = "";
    protected String branchId = "";
    protected TradeType tradeType = TradeType.NONE;
    /**
     * Carried through JSON and config but left out of equals and hashCode.
     */
    protected double commissionRate;

    protected TradeAccount() {
    }

    /**
     * Missing keys fall back to empty strings, TradeType.NONE (through code -1) and a rate of 0; a
     * null object resets all four fields to those values.
     */
    @Override
    public void fromJSON(JSONObject data)  {
        if (data != null) {
            accountNo = data.optString("accountNo");
            branchId = data.optString("branchId");
            tradeType = TradeType.fromCode(data.optInt("tradeType", -1));
            commissionRate = data.optDouble("comRate", 0);

        } else {
            accountNo = "";
            branchId = "";
            tradeType = TradeType.NONE;
            commissionRate = 0;
        }
    }

    /**
     * A missing "type" defaults to code 1, so config accounts are ALL unless stated, whereas JSON
     * without a type yields NONE.
     */
    protected void loadConfig(XmlElement config) throws XmlException {
        tradeType = TradeType.fromCode(config.getIntOr("type", 1));
        accountNo = config.getStringOr("accountNo", "");
        branchId = config.getStringOr("branchId", "");
        commissionRate = config.getDoubleOr("comRate", 0.0);
    }
    public String getAccountNo() {
        return accountNo;
    }

    public String getBranchId() {
        return branchId;
    }

    public TradeType getTradeType() {
        return tradeType;
    }

    /**
     * Resets only number and branch; trade type and rate stay, and isEmpty then reports the
     * account as empty.
     */
    public void clear() {
        accountNo = "";
        branchId = "";
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("accountNo", accountNo);
        data.put("branchId", branchId);
        data.put("tradeType", tradeType.getCode());
        data.put("comRate", commissionRate);
        return data;
    }

    /**
     * Hashes number and branch only; equals also requires the same tradeType, so equal objects
     * still share a hash.
     */
    @Override
    public int hashCode() {
        int hashCode = accountNo != null ? accountNo.hashCode() : 0;
        hashCode = 31 * hashCode + (branchId != null ? branchId.hashCode() : 0);
        return hashCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TradeAccount that = (TradeAccount) o;

        // Enum constants are singletons, so comparing references is enough.
        if (tradeType != that.tradeType) {
            return false;
        }
        if (accountNo != null ? !accountNo.equals(that.accountNo) : that.accountNo != null) {
            return false;
        }
        return branchId != null ? branchId.equals(that.branchId) : that.branchId == null;

    }

    /**
     * True for null, for the shared EMPTY object, or for any account without a number, such as one
     * after clear().
     */
    public static boolean isEmpty(TradeAccount account) {
        return account == null || account == EMPTY || account.isAccountNoEmpty();
    }

    public boolean isAccountNoEmpty() {
        return accountNo == null || accountNo.length() == 0;
    }

    @Override
    public String toString() {
        return "";
    }

}
